/*
 * One object can answer several callback interfaces: ad completion, earned reward,
 * processing-failure continue, function grid, consent failure, billing result and vault item
 * select. Each method casts host to the class it needs. kind is stored, but no method reads it, so
 * the interface the object is registered under decides what runs. A host of the wrong class throws
 * ClassCastException on the first call.
 */
package com.google.firebase.remoteconfig.internal;

import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.ads.openad.WarmStartPageActivity;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.calnodor.aipixtool.view.home.activity.PictureBeingProcessedActivity;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.billing.ResultCallback;
import app.billing.SubscriptionBean;
import app.callback.AdListener;
import app.function.list.GridAdapter;
import app.strongbox.ui.StrongboxFragment;
import app.vault.VaultAdapter;
import common.AppConfig;

/**
 * App listener merged from several lambdas (the package name is only where the obfuscator put
 * it). host is the host and kind picks the case; the host must have the type that case
 * casts to. Cases: 1 warm-start app-open ad done (WarmStartPageActivity), 2 earned reward of the rewarded interstitial (host: its AdListener),
 * 3 "continue" of the processing failure dialog (PictureBeingProcessedActivity), 4 marker
 * listener of ProAfterProcessingActivity's function grid (GridAdapter reads host), 6 consent
 * update failure (StartPageActivity), 7 price of the yearly plan (SubscriptionActivity), 8 vault
 * list selection (StrongboxFragment).
 */
public final class else__2 implements OnUserEarnedRewardListener, ProcessingFailureDialog.ContinueListener,
        GridAdapter.GridItemListener, ConsentInformation.OnConsentInfoUpdateFailureListener, ResultCallback,
        VaultAdapter.ItemSelectListener, AppOpenAdManager.AdCompleteListener {

    public final Object host;

    public final int kind;

    public else__2(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    // Case 1: the warm-start app-open ad is done (or none was shown): the page closes and the user
    // is back on the screen they left.
    @Override
    public void onAdComplete() {
        ((WarmStartPageActivity) host).finish();
    }

    // Case 2: the user watched the ad to the end; the AdListener records the reward and acts on
    // it when the ad closes.
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        ((AdListener) host).onLoaded();
    }

    // Case 3: processing failed and the user chose to go on: the same picture is processed again
    // on this screen.
    @Override
    public void onContinue() {
        PictureBeingProcessedActivity activity = (PictureBeingProcessedActivity) host;
        // A finishing activity is left alone, so a tap that arrives while the screen closes starts
        // no new query.
        if (!activity.isFinishing()) {
            activity.queryProcessingResult();
        }
    }

    // Case 6: the consent status could not be updated. Start-up goes on as after the consent
    // form (ConsentFormDismissListener), with the consent of the last session.
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        StartPageActivity activity = (StartPageActivity) host;
        // Whether formError is null or not, the method always ends in startCountdownOrGuide, so a
        // consent failure never halts start-up.
        if (formError != null) {
            String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage());
        }
        activity.startCountdownOrGuide();
    }

    // Case 7: price of the yearly plan. It is kept on the screen, and when the yearly plan is the
    // selected one (the default) the price line shows it, as a tap on the plan would.
    @Override
    public void onResult(SubscriptionBean result) {
        SubscriptionActivity activity = (SubscriptionActivity) host;
        // yearlyPlan is set before the UI hop, so it is kept even if the screen is gone when the
        // Runnable runs. The body matches for__2 case 3 but compares against yearlyProductId.
        activity.yearlyPlan = result;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (AppConfig.yearlyProductId.equals(activity.selectedProductId)) {
                String freeDay = result.freeDay;
                // A null, empty or "0" freeDay is replaced by "3" before showPrice, so the call
                // always gets a non-empty value.
                if (freeDay == null || freeDay.equals("") || freeDay.equals("0")) {
                    freeDay = "3";
                }
                activity.showPrice(freeDay, result.priceCurrencyCode, result.price, result.subscriptionType);
            }
        });
    }

    // Case 8: long press on a row of the vault's AI-effects list (selectType 1) selects it and
    // starts selection mode.
    public void try__4(String taskId) {
        StrongboxFragment fragment = (StrongboxFragment) host;
        // selectType is assigned first, so selectItem already runs with it set to 1.
        fragment.selectType = 1;
        fragment.selectItem(taskId);
    }

    @Override
    public void onItemSelect(String taskId) {
        // Delegates with the pressed row's taskId unchanged.
        try__4(taskId);
    }
}
