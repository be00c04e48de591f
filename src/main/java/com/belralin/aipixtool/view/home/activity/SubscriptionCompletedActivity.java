/*
 * Confirmation screen after a purchase. It reads the plan passed in the intent, fills the message
 * text with that plan's display string, shows a toast and sets a listener on the home button.
 */
package com.belralin.aipixtool.view.home.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.aipixtool.R;
import com.belralin.aipixtool.base.BaseActivity;

import decoder.StringDecoder;
import views.ViewFinder;
import common.AppConfig;
import databinding.SubscriptionCompletedBinding;

public class SubscriptionCompletedActivity extends BaseActivity {
    public static final
    int DEFAULT_VALUE
            = 0
            ;
    @Override
    public final void initView() {
        // The extra key is decoded from byte arrays; when the intent has no such extra, the
        // message text keeps its value from the layout.
        String selectedPlan = getIntent()
                .getStringExtra(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }));
        if (selectedPlan != null){
            // Yearly maps to subscription_plan_text_1 and monthly to subscription_plan_text_2. Any
            // other non-null string, the lifetime plan among them, gets subscription_plan_text_3.
            // The chosen text fills the format argument of subscription_completed_message.
            if (selectedPlan.equals(AppConfig.PLAN_YEARLY)){
                ((SubscriptionCompletedBinding) binding).messageText.setText(String.format(getString(R.string.subscription_completed_message),
                        getString(R.string.subscription_plan_text_1)));
            }else if (selectedPlan.equals(AppConfig.PLAN_MONTHLY)){
                ((SubscriptionCompletedBinding) binding).messageText.setText(String.format(getString(R.string.subscription_completed_message),
                        getString(R.string.subscription_plan_text_2)));
            }else{
                ((SubscriptionCompletedBinding) binding).messageText.setText(String.format(getString(R.string.subscription_completed_message),
                        getString(R.string.subscription_plan_text_3)));
            }
        }
        // The toast shows on every initView, whether or not a plan was passed.
        Toast.makeText(SubscriptionCompletedActivity.this, getString(R.string.subscription_completed_toast), Toast.LENGTH_SHORT).show();
        ((SubscriptionCompletedBinding) binding).homeButton.setOnClickListener(new com.luck.lib.camerax.do__2(this, 5));
    }
    @Override
    public final void initData() {
    }
    @Override
    public final z.do__2 inflateBinding(LayoutInflater inflater) {
        // Checks four child ids in order and keeps two; id tracks the one being checked for the
        // error message.
        View view = inflater.inflate(2131427385, null, false);
        int id = 2131231047;
        if (ViewFinder.findChildViewById(2131231047, view) != null) {
            id = 2131231281;
            ImageView homeButton = (ImageView) ViewFinder.findChildViewById(2131231281, view);
            if (homeButton != null) {
                id = 2131231386;
                TextView messageText = (TextView) ViewFinder.findChildViewById(2131231386, view);
                if (messageText != null) {
                    id = 2131231439;
                    if (ViewFinder.findChildViewById(2131231439, view) != null) {
                        // The root is cast to RelativeLayout, so the layout's root view must be
                        // one.
                        return new SubscriptionCompletedBinding((RelativeLayout) view, homeButton, messageText);
                    }
                }
            }
        }
        // a required child view is missing from the layout
        String resourceName = view.getResources().getResourceName(id);
        // Reached only if a lookup returned null; the message joins a decoded prefix to the
        // missing id's resource name.
        throw new NullPointerException(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }).concat(resourceName));
    }
}
