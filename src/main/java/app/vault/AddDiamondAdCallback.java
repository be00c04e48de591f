/*
 * Rewarded-ad listener for the diamond reward that shares the adapter's isRewarded flag: onLoaded
 * sets it, and onCancel reads it to pick the reward or no-reward path. onLoaded must therefore run
 * before the ad closes for a reward to count.
 */
package app.vault;

import android.widget.Toast;

import androidx.activity.DiamondAdCooldown;
import app.callback.AdListener;
import app.ui.listeners.LoadingDialogManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.belralin.aipixtool.R;

import analytics.Analytics;

public final class AddDiamondAdCallback implements AdListener {

    public final VaultAdapter adapter;

    public AddDiamondAdCallback(VaultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded() {
        adapter.isRewarded = true;
    }

    @Override
    public void onCancel() {
        if (adapter.isRewarded) {
            Analytics.adRewarded();
            Analytics.adSuccess();

            // On reward, the next allowed ad time is saved under "AddDiamondADTime".
            long nextOpenTime = DiamondAdCooldown.nextAdTime();

            MMKV.defaultMMKV().encode("AddDiamondADTime", nextOpenTime);
            // The flag is cleared so a later close with no new onLoaded counts as no reward. The
            // activity is then cast to MainActivity to switch to tab 1, so this callback only
            // works when MainActivity is the host.
            adapter.isRewarded = false;
            ((MainActivity)adapter.activity).selectTab(1,true);
        } else {
            Analytics.adFailure();
            Analytics.adFailureReason("-1/no_reward");
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.l4), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed() {
        LoadingDialogManager.getInstance().dismissDelayed();
    }

    @Override
    public void onProgress(int i) {
        LoadingDialogManager.getInstance().dismissDelayed();
        BasePopupView dialog = new RewardedAdFailDialog(
                adapter.activity,
                i
        );
        // The failure dialog ignores back presses and outside taps, so only its own controls close
        // it, and it is destroyed on dismiss.
        new XPopup.Builder(adapter.activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).asCustom(dialog).show();
    }
}
