/*
 * Hosts three tab fragments in one container, plus a side drawer, and switches tabs by hiding and
 * showing fragments instead of replacing them, so an added fragment stays alive while another tab
 * is shown. onViewReady sends all six rows' clicks to onClick and drops fragments brought back by
 * a recreate. It then creates the three tabs, selects tab 0 and starts the function-list fetch,
 * whose answer is split into shared AppConfig lists that the home and diamond tabs reread. The
 * tabLayouts, tabIcons and fragments arrays are parallel by tab index, and currentTab and
 * currentFragment track what selectTab last showed. EventBus messages can switch tabs, show the
 * red tip icon or recreate the activity, which runs the setup again.
 */
package com.belralin.aipixtool;

import strings.StringDecoder;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.base.BaseActivity;
import com.calnodor.aipixtool.network.ApiServiceFactory;
import com.calnodor.aipixtool.network.ResultCallback;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.view.dialog.AppExitDialog;
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity;
import com.belralin.aipixtool.view.mine.activity.SelectLanguageActivity;
import com.lxj.xpopup.XPopup;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.ThreadMode;

import common.AppConfig;
import common.MessageEvent;

import app.billing.AppInfoUtils;
import app.ui.binding.DrawerDashboardBinding;

import analytics.Analytics;

import app.home.HomeFragment;

import app.strongbox.ui.StrongboxFragment;

import app.diamond.DiamondFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.api.ErrorConsumer;
import network.api.ResponseConsumer;

import throw_.task.TaskRunnable;

/**
 * Tab host: home (0), vault (1) and diamond functions (2) above a bottom bar, with a side drawer
 * (language, privacy policy, terms of service). The bottom bar's selection background (topLayout)
 * is placed by catch__2 kind 6 once laid out, and follows the selected tab.
 */
public class MainActivity extends BaseActivity<DrawerDashboardBinding> implements View.OnClickListener  {

    /**
     * Tab fragments by index, in the same order as tabLayouts and tabIcons: home, strongbox,
     * diamond. Filled in onViewReady before the first selectTab.
     */
    public Fragment[] fragments;
    public static final int DEFAULT_TAB = 0;
    /**
     * Stays -1 until the first selectTab, so that call always goes through and skips deselecting a
     * previous tab.
     */
    public int currentTab = -1;
    public long lastBackPressTime = 0L;
    /**
     * Fragment now shown in the container; null until the first tab is added.
     */
    public Fragment currentFragment;
    /** Index of the home tab. */
    public static final int homeTab = DEFAULT_TAB;
    public HomeFragment homeFragment;
    /**
     * Kept apart from fragments so refreshTabs can call the tab-specific refresh methods; this is
     * the diamond tab at index 2.
     */
    public DiamondFragment profileFragment;
    /** y of the first tab icon once laid out (set by catch__2 kind 6). */
    public float initialY;
    public FragmentManager fragmentManager;
    /**
     * Parallel to tabLayouts and fragments; selectTab marks tabLayouts[index] selected and scales
     * tabIcons[index].
     */
    public ImageView[] tabIcons;
    public LinearLayout[] tabLayouts;
    /**
     * Last icon pop animation, kept so that a new selection can finish it before starting another.
     */
    public ValueAnimator iconAnimator;
    @Override
    public final void loadData() {

    }

    /**
     * Maps the three bottom-bar rows to tab indices 0 to 2 and slides the selection background.
     * Every other view, the drawer rows included, goes to onDrawerClick.
     */
    @Override
    public void onClick(View v) {
        int tabIndex;
        if (binding.rowOneLayout.equals(v)) {
            tabIndex = 0;
        } else if (binding.rowTwoLayout.equals(v)) {
            tabIndex = 1;
        } else if (binding.rowThreeLayout.equals(v)) {
            tabIndex = 2;
        } else {
            onDrawerClick(v);
            return;
        }
        selectTab(tabIndex, true);
    }

    /** Drawer rows: language (opened with isFrom 1, so the choice is applied at once), privacy policy, terms. */
    public final void onDrawerClick(View v) {
        if (binding.rowFourLayout.equals(v)) {
            Intent intent = new Intent(this, SelectLanguageActivity.class);
            intent.putExtra("isFrom", 1);
            startActivity(intent);
        } else if (binding.rowFiveLayout.equals(v)) {
            MineWebViewActivity.start(this, "https://app.example/photo-ai/policy", getString(R.string.e6));
        } else if (binding.rowSixLayout.equals(v)) {
            MineWebViewActivity.start(this, "https://app.example/photo-ai/terms", getString(R.string.fe));
        } else {
            // Views that are none of the drawer rows return here, so the drawer toggle below does
            // not run for them.
            return;
        }
        // closeDrawer toggles the drawer, so when the drawer is open this call closes it.
        closeDrawer();
    }

