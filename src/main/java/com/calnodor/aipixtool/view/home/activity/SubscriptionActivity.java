/*
 * Shows a subscription screen in one of two layouts, chosen by the integer "isFrom" extra that
 * start puts on the intent: 1 gives the guide layout, any other value the default layout. loadData
 * sets up the views, the click handling and the EventBus registration. onViewReady then connects
 * to billing and requests details for the yearly, monthly and lifetime products. Taps either
 * launch a purchase or, in the default layout, select a plan, highlight its row and rewrite the
 * price text through showPrice. selectedProductId is shared between onClick and onMessageEvent,
 * which opens the completion screen when a MessageEvent with code 100005 arrives.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.HostListener;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.for__2;
import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity;
import com.belralin.aipixtool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.billing.BillingManager;
import app.billing.PurchaseResultMapper;
import app.billing.SubscriptionBean;
import app.ui.binding.NestedScrollBinding;

import analytics.Analytics;

import common.AppConfig;
import common.MessageEvent;


/**
 * The binding type comes from BaseActivity's generic parameter, and the activity itself is the
 * click listener for every view wired in loadData, so onClick must dispatch on the view id.
 */
public class SubscriptionActivity extends BaseActivity<NestedScrollBinding> implements View.OnClickListener {

    public static final int DEFAULT_FROM = 0;
    /**
     * Holds the "isFrom" extra, or -1 when it is absent. The value 1 selects the guide layout and
     * the buy-on-tap behaviour; every other value takes the default path.
     */
    public int fromSource;
    /**
     * The product that the subscribe button buys and that onMessageEvent forwards to the
     * completion screen. It starts as yearly and is overwritten by each plan tap.
     */
    public String selectedProductId = AppConfig.yearlyProductId;//默认年产品
    /**
     * Plan details read by the plan taps in onClick. While a field is null, tapping that plan
     * still moves the highlight and the selection, but leaves the price text unchanged.
     */
    public SubscriptionBean yearlyPlan;
    public SubscriptionBean monthlyPlan;
    public SubscriptionBean lifetimePlan;

    @NonNull
    @Override
    public final NestedScrollBinding createBinding(@NonNull LayoutInflater inflater) {
        return NestedScrollBinding.inflate(inflater);
    }

