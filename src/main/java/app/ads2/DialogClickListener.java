/*
 * Routes one click to one of many dialogs or activities: the int given at construction picks a
 * switch branch, and that branch casts the stored target to the type it expects. Most branches
 * close their dialog or activity. Others log an analytics event and then start a rewarded-video
 * load, show an interstitial, open a web page or open the picture picker. The listener keeps no
 * state beyond its two final fields, so one instance per view and action is enough.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.class__2;

import app.ads.InterstitialManager;
import callbacks.AdCancelCallback;
import app.callbacks.AfterAdDialogCallback;
import app.callbacks.SelectPictureDoneCallback;
import home.AgeSelectionHandler;
import app.home.HomeFragment;
import app.ui.listeners.LoadingDialogManager;

import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog;
import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;
import com.calnodor.aipixtool.view.dialog.AppUpdateDialog;
import com.calnodor.aipixtool.view.dialog.DiamondRuleDialog;
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.dialog.OlderYoungerSelectDialog;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedFunctionTipsDialog;
import com.calnodor.aipixtool.view.home.activity.GuideActivity;
import com.calnodor.aipixtool.view.home.activity.PermissionsActivity;
import com.calnodor.aipixtool.view.home.activity.RewardedVideoShowActivity;
import com.calnodor.aipixtool.view.home.activity.RewardedVideoCallback;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionCompletedActivity;
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity;
import com.belralin.aipixtool.R;

import analytics.Analytics;

import common.AppConfig;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; values 0 to 11 have their own branch, and every other
     * value, negative ones included, falls to the default branch.
     */
    public final int actionId;
    /**
     * Object the chosen branch casts and acts on; it must be of the type that branch expects for
     * actionId, or onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    public final void onClick(View v) {
        int RESULT = actionId;
        // Placement label sent to analytics in branch 1 and, in branch 4, whenever shortageType is
        // not -1.
        String AdPlacementName = "ad";
        Object obj = this.target;
        switch (RESULT) {
            case 0:
                RewardedInterstitialDialog dialog = (RewardedInterstitialDialog) obj;
                // The dialog's timer is stopped first so it does not keep counting after the user
                // closes the dialog.
                dialog.timer.cancel();
                RewardedInterstitialDialog.AdInteractionListener listener = dialog.listener;
                // The cancel callback is optional; when it is set it must be an AdCancelCallback,
                // or the cast throws.
                if (listener != null) {
                    ((AdCancelCallback) listener).onCancel();
                }
                // Restarts the app-open ad manager's cooldown with -1L before the dialog goes
                // away.
                AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(-1L);
                dialog.dismiss();
                return;

            case 1:
                AfterAdOrSubscriptionDialog d = (AfterAdOrSubscriptionDialog) obj;
                ((AfterAdDialogCallback) d.listener).onDialogAction(2);
                Analytics.adOrSubscriptionDialogClick(AdPlacementName);
                d.dismiss();
                return;

            case 2:
                AppUpdateDialog dialog2 = (AppUpdateDialog) obj;
                int defaultCode = AppUpdateDialog.defaultCode;
                // Only closes the dialog; branches 3 and 7 do the same for their dialogs.
                dialog2.dismiss();
                return;

            case 3:
                DiamondRuleDialog dialog3 = (DiamondRuleDialog) obj;
                int i = DiamondRuleDialog.defaultCode;
                dialog3.dismiss();
                return;

            case 4:
                DiamondShortageDialog dialog4 = (DiamondShortageDialog) obj;
                int i2 = DiamondShortageDialog.defaultCode;
                dialog4.getClass();
                // Proceeds when the stored AddDiamondADTime is not after now; a missing key reads
                // as -1, which is always in the past. Example: a stored time 30000 ms ahead gives
                // a positive difference, and the toast is shown instead.
                if (MMKV.defaultMMKV().getLong("AddDiamondADTime", -1L) - System.currentTimeMillis() <= 0) {
                    String str = "diagram_shortage_display_click";
                    String str2 = "name";
                    // Logs the click with name first_time_ad when shortageType is -1 and ad
                    // otherwise.
                    class__2.logEvent(str2, dialog4.shortageType == -1 ? "first_time_ad" : AdPlacementName, str);
                    DiamondShortageDialog.RewardedAdCallback rewardedAdCallback = dialog4.rewardedAdCallback;
                    // Without a rewarded-ad callback the click is logged, but the dialog stays
                    // open.
                    if (rewardedAdCallback != null) {
                        rewardedAdCallback.onRewardedAdWatched();
                        // The dialog is closed only after the callback has run.
                        dialog4.dismiss();
                        dialog4.countdownFinished = true;
                    }
                } else {
                    Context context = dialog4.activity;
                    // Shows a short toast from the dialog's activity while the stored time still
                    // lies ahead.
                    Toast.makeText(context, context.getString(R.string.dx), Toast.LENGTH_SHORT).show();
                }
                return;

            case 5:
                OlderYoungerSelectDialog dialog5 = (OlderYoungerSelectDialog) obj;
                int i3 = OlderYoungerSelectDialog.defaultCode;
                // The dialog is dismissed first; then its callback, which must be an
                // AgeSelectionHandler, supplies the fragment and the picture type.
                dialog5.dismiss();
                OlderYoungerSelectDialog.SelectionCallback selectionCallback = dialog5.callback;
                int defaultAge = dialog5.defaultAge;
                AgeSelectionHandler handler = (AgeSelectionHandler) selectionCallback;
                handler.getClass();
                int i4 = HomeFragment.INITIAL_STATE;
                // Opens the picture picker from the handler's fragment activity, passing the
                // dialog's defaultAge.
                SelectPictureActivity.start(handler.fragment.getActivity(), handler.pictureType, defaultAge);
                return;

            case 6:
                RewardedAdFailDialog dialog6 = (RewardedAdFailDialog) obj;
                RewardedAdFailDialog.ConfirmListener confirmListener = dialog6.confirmListener;
                if (confirmListener != null) {
                    // The confirm listener is optional; the dialog is dismissed either way.
                    confirmListener.onConfirm();
                }
                dialog6.dismiss();
                return;

            case 7:
                UpgradedFunctionTipsDialog dialog7 = (UpgradedFunctionTipsDialog) obj;
                int defaultStyle = UpgradedFunctionTipsDialog.DEFAULT_STYLE;
                dialog7.dismiss();
                return;

            case 8:
                GuideActivity guideActivity = (GuideActivity) obj;
                int i6 = GuideActivity.DEFAULT_INDEX;
                guideActivity.getClass();
                Analytics.guideClick("Privacy_policy");
                // Analytics is logged on every click, but the policy page opens only while the
                // activity is not finishing.
                if (!guideActivity.isFinishing()) {
                    MineWebViewActivity.start(guideActivity, "https://app.example/photo-ai/policy", guideActivity.getString(R.string.e6));
                }
                return;

            case 9:
                PermissionsActivity permissionsActivity = (PermissionsActivity) obj;
                String[] permissions = PermissionsActivity.STORAGE_PERMISSIONS;
                // Closing the permissions screen is the whole action here.
                permissionsActivity.finish();
                return;

            case 10:
                RewardedVideoShowActivity activity = (RewardedVideoShowActivity) obj;
                int defaultState = RewardedVideoShowActivity.DEFAULT_STATE;
                activity.getClass();
                Bundle bundle = new Bundle();
                Analytics.logEvent(bundle, "reward_video_show_click");
                // Shows the loading dialog before the load starts; RewardedVideoCallback is the
                // listener RewardedAdManager reports progress to.
                LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.b));
                RewardedAdManager manager = RewardedAdManager.SingletonHolder.INSTANCE;
                int i9 = AppConfig.appVersion;
                RewardedVideoCallback callback = new RewardedVideoCallback(activity);
                // loadAd does not load at once: it hands a LayoutTask of kind 0 to PromiseWaiter,
                // which shows a cached ad for this id or starts a load with a 25 second timeout.
                manager.loadAd(activity, "YOUR_REWARDED_VIDEO_AD_UNIT_ID", callback);
                return;

            case 11:
                SelectPictureActivity selectPictureActivity = (SelectPictureActivity) obj;
                int i10 = SelectPictureActivity.Hello;
                selectPictureActivity.getClass();
                // Logs the return tap, then asks the interstitial manager to show an ad, passing a
                // SelectPictureDoneCallback bound to this activity.
                Analytics.selectPictureClick("return");
                InterstitialManager manager2 = InterstitialManager.Holder.INSTANCE;
                int i11 = AppConfig.appVersion;
                SelectPictureDoneCallback selectPictureDoneCallback = new SelectPictureDoneCallback(selectPictureActivity);
                manager2.show(selectPictureActivity, "YOUR_INTERSTITIAL_AD_UNIT_ID", selectPictureDoneCallback);
                return;

            default:
                // Reached for any actionId outside 0 to 11, so the target must then be a
                // SubscriptionCompletedActivity.
                SubscriptionCompletedActivity subscriptionCompletedActivity = (SubscriptionCompletedActivity) obj;
                int i12 = subscriptionCompletedActivity.fromSource;
                // When fromSource is 1, MainActivity is started with both transition animations
                // set to 0 before the activity finishes; for any other source the activity just
                // finishes.
                if (i12 == 1) {
                    subscriptionCompletedActivity.startActivity(new Intent(subscriptionCompletedActivity, MainActivity.class));
                    subscriptionCompletedActivity.overridePendingTransition(0, 0);
                    subscriptionCompletedActivity.finish();
                }
                subscriptionCompletedActivity.finish();
                return;
        }
    }
}
