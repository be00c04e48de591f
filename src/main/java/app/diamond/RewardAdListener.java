/*
 * Rewarded-ad listener for DiamondFragment that uses isRewardPending to connect onLoaded with
 * onCancel. With the flag set, onCancel logs success, stores DiamondAdCooldown.nextAdTime() under
 * "AddDiamondADTime", clears the flag and shows the guide. Without the flag, it logs a no-reward
 * failure and shows a toast. onFailed and onProgress close the loading dialog, and onProgress also
 * shows a failure dialog built with the given state.
 */
package app.diamond;

import android.widget.Toast;

import androidx.activity.DiamondAdCooldown;
import app.callback.AdListener;
import app.ui.listeners.LoadingDialogManager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.belralin.aipixtool.R;

import analytics.Analytics;

public final class RewardAdListener implements AdListener {
    public final DiamondFragment fragment;
    @Override // AdListener
    public final void onLoaded() {
        fragment.isRewardPending = true;
    }

    @Override // AdListener
    public final void onFailed() {
        LoadingDialogManager.getInstance().dismissDelayed();
    }

    @Override // AdListener
    public final void onCancel() {
        if (fragment.isRewardPending) {
            Analytics.adRewarded();
            Analytics.adSuccess();
            MMKV.defaultMMKV().encode("AddDiamondADTime", DiamondAdCooldown.nextAdTime());
            // The flag is cleared before the guide is shown, so a second onCancel without a new
            // onLoaded takes the failure branch.
            fragment.isRewardPending = false;
            fragment.showDiamondGuide();
        } else {
            Analytics.adFailure();
            Analytics.adFailureReason("-1/no_reward");
            Toast.makeText(fragment.context, fragment.getString(R.string.l4), Toast.LENGTH_SHORT).show();
        }
    }

    @Override // AdListener
    public final void onProgress(int state) {
        LoadingDialogManager.getInstance().dismissDelayed();
        BasePopupView dialog = new RewardedAdFailDialog(fragment.getActivity(), state);
        new XPopup.Builder(fragment.getActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .isDestroyOnDismiss(true).asCustom(dialog).show();
    }
    public RewardAdListener(DiamondFragment fragment) {
        this.fragment = fragment;
    }
}
