/*
 * Shows a purchase screen for three products, fills in their prices once the billing connection
 * succeeds, and starts the billing flow when one of their views is tapped. loadData wires the
 * clickable views to onClick, styles the window, registers with EventBus and starts the scroll
 * frame ticker and the avatar spin. onDestroy undoes the registration and the ticker, and sets
 * destroyed so the spin is not started again. onClick records the chosen product in
 * pendingProductId before launching billing, and onMessageEvent falls back to that value when the
 * completion event carries no product id, then opens PurchaseCompletedActivity and closes this
 * screen.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.android.billingclient.api.d_2;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity;
import com.belralin.aipixtool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.billing.BillingManager;
import app.billing.ProductPriceCallback;
import app.ui.binding.SrcScrollBinding;
import common.AppConfig;
import common.MessageEvent;

public class PurchaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Product id of the last billing flow launched from onClick; it stays empty until then, and
     * onMessageEvent reads it when the event's own id is null or empty.
     */
    public String pendingProductId = "";

    /**
     * Set only in onDestroy; the rotation listener checks it and stops starting the animator again
     * once it is true.
     */
    public boolean destroyed;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        return SrcScrollBinding.inflate(inflater);
    }

    /**
     * Nine views share this activity as their click listener, and onClick sorts them by view id,
     * so a view whose id matches no case does nothing.
     */
    @Override
    public final void loadData() {
        ((SrcScrollBinding) binding).moreIcon.setOnClickListener(this);
        ((SrcScrollBinding) binding).moreText.setOnClickListener(this);
        ((SrcScrollBinding) binding).emptyText.setOnClickListener(this);
        ((SrcScrollBinding) binding).titleText.setOnClickListener(this);
        ((SrcScrollBinding) binding).topLayout.setOnClickListener(this);
        ((SrcScrollBinding) binding).dateText.setOnClickListener(this);
        ((SrcScrollBinding) binding).bodyLayout.setOnClickListener(this);
        ((SrcScrollBinding) binding).authorText.setOnClickListener(this);
        ((SrcScrollBinding) binding).footerLayout.setOnClickListener(this);
        // These steps clear translucent status, let the layout draw under a transparent status
        // bar, and keep the screen on while this screen is shown.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        analytics.Analytics.logEvent(new Bundle(), "diamond_buy_show");
        // The isRegistered check keeps EventBus from rejecting a second registration if loadData
        // runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The autoScroll flag keeps the ticker from being posted twice; onDestroy clears the flag
        // and removes the same ticker from the handler.
        if(!((SrcScrollBinding) binding).scrollFrame.autoScroll) {
            ((SrcScrollBinding) binding).scrollFrame.autoScroll = true;
            ((SrcScrollBinding) binding).scrollFrame.getHandler().postDelayed(((SrcScrollBinding) binding).scrollFrame.scrollTicker, ((SrcScrollBinding) binding).scrollFrame.frameDelayMs);
        }

        setAnimation(((SrcScrollBinding) binding).avatarImage);

    }

    /**
     * Animates the view's rotation to 360 degrees over 5000 ms at constant speed; the end listener
     * starts the same animator again after each run until destroyed is set.
     */
    public void setAnimation(View view) {
        ObjectAnimator spinner = ObjectAnimator.ofFloat(view,
                View.ROTATION, 360f);
        spinner.setDuration(5000L);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.start();

        spinner.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(!destroyed){
                    spinner.start();
                }

            }
        });
    }

    /**
     * Prices are requested only after startConnection reports success, and each query gets a
     * ProductPriceCallback holding this activity and two of the views, so each result lands in
     * that product's views. On failure only a toast is shown and no prices are filled in.
     */
    @Override
    public final void onViewReady() {
        BillingManager.Holder.INSTANCE.startConnection(new BillingManager.ConnectionListener() {
            @Override
            public void onSuccess() {
                BillingManager.Holder.INSTANCE.queryProductDetails(AppConfig.PRODUCT_SMALL, new ProductPriceCallback(PurchaseActivity.this,
                        ((SrcScrollBinding) binding).likeText, ((SrcScrollBinding) binding).titleText));
                BillingManager.Holder.INSTANCE.queryProductDetails(AppConfig.PRODUCT_MEDIUM, new ProductPriceCallback(PurchaseActivity.this,
                        ((SrcScrollBinding) binding).commentText, ((SrcScrollBinding) binding).dateText));
                BillingManager.Holder.INSTANCE.queryProductDetails(AppConfig.PRODUCT_LARGE, new ProductPriceCallback(PurchaseActivity.this,
                        ((SrcScrollBinding) binding).shareText, ((SrcScrollBinding) binding).authorText));
            }

            @Override
            public void onFailure() {
                Toast.makeText(activity, getString(R.string.b5), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The three purchase cases differ only in product id: each goes on only when d_2.default__3
     * returns more than 0 for that id, then logs buy_ plus the id, stores the id and launches
     * billing; otherwise it shows a toast and returns. For example, tapping R.id.re with a
     * positive result logs buy_ followed by AppConfig.PRODUCT_MEDIUM.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        String productId;
        String logValue;
        switch (v.getId()) {
            case R.id.rd:
            case R.id.l2:
                productId = AppConfig.PRODUCT_SMALL;
                if (d_2.default__3(productId) > 0) {
                    logValue  = "buy_" + productId;
                    analytics.Analytics.diamondBuyClick(logValue);
                    // Stored before launching, so onMessageEvent can still name the product if the
                    // completion event comes without an id.
                    pendingProductId = productId;
                    BillingManager.Holder.INSTANCE.launchBillingFlow(this, productId);
                } else {
                    Toast.makeText(activity, getString(R.string.d9), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.re:
            case R.id.l3:
                productId = AppConfig.PRODUCT_MEDIUM;
                if (d_2.default__3(productId) > 0) {
                    logValue  = "buy_" + productId;
                    analytics.Analytics.diamondBuyClick(logValue);
                    pendingProductId = productId;
                    BillingManager.Holder.INSTANCE.launchBillingFlow(this, productId);
                } else {
                    Toast.makeText(activity, getString(R.string.d9), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case R.id.rf:
            case R.id.l4:
                productId = AppConfig.PRODUCT_LARGE;
                if (d_2.default__3(productId) > 0) {
                    logValue  = "buy_" + productId;
                    analytics.Analytics.diamondBuyClick(logValue);
                    pendingProductId = productId;
                    BillingManager.Holder.INSTANCE.launchBillingFlow(this, productId);
                } else {
                    Toast.makeText(activity, getString(R.string.d9), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            // The remaining cases log the tap, then either close this screen or open a page in
            // MineWebViewActivity titled with a string resource.
            case R.id.tq:
                analytics.Analytics.diamondBuyClick("return");
                finish();
                break;
            case R.id.s1:
                analytics.Analytics.diamondBuyClick("privacy_policy");
                MineWebViewActivity.start(this,"https://vendor.example/photo-ai/policy",getString(R.string.e6));
                break;
            case R.id.yc:
                analytics.Analytics.diamondBuyClick("terms_of_service");
                MineWebViewActivity.start(this, "https://vendor.example/photo-ai/terms",getString(R.string.fe));
                break;
            default:
                break;

        }
    }

    /**
     * Delivered on the main thread; it accepts any object and ignores everything but a
     * MessageEvent with code 100007.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (!(event instanceof MessageEvent)) {
            return;
        }
        MessageEvent messageEvent = (MessageEvent) event;
        // purchase completed event
        if (messageEvent.code != 100007) {
            return;
        }
        // Once finish has run, isFinishing is true, so a second matching event is dropped and
        // cannot open the completed screen twice.
        if (!isFinishing()) {
            String productId = messageEvent.productId;
            if (productId == null || productId.length() <= 0) {
                productId = pendingProductId;
            }
            // The count shown on the next screen is computed again from the resolved product id,
            // as the decimal string of d_2.default__3's result.
            String diamondCount = String.valueOf(d_2.default__3(productId));
            PurchaseCompletedActivity.launch(this, productId, diamondCount);
            finish();
        }
    }

    /**
     * Needs an Activity to start from; no extras are passed.
     */
    public static void launch(Activity context) {
        context.startActivity(new Intent(context, PurchaseActivity.class));
    }

    /**
     * Unregisters from EventBus so no further event reaches this instance, sets destroyed so the
     * spin is not started again after its current run, and stops the scroll ticker if it is
     * running.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destroyed = true;
        if(((SrcScrollBinding) binding).scrollFrame.autoScroll) {
            ((SrcScrollBinding) binding).scrollFrame.autoScroll = false;
            ((SrcScrollBinding) binding).scrollFrame.getHandler().removeCallbacks(((SrcScrollBinding) binding).scrollFrame.scrollTicker);
        }
    }

}
