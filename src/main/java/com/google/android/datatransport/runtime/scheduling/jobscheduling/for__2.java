/*
 * One object can serve as a billing ResultCallback, a SwipeRefreshLayout refresh listener or a
 * vault delete-mark listener. Each callback casts host to the class it needs. kind is stored, but
 * no method reads it, so the slot the object is registered in decides what runs. A host of the
 * wrong class throws ClassCastException on the first call.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity;

import app.billing.ResultCallback;
import app.billing.SubscriptionBean;
import app.diamond.DiamondFragment;
import app.strongbox.ui.StrongboxFragment;
import app.vault.VaultAdapter;
import common.AppConfig;

/**
 * App listener merged from several lambdas (only the package is borrowed from a library). host is
 * the object that created it and kind picks the case; host must have the type that case casts
 * to. Cases: 3 price of the monthly plan (SubscriptionActivity), 4 pull-to-refresh of the diamond
 * list (DiamondFragment), 5 vault list selection (StrongboxFragment).
 */
public final class for__2 implements ResultCallback, SwipeRefreshLayout.OnRefreshListener,
        VaultAdapter.ItemDeleteListener {

    public final Object host;

    public final int kind;

    public for__2(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    // Case 3: price of the monthly plan. It is kept on the screen, and shown on the price line
    // when the monthly plan is the selected one.
    @Override
    public void onResult(SubscriptionBean result) {
        SubscriptionActivity activity = (SubscriptionActivity) host;
        // monthlyPlan is assigned on the calling thread before the UI hop, so it is stored even if
        // the screen is gone by the time the Runnable runs.
        activity.monthlyPlan = result;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // If another plan is selected, only the stored field changes and the price line is
            // left alone.
            if (AppConfig.monthlyProductId.equals(activity.selectedProductId)) {
                String freeDay = result.freeDay;
                // A null, empty or "0" freeDay becomes "3", so showPrice never receives an empty
                // value. For example, freeDay null leads to showPrice("3", ...).
                if (freeDay == null || freeDay.equals("") || freeDay.equals("0")) {
                    freeDay = "3";
                }
                activity.showPrice(freeDay, result.priceCurrencyCode, result.price, result.subscriptionType);
            }
        });
    }

    // Case 4: pull-to-refresh on the diamond list reloads the home data through MainActivity, as
    // the home list's own refresh does. refreshProductList stops the spinner when data arrives.
    @Override
    public void onRefresh() {
        DiamondFragment fragment = (DiamondFragment) host;
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, and instanceof is false for
        // null. A refresh then does nothing, as it also does for a finishing or destroyed
        // activity.
        if (activity instanceof MainActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            ((MainActivity) activity).loadHomeData();
        }
    }

    // Case 5: a row of the vault's free list was ticked or unticked in selection mode: the
    // selected count is recounted.
    public void case__3(String taskId) {
        ((StrongboxFragment) host).refreshSelectedCount();
    }

    @Override
    public void onDeleteMarkChanged(String taskId) {
        // taskId is passed on, but case__3 ignores it and recounts the whole selection, so ticking
        // and unticking take the same path.
        case__3(taskId);
    }
}
