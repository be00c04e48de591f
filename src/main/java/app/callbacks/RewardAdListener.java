/*
 * Reacts to reward-ad callbacks for a ProAfterProcessingActivity, using that activity's
 * isDisplayed flag as shared state. onLoaded sets the flag, and onCancel reads it to choose
 * between granting the reward and reporting a failure. So onLoaded must run before onCancel for a
 * reward to be counted. onProgress and onFailed both dismiss the loading dialog, and onProgress
 * also shows a RewardedAdFailDialog built with the given int.
 */
package app.callbacks;

import android.widget.Toast;

import app.callback.AdListener;
import com.android.billingclient.api.d_2;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.ProAfterProcessingActivity;
import com.belralin.aipixtool.R;
import app.ui.listeners.LoadingDialogManager;
import com.lxj.xpopup.core.PopupInfo;

public final class RewardAdListener implements AdListener {
    public final ProAfterProcessingActivity activity;

    public RewardAdListener(ProAfterProcessingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.isDisplayed = true;
    }

    @Override
    public void onProgress(int progress) {
        LoadingDialogManager.getInstance().dismissDelayed();
        PopupInfo config = new PopupInfo();
        // The dialog cannot be closed by touching outside it or by pressing back, but it can be
        // dragged.
        config.isDismissOnTouchOutside = config.isDismissOnBackPressed = Boolean.FALSE;
        config.enableDrag = true;
        BasePopupView view = new RewardedAdFailDialog(activity, progress);
        view.popupInfo = config;
        view.show();
    }

    @Override
    public void onCancel() {
        ProAfterProcessingActivity proActivity = activity;
        // The flag is set only by onLoaded, so a cancel that arrives without a prior load takes
        // the failure branch.
        if (proActivity.isDisplayed) {
            analytics.Analytics.adRewarded();
            analytics.Analytics.adSuccess();
            // Stores the next allowed ad time under "AddDiamondADTime". The flag is then cleared
            // so a second cancel cannot grant the reward again.
            MMKV.defaultMMKV().encode("AddDiamondADTime", androidx.activity.DiamondAdCooldown.nextAdTime());
            proActivity.isDisplayed = false;
            d_2.goto__3();
        } else {
            analytics.Analytics.adFailure();
            analytics.Analytics.adFailureReason("-1/no_reward");
            Toast.makeText(proActivity.activity, proActivity.getString(R.string.l4), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed() {
        LoadingDialogManager.getInstance().dismissDelayed();
    }
}
