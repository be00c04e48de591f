/*
 * Dispatches the close, cancel and secondary buttons of the screens that ActionClickListener also
 * serves. A target and a kind code are stored, and onClick casts the target by kind and runs that
 * button's behaviour. Most branches log a named analytics event and then dismiss. Kinds 0 to 9
 * each map to one class, and any other kind treats the target as a MineWebViewActivity. Kind 3
 * also sets the countdownFinished flag that DiamondShortagePoller reads to stop its ticks, and
 * kind 5 either relaunches processing or hands off to the dialog's continue listener.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;
import com.calnodor.aipixtool.view.dialog.AppExitDialog;
import com.calnodor.aipixtool.view.dialog.BeingProcessedCloseDialog;
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.dialog.EliminateRetentionDialog;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.calnodor.aipixtool.view.home.activity.GuideActivity;
import com.calnodor.aipixtool.view.home.activity.PictureBeingProcessedActivity;
import com.calnodor.aipixtool.view.home.activity.ProcessingExampleActivity;
import com.calnodor.aipixtool.view.home.activity.PurchaseCompletedActivity;
import com.calnodor.aipixtool.view.home.activity.UpgradedBeingProcessedActivity;
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity;
import com.belralin.aipixtool.R;

import analytics.Analytics;

public final class DialogButtonClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch. It is set once per instance in the constructor.
     */
    public final int kind;

    /**
     * Object cast in the chosen branch. A mismatch with kind throws ClassCastException on click.
     */
    public final Object target;

    public DialogButtonClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AfterAdOrSubscriptionDialog dialog = (AfterAdOrSubscriptionDialog) target;
                int i = AfterAdOrSubscriptionDialog.defaultCode;
                Analytics.adOrSubscriptionDialogClick("close");
                dialog.dismiss();
                break;
            }
            case 1: {
                AppExitDialog dialog = (AppExitDialog) target;
                int i = AppExitDialog.defaultCode;
                // Each Bundle logged here stores the pressed button under the key name, and the
                // event name identifies the dialog.
                Bundle diamondParam = new Bundle();
                diamondParam.putString("name", "cancel");
                Analytics.logEvent(diamondParam, "exit_app_dialog_click");
                dialog.dismiss();
                break;
            }
            case 2: {
                BeingProcessedCloseDialog dialog = (BeingProcessedCloseDialog) target;
                int i = BeingProcessedCloseDialog.defaultCode;
                Bundle diamondParam = new Bundle();
                diamondParam.putString("name", "confirm");
                Analytics.logEvent(diamondParam, "processed_close_dialog_click");
                dialog.dismiss();
                // The dialog is dismissed before the owner activity finishes, so confirming closes
                // both.
                dialog.activity.finish();
                break;
            }
            case 3: {
                DiamondShortageDialog dialog = (DiamondShortageDialog) target;
                int i = DiamondShortageDialog.defaultCode;
                Bundle diamondParam = new Bundle();
                diamondParam.putString("name", "close");
                Analytics.logEvent(diamondParam, "diagram_shortage_display_click");
                dialog.dismiss();
                // Setting countdownFinished stops DiamondShortagePoller. Because the poller reads
                // the flag only after sending, one more tick may still reach the dialog's handler
                // after this.
                dialog.countdownFinished = true;
                break;
            }
            case 4: {
                EliminateRetentionDialog dialog = (EliminateRetentionDialog) target;
                int i = EliminateRetentionDialog.defaultCode;
                Bundle retentionParam = new Bundle();
                retentionParam.putString("name", "cancel");
                Analytics.logEvent(retentionParam, "eliminate_retention_dialog_click");
                dialog.dismiss();
                break;
            }
            case 5: {
                ProcessingFailureDialog dialog = (ProcessingFailureDialog) target;
                // A retryLabelId of 1 relaunches PictureBeingProcessedActivity with the dialog's
                // titleId, messageId, tag and autoDismiss, then dismisses and finishes the old
                // activity. If that activity is already finishing, nothing happens and the dialog
                // stays open.
                if (dialog.retryLabelId == 1) {
                    Activity ownerActivity = dialog.activity;
                    if (!ownerActivity.isFinishing()) {
                        PictureBeingProcessedActivity.start(ownerActivity, dialog.titleId, dialog.messageId, dialog.tag, dialog.autoDismiss);
                        dialog.dismiss();
                        ownerActivity.finish();
                    }
                } else {
                    // Any other label calls the continue listener once and clears it, so a second
                    // click neither calls it again nor dismisses the dialog.
                    if (dialog.continueListener != null) {
                        dialog.continueListener.onContinue();
                        dialog.continueListener = null;
                        dialog.dismiss();
                    }
                }
                break;
            }
            case 6: {
                UpgradedProcessingFailureDialog dialog = (UpgradedProcessingFailureDialog) target;
                int i = UpgradedProcessingFailureDialog.DEFAULT_CODE;
                Analytics.upgradeDialogClick("dismiss");
                dialog.dismiss();
                break;
            }
            case 7: {
                GuideActivity activity = (GuideActivity) target;
                int i= GuideActivity.DEFAULT_INDEX;
                Analytics.guideClick("example_btn");
                int examplePosition = ProcessingExampleActivity.DEFAULT_POSITION;
                Intent exampleIntent = new Intent(activity, ProcessingExampleActivity.class);
                // The example screen receives the extra isForm = 1, and the guide finishes once
                // that screen is launched.
                exampleIntent.putExtra("isForm", 1);
                activity.startActivity(exampleIntent);
                activity.finish();
                break;
            }
            case 8: {
                PurchaseCompletedActivity activity = (PurchaseCompletedActivity) target;
                int i = PurchaseCompletedActivity.defaultCode;
                // Opens the policy page in the in-app web view, passing the text of R.string.e6.
                // The purchase screen stays open underneath.
                MineWebViewActivity.start(activity, "https://vendor-site.example/app/policy", activity.getString(R.string.e6));
                break;
            }
            case 9: {
                UpgradedBeingProcessedActivity activity = (UpgradedBeingProcessedActivity) target;
                int i = UpgradedBeingProcessedActivity.Hello;
                activity.finish();
                break;
            }
            default: {
                // Default kind: closes the web view activity itself.
                MineWebViewActivity activity = (MineWebViewActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
