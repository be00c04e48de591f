/*
 * RecyclerView adapter for the vault list of StrongboxBean rows, holding the state its listener
 * classes share: selectMode, the reward flags, the guide controller and the two callbacks.
 * onBindViewHolder shows each row as pending, done or processing from its request status.
 * Processing rows show the result image once unlocked by a watched ad or a subscription, and
 * otherwise a blurred original with an ad or reward badge. A guide overlay can be shown on an
 * eligible locked row; tapping it on a non-pro row calls watchAd, which unlocks the row after a
 * rewarded ad.
 */
package app.vault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.RewardedAdManager;
import app.callback.AdListener;
import common.AppConfig;
import common.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import app.storage.StrongboxDao;
import app.ui.listeners.LoadingDialogManager;
import com.android.billingclient.api.d_2;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.custom.RadiusImageView;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity;
import com.belralin.aipixtool.R;
import android.view.Gravity;

import guide.GuideBuilder;
import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import analytics.Analytics;

public final class VaultAdapter extends RecyclerView.Adapter {

    /**
     * listMode must be 0 for either guide to be shown.
     */
    public final int listMode;
    /**
     * A classification of 1 allows the pro guide, while the regular guide needs this value to
     * equal the row's own classification.
     */
    public final int classification;

    /**
     * Limits guides to one per adapter instance, while the MMKV flags in onBindViewHolder limit
     * them across launches.
     */
    public boolean hasShownGuide = false;

    /**
     * Builds a one-page guide that highlights the given thumbnail as a rounded rectangle with
     * corner radius 22 and no padding, and places layout cz (pro) or d0 (regular) below it. It
     * stores the returned controller in guideController so ItemClickListener can remove it.
     */
    public final void showGuide(RadiusImageView view, StrongboxBean bean, boolean isPro) {
        RelativeGuide option = new RelativeGuide(
                isPro ? R.layout.cz : R.layout.d0, Gravity.BOTTOM
        );

        HighlightOptions page = new HighlightOptions.Builder()
                .setOnClickListener(new ItemClickListener(this, isPro, bean))
                .setRelativeGuide(option)
                .build();
        GuidePage item = GuidePage.newInstance();
        item.addHighLightWithOptions(
                view,
                HighLight.Shape.ROUND_RECTANGLE,
                22,
                0,
                page
        );

        GuideBuilder builder = new GuideBuilder(activity);
        builder.label = "Vault";
        builder.forceShow = true;
        builder.pages.add(item);

        guideController = builder.show();
    }

