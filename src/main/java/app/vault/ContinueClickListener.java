/*
 * Decides how the retry of a failed vault row is unlocked. A direct path runs when
 * MyApp.isSubscribed() or d_2.finally__3() is true, and a rewarded-ad path runs otherwise. Both
 * paths end in the same RewardAdCallback built for this holder and adapter.
 */
package app.vault;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.belralin.aipixtool.R;
import com.tencent.mmkv.MMKV;

import app.ads2.RewardedAdManager;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;

/**
 * "Continue" of the failure dialog of a failed vault row: retries the row's task. Subscribers and
 * a pending free use (the dialog then hides its ad mark; the free use is spent) retry at once;
 * everyone else first watches a rewarded ad. RewardAdCallback does the retry in both cases.
 */
public final class ContinueClickListener implements UpgradedProcessingFailureDialog.OnContinueClickListener {
    public final MMKV mmkv;
    public final StrongboxDao dao;
    public final VaultViewHolder holder;
    public final VaultAdapter adapter;

    public ContinueClickListener(MMKV mmkv, StrongboxDao dao, VaultViewHolder holder, VaultAdapter adapter) {
        this.mmkv = mmkv;
        this.dao = dao;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onContinue() {
        RewardAdCallback callback = new RewardAdCallback(holder, adapter);
        if (MyApp.isSubscribed() || d_2.finally__3()) {
            // Only non-subscribers call d_2.while__3(); subscribers pass through without it.
            if (!MyApp.isSubscribed()) {
                d_2.while__3();
            }
            // isRewardPending is set, then callback.onCancel() is called directly in place of
            // showing an ad.
            adapter.isRewardPending = true;
            callback.onCancel();
            return;
        }
        // The loading dialog is shown before the ad request, and callback receives the load
        // result.
        LoadingDialogManager.getInstance().show(adapter.activity, adapter.activity.getString(R.string.b));
        RewardedAdManager.SingletonHolder.INSTANCE.loadAd(adapter.activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", callback);
    }
}
