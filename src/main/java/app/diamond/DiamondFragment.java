/*
 * Runs the product-list screen hosted in MainActivity: a header number, a rule dialog, a buy
 * button, a retry action, a product grid and an ad slot. onViewReady wires clicks, the list
 * adapter and pull-to-refresh, and refreshProductList later refills the shared productList from
 * AppConfig.castingList and reveals the hidden containers, with isDataLoaded carrying that state
 * across view recreation. loadData creates rewardAdManager, which onResume and the reload event
 * then use, and which onPause and onDestroy pause and release. EventBus messages arrive on the
 * main thread and update the header, show the rule dialog once, or reload the ad. Tapping a
 * product either opens picture selection or shows a shortage dialog.
 */
package app.diamond;

import actions.FragmentAction;

import ads.AdLoader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.billing.ClickUtil;
import app.function.list.FunctionListAdapter;
import app.ui.binding.ShimmerRecyclerScreenBinding;

import base.BaseFragment;

import com.android.billingclient.api.d_2;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.dialog.DiamondRuleDialog;
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.home.activity.PurchaseActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.belralin.aipixtool.R;

import common.AppConfig;
import common.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import guide.GuideBuilder;

import java.util.ArrayList;

import analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 钻石管理界面 Fragment
 * 负责展示、购买和管理用户的"钻石"（应用内货币）。
 * 继承自 {@link BaseFragment} 并实现 {@link View.OnClickListener} 处理点击事件。
 * 此 Fragment 内嵌在 {@link MainActivity} 中。
 */
public class DiamondFragment extends BaseFragment<ShimmerRecyclerScreenBinding> implements View.OnClickListener {

    public static final int DEFAULT_TYPE;
    /**
     * Holds the Controller returned by builder.show() in showDiamondGuide. It stays null until a
     * guide has been shown, which is why HideViewOnAnimationEndListener checks it before calling
     * remove().
     */
    public Controller guideController; // 用户引导控制器实例
    public FunctionListAdapter productAdapter; // 产品列表适配器
    /**
     * The raw list is handed to productAdapter.setItems both in onViewReady and in
     * refreshProductList.
     */
    public final ArrayList productList = new ArrayList<>(); // 产品列表数据
    /**
     * Null until loadData runs. onPause and onDestroy check for null, while onResume and the
     * reload event call it directly.
     */
    public AdLoader rewardAdManager; // 广告加载器
    /**
     * Set only by refreshProductList and never reset here, so a view recreated after data arrived
     * shows its containers at once in onViewReady.
     */
    public boolean isDataLoaded; // 数据是否已加载
    /**
     * Set to true by RewardAdListener.onLoaded and cleared by its onCancel once the reward branch
     * has run. onCancel reads it to choose between that branch and the no-reward toast.
     */
    public boolean isRewardPending = false; // 是否已获得激励广告奖励

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * Called from RewardAdListener.onCancel. Scrolling to position 0 first keeps the first product
     * in view under the single-page guide that follows.
     */
    public final void showDiamondGuide() {
        binding.recyclerList.smoothScrollToPosition(0);

        d_2.goto__3();
        // 创建并显示用户引导层
        GuideBuilder builder = new GuideBuilder(getActivity());
        builder.label = "diamond";
        builder.forceShow = true;
        GuidePage page = GuidePage.newInstance();
        // The highlight cut-out is placed over contentLayout, one of the views that also routes
        // clicks to onClick.
        ConstraintLayout target = binding.contentLayout;
        HighLight.Shape shape = HighLight.Shape.ROUND_RECTANGLE;
        page.addHighLight(target, shape, 40);
        int[] clickIds = new int[0];
        page.setLayoutRes(R.layout.cy, clickIds);
        // Once the page layout is inflated, this listener finds its hand image and passes it to
        // highlightView.
        page.setOnLayoutInflatedListener(new GuideOverlayListener(this));
        builder.pages.add(page);

        // GuideDismissListener has empty onShowed and onRemoved, so showing or removing the guide
        // changes no state here.
        builder.listener = new GuideDismissListener(this);
        // Keeping the controller lets the guide be removed later from outside this method.
        guideController = builder.show();
    }

