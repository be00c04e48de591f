/*
 * Routes a click on a vault thumbnail by three conditions read at click time: the adapter's
 * selectMode, the row's requestStatus, and whether the row is unlocked (ad award earned or
 * subscription active). Changes to the row are written through dao.updateAll before any listener,
 * event or screen sees them. openResult picks the result screen by type.
 */
package app.vault;

import android.view.View;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity;
import com.belralin.aipixtool.R;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import app.ads2.RewardedAdManager;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;
import common.AppConfig;
import common.MessageEvent;

/**
 * Click on a vault thumbnail. In selection mode it toggles the delete mark of an unlocked row, as
 * the row's other click handlers do. Otherwise only a finished row (status 2) reacts: unlocked, it
 * is marked as viewed and its result opens (upgraded types in AfterUpgradedActivity, the rest in
 * AfterProcessingActivity); locked, a pro row is paid with diamonds (or the shortage dialog offers
 * an ad or a purchase) and any other row is unlocked with a rewarded ad.
 */
public final class ThumbnailClickListener implements View.OnClickListener {
    public final VaultViewHolder holder;
    public final VaultAdapter adapter;
    public final StrongboxDao dao;

    public ThumbnailClickListener(VaultViewHolder holder, VaultAdapter adapter, StrongboxDao dao) {
        this.holder = holder;
        this.adapter = adapter;
        this.dao = dao;
    }

    @Override
    public void onClick(View v) {
        StrongboxBean bean = holder.bean;
        // Computed once per click; a subscription unlocks every row regardless of its stored award
        // flag.
        boolean unlocked = bean.isAcquireAdAward() || MyApp.isSubscribed();
        if (adapter.selectMode) {
            // Locked rows cannot be marked in selection mode, and the click is consumed anyway.
            if (unlocked) {
                bean.setSelectDelete(!bean.isSelectDelete());
                // Icon mipmap aj shows a marked row, ai an unmarked one.
                holder.selectIcon.setBackgroundResource(bean.isSelectDelete() ? R.mipmap.aj : R.mipmap.ai);
                dao.updateAll(bean);
                if (adapter.deleteListener != null) {
                    adapter.deleteListener.onDeleteMarkChanged(bean.getTaskId());
                }
            }
            return;
        }
        // Outside selection mode, any status other than 2 ignores the click.
        if (bean.getRequestStatus() != 2) {
            return;
        }
        int type = bean.getType();
        if (unlocked) {
            holder.markAsViewed(adapter.activity);
            openResult(bean);
        } else if (AppConfig.isProType(type)) {
            // When d_2.extends__3(type) is true, d_2.transient__3(type) is called and the award
            // flag is stored, so the row stays unlocked. A MessageEvent with code 100000 is then
            // posted before the result opens.
            if (d_2.extends__3(type)) {
                d_2.transient__3(type);
                bean.setAcquireAdAward(true);
                dao.updateAll(bean);
                EventBus.getDefault().post(new MessageEvent(100000));
                openResult(bean);
            } else {
                DiamondShortageDialog dialog = new DiamondShortageDialog(adapter.activity, type);
                dialog.setShowRewardedAdCallback(() -> {
                    LoadingDialogManager.getInstance().show(adapter.activity, adapter.activity.getString(R.string.b));
                    RewardedAdManager.SingletonHolder.INSTANCE.loadAd(adapter.activity,
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AddDiamondAdCallback(adapter));
                });
                // The dialog closes only from its own controls and is destroyed on dismiss, so
                // each click builds a fresh one.
                new XPopup.Builder(adapter.activity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true).asCustom(dialog).show();
            }
        } else {
            // Locked rows that are not pro go to the adapter's own rewarded-ad flow.
            adapter.watchAd(bean);
        }
    }

    public final void openResult(StrongboxBean bean) {
        // Only the task id is passed on; the bean itself does not reach the next screen.
        if (AppConfig.isUpgradeType(bean.getType())) {
            AfterUpgradedActivity.launch(adapter.activity, bean.getTaskId());
        } else {
            AfterProcessingActivity.startWithTaskId(adapter.activity, bean.getTaskId());
        }
    }
}
