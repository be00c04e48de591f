/*
 * Routes clicks from several dialogs and activities through one listener class. The constructor
 * stores a target object and a kind code, and onClick casts the target to the one type that kind
 * expects, then runs that screen's main or confirm action. Kinds 0 to 8 each map to a fixed class,
 * and any other kind treats the target as a SubscriptionCompletedActivity. A target whose runtime
 * class does not match its kind fails with ClassCastException only when clicked.
 * DialogButtonClickListener uses the same scheme for the secondary buttons of many of these
 * screens.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.d_2;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;
import com.calnodor.aipixtool.view.dialog.AppUpdateDialog;
import com.calnodor.aipixtool.view.dialog.DiamondRuleDialog;
import com.calnodor.aipixtool.view.dialog.EliminateRetentionDialog;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.calnodor.aipixtool.view.home.activity.GuideActivity;
import com.calnodor.aipixtool.view.home.activity.PrivacyPolicyTipsActivity;
import com.calnodor.aipixtool.view.home.activity.PurchaseCompletedActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionCompletedActivity;
import com.belralin.aipixtool.R;

import app.callbacks.AfterAdDialogCallback;
import analytics.Analytics;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick. It is fixed at construction, so each instance serves
     * one kind of button.
     */
    public final int kind;

    /**
     * Dialog or activity that the chosen branch casts and acts on. Its runtime class must match
     * kind.
     */
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                AfterAdOrSubscriptionDialog dialog = (AfterAdOrSubscriptionDialog) target;
                int i = AfterAdOrSubscriptionDialog.defaultCode;
                Analytics.adOrSubscriptionDialogClick("use_diamond");
                // Only when the check on dialog.amount passes does the dialog's listener, cast to
                // AfterAdDialogCallback, receive action 3 and the dialog close. Otherwise a short
                // toast of R.string.cy appears and the dialog stays open.
                if (d_2.extends__3(dialog.amount)) {
                    ((AfterAdDialogCallback) dialog.listener).onDialogAction(3);
                    dialog.dismiss();
                } else {
                    ToastUtils.showShort(dialog.activity.getString(R.string.cy));
                }
                return;
            }
            case 1: {
                AppUpdateDialog dialog = (AppUpdateDialog) target;
                int i = AppUpdateDialog.defaultCode;
                // Starts the app-open ad manager's cooldown for 60 * 1000 = 60000 ms before
                // sending the user to the store listing.
                AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60 * 1000L);
                // Tries the market: scheme first. If starting it throws ActivityNotFoundException,
                // the catch opens the https web listing instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belralin.aipixtool"));
                    ActivityUtils.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belralin.aipixtool"));
                    ActivityUtils.startActivity(intent);
                }
                // Reached after either intent, so the dialog closes whichever listing opened.
                dialog.dismiss();
                return;
            }
            case 2: {
                DiamondRuleDialog dialog = (DiamondRuleDialog) target;
                int i = DiamondRuleDialog.defaultCode;
                dialog.dismiss();
                return;
            }
            case 3: {
                EliminateRetentionDialog dialog = (EliminateRetentionDialog) target;
                int i = EliminateRetentionDialog.defaultCode;
                Bundle retentionParam = new Bundle();
                retentionParam.putString("name", "quit");
                Analytics.logEvent(retentionParam, "eliminate_retention_dialog_click");
                // Finishes the owner activity before dismissing the dialog, so choosing quit
                // closes the screen behind it as well as the dialog.
                dialog.activity.finish();
                dialog.dismiss();
                return;
            }
            case 4: {
                ProcessingFailureDialog dialog = (ProcessingFailureDialog) target;
                int recordId = dialog.retryLabelId;
                dialog.dismiss();
                // A retryLabelId of 1 only dismisses the dialog. Any other value also finishes the
                // owner activity and then calls MyApp.finishAllActivities.
                if (recordId != 1) {
                    dialog.activity.finish();
                    MyApp.finishAllActivities();
                }
                return;
            }
            case 5: {
                UpgradedProcessingFailureDialog dialog = (UpgradedProcessingFailureDialog) target;
                int i = UpgradedProcessingFailureDialog.DEFAULT_CODE;
                Analytics.upgradeDialogClick("retry");
                // The continue listener runs at most once because it is cleared right after the
                // call. If it is already null, the click neither calls anything nor dismisses the
                // dialog.
                if (dialog.continueListener != null) {
                    dialog.continueListener.onContinue();
                    dialog.continueListener = null;
                    dialog.dismiss();
                }
                return;
            }
            case 6: {
                Activity activity = (GuideActivity) target;
                int i = GuideActivity.DEFAULT_INDEX;
                Analytics.guideClick("subscription_btn");
                // Opens the subscription screen with argument 1, then finishes the guide so that
                // Back does not return to it.
                SubscriptionActivity.start(activity, 1);
                activity.finish();
                return;
            }
            case 7: {
                PrivacyPolicyTipsActivity activity = (PrivacyPolicyTipsActivity) target;
                String[] strArr = PrivacyPolicyTipsActivity.storagePermissions;
                // Kinds 7 and 8 only close their activity.
                activity.finish();
                return;
            }
            case 8: {
                PurchaseCompletedActivity activity = (PurchaseCompletedActivity) target;
                int i = PurchaseCompletedActivity.defaultCode;
                activity.finish();
                return;
            }
            default: {
                SubscriptionCompletedActivity activity = (SubscriptionCompletedActivity) target;
                // When fromSource is 1, MainActivity is started with its transition animations
                // turned off by (0, 0) before the activity finishes. Any other source just
                // finishes.
                if (activity.fromSource == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                }
                activity.finish();
                return;
            }
        }
    }
}