    /**
     * 初始化界面：注册事件、为各个 UI 元素设置点击监听，
     * 初始化钻石数量显示，并配置使用网格布局的产品列表 RecyclerView。
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onViewReady() {
        // onViewReady can run again for the same fragment when its view is recreated, and
        // onDestroy unregisters only once. The check keeps a second registration from happening.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // All five views share this fragment as their click listener. onClick tells them apart by
        // id, and an id with no case reaches default and does nothing.
        binding.contentLayout.setOnClickListener(this);
        binding.thumbImage.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);
        binding.captionText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        // This can only make the views visible. With isDataLoaded false they keep the layout's own
        // visibility until refreshProductList runs.
        if (isDataLoaded) {
            binding.linearContainer.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }

        // 初始更新显示
        binding.titleText.setText(d_2.return__3() + "");

        // A span count of 1 turns the grid into a single vertical column, one product per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        binding.recyclerList.setLayoutManager(layoutManager);

        productAdapter = new FunctionListAdapter(getActivity(), this);
        binding.recyclerList.setAdapter(productAdapter);
        // The adapter gets the productList object itself, and refreshProductList later refills
        // that same object and passes it in again.
        productAdapter.setItems(productList);
        // The lambda receives the tapped position and logs it as a "type" string (position 3
        // becomes "3"). The same position goes to d_2.extends__3, SelectPictureActivity.start and
        // DiamondShortageDialog.
        productAdapter.listener = position -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", String.valueOf(position));
            Analytics.logEvent(bundle, "pro_click");
            // The lambda captures the outer fragment, so getActivity() is read at tap time and not
            // when the listener is set.
            Fragment fragment = DiamondFragment.this;
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", String.valueOf(position));
            Analytics.logEvent(bundle1, "pro_click");
            // 钻石足够时进入选图页面，否则提示钻石不足
            if (d_2.extends__3(position)) {
                SelectPictureActivity.start(fragment.getActivity(), position, -1);
            } else {
                DiamondShortageDialog dialog = new DiamondShortageDialog(fragment.getActivity(), position);
                dialog.setShowRewardedAdCallback(new FragmentAction(fragment, 11));
                // Outside touches and the back key do not close the dialog, so only its own
                // controls can. isDestroyOnDismiss releases it once it has closed.
                new XPopup.Builder(fragment.getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true).asCustom(dialog).show();
            }
        };
        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener(new com.google.android.datatransport.runtime.scheduling.jobscheduling.for__2(this,
                4));
    }

    /**
     * Uses an MMKV string as a show-once flag. A missing key reads as "", meaning the dialog has
     * not been shown yet; any non-empty stored value makes every later call do nothing.
     */
    public final void showRuleDialogIfNeeded() {
        // 首次时展示钻石规则说明
        MMKV storage = MMKV.defaultMMKV();
        String hasDiamondRule = storage.getString("isShowDiamondRule", "");
        if (hasDiamondRule.isEmpty()) {
            // The flag is written before the dialog is shown, so the dialog will not come back
            // even if this showing is cut short.
            storage.encode("isShowDiamondRule", "isShowDiamondRule");
            BasePopupView dialog = new DiamondRuleDialog(getActivity());
            new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true).asCustom(dialog).show();
        }
    }

    /**
     * 处理点击事件的回调。
     *
     * @param view 被点击的视图。
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View view) {
        // Dispatches on the clicked view's resource id. The same ids are required by
        // createBinding, so each case matches a view the binding checked.
        switch (view.getId()) {
            // Shows the same dialog as showRuleDialogIfNeeded, but every time, and it does not
            // touch the stored flag.
            case R.id.u2: { //显示规则描述
                BasePopupView dialog = new DiamondRuleDialog(getActivity());
                new XPopup.Builder(getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true).asCustom(dialog).show();
                break;
            }
            case R.id.va: // 关闭侧边菜单
                ((MainActivity) activity).closeDrawer();
                break;
            case R.id.a1q: // 购买钻石按钮
                Bundle bundle = new Bundle();
                bundle.putString("name", "buy");
                Analytics.logEvent(bundle, "pro_click");
                PurchaseActivity.launch(getActivity());
                break;
            case R.id.tm: // 加载重试
                // A tap that isFastClick reports as too quick is dropped before any logging or
                // spinner change.
                if (ClickUtil.isFastClick()) return;
                androidx.activity.class__2.logEvent("name", "retry", "pro_click");
                // The spinner started here is turned off in refreshProductList, which calls
                // setRefreshing(false).
                binding.refreshLayout.setRefreshing(true);
                MainActivity mainActivity = (MainActivity) getActivity();
                // getActivity() returns null when the fragment is detached. The method then
                // returns without asking for a reload.
                if (mainActivity == null) return;
                // No reload is started for an activity that is finishing or already destroyed.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.loadHomeData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理来自其他组件的消息事件。
     * 通过事件总线接收消息，并按消息码刷新钻石数量等界面内容。
     *
     * @param event 传入的消息事件对象。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // Subscribing with Object delivers every posted event here. Anything that is not a
        // MessageEvent is ignored, and a code with no case leaves the screen unchanged.
        if (event instanceof MessageEvent) {
            int code = ((MessageEvent) event).code;

            switch (code) {
                // This is the only case that can trigger the show-once rule dialog; the next case
                // only updates the header text.
                case 100007: // 刷新钻石数量并按需显示规则说明
                    binding.titleText.setText(d_2.return__3() + "");
                    showRuleDialogIfNeeded();
                    break;
                case 100008: // 刷新钻石数量
                    binding.titleText.setText(d_2.return__3() + "");
                    break;
                case 100005: // 重新加载
                    // Requires loadData to have run before a 100005 event arrives.
                    rewardAdManager.load(new AdLoadCallback(this));
                    break;
            }
        }
    }

    // 绑定布局中的各个视图，缺少必需的视图时抛出异常
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the layout is not added to any view
        // here and the caller gets a detached root.
        View root = inflater.inflate(R.layout.ci, null, false);
        // missingId is advanced before each lookup. When a lookup returns null, the nesting
        // unwinds straight to the throw with that id: if dd and de are found but ea is not,
        // missingId is ea when the exception is built.
        int missingId = R.id.dd;
        View lineView = ViewBindings.findChildViewById(root, R.id.dd);
        if (lineView != null) {
            missingId = R.id.de;
            View lineView2 = ViewBindings.findChildViewById(root, R.id.de);
            if (lineView2 != null) {
                missingId = R.id.ea;
                // ea, hw, pm, pn, pq and zn are only checked for presence. Their views are not
                // passed to the binding.
                if (ViewBindings.findChildViewById(root, R.id.ea) != null) {
                    missingId = R.id.ht;
                    TextView headerText = ViewBindings.findChildViewById(root, R.id.ht);
                    if (headerText != null) {
                        missingId = R.id.hw;
                        if (ViewBindings.findChildViewById(root, R.id.hw) != null) {
                            missingId = R.id.pm;
                            if (ViewBindings.findChildViewById(root, R.id.pm) != null) {
                                missingId = R.id.pn;
                                if (ViewBindings.findChildViewById(root, R.id.pn) != null) {
                                    missingId = R.id.pq;
                                    if (ViewBindings.findChildViewById(root, R.id.pq) != null) {
                                        missingId = R.id.pl;
                                        FrameLayout frameContainer = ViewBindings.findChildViewById(root, R.id.pl);
                                        if (frameContainer != null) {
                                            missingId = R.id.q0;
                                            LinearLayout linearContainer = ViewBindings.findChildViewById(root, R.id.q0);
                                            if (linearContainer != null) {
                                                missingId = R.id.sc;
                                                RecyclerView recyclerList = ViewBindings.findChildViewById(root, R.id.sc);
                                                if (recyclerList != null) {
                                                    missingId = R.id.sd;
                                                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root,
                                                            R.id.sd);
                                                    if (refreshLayout != null) {
                                                        missingId = R.id.tm;
                                                        TextView retryText = ViewBindings.findChildViewById(root, R.id.tm);
                                                        if (retryText != null) {
                                                            missingId = R.id.u2;
                                                            ImageView ruleImage = ViewBindings.findChildViewById(root, R.id.u2);
                                                            if (ruleImage != null) {
                                                                missingId = R.id.va;
                                                                ImageView closeImage = ViewBindings.findChildViewById(root,
                                                                        R.id.va);
                                                                if (closeImage != null) {
                                                                    missingId = R.id.vl;
                                                                    ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root,
                                                                            R.id.vl);
                                                                    if (shimmerLayout != null) {
                                                                        missingId = R.id.z9;
                                                                        TextView labelText = ViewBindings.findChildViewById(root,
                                                                                R.id.z9);
                                                                        if (labelText != null) {
                                                                            missingId = R.id.zn;
                                                                            if (ViewBindings.findChildViewById(root,
                                                                                    R.id.zn) != null) {
                                                                                missingId = R.id.a1q;
                                                                                ConstraintLayout buyLayout = ViewBindings.findChildViewById(root,
                                                                                        R.id.a1q);
                                                                                if (buyLayout != null) {
                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                    // layout's top-level view must be one, or this
                                                                                    // throws ClassCastException.
                                                                                    return new ShimmerRecyclerScreenBinding((ConstraintLayout) root,
                                                                                            lineView, lineView2, headerText, frameContainer, linearContainer,
                                                                                            recyclerList, refreshLayout, retryText, ruleImage, closeImage,
                                                                                            shimmerLayout, labelText, buyLayout);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, so the message names the
        // exact missing view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        // super.onResume() runs first, as Android requires for fragment lifecycle overrides.
        super.onResume();
        // The ad is reloaded on every resume. This requires loadData to have already set
        // rewardAdManager.
        rewardAdManager.load(new AdLoadCallback(this));
    }

    @Override
    public final void loadData() {
        FragmentActivity activity = getActivity();
        int type = AppConfig.type;
        // The ad is shown in frameContainer with shimmerLayout as its placeholder.
        // AdLoadCallback.onFailure hides both.
        rewardAdManager = new AdLoader(activity, "YOUR_AD_UNIT_ID", binding.frameContainer, R.layout.eb, binding.shimmerLayout);
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy() runs first, then the ad loader is released and the bus subscription is
        // dropped.
        super.onDestroy();
        // The null check covers a destroy that happens before loadData ran.
        if (rewardAdManager != null) {
            rewardAdManager.destroy();
        }
        // The isRegistered check makes unregistering a no-op when onViewReady never registered
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers a pause that comes before loadData has created the loader.
        if (rewardAdManager != null) {
            rewardAdManager.pause();
        }
    }

    /**
     * Refills productList from AppConfig.castingList (the pro functions loadHomeData stored),
     * marks the data as loaded, stops the refresh spinner and shows the
     * containers. The binding and adapter null checks let it run while no view exists, and
     * onViewReady then shows the containers from isDataLoaded.
     */
    public final void refreshProductList() {
        // Clearing and then adding all items replaces the contents in place, keeping the one list
        // object the adapter holds. Duplicates in castingList are kept as they are, and an empty
        // castingList leaves an empty list that is still marked as loaded.
        productList.clear();
        productList.addAll(AppConfig.castingList);
        isDataLoaded = true;
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
            binding.linearContainer.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
        if (productAdapter != null) {
            productAdapter.setItems(productList);
        }
    }

    public final void highlightView(ImageView moreIcon) {
        ConstraintLayout constraintLayout = binding.contentLayout;
        // Posting to contentLayout runs the task on the main thread after the pending layout pass,
        // and hands it this fragment and the hand image.
        constraintLayout.post(new androidx.room.PostedTask(8, this, moreIcon));
    }
}
