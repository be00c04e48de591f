/*
 * Shows an app open ad when this screen loads data, handing the shared ad manager this activity
 * and a callback built from it, and uses an inflated linear layout as its whole view.
 */
package com.calnodor.aipixtool.ads.openad;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.default__2;

import com.google.firebase.remoteconfig.internal.else__2;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import androidx.viewbinding.ViewBinding;

public class WarmStartPageActivity extends BaseActivity {
   public final static int DEFAULT_VALUE = 0;

   @Override
   public final void loadData() {
      AppOpenAdManager.SingletonHolder.INSTANCE.showAdIfAvailable(this, new else__2(this, 1));
   }

   @Override
   public final void onViewReady() {
   }

   @Override
   public final ViewBinding createBinding(LayoutInflater inflater) {
      // The layout is inflated with no parent and not attached, and its root must be a
      // LinearLayout for the cast below.
      View view = inflater.inflate(R.layout.b7, null, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      return new default__2((LinearLayout) view, 4);
   }
}
