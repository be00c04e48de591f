package com.belralin.aipixtool;

import codec.StringDecoder;

import eventbus.EventBus;

import eventbus.Subscribe;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belralin.aipixtool.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import common.AppConfig;
import common.EventMessage;

import databinding.MainActivityBinding;

import analytics.Analytics;

import home.HomeFragment;

import middle.MiddleFragment;

import profile.ProfileFragment;

public class MainActivity extends BaseActivity<MainActivityBinding> implements View.OnClickListener  {

    public Fragment[] fragments;
    public static final int DEFAULT_TAB = 0;
    public int currentTab = -1;
    public long lastBackPressTime = 0L;
    public Fragment currentFragment;
    public HomeFragment homeFragment;
    public ProfileFragment profileFragment;
    public FragmentManager fragmentManager;
    public ImageView[] tabIcons;
    public LinearLayout[] tabLayouts;
    public ValueAnimator iconAnimator;
    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        int tabIndex;
        if (binding.tabHome.equals(v)) {
            tabIndex = 0;
        } else if (binding.tabMiddle.equals(v)) {
            tabIndex = 1;
        } else if (binding.tabProfile.equals(v)) {
            tabIndex = 2;
        } else {
            return;
        }
        selectTab(tabIndex);
    }
    public final void selectTab(int index) {
        if (currentTab == index) return;

        if (currentTab != -1) {
            tabLayouts[currentTab].setSelected(false);
        }
        if(index == 1){
            binding.overlay.setVisibility(View.GONE);
        }

        tabLayouts[index].setSelected(true);

        ImageView iconToAnimate = tabIcons[index];

        if (iconAnimator != null) {
            iconAnimator.end();
            iconAnimator.cancel();
        }
        iconAnimator = ValueAnimator.ofFloat(0.6f, 1.0f, 0.9f,1.0f);
        iconAnimator.setInterpolator(new LinearInterpolator());
        iconAnimator.setDuration(500); // 动画持续时间
        iconAnimator.addUpdateListener(animation -> {
            float scaleValue = (float) animation.getAnimatedValue();
            iconToAnimate.setScaleX(scaleValue);
            iconToAnimate.setScaleY(scaleValue);
        });
        iconAnimator.start();

        Fragment fragmentToshow = fragments[index];

        FragmentTransaction tx = fragmentManager.beginTransaction();
        //隐藏其他无用的fragment
        if (currentFragment != fragmentToshow) {
            if (fragmentToshow.isAdded()) {
                tx.hide(currentFragment);
                tx.show(fragmentToshow);
                tx.commitAllowingStateLoss();
                currentFragment.onPause();
                fragmentToshow.onResume();
            } else {
                if (currentFragment != null) {
                    tx.hide(currentFragment);
                    currentFragment.onPause();
                }

                tx.add(R.id.container, fragmentToshow, null);
                tx.commitAllowingStateLoss();
            }
            currentFragment = fragmentToshow;
        }

        // 设置新的选项卡为当前选项卡
        currentTab = index;

        Bundle bundle = new Bundle();
        String eventName = "";
        if (index == 0) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String tag = Analytics.TAG;
        } else if (index == 1) {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String tag = Analytics.TAG;
        } else  {
            eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
            String tag = Analytics.TAG;
        }
        Analytics.logEvent(bundle, eventName);
    }


    @Override
    public final void initView() {

        AppConfig.apply(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tabLayouts = new LinearLayout[]{
                binding.tabHome,
                binding.tabMiddle,
                binding.tabProfile
        };

        tabIcons = new ImageView[]{
                binding.iconHome,
                binding.iconMiddle,
                binding.iconProfile
        };

        binding.tabHome.setOnClickListener(this);
        binding.tabMiddle.setOnClickListener(this);
        binding.tabProfile.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();

        // 创建各个fragment的实例
        homeFragment = new HomeFragment();
        // 其他fragment实例
        profileFragment = new ProfileFragment();
        MiddleFragment middleFragment = new MiddleFragment();

        fragments = new Fragment[]{
                homeFragment,
                middleFragment,
                profileFragment
        };
        //默认添加一个fragment就可以了
        selectTab(DEFAULT_TAB);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof EventMessage) {
            EventMessage messageEvent = (EventMessage) event;
            if (messageEvent.code == 100001) {
                selectTab(1);
            } else if (messageEvent.code == 100000) {
                binding.overlay.setVisibility(View.VISIBLE);
            } else if(messageEvent.code == 100006){
                MainActivity.this.recreate();
            }
        }
    }



    @Override
    public final MainActivityBinding inflateBinding(LayoutInflater layoutInflater) {
        return MainActivityBinding.inflate(layoutInflater);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragments[currentTab];
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, 2131689490, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
