/*
 * Base activity that inflates a subclass's view binding, sets it as the content view, styles the
 * window with a transparent status bar, dark status icons and screen kept on, then calls initView
 * and initData in that order. Afterwards it reads a saved language tag and, if one is usable, sets
 * that locale on the resource configuration. Subclasses cannot override onCreate and plug in only
 * through the three abstract hooks.
 */
package com.belralin.aipixtool.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.break__2;
import com.blankj.utilcode.util.new__2;

import java.util.Locale;

/**
 * Activity基类
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Set to this in onCreate, so it is null until onCreate runs.
     */
    public BaseActivity activity;
    /**
     * Assigned before setContentView and before initView, so subclasses can use it in both hooks.
     */
    public VB binding;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewBinding
        binding = inflateBinding(getLayoutInflater());
        // inflateBinding must return a non-null binding, since getRoot is called on it here.
        setContentView(binding.getRoot());
        activity = this;
        //set window style
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decorView = window.getDecorView();
        // These flags are replaced by the call further down, which sets light status bar together
        // with layout fullscreen.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The status bar colour set next only takes effect when the window draws system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置常亮

        // Layout fullscreen lets content extend under the now transparent status bar while keeping
        // dark status icons.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        // The hooks run after window setup but before the locale step below.
        initView();

        initData();

        // 恢复语言设置
        String languageTag = break__2.if__4().do__5.getString("KEY_LOCALE", "");
        // An empty tag or the follow-system value leaves the configuration untouched.
        if (!TextUtils.isEmpty(languageTag) && !"VALUE_FOLLOW_SYSTEM".equals(languageTag)) {
            Locale locale = new__2.for__4(languageTag);
            // A tag that new__2.for__4 cannot turn into a locale returns null and is skipped.
            if (locale != null) {
                Configuration config = getResources().getConfiguration();
                config.setLocale(locale);
                createConfigurationContext(config);
            }
        }
    }



    /**
     * 初始化ViewBinding
     */
    public abstract VB inflateBinding(LayoutInflater layoutInflater);

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
