/*
 * Lets one class serve as the listener for many screens. Each callback casts host to the type its
 * caller passes, so using a callback with any other host throws ClassCastException. The callbacks
 * keep no state beyond host: they either pass work to the host or start screens and ads from it.
 * Work that touches views after billing answers goes to the main thread through runOnUiThread.
 */
package androidx.fragment.app;

import android.content.Intent;
import android.os.Build;

import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.dialog.OlderYoungerSelectDialog;
import com.calnodor.aipixtool.view.home.activity.PermissionsActivity;
import com.calnodor.aipixtool.view.home.activity.PrivacyPolicyTipsActivity;
import com.calnodor.aipixtool.view.home.activity.ProAfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity;
import com.belralin.aipixtool.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;

import androidx.activity.DispatchRunnable;
import androidx.activity.class__2;

import app.ads2.RewardedAdManager;
import app.ads2.RewardedInterstitialManager;
import app.billing.ClickUtil;
import app.billing.ResultCallback;
import app.billing.SubscriptionBean;
import app.callback.AdListener;
import app.callbacks.RewardAdListener;
import app.function.list.FunctionListAdapter;
import app.function.list.TemplateAdapter;
import app.home.HomeFragment;
import app.strongbox.ui.StrongboxFragment;
import app.ui.listeners.LoadingDialogManager;
import app.vault.VaultAdapter;
import common.AppConfig;
import home.AgeSelectionHandler;
import permissions.PermissionChecker;
import permissions.PermissionFilter;

/**
 * Merged one-argument listener: host is the host that created it, and the host's type picks
 * what each callback does. It stands for the earned-reward callback of a rewarded ad (host: the
 * AdListener), the diamond-shortage "watch an ad" callback (ProAfterProcessingActivity), the
 * lifetime-price callback (SubscriptionActivity), the home function click (HomeFragment), the
 * vault selection change (StrongboxFragment), and the marker listeners of TemplateAdapter (read
 * back as host by AfterProcessingActivity's adapter) and RewardedInterstitialManager (host
 * is then the AdCancelCallback that waits for the ad).
 */
public final class HostListener implements OnUserEarnedRewardListener, DiamondShortageDialog.RewardedAdCallback,
        ResultCallback, FunctionListAdapter.OnFunctionClickListener, VaultAdapter.ItemDeleteListener,
        TemplateAdapter.TemplateItemListener, RewardedInterstitialManager.Listener {

    public final Object host;

    public HostListener(Object host) {
        this.host = host;
    }

    // The user watched the rewarded ad to the end; the AdListener records the reward.
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdListener) host).onLoaded();
    }

    // "Watch an ad" in the diamond shortage dialog of ProAfterProcessingActivity: load and show a
    // rewarded ad behind the loading dialog. RewardAdListener grants the diamonds on close.
    @Override
    public void onRewardedAdWatched() {
        // Unlike FragmentAction, which looks up its fragment's activity, here host is the activity
        // itself, so no lookup or null check takes place.
        ProAfterProcessingActivity activity = (ProAfterProcessingActivity) host;
        LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.b));
        RewardedAdManager.SingletonHolder.INSTANCE.loadAd(activity, "YOUR_REWARDED_AD_UNIT_ID",
                new RewardAdListener(activity));
    }

    // Price of the lifetime plan. Billing answers off the main thread, so the plan row is filled
    // on it (DispatchRunnable kind 11, which skips a closing screen), and the price line shows it
    // when the lifetime plan is the selected one, as a tap on the plan would.
    @Override
    public void onResult(SubscriptionBean result) {
        SubscriptionActivity activity = (SubscriptionActivity) host;
        // The plan is stored before the two posts, so both posted tasks read the same bean.
        activity.lifetimePlan = result;
        activity.runOnUiThread(new DispatchRunnable(activity, 11));
        // Posted after the DispatchRunnable, so the main thread fills the plan row before this
        // price update runs.
        activity.runOnUiThread(() -> {
            // The screen may close between the billing answer and this task; a finishing or
            // destroyed activity is left alone.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // Calling equals on lifetimeProductId means a null selectedProductId gives false
            // instead of an exception.
            if (AppConfig.lifetimeProductId.equals(activity.selectedProductId)) {
                String freeDay = result.freeDay;
                // A missing, empty or zero free-day value falls back to 3, e.g. "0" is shown as
                // "3"; any other value, such as "7", is passed on unchanged.
                if (freeDay == null || freeDay.equals("") || freeDay.equals("0")) {
                    freeDay = "3";
                }
                activity.showPrice(freeDay, result.priceCurrencyCode, result.price, result.subscriptionType);
            }
        });
    }

    // A function card on the home list. The age function (38) first asks older/younger; other
    // functions go to the picture picker, through the privacy tips screen until photo access
    // has been granted once, and through the permission screen when it is missing later.
    @Override
    public void onFunctionClick(int id) {
        HomeFragment fragment = (HomeFragment) host;
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment, or a tap that isFastClick reports as too quick, ends here, before
        // the event is logged.
        if (activity == null || ClickUtil.isFastClick()) {
            return;
        }
        // The function id is logged as text under "type" for every accepted tap, the age function
        // included.
        class__2.logEvent("type", String.valueOf(id), "home_click");
        if (id == 38) {
            OlderYoungerSelectDialog dialog = new OlderYoungerSelectDialog(activity);
            dialog.setCallback(new AgeSelectionHandler(fragment, id));
            PopupInfo info = new PopupInfo();
            // Both dismiss routes are switched off, so back presses and touches outside do not
            // close the dialog.
            info.isDismissOnBackPressed = Boolean.FALSE;
            info.isDismissOnTouchOutside = Boolean.FALSE;
            dialog.popupInfo = info;
            dialog.show();
            return;
        }
        // Any non-empty stored value counts as the first grant; a missing key gives the default
        // and takes the tips branch.
        String granted = MMKV.defaultMMKV().getString("FirstTimePrivacyPolicy", "");
        if (granted == null || granted.isEmpty()) {
            Intent intent = new Intent(activity, PrivacyPolicyTipsActivity.class);
            intent.putExtra("type", id);
            intent.putExtra("subType", -1);
            activity.startActivity(intent);
        } else if (!PermissionChecker.checkPermissions(activity, PermissionFilter.filter(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? PermissionsActivity.MEDIA_IMAGES_PERMISSIONS : PermissionsActivity.STORAGE_PERMISSIONS))) {
            // Photo access was withdrawn since: the permission screen asks again.
            Intent intent = new Intent(activity, PermissionsActivity.class);
            intent.putExtra("type", id);
            intent.putExtra("subtype", -1);
            activity.startActivity(intent);
        } else {
            // With access in place the picker opens directly, with -1 as the sub-type, as in the
            // other two branches.
            SelectPictureActivity.start(activity, id, -1);
        }
    }

    // A row of the vault's AI-effects list was ticked or unticked in selection mode: the
    // selected count is recounted.
    @Override
    public void onDeleteMarkChanged(String taskId) {
        ((StrongboxFragment) host).refreshSelectedCount();
    }
}
