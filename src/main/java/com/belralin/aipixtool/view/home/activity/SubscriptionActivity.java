/*
 * Shows the subscription plans. Tapping a plan tile highlights it and stores its plan constant in
 * selectedPlan. The subscribe button logs an analytics event and hands that plan to the
 * SubscriptionPresenter as a PurchaseRunnable; the same presenter, created in initData, also runs
 * a BitmapCallback task. When an EventMessage with code 100005 reaches onMessageEvent, the screen
 * opens SubscriptionCompletedActivity with the plan as an extra and finishes. initView and
 * onDestroy make paired calls on for__2.if__4(), guarded by opposite results of try__4.
 */
package com.belralin.aipixtool.view.home.activity;

import a5.break__2;
import a5.for__2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tasks.BitmapCallback;
import tasks.PurchaseRunnable;

import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;

import org.greenrobot.eventbus.ThreadMode;

import decoder.StringDecoder;
import views.ViewFinder;
import common.AppConfig;
import common.EventMessage;
import databinding.SubscriptionBinding;
import service.Analytics;
import service.SubscriptionPresenter;

public class SubscriptionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero, used both as the bound for empty strings and as the background resource id that clears
     * a plan tile's background.
     */
    public static final
    int DEFAULT_VALUE
            = 0
            ;
    /**
     * Set in initData and read by the subscribe branch of onClick.
     */
    public SubscriptionPresenter subscriptionPresenter;
    /**
     * Yearly by default, so pressing subscribe without tapping a tile logs and purchases the
     * yearly plan.
     */
    public String selectedPlan = AppConfig.PLAN_YEARLY;
    @Override
    public final void initView() {
        ((SubscriptionBinding) binding).closeButton.setOnClickListener(this);
        ((SubscriptionBinding) binding).subscribeButton.setOnClickListener(this);
        ((SubscriptionBinding) binding).yearlyPlan.setOnClickListener(this);
        ((SubscriptionBinding) binding).monthlyPlan.setOnClickListener(this);
        ((SubscriptionBinding) binding).lifetimePlan.setOnClickListener(this);
        // break__3 is called only when try__4 returns false for this activity, and onDestroy calls
        // class__3 only when it returns true.
        if (!for__2.if__4().try__4(this)) {
            for__2.if__4().break__3(this);
        }
    }
    @Override
    public final void initData() {
        // onClick's subscribe branch uses this field, so it must be set before the button is
        // pressed.
        subscriptionPresenter = new SubscriptionPresenter(this);
        // The same presenter later runs the PurchaseRunnable tasks started from onClick.
        subscriptionPresenter.execute(new BitmapCallback(this, 20));
    }
    @Override
    public final z.do__2 inflateBinding(LayoutInflater inflater) {
        // Inflates the plan layout with no parent and checks 17 child ids in a fixed order; id
        // holds the current one so the error can name the first missing view.
        View view = inflater.inflate(2131427384, null, false);
        int id = 2131231141;
        RelativeLayout monthlyPlan = (RelativeLayout) ViewFinder.findChildViewById(2131231141, view);
        if (monthlyPlan != null) {
            id = 2131231142;
            RelativeLayout yearlyPlan = (RelativeLayout) ViewFinder.findChildViewById(2131231142, view);
            if (yearlyPlan != null) {
                id = 2131231227;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131231227, view);
                if (textView != null) {
                    id = 2131231228;
                    // Checked only for presence; this view, like the ones for 2131231439 and
                    // 2131231444, is not passed to the binding.
                    if (ViewFinder.findChildViewById(2131231228, view) != null) {
                        id = 2131231229;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(2131231229, view);
                        if (textView2 != null) {
                            id = 2131231230;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(2131231230, view);
                            if (textView3 != null) {
                                id = 2131231281;
                                ImageView closeButton = (ImageView) ViewFinder.findChildViewById(2131231281, view);
                                if (closeButton != null) {
                                    id = 2131231389;
                                    TextView subscribeButton = (TextView) ViewFinder.findChildViewById(2131231389, view);
                                    if (subscribeButton != null) {
                                        id = 2131231439;
                                        if (ViewFinder.findChildViewById(2131231439, view) != null) {
                                            id = 2131231444;
                                            if (ViewFinder.findChildViewById(2131231444, view) != null) {
                                                id = 2131231458;
                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(2131231458,
                                                        view);
                                                if (textView4 != null) {
                                                    id = 2131231459;
                                                    TextView textView5 = (TextView) ViewFinder.findChildViewById(2131231459,
                                                            view);
                                                    if (textView5 != null) {
                                                        id = 2131231463;
                                                        TextView textView6 = (TextView) ViewFinder.findChildViewById(2131231463,
                                                                view);
                                                        if (textView6 != null) {
                                                            id = 2131231464;
                                                            TextView textView7 = (TextView) ViewFinder.findChildViewById(2131231464,
                                                                    view);
                                                            if (textView7 != null) {
                                                                id = 2131231466;
                                                                TextView textView8 = (TextView) ViewFinder.findChildViewById(2131231466,
                                                                        view);
                                                                if (textView8 != null) {
                                                                    id = 2131231467;
                                                                    TextView textView9 = (TextView) ViewFinder.findChildViewById(2131231467,
                                                                            view);
                                                                    if (textView9 != null) {
                                                                        id = 2131231529;
                                                                        RelativeLayout lifetimePlan = (RelativeLayout) ViewFinder.findChildViewById(2131231529,
                                                                                view);
                                                                        if (lifetimePlan != null) {
                                                                            // The root is cast to RelativeLayout; the binding
                                                                            // receives the root plus the 14 views kept above.
                                                                            return new SubscriptionBinding((RelativeLayout) view,
                                                                                    monthlyPlan, yearlyPlan, textView, textView2, textView3,
                                                                                    closeButton, subscribeButton, textView4, textView5, textView6,
                                                                                    textView7, textView8, textView9, lifetimePlan);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the layout
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a lookup returned null; the message joins a decoded prefix to the
        // resource name of that id.
        throw new NullPointerException(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }).concat(resourceName));
    }
    @Override
    public void onClick(View v) {
        // Branches on R.id values; a click from any view not listed does nothing.
        int id = v.getId();
        if (id == R.id.subscribe_button){
            // The plan is logged first; then, if it is non-null and non-empty, a purchase task for
            // it runs on the presenter. For example, after tapping the monthly tile, both the
            // event and the purchase carry PLAN_MONTHLY.
            String selectedPlan = this.selectedPlan;
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), selectedPlan);
            // The bundle holds the plan under one decoded key and is sent as EVENT_SUBSCRIBE.
            Analytics.logEvent(bundle, Analytics.EVENT_SUBSCRIBE);
            SubscriptionPresenter presenter = subscriptionPresenter;
            String plan = this.selectedPlan;
            // A null or empty plan is still logged but starts no purchase.
            if (plan != null && plan.length() != 0) {
                presenter.execute(new PurchaseRunnable(7, presenter, plan));
            }
        }else if (id == R.id.close_button){
            // Close only finishes the screen, with no event and no purchase.
            finish();
        }else if (id == R.id.monthly_plan){
            ((SubscriptionBinding) binding).yearlyPlan.setBackgroundResource(DEFAULT_VALUE);
            ((SubscriptionBinding) binding).monthlyPlan.setBackgroundResource(R.drawable.subscription_plan_bg);
            ((SubscriptionBinding) binding).lifetimePlan.setBackgroundResource(DEFAULT_VALUE);
            // The tapped tile was given subscription_plan_bg and the other two were cleared with
            // resource 0, so recording the plan here keeps the highlight and selectedPlan in step;
            // the yearly and lifetime branches follow the same pattern.
            selectedPlan
                    = AppConfig.PLAN_MONTHLY
                    ;
        }else if (id == R.id.yearly_plan){
            ((SubscriptionBinding) binding).yearlyPlan.setBackgroundResource(R.drawable.subscription_plan_bg);
            ((SubscriptionBinding) binding).monthlyPlan.setBackgroundResource(DEFAULT_VALUE);
            ((SubscriptionBinding) binding).lifetimePlan.setBackgroundResource(DEFAULT_VALUE);
            selectedPlan
                    = AppConfig.PLAN_YEARLY
                    ;
        }else if (id == R.id.lifetime_plan){
            ((SubscriptionBinding) binding).yearlyPlan.setBackgroundResource(DEFAULT_VALUE);
            ((SubscriptionBinding) binding).monthlyPlan.setBackgroundResource(DEFAULT_VALUE);
            ((SubscriptionBinding) binding).lifetimePlan.setBackgroundResource(R.drawable.subscription_plan_bg);
            selectedPlan
                    = AppConfig.PLAN_LIFETIME
                    ;
        }
    }
    /**
     * Accepts any Object and acts only on an EventMessage whose code is 100005; other types and
     * codes are ignored.
     */
    @break__2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof EventMessage) {
            EventMessage message = (EventMessage) event;
            if (message.code != 100005){
                return;
            }
            // A screen that is already finishing does nothing, so a repeated event cannot start
            // SubscriptionCompletedActivity twice.
            if (isFinishing()){
                return;
            }
            // The extra carries selectedPlan as it stands when the event arrives.
            String selectedPlan = this.selectedPlan;
            Intent intent = new Intent(SubscriptionActivity.this, SubscriptionCompletedActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), selectedPlan);
            startActivity(intent);
            // Finishing removes the plan screen, so Back from the completed screen does not return
            // to it.
            finish();
        }
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Mirrors the guard in initView, with the opposite result of try__4.
        if (for__2.if__4().try__4(this)) {
            for__2.if__4().class__3(this);
        }
    }
}
