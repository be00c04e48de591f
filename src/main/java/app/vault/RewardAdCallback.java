/*
 * Rewarded-ad listener for retrying a row. onLoaded sets the adapter's isRewardPending flag and
 * onCancel reads it, so a reward only counts if onLoaded ran before the ad closed. On reward it
 * removes the row's stored record, posts event 100000 and restarts the task from the row's type,
 * subtype and path. Without a reward it logs the failure and shows a toast.
 */
package app.vault;

import android.widget.Toast;

import androidx.activity.class__2;

import app.callback.AdListener;
import com.android.billingclient.api.d_2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.UpgradedBeingProcessedActivity;
import com.belralin.aipixtool.R;
import app.ui.listeners.LoadingDialogManager;
import org.greenrobot.eventbus.EventBus;
import app.storage.StrongboxDao;

import analytics.Analytics;

public final class RewardAdCallback implements AdListener {

    public final VaultViewHolder holder;
    public final VaultAdapter adapter;

    public RewardAdCallback(VaultViewHolder holder, VaultAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onLoaded() {
        adapter.isRewardPending = true;
        d_2.throw__3();
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onProgress(int i) {
        LoadingDialogManager.getInstance().dismissDelayed();
        VaultAdapter adapter = this.adapter;
        BasePopupView dialog = new RewardedAdFailDialog(
                adapter.activity,
                i
        );
        new XPopup.Builder(adapter.activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true).asCustom(dialog).show();
    }

    @Override
    public void onCancel() {
        LoadingDialogManager.getInstance().dismissDelayed();
        VaultAdapter adapter = this.adapter;
        VaultViewHolder holder = this.holder;

        // The flag is cleared at once, so a second close without a new onLoaded is treated as no
        // reward.
        if (adapter.isRewardPending) {
            Analytics.adRewarded();
            Analytics.adSuccess();
            adapter.isRewardPending = false;

            StrongboxDao dao = StrongboxDatabase.getInstance(adapter.activity).strongboxDao();
            // The record is looked up again by task id and deleted only if it is still stored, so
            // an already removed row is skipped instead of failing.
            StrongboxBean task = dao.findById(holder.bean.getTaskId());

            if (task != null) {
                dao.delete(task);
            }

            class__2.postEvent(100000, EventBus.getDefault());
            // Failure code -105 starts UpgradedBeingProcessedActivity with the original path and
            // true as its last argument. Any other code starts SelectPictureActivity for the same
            // type and subtype.
            if (holder.bean.getFailureCode() == -105) {
                UpgradedBeingProcessedActivity.start(
                        adapter.activity,
                        holder.bean.getType(),
                        holder.bean.getSubType(),
                        holder.bean.getPath(),
                        true
                );
            } else {
                SelectPictureActivity.start(adapter.activity, holder.bean.getType(), holder.bean.getSubType());
            }
        } else {
            Analytics.adFailure();
            Analytics.adFailureReason("-1/no_reward");
            Analytics.adRewardResult(holder.bean.getType(),"VaultFragment", "reward_video", "no_award");
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.l4), Toast.LENGTH_SHORT).show();
        }
    }
}