    /**
     * Shows a loading dialog, then loads a rewarded ad whose listener unlocks the bean. onLoaded
     * sets isRewardPending; onCancel, if it finds the flag, clears it, marks the bean as having
     * its ad award, saves it and opens the result screen.
     */
    public final void watchAd(StrongboxBean bean) {
        LoadingDialogManager.getInstance().show(activity, activity.getString(R.string.b));

        int rewardAdMode = AppConfig.rewardAdMode;
        RewardedAdManager.SingletonHolder.INSTANCE.loadAd(
                activity,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdListener() {
                    @Override
                    public void onLoaded() {
                        isRewardPending = true;
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onProgress(int i) {
                        // onProgress dismisses the loading dialog and shows RewardedAdFailDialog
                        // with the given code; the dialog closes only through its own controls.
                        LoadingDialogManager.getInstance().dismissDelayed();
                        BasePopupView dialog = new RewardedAdFailDialog(
                                activity,
                                i
                        );
                        new XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .isDestroyOnDismiss(true).asCustom(dialog).show();
                    }

                    @Override
                    public void onCancel() {
                        LoadingDialogManager.getInstance().dismissDelayed();
                        if (isRewardPending) {
                            Analytics.adRewarded();
                            Analytics.adSuccess();
                            // Clearing the flag first means a later close with no new onLoaded
                            // falls into the no-reward branch.
                            isRewardPending = false;
                            Analytics.adRewardResult(bean.getType(),"VaultFragment", "reward_video", "receive_award");

                            StrongboxDatabase db = StrongboxDatabase.getInstance(activity);
                            StrongboxDao dao = db.strongboxDao();
                            // The bean is changed in place, so the same object in beans draws as
                            // unlocked on its next bind, and updateAll stores the change.
                            bean.setAcquireAdAward(true);
                            dao.updateAll(bean);
                            EventBus.getDefault().post(new MessageEvent(100000));

                            // Upgrade types open AfterUpgradedActivity and all other types open
                            // AfterProcessingActivity, both by task id.
                            if (AppConfig.isUpgradeType(bean.getType())) {
                                AfterUpgradedActivity.launch(
                                        activity, bean.getTaskId()
                                );
                            } else {
                                AfterProcessingActivity.startWithTaskId(
                                        activity,
                                        bean.getTaskId()
                                );
                            }
                        } else {
                            Analytics.adFailure();
                            Analytics.adFailureReason("-1/no_reward");
                            Analytics.adRewardResult(bean.getType(),"VaultFragment", "reward_video", "no_award");
                            Toast.makeText(activity, activity.getString(R.string.l4), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }
    /**
     * Turned on by ItemLongClickListener. While it is true, unlocked rows show selectIcon and taps
     * on pending or done areas toggle delete marks.
     */
    public boolean selectMode = false;

    public ItemDeleteListener deleteListener;

    /**
     * Set by showGuide and removed by ItemClickListener; it stays null until a guide has been
     * shown.
     */
    public Controller  guideController;

    public final Activity activity;
    /**
     * isRewardPending links onLoaded to onCancel in watchAd and RewardAdCallback, and isRewarded
     * does the same for AddDiamondAdCallback.
     */
    public boolean isRewardPending;
    public boolean isRewarded;

    /** Told when a tap in selection mode has changed a row's delete mark. */
    public interface ItemDeleteListener {
        void onDeleteMarkChanged(String taskId);
    }

    /**
     * The list passed in is kept by reference, so changes its owner makes to it show on the next
     * bind or notify.
     */
    public final List<StrongboxBean> beans;

    public ItemSelectListener selectListener;

    /** Told when a long press starts selection mode on a row. */
    public  interface ItemSelectListener {
        void onItemSelect(String taskId);
    }

    /** List type StrongboxFragment last set: 1 AI effects, 2 free/regular. */
    public int dataType;

    public VaultAdapter(Activity activity, List<StrongboxBean> beans , int listMode, int classification) {
        this.activity = activity;
        this.beans = beans;
        this.listMode = listMode;
        this.classification = classification;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.cv, parent, false);
        return new VaultViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        VaultViewHolder holder = (VaultViewHolder) viewHolder;
        // holder.bean is replaced on each bind, which is how the holder's listeners, created once,
        // act on the row currently shown.
        StrongboxBean bean = beans.get(position);
        holder.bean = bean;

        MMKV mmkv = MMKV.defaultMMKV();

        // In selection mode only unlocked rows (with an ad award or a subscription) show
        // selectIcon, as aj when marked for deletion and ai otherwise. Locked rows and normal mode
        // hide it.
        if (selectMode) {
            if (bean.isAcquireAdAward() || MyApp.isSubscribed()) {
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.selectIcon.setBackgroundResource(bean.isSelectDelete() ? R.mipmap.aj : R.mipmap.ai);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }


        // The original image is loaded first. For processing rows, a later load into the same
        // thumbnail replaces it with the result or a blurred copy.
        Glide.with(activity)
                .load(bean.getPath())
                .apply(holder.imageOptions)
                .into(holder.thumbnail);

        // Status 1 shows pendingLayout, 3 shows doneLayout, and any other value shows
        // processingLayout with the type name. For example, status 2 reaches the processing
        // branch.
        if (bean.getRequestStatus() == 1) {
            holder.processingLayout.setVisibility(View.GONE);
            holder.pendingLayout.setVisibility(View.VISIBLE);
            holder.doneLayout.setVisibility(View.GONE);
        } else {
            if (bean.getRequestStatus() == 3) {
                holder.doneLayout.setVisibility(View.VISIBLE);
                holder.processingLayout.setVisibility(View.GONE);
                holder.pendingLayout.setVisibility(View.GONE);
            } else {
                holder.doneLayout.setVisibility(View.GONE);
                holder.pendingLayout.setVisibility(View.GONE);
                holder.processingLayout.setVisibility(View.VISIBLE);
                String classificationName = AppConfig.getTypeName(activity, bean.getType());
                holder.statusText.setText(classificationName);

                // The overlay stays until markAsViewed sets clickToView on the row.
                if (!bean.isClickToView()) {
                    holder.overlay.setVisibility(View.VISIBLE);
                } else {
                    holder.overlay.setVisibility(View.GONE);
                }

                if ( bean.isAcquireAdAward() || MyApp.isSubscribed() ) {
                    // 已经看完广告
                    holder.rewardLayout.setVisibility(View.GONE);
                    holder.adLayout.setVisibility(View.GONE);
                    Glide.with(activity.getApplicationContext())
                            .load(bean.getResultPath())
                            .apply(holder.imageOptions)
                            .into(holder.thumbnail);
                } else {
                    // 未看广告
                    if (AppConfig.isProType(bean.getType())) {
                        holder.adLayout.setVisibility(View.VISIBLE);
                        // Locked pro rows show adLayout with priceText set from d_2.static__3 for
                        // the type, while other locked rows show rewardLayout instead.
                        String startingPrice = d_2.static__3(bean.getType()) + "";
                        holder.priceText.setText(startingPrice);
                        holder.rewardLayout.setVisibility(View.GONE);
                    } else {
                        holder.rewardLayout.setVisibility(View.VISIBLE);
                        holder.adLayout.setVisibility(View.GONE);
                    }
                    // Locked rows load the original path with a blur of radius 2 on a 3×
                    // downsampled image, so only a blurred original shows before unlocking.
                    Glide.with(activity.getApplicationContext())
                            .load(bean.getPath())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(2,3)))
                            .into(holder.thumbnail);
                }

                // Pro rows need the "isShowProUnlockTips" flag unset, classification 1, no guide
                // yet in this adapter, no ad award and listMode 0. Regular rows need no
                // subscription, "isShowUnlockTips" unset, a matching classification and the same
                // last three checks.
                if (AppConfig.isProType(bean.getType())) {
                    if (!mmkv.getBoolean("isShowProUnlockTips", false) &&
                            classification == 1 &&
                            !hasShownGuide &&
                            !bean.isAcquireAdAward() &&
                            listMode == 0
                    ) {
                        // The flag is saved before the guide is shown, so rebinding this or
                        // another row cannot start a second guide, even after a restart.
                        mmkv.encode("isShowProUnlockTips" ,true);
                        hasShownGuide = true;
                        showGuide(holder.thumbnail, bean, true);
                    }
                } else {
                    boolean isShowUnlockTips = mmkv.getBoolean("isShowUnlockTips",false);
                    if (!MyApp.isSubscribed() &&
                            !isShowUnlockTips &&
                            classification == bean.classification &&
                            !hasShownGuide &&
                            !bean.isAcquireAdAward() &&
                            listMode == 0
                    ) {
                        mmkv.encode("isShowUnlockTips" ,true);
                        hasShownGuide = true;
                        showGuide(holder.thumbnail, bean, false);
                    }
                }
            }
        }
    }
}