    @Override
    public final void loadData() {
        // Read first because later branches in loadData, onClick, showPrice and onMessageEvent all
        // test it. A missing extra gives -1 and falls into the default layout.
        fromSource = getIntent().getIntExtra("isFrom", -1);
        // The bundle carries the layout name, so the single "subscription_show" event tells the
        // two entry paths apart.
        Bundle bundle = new Bundle();
        if (fromSource == 1) {
            bundle.putString("name", "guide_subscription");
            binding.countText.setVisibility(View.VISIBLE);
            binding.priceText.setVisibility(View.VISIBLE);
            binding.actionText.setVisibility(View.VISIBLE);
            binding.descText.setVisibility(View.INVISIBLE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.bottomLayout.setBackgroundResource(0);
            binding.coverImage.setVisibility(View.VISIBLE);
            binding.shareIcon.setVisibility(View.GONE);
            // The "---" placeholder fills the trial-length format until showPrice supplies a real
            // day count.
            binding.infoText.setText(String.format(getString(R.string.be), "---"));
        } else {
            bundle.putString("name", "default_subscription");
            binding.countText.setVisibility(View.GONE);
            binding.priceText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            binding.descText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            // The default layout starts with the same highlight drawable that the yearly branch of
            // onClick puts on bottomLayout, matching the yearly product preselected in
            // selectedProductId.
            binding.bottomLayout.setBackgroundResource(R.drawable.j6);
            binding.coverImage.setVisibility(View.GONE);
            binding.shareIcon.setVisibility(View.VISIBLE);
            binding.infoText.setText(String.format(getString(R.string.be), "---"));
            // The three placeholders line up with the currency, price and plan-name arguments that
            // showPrice later passes to the same format string.
            binding.subtitleText.setText(String.format(getString(R.string.c3), "---", "---", "---"));
        }
        Analytics.logEvent(bundle, "subscription_show");

        binding.linkText.setOnClickListener(this);
        binding.ratingText.setOnClickListener(this);
        binding.shareIcon.setOnClickListener(this);
        binding.descText.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
        binding.topLayout.setOnClickListener(this);
        binding.actionLayout.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        binding.priceText.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);
        // The check prevents a second register call if loadData runs again on an instance that is
        // already registered. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only the first typeface is assigned to a view, namely timeText.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Gotham-UltraItalic.otf");
        Typeface.createFromAsset(getAssets(), "Gotham-BookItalic.otf");
        binding.timeText.setTypeface(typeface);
        // setFlags replaces all of the paint's flags, so anti-aliasing has to be switched back on
        // right after the underline flag is set.
        binding.linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.linkText.getPaint().setAntiAlias(true);
        binding.ratingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.ratingText.getPaint().setAntiAlias(true);
        if (ViewUtils.isLayoutRtl()) {
            // mirror the image horizontally for right-to-left layouts
            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.jj);
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            Matrix matrix = new Matrix();
            // A scale of -1 on x and 1 on y flips the image left to right. createBitmap applies
            // the matrix over the full width and height with filtering on.
            matrix.setScale(-1, 1);
            Bitmap flippedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true);
            binding.starIcon.setImageDrawable(new BitmapDrawable(getResources(), flippedBitmap));
        }
    }

    @Override
    public final void onViewReady() {
        // Product queries are issued only after the connection succeeds. On failure, the user sees
        // a long toast and no plan details are requested.
        BillingManager.Holder.INSTANCE.startConnection(new BillingManager.ConnectionListener() {
            @Override
            public void onSuccess() {
                // Each query wraps its product id, together with a callback object built around
                // this activity, in a PurchaseResultMapper.
                BillingManager.Holder.INSTANCE.queryProductDetails(AppConfig.yearlyProductId,
                        new PurchaseResultMapper(AppConfig.yearlyProductId,
                                new com.google.firebase.remoteconfig.internal.else__2(SubscriptionActivity.this, 7)));
                BillingManager.Holder.INSTANCE.queryProductDetails(AppConfig.monthlyProductId,
                        new PurchaseResultMapper(AppConfig.monthlyProductId, new for__2(SubscriptionActivity.this, 3)));
                BillingManager.Holder.INSTANCE.queryProductDetails(AppConfig.lifetimeProductId,
                        new PurchaseResultMapper(AppConfig.lifetimeProductId, new HostListener(SubscriptionActivity.this)));
            }

            @Override
            public void onFailure() {
                ToastUtils.showLong(getString(R.string.b5));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Plan rows behave differently by layout. In the guide layout (fromSource 1) a tap buys at
        // once. Otherwise the tap only selects the plan, and the subscribe button later buys
        // selectedProductId.
        int id = v.getId();
        if (id == R.id.s1) {//privacy
            Analytics.subscriptionClick("privacy_policy");
            MineWebViewActivity.start(this, "https://app.example/photo-ai/policy", getString(R.string.e6));
        } else if (id == R.id.yd) {//terms
            Analytics.subscriptionClick("terms_of_user");
            MineWebViewActivity.start(this, "https://app.example/photo-ai/terms", getString(R.string.fe));
        } else if (id == R.id.tq) {//return
            Analytics.subscriptionClick("return");
            finish();
        } else if (id == R.id.oh) {
            selectedProductId = AppConfig.monthlyProductId;
            BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, AppConfig.monthlyProductId);
        } else if (id == R.id.oi) {//month
            if (fromSource == 1) {
                BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, AppConfig.monthlyProductId);
            } else {
                Analytics.subscriptionClick("select_" + AppConfig.monthlyProductId);
                // After any plan tap, only the tapped plan's row carries the highlight drawable;
                // the other two backgrounds are cleared to 0.
                binding.bottomLayout.setBackgroundResource(0);
                binding.topLayout.setBackgroundResource(R.drawable.j6);
                binding.actionLayout.setBackgroundResource(0);
                if (monthlyPlan != null) {
                    String freeDay = monthlyPlan.freeDay;
                    // A null, empty or "0" trial length is shown as 3 days. For example, freeDay
                    // "7" is passed on as "7", while "0" becomes "3".
                    if (freeDay == null || freeDay.equals("") || freeDay.equals("0")) {
                        showPrice("3", monthlyPlan.priceCurrencyCode, monthlyPlan.price, monthlyPlan.subscriptionType);
                    } else {
                        showPrice(freeDay, monthlyPlan.priceCurrencyCode, monthlyPlan.price, monthlyPlan.subscriptionType);
                    }
                }
            }
            // Assigned after the branch in both layouts, so a later purchase reports monthly
            // whether it started from this tap or from the subscribe button.
            selectedProductId = AppConfig.monthlyProductId;
        } else if (id == R.id.oj) {
            // Like the direct monthly id above, this one records yearly before starting the
            // purchase in either layout.
            selectedProductId = AppConfig.yearlyProductId;
            BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, AppConfig.yearlyProductId);
        } else if (id == R.id.ok) {//year
            if (fromSource == 1) {
                BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, AppConfig.yearlyProductId);
            } else {
                Analytics.subscriptionClick("select_" + AppConfig.yearlyProductId);
                binding.bottomLayout.setBackgroundResource(R.drawable.j6);
                binding.topLayout.setBackgroundResource(0);
                binding.actionLayout.setBackgroundResource(0);
                if (yearlyPlan != null) {
                    String freeDay = yearlyPlan.freeDay;
                    if (freeDay == null || freeDay.equals("") || freeDay.equals("0")) {
                        showPrice("3", yearlyPlan.priceCurrencyCode, yearlyPlan.price, yearlyPlan.subscriptionType);
                    } else {
                        showPrice(freeDay, yearlyPlan.priceCurrencyCode, yearlyPlan.price, yearlyPlan.subscriptionType);
                    }
                }
            }
            // Assigned in both layouts, as in the monthly branch.
            selectedProductId = AppConfig.yearlyProductId;
        } else if (id == R.id.xl) {//subscribe
            Analytics.subscriptionClick("SubscriptionBtn");
            // Buys whichever plan was tapped last, or the yearly default if no plan was tapped.
            BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, selectedProductId);
        } else if (id == R.id.gb || id == R.id.ld) {
            // Both ids leave the paywall for MainActivity; the analytics label records which of
            // the two was tapped.
            Analytics.subscriptionClick(id == R.id.gb ? "guide_continue" : "guide_return");
            startActivity(new Intent(this, MainActivity.class));
            // Passing zero for both animation resources suppresses the transition between the two
            // screens.
            overridePendingTransition(0, 0);
            finish();
            finish();
        } else if (id == R.id.a29) {
            // The direct lifetime id records the selection first and then buys at once, matching
            // the other direct ids.
            selectedProductId = AppConfig.lifetimeProductId;
            BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, AppConfig.lifetimeProductId);
        } else if (id == R.id.a2_) {//life
            if (fromSource == 1) {
                BillingManager.Holder.INSTANCE.launchBillingFlow(SubscriptionActivity.this, AppConfig.lifetimeProductId);
            } else {
                Analytics.subscriptionClick("select_" + AppConfig.lifetimeProductId);
                binding.bottomLayout.setBackgroundResource(0);
                binding.topLayout.setBackgroundResource(0);
                binding.actionLayout.setBackgroundResource(R.drawable.j6);
                if (lifetimePlan != null) {
                    String freeDay = lifetimePlan.freeDay;
                    if (freeDay == null || freeDay.equals("") || freeDay.equals("0")) {
                        showPrice("3", lifetimePlan.priceCurrencyCode, lifetimePlan.price, lifetimePlan.subscriptionType);
                    } else {
                        showPrice(freeDay, lifetimePlan.priceCurrencyCode, lifetimePlan.price, lifetimePlan.subscriptionType);
                    }
                }
            }
            // Assigned in both layouts, as in the other plan branches.
            selectedProductId = AppConfig.lifetimeProductId;
        }
    }

    /**
     * Entry point for callers. The int becomes the "isFrom" extra that loadData reads to pick the
     * layout.
     */
    public static void start(Activity activity, int fromSource) {
        Intent intent = new Intent(activity, SubscriptionActivity.class);
        intent.putExtra("isFrom", fromSource);
        activity.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in loadData, so the bus keeps no reference to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof MessageEvent) {
            MessageEvent messageEvent = (MessageEvent) event;
            int eventCode = messageEvent.code;
            if (eventCode == 100005) {
                // The isFinishing guard stops the completion screen from being launched again when
                // the event arrives after finish has begun.
                if (!isFinishing()) {
                    String productId = selectedProductId;
                    int fromSource = this.fromSource;
                    Intent intent = new Intent(SubscriptionActivity.this, SubscriptionCompletedActivity.class);
                    // Forwards the current selection and entry path, so the completion screen
                    // receives the same values this screen used.
                    intent.putExtra("productId", productId);
                    intent.putExtra("isFrom", fromSource);
                    SubscriptionActivity.this.startActivity(intent);
                    SubscriptionActivity.this.finish();
                }
            }
        }
    }

    /**
     * Any id other than the yearly or monthly id, including the lifetime id, gets the third label.
     * A null type throws a NullPointerException from equals.
     */
    public final String getPlanName(String type) {
        String planName;
        if (type.equals(AppConfig.yearlyProductId)) {
            planName = getString(R.string.lk);
        } else if (type.equals(AppConfig.monthlyProductId)) {
            planName = getString(R.string.ll);
        } else {
            planName = getString(R.string.lm);
        }
        return planName;
    }

    /**
     * The trial-length text is set in both layouts; only the default layout also builds the
     * coloured price line in subtitleText.
     */
    public final void showPrice(String freeDay, String currencyCode, String price, String type) {
        if (fromSource == 1) {
            binding.infoText.setText(String.format(getString(R.string.be), freeDay));
        } else {
            binding.infoText.setText(String.format(getString(R.string.be), freeDay));
            // The argument order (currency, price, plan name) matches the placeholders written in
            // loadData.
            String str = String.format(getString(R.string.c3), currencyCode, price, getPlanName(type));
            SpannableString spannableString = new SpannableString(str);
            //货币符号
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.qs));
            // indexOf finds the first occurrence, so each span colours the first place its value
            // appears in the formatted string. For example, with currency "USD" and price "9.99",
            // each span starts where that text first shows up. A value absent from the string
            // gives -1, and setSpan then throws.
            int start = str.indexOf(currencyCode);
            spannableString.setSpan(foregroundColorSpan1, start, start + currencyCode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //金额
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.qs));
            int start1 = str.indexOf(price);
            spannableString.setSpan(foregroundColorSpan2, start1, start1 + price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //方案
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.qs));
            // getPlanName is called again here and returns the same label that the format call
            // placed into str, so the span covers exactly that text.
            int start2 = str.indexOf(getPlanName(type));
            spannableString.setSpan(foregroundColorSpan3, start2, start2 + getPlanName(type).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.subtitleText.setText(spannableString);
        }
    }

}
