/*
 * Base for screens built from a view binding. attachBaseContext runs first and sets the locale and
 * font scale. onCreate then asks the subclass for the binding and shows its root. It styles the
 * window with a transparent light status bar, layout behind it and screen kept on. Last it calls
 * loadData and then onViewReady.
 */
package com.calnodor.aipixtool.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import androidx.viewbinding.ViewBinding;

import common.AppConfig;

import app.billing.KvStore;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
   public BaseActivity activity;
   public VB binding;

   public abstract VB createBinding(LayoutInflater layoutInflater);

   public abstract void loadData();

   public abstract void onViewReady();

   // Applies the chosen app language, or the system language when it is supported, at font scale 1.
   @Override
   public final void attachBaseContext(Context context) {
      Locale locale;
      // A stored, non-empty language wins over the system language.
      String language = KvStore.getString2("app_lang");
      Configuration configuration = context.getResources().getConfiguration();
      // Font scale is fixed at 1 in every branch, so system text size settings are ignored.
      configuration.fontScale = 1.0f;
      if (language != null && language.length() > 0) {
         locale = new Locale(language);
      } else {
         Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
         int i = 0;
         while (true) {
            if (i >= AppConfig.supportedLanguages.size()) {
               // No supported language matches: the system locale is kept and only the font scale
               // changes.
               super.attachBaseContext(context.createConfigurationContext(configuration));
               return;
            } else if (systemLocale.getLanguage().equals(new Locale((String) AppConfig.supportedLanguages.get(i)).getLanguage())) {
               // Only the language part is kept: with system locale fr-CA and "fr" in the list,
               // the locale becomes plain "fr".
               locale = new Locale(systemLocale.getLanguage());
               break;
            } else {
               i++;
            }
         }
      }
      configuration.setLocale(locale);
      super.attachBaseContext(context.createConfigurationContext(configuration));
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      VB viewBinding = createBinding(getLayoutInflater());
      this.binding = viewBinding;
      setContentView(viewBinding.getRoot());
      this.activity = this;
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      // This call replaces the flag set above, so the final value is light status bar plus
      // fullscreen layout.
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      // The binding is set before loadData runs, so subclasses may use it there.
      loadData();
      onViewReady();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }
}
