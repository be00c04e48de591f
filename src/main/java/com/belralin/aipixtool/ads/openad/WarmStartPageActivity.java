/*
 * Shows an ad through the application's adManager as soon as its view is set up, handing it a
 * BitmapCallback built with this activity and 17; the screen itself loads no data.
 */
package com.belralin.aipixtool.ads.openad;

import android.view.LayoutInflater;

import callback.BitmapCallback;

import com.belralin.aipixtool.MyApp;
import com.belralin.aipixtool.base.BaseActivity;

import pagebinding.WarmStartPageBinding;

public class WarmStartPageActivity extends BaseActivity<WarmStartPageBinding> {

    public final static int DEFAULT_STATE = 0;
    @Override
    public final WarmStartPageBinding inflateBinding(LayoutInflater layoutInflater) {
        return WarmStartPageBinding.inflate(layoutInflater);
    }

    @Override
    public final void initData() {

    }

    /**
     * The cast requires the application to be a MyApp.
     */
    @Override
    public final void initView() {
        ((MyApp)this.getApplication()).adManager.show(this, new BitmapCallback(this, 17));
    }
}