    /**
     * Opens the side drawer when it is closed and closes it when it is open (the fragments' menu
     * button calls this).
     */
    public final void closeDrawer() {
        DrawerLayout drawer = binding.drawerLayout;
        if (drawer.isDrawerOpen(binding.leftLayout)) {
            drawer.closeDrawer(binding.leftLayout);
        } else {
            drawer.openDrawer(binding.leftLayout);
        }
    }

    /**
     * selectTab, then moves the bottom bar's selection background to the tab, sliding when
     * animate is set. In RTL the x is mirrored as catch__2 kind 6 does.
     */
    public final void selectTab(int index, boolean animate) {
        selectTab(index);
        // The selection background is moved to the tab's own x within its parent.
        View tab = tabLayouts[index];
        float x = tab.getX();
        if (ViewCompat.getLayoutDirection(tab.getRootView()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            x = -x;
        }
        if (animate) {
            binding.topLayout.animate().x(x).setDuration(200L).start();
        } else {
            binding.topLayout.setX(x);
        }
    }

    /**
     * Fetches the function list (img_list) and hands it out: the whole answer to
     * AppConfig.sdFunctionList, the pro entries (is_pro 1) to AppConfig.castingList for the diamond
     * tab and the others to AppConfig.functionList for the home tab. Both tabs then refresh, also
     * on failure, which stops their spinners.
     */
    public final void loadHomeData() {
        MMKV mmkv = MMKV.defaultMMKV();
        String appLang = mmkv.getString("app_lang", "");
        // An empty stored language falls back to "en": "" gives "en", while "fr" stays "fr".
        String lang = appLang.length() == 0 ? "en" : appLang;
        ResultCallback<SDFunctionListBean> callback = new ResultCallback<SDFunctionListBean>() {
            @Override
            public void onSuccess(SDFunctionListBean data) {
                AppConfig.sdFunctionList = data;
                // Both lists are cleared first so that a repeated load replaces the entries
                // instead of appending duplicates. A null data.data leaves both lists empty.
                AppConfig.functionList.clear();
                AppConfig.castingList.clear();
                if (data.data != null) {
                    for (SDFunctionListBean.DataDTO item : data.data) {
                        // A null isPro counts as not pro. For example, entries with 1, 0 and null
                        // give one castingList entry and two functionList entries.
                        if (item.isPro != null && item.isPro == 1) {
                            AppConfig.castingList.add(item);
                        } else {
                            AppConfig.functionList.add(item);
                        }
                    }
                }
                refreshTabs();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                refreshTabs();
            }
        };
        // The request runs on the IO scheduler, and observeOn makes both consumers run on the main
        // thread, where refreshTabs touches the fragments.
        ApiServiceFactory.createService()
                .getFunctionList(lang, AppInfoUtils.getVersionName(this), "android", "YOUR_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer(0, callback), new ErrorConsumer(0, callback));
    }

    public final void refreshTabs() {
        // The response can arrive after the activity is finishing or destroyed; in that case the
        // fragments are not refreshed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        homeFragment.refreshList();
        profileFragment.refreshProductList();
    }
    public final void selectTab(int index) {
        // Reselecting the current tab does nothing: no animation, no transaction and no analytics
        // event.
        if (currentTab == index) return;

        if (currentTab != -1) {
            tabLayouts[currentTab].setSelected(false);
        }
        // Opening tab 1 hides the red tip icon that event 100000 shows.
        if(index == 1){
            binding.fourthImage.setVisibility(View.GONE);
        }

        tabLayouts[index].setSelected(true);

        ImageView iconToAnimate = tabIcons[index];

        // end() first jumps the running animation to its final scale of 1.0, so the previous icon
        // is not left shrunk. The cancel after it then has nothing left to stop.
        if (iconAnimator != null) {
            iconAnimator.end();
            iconAnimator.cancel();
        }
        // The keyframes 0.6, 1.0, 0.9 and 1.0 are spread evenly over 500 ms with a linear
        // interpolator. The icon grows to full size by about 167 ms, dips to 0.9 by about 333 ms
        // and settles at 1.0.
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

        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost of the switch not being restored.
        FragmentTransaction tx = fragmentManager.beginTransaction();
        //隐藏其他无用的fragment
        if (currentFragment != fragmentToshow) {
            // hide and show do not run the fragments' own pause and resume, so those are called by
            // hand here.
            if (fragmentToshow.isAdded()) {
                tx.hide(currentFragment);
                tx.show(fragmentToshow);
                tx.commitAllowingStateLoss();
                currentFragment.onPause();
                fragmentToshow.onResume();
            } else {
                // On the very first call currentFragment is null and only the add runs; this is
                // how tab 0 is shown from onViewReady.
                if (currentFragment != null) {
                    tx.hide(currentFragment);
                    currentFragment.onPause();
                }

                // A fragment is added only the first time its tab is selected; later visits take
                // the show branch above.
                tx.add(binding.frameLayout.getId(), fragmentToshow, null);
                tx.commitAllowingStateLoss();
            }
            currentFragment = fragmentToshow;
        }

        // 设置新的选项卡为当前选项卡
        currentTab = index;

        // The analytics event name depends on the tab index and is sent with an empty bundle.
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
    public final void onViewReady() {

        AppConfig.apply(this);
        // The isRegistered check prevents a second register call, since EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tabLayouts = new LinearLayout[]{
                binding.rowOneLayout,
                binding.rowTwoLayout,
                binding.rowThreeLayout
        };

        tabIcons = new ImageView[]{
                binding.firstImage,
                binding.secondImage,
                binding.thirdImage
        };

        // All six rows share this activity as their click listener, and onClick tells them apart.
        binding.rowOneLayout.setOnClickListener(this);
        binding.rowTwoLayout.setOnClickListener(this);
        binding.rowThreeLayout.setOnClickListener(this);
        binding.rowFourLayout.setOnClickListener(this);
        binding.rowFiveLayout.setOnClickListener(this);
        binding.rowSixLayout.setOnClickListener(this);

        fragmentManager = getSupportFragmentManager();
        // After a recreate the manager brings back the old tabs; the new instances below take their place.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Only fragments in the tab container are removed, and commitNow finishes that before
            // the new tabs are added, so old and new instances do not stack in the container.
            if (fragment.getId() == binding.frameLayout.getId()) restored.remove(fragment);
        }
        restored.commitNowAllowingStateLoss();

        // 创建各个fragment的实例
        homeFragment = new HomeFragment();
        // 其他fragment实例
        profileFragment = new DiamondFragment();
        StrongboxFragment middleFragment = new StrongboxFragment();

        // The order must match tabLayouts and tabIcons, which puts the strongbox tab at index 1.
        fragments = new Fragment[]{
                homeFragment,
                middleFragment,
                profileFragment
        };
        //默认添加一个fragment就可以了
        selectTab(DEFAULT_TAB);
        binding.bottomLayout.post(new androidx.activity.catch__2(this, 6));

        // Called after homeFragment and profileFragment exist, because refreshTabs calls both when
        // the answer arrives.
        loadHomeData();
        // Update check: TaskRunnable kind 3 fetches the update config off the main thread.
        new Thread(new TaskRunnable(3, this, null)).start();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view changes below run there whatever
     * thread posted the event. Any posted object reaches this method, but only MessageEvent codes
     * 100001, 100000 and 100006 are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            if (messageEvent.code == 100001) {
                selectTab(1, true);
            } else if (messageEvent.code == 100000) {
                binding.fourthImage.setVisibility(View.VISIBLE);
            } else if(messageEvent.code == 100006){
                // recreate rebuilds the activity; onViewReady then removes the restored tab
                // fragments and selects tab 0 again.
                MainActivity.this.recreate();
            }
        }
    }



