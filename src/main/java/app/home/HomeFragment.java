/*
 * Drives the home screen: view setup wires click handlers, a one-column list and pull-to-refresh,
 * and both refresh and the retry click ask the hosting MainActivity to reload, after which
 * refreshList copies AppConfig.functionList into the list the adapter already holds. onResume may
 * offer a rating dialog on a timed schedule, slides a notice panel in or out for non-subscribers,
 * and starts an ad load. loadData creates the AdLoader shared by onResume, the EventBus handler,
 * onPause and onDestroy. Event-bus messages either count toward the rating prompt or trigger
 * another ad load.
 */
package app.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.class__2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.HostListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ads.AdLoader;
import app.function.list.FunctionListAdapter;
import app.anim.EmptyAnimationListener;
import base.BaseFragment;
import common.AppConfig;
import common.MessageEvent;
import app.ui.binding.ShimmerRecyclerBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.billing.ClickUtil;

import com.android.billingclient.api.d_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.custom.MyTextView;
import com.calnodor.aipixtool.view.dialog.ScoreDialog;
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity;
import com.belralin.aipixtool.R;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;

import analytics.Analytics;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<ShimmerRecyclerBinding> implements View.OnClickListener {
    /**
     * Built in loadData with the ad container and shimmer views; it stays null until then, which
     * is why onPause and onDestroy check it.
     */
    public AdLoader adLoader;
    public FunctionListAdapter adapter;
    /**
     * Counts code 1000001 events; showScoreDialog only acts while this is exactly 1, so a second
     * such event blocks the dialog for the rest of this instance.
     */
    public int eventCount = 0;
    /**
     * 0 until the rating dialog is shown, then 1, which limits it to one showing per fragment
     * instance.
     */
    public int scoreShown = 0;
    /**
     * When true at view setup, the refresh spinner starts at once.
     */
    public boolean loading;
    /**
     * One instance shared with the adapter; refreshList refills it in place rather than replacing
     * it.
     */
    public final ArrayList items = new ArrayList();
    public static final int INITIAL_STATE = 0;
    /**
     * Runs 5000 ms with 1000 ms ticks that do nothing; it is started when the notice panel
     * finishes sliding in and then slides the panel out, and a close click cancels it.
     */
    public final CountDownTimer hideTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long l) {
        }
        @Override
        public void onFinish() {
            hideLoading();
        }
    };
    @Override
    public final void onViewReady() {
        // EventBus rejects registering the same subscriber twice, so check first; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.contentLayout.setOnClickListener(this);
        binding.actionLayout.setOnClickListener(this);
        binding.thumbImage.setOnClickListener(this);
        binding.imageIcon.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        // A span count of 1 makes the grid a single-column vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new FunctionListAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);
        // The adapter gets the same list instance that refreshList later clears and refills.
        adapter.setItems(items);
        if (loading) {
            binding.refreshLayout.setRefreshing(true);
        }
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        adapter.listener = new HostListener(this);
        // Ignores rapid repeats, then asks MainActivity to reload unless it is finishing or
        // destroyed; any exception, including a failed cast when the host is another activity, is
        // swallowed so the gesture does nothing.
        binding.refreshLayout.setOnRefreshListener(() -> {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (getActivity() != null) {
                try {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                            return;
                        } else {
                            mainActivity.loadHomeData();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onClick(View view) {
        // These ids match views looked up in createBinding: a1q the subscription layout, sp the
        // close image, tl the retry text and va the setting image.
        switch (view.getId()) {
            case R.id.a1q:
                Bundle bundle = new Bundle();
                bundle.putString("name", "subscription");
                Analytics.logEvent(bundle, "home_click");
                SubscriptionActivity.start(getActivity(), 2);
                break;
            case R.id.sp:
                // The flag makes later onResume passes keep the panel hidden; cancelling the timer
                // stops its onFinish from running hideLoading on a panel already gone.
                AppConfig.dismissed = true;
                hideTimer.cancel();
                binding.actionLayout.setVisibility(View.GONE);
                break;
            case R.id.tl:
                // Same debounce and reload path as pull-to-refresh, but the spinner is turned on
                // first; refreshList turns it off.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                class__2.logEvent("name", "retry", "home_click");
                binding.refreshLayout.setRefreshing(true);
                try {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null) {
                        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                            return;
                        } else {
                            mainActivity.loadHomeData();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.va:
                class__2.logEvent("name", "setting", "home_click");
                ((MainActivity) activity).closeDrawer();
                break;
        }
    }
    /**
     * MAIN delivery runs the handler on the UI thread, where the counter and the ad loader are
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object eventMessage) {
        // Declaring Object subscribes to every posted event; anything that is not a MessageEvent
        // is ignored.
        if (!(eventMessage instanceof MessageEvent)) {
            return;
        }
        switch (((MessageEvent) eventMessage).code) {
            case 1000001:
                eventCount++;
                break;
            case 100005:
                // Each load gets a fresh listener bound to this fragment.
                adLoader.load(new HomeAdListener(this));
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        MMKV kv = MMKV.defaultMMKV();
        // Rating prompt: right away the first time, then after one day, later after two days
        if (!kv.getBoolean("Have_you_rated", false)){
            int rateDialogShowCount = kv.getInt("RateDialogShowCount", 0);
            // With no count stored this reads 0 and the dialog is tried on every resume;
            // showScoreDialog still needs eventCount to be 1.
            if (rateDialogShowCount==0){
                showScoreDialog();
            }else {
                // -1 marks that no start time has been stored.
                long rateTime = kv.getLong("towFourRateTime", -1L);
                // On the first pass with a nonzero count no start time exists yet: store now and
                // leave onResume, which also skips the panel and ad load below on this pass.
                if (rateTime == -1L) {
                    kv.encode("towFourRateTime", System.currentTimeMillis());
                    return;
                } else {
                    // Example: stored at T with count 1, the dialog is tried once now minus T
                    // reaches 86,400,000 ms; any other count waits 172,800,000 ms from the same T.
                    long waitTimeMills = System.currentTimeMillis() - rateTime;
                    if (rateDialogShowCount == 1) {
                        long oneDayTimes = 24 * 60 * 60 * 1000L;
                        if (waitTimeMills >= oneDayTimes) {
                            showScoreDialog();
                        }
                    }else {
                        long twoDaysTimes = 24 * 60 * 60 * 1000L;
                        twoDaysTimes = twoDaysTimes * 2;
                        if (waitTimeMills >= twoDaysTimes) {
                            showScoreDialog();
                        }
                    }
                }
            }
        }
        MMKV store = MMKV.defaultMMKV();
        // Subscribers skip the notice panel logic entirely, leaving whatever visibility it already
        // has.
        if (!MyApp.isSubscribed()) {
            // The panel hides when that check returns false or when the user closed it earlier.
            if (!d_2.finally__3() || AppConfig.dismissed) {
                // animateLoading reads the panel's current visibility, so it must be called before
                // the visibility is set.
                animateLoading(1);
                binding.actionLayout.setVisibility(View.GONE);
            } else {
                // -1 when nothing is stored; codes 1 and 2 pick string b8, any other value picks
                // gh.
                int errorCode = store.getInt("processingFailureCode", -1);
                if (errorCode == 1 || errorCode == 2) {
                    binding.titleText.setText(R.string.b8);
                } else {
                    binding.titleText.setText(R.string.gh);
                }
                // animateLoading(2) slides the panel in only while it is still GONE, so setting
                // VISIBLE first would skip the animation and the hide timer.
                animateLoading(2);
                binding.actionLayout.setVisibility(View.VISIBLE);
            }
        }
        // adLoader is assigned only in loadData, which must have run by now.
        adLoader.load(new HomeAdListener(this));
    }
    public final void refreshList() {
        // Stops when the host activity is going away.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Refilled in place so the adapter's reference stays valid; an empty functionList leaves
        // an empty list.
        items.clear();
        items.addAll(AppConfig.functionList);
        // binding and adapter are null before view setup, so each UI step is guarded separately.
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
            binding.toolbarLayout.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
    /**
     * State 2 shows the panel and any other value hides it; each does nothing if the panel is
     * already in the target visibility.
     */
    public final void animateLoading(int state) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(1500L);
        if (state == 2) {
            if (binding.actionLayout.getVisibility() == View.GONE) {
                // Slides from one panel width to the right into place (a 300 px panel starts 300
                // px right) while fading from 0.4 to 1.0, both over 1.5 s, with AnimationSet(true)
                // sharing one interpolator.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                translateAnimation.setDuration(1500L);
                translateAnimation.setFillAfter(true);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                // The listener sits on the translate child; when it ends, the 5 s hide timer
                // starts unless the activity is going away.
                translateAnimation.setAnimationListener(new EmptyAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        if (hideTimer != null) {
                            hideTimer.start();
                        }
                    }
                });
                binding.actionLayout.startAnimation(animationSet);
            }
        } else {
            if (binding.actionLayout.getVisibility() == View.VISIBLE) {
                hideLoading();
            }
        }
    }
    @Override
    public final void loadData() {
        FragmentActivity mActivity = getActivity();
        int configValue = AppConfig.configValue;
        // Gets the same frame container and shimmer views that HomeAdListener hides on failure.
        adLoader = new AdLoader(mActivity, "ca-app-pub-0000000000000000/0000000000", binding.frameContainer, R.layout.eb, binding.shimmerLayout);
        // Only API 29 and lower ask for WRITE_EXTERNAL_STORAGE; 1234 is the request code returned
        // with the result.
        if (Build.VERSION.SDK_INT <= 29) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception is caught and dropped, so teardown never throws out of onDestroy.
        try {
            AdLoader adLoaderTemp = adLoader;
            if (adLoaderTemp!=null) {
                adLoaderTemp.destroy();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Null if loadData has not run.
        AdLoader adLoaderTemp = adLoader;
        if (adLoaderTemp!=null) {
            adLoaderTemp.pause();
        }
    }
    /**
     * Slides the panel left by its own width while fading from 1.0 to 0.2 over 1.5 s, then sets it
     * GONE so animateLoading(2) can show it again.
     */
    public final void hideLoading() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1500L);
        translateAnimation.setFillAfter(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
        alphaAnimation.setDuration(1500L);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        translateAnimation.setAnimationListener(new EmptyAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // When the activity is going away the panel keeps its current visibility.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                binding.actionLayout.setVisibility(View.GONE);
            }
        });
        if (binding != null) {
            binding.actionLayout.startAnimation(animationSet);
        }
    }
    public final void showScoreDialog() {
        // All three must hold: exactly one counted event, not yet shown, and the activity not
        // finishing.
        if (eventCount == 1 && scoreShown == 0 && !activity.isFinishing()) {
            ScoreDialog dialog = new ScoreDialog(activity);
            // The popup ignores back presses and outside touches and is destroyed on dismiss.
            new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true).asCustom(dialog).show();
            scoreShown = 1;
        }
    }
    /**
     * Banner pages, one per URL string, all inflated from layout cn, with Glide loading each URL
     * into image ll; Glide.with(activity) ties the loads to that activity's lifecycle.
     */
    public static final class BannerImageAdapter extends BaseBannerAdapter<String> {
        public final Activity activity;
        public BannerImageAdapter(Activity activity) {
            this.activity = activity;
        }
        @Override
        public final int getLayoutId(int viewType) {
            return R.layout.cn;
        }
        @Override
        public final void bindData(BaseViewHolder<String> viewHolder, String data, int position, int pageSize) {
            String url = data;
            ImageView imageView = (ImageView) viewHolder.findViewById(R.id.ll);
            Glide.with(activity).load(url).into(imageView);
        }
    }
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout for the
        // cast in the return.
        View root = inflater.inflate(R.layout.cf, null, false);
        // Holds the id being checked, so after a break it names the first missing view.
        int id;
        // Every required child must be present; the first missing one is reported below
        missing:
        {
            id = R.id.dd;
            View topView = ViewBindings.findChildViewById(root, id);
            if (topView == null) {
                break missing;
            }
            id = R.id.de;
            View bottomView = ViewBindings.findChildViewById(root, id);
            if (bottomView == null) {
                break missing;
            }
            id = R.id.ln;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missing;
            }
            id = R.id.lm;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missing;
            }
            // Some views are only checked for presence and not kept, but they are still required.
            id = R.id.pm;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.pn;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.pq;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.pi;
            FrameLayout frameContainer = ViewBindings.findChildViewById(root, id);
            if (frameContainer == null) {
                break missing;
            }
            id = R.id.q0;
            LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
            if (linearLayout == null) {
                break missing;
            }
            id = R.id.sp;
            ImageView closeImage = ViewBindings.findChildViewById(root, id);
            if (closeImage == null) {
                break missing;
            }
            id = R.id.sq;
            LinearLayout noticeLayout = ViewBindings.findChildViewById(root, id);
            if (noticeLayout == null) {
                break missing;
            }
            id = R.id.sr;
            MyTextView noticeText = ViewBindings.findChildViewById(root, id);
            if (noticeText == null) {
                break missing;
            }
            id = R.id.tl;
            TextView retryText = ViewBindings.findChildViewById(root, id);
            if (retryText == null) {
                break missing;
            }
            id = R.id.va;
            ImageView settingImage = ViewBindings.findChildViewById(root, id);
            if (settingImage == null) {
                break missing;
            }
            id = R.id.vk;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.vl;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(root, id);
            if (shimmerLayout == null) {
                break missing;
            }
            id = R.id.yj;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.text2;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.yl;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.ym;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.yn;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.z9;
            TextView statusText = ViewBindings.findChildViewById(root, id);
            if (statusText == null) {
                break missing;
            }
            id = R.id.zn;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.a1o;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.a1p;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.a1q;
            ConstraintLayout subscriptionLayout = ViewBindings.findChildViewById(root, id);
            if (subscriptionLayout == null) {
                break missing;
            }
            return new ShimmerRecyclerBinding((ConstraintLayout) root, topView, bottomView, recyclerView, refreshLayout,
                    frameContainer, linearLayout, closeImage, noticeLayout, noticeText, retryText, settingImage,
                    shimmerLayout, statusText, subscriptionLayout);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