    @Override
    public final DrawerDashboardBinding createBinding(LayoutInflater layoutInflater) {
        // The root is the DrawerLayout; it is also the binding's secondDrawer.
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        int id;
        // Every view is required; the first missing one is named in the exception below.
        missing:
        {
            // Each lookup sets id before it searches, so a break leaves id on the view that was
            // not found.
            id = R.id.drawerDivider1;
            View firstDivider = ViewBindings.findChildViewById(root, id);
            if (firstDivider == null) {
                break missing;
            }
            id = R.id.drawerDivider2;
            View secondDivider = ViewBindings.findChildViewById(root, id);
            if (secondDivider == null) {
                break missing;
            }
            id = R.id.drawerTitleTv;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missing;
            }
            id = R.id.mainSelectedLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(root, id);
            if (topLayout == null) {
                break missing;
            }
            id = R.id.drawerMenuLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(root, id);
            if (leftLayout == null) {
                break missing;
            }
            id = R.id.flContainer;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) {
                break missing;
            }
            id = R.id.ivNaviHome;
            ImageView firstImage = ViewBindings.findChildViewById(root, id);
            if (firstImage == null) {
                break missing;
            }
            id = R.id.ivNaviStrongbox;
            ImageView secondImage = ViewBindings.findChildViewById(root, id);
            if (secondImage == null) {
                break missing;
            }
            id = R.id.ivNaviMine;
            ImageView thirdImage = ViewBindings.findChildViewById(root, id);
            if (thirdImage == null) {
                break missing;
            }
            id = R.id.llNaviHome;
            LinearLayout rowOneLayout = ViewBindings.findChildViewById(root, id);
            if (rowOneLayout == null) {
                break missing;
            }
            id = R.id.llNaviStrongbox;
            LinearLayout rowTwoLayout = ViewBindings.findChildViewById(root, id);
            if (rowTwoLayout == null) {
                break missing;
            }
            id = R.id.llNaviMine;
            LinearLayout rowThreeLayout = ViewBindings.findChildViewById(root, id);
            if (rowThreeLayout == null) {
                break missing;
            }
            id = R.id.redTipsView;
            ImageView fourthImage = ViewBindings.findChildViewById(root, id);
            if (fourthImage == null) {
                break missing;
            }
            id = R.id.selectLanguageLayout;
            LinearLayout rowFourLayout = ViewBindings.findChildViewById(root, id);
            if (rowFourLayout == null) {
                break missing;
            }
            id = R.id.drawerDivider3;
            View thirdDivider = ViewBindings.findChildViewById(root, id);
            if (thirdDivider == null) {
                break missing;
            }
            id = R.id.privacyPolicyLayout;
            LinearLayout rowFiveLayout = ViewBindings.findChildViewById(root, id);
            if (rowFiveLayout == null) {
                break missing;
            }
            id = R.id.termsOfServiceLayout;
            LinearLayout rowSixLayout = ViewBindings.findChildViewById(root, id);
            if (rowSixLayout == null) {
                break missing;
            }
            id = R.id.bottomFunctionLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(root, id);
            if (bottomLayout == null) {
                break missing;
            }
            id = R.id.drawerFooterLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) {
                break missing;
            }
            id = R.id.tvNaviHome;
            TextView firstText = ViewBindings.findChildViewById(root, id);
            if (firstText == null) {
                break missing;
            }
            id = R.id.tvNaviStrongbox;
            TextView secondText = ViewBindings.findChildViewById(root, id);
            if (secondText == null) {
                break missing;
            }
            id = R.id.tvNaviMine;
            TextView thirdText = ViewBindings.findChildViewById(root, id);
            if (thirdText == null) {
                break missing;
            }
            // Reached only when every lookup has found its view.
            DrawerLayout drawerLayout = (DrawerLayout) root;
            return new DrawerDashboardBinding(drawerLayout, firstDivider, secondDivider, titleText, drawerLayout,
                    topLayout, leftLayout, frameLayout, firstImage, secondImage, thirdImage, rowOneLayout,
                    rowTwoLayout, rowThreeLayout, fourthImage, rowFourLayout, thirdDivider, rowFiveLayout,
                    rowSixLayout, bottomLayout, footerLayout, firstText, secondText, thirdText);
        }
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed only to the fragment of the current tab.
        Fragment fragment = fragments[currentTab];
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Pairs with the register call in onViewReady, so the bus stops delivering to this
        // activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open drawer; otherwise it asks through AppExitDialog, whose exit
            // button ends the app.
            if (binding.drawerLayout.isDrawerOpen(binding.leftLayout)) {
                binding.drawerLayout.closeDrawer(binding.leftLayout);
            } else {
                new XPopup.Builder(this).asCustom(new AppExitDialog(this)).show();
            }
            // Returning true consumes the back key, so back never finishes the activity by
            // default; leaving goes through the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
