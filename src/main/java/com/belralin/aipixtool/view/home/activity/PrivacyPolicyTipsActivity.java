/*
 * Shows the privacy notice with agree and refuse buttons and an underlined policy link.
 * inflateBinding checks the three views in order and names the first missing one. initView reads
 * an int extra and wires each view: the link and the refuse button share PolicyClickListener, told
 * apart by 0 and 1, and the agree button gets AgreeClickListener with the choice read from the
 * intent.
 */
package com.belralin.aipixtool.view.home.activity;

import views.ViewFinder;

import codec.StringDecoder;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.aipixtool.base.BaseActivity;

import databinding.PrivacyPolicyTipsBinding;

import binding.ViewBinding;

import listeners.AgreeClickListener;
import listeners.PolicyClickListener;

public class PrivacyPolicyTipsActivity extends BaseActivity {
    /**
     * Both arrays are empty as declared; PrivacyAgreementCallback reads REQUIRED_PERMISSIONS.
     */
    public static final String[] REQUIRED_PERMISSIONS = {};
    public static final String[] EXTRA_PERMISSIONS = {};

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(2131427378, null, false);
        // As in the other screens, id tracks the view being checked, so the exception names the
        // first one that is missing.
        int id = 2131230904;
        TextView agreeButton = (TextView) ViewFinder.findChildViewById(2131230904, view);
        if (agreeButton != null) {
            id = 2131231247;
            TextView privacyLink = (TextView) ViewFinder.findChildViewById(2131231247, view);
            if (privacyLink != null) {
                id = 2131231278;
                TextView refuseButton = (TextView) ViewFinder.findChildViewById(2131231278, view);
                if (refuseButton != null) {
                    return new PrivacyPolicyTipsBinding((LinearLayout) view, agreeButton, privacyLink, refuseButton);
                }
            }
        }
        // For example, if only the refuse button is missing, id is 2131231278 here.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        // The choice is -1 when the extra is absent, and it is passed on to the agree listener.
        // Paint.setFlags replaces every paint flag with underline alone, so anti-aliasing is
        // turned back on in the next call.
        int choice = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        ((PrivacyPolicyTipsBinding) binding).privacyLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); /// Underline
        ((PrivacyPolicyTipsBinding) binding).privacyLink.getPaint().setAntiAlias(true);
        ((PrivacyPolicyTipsBinding) binding).privacyLink.setOnClickListener(new PolicyClickListener(this, 0));
        ((PrivacyPolicyTipsBinding) binding).agreeButton.setOnClickListener(new AgreeClickListener(this, choice, 0));
        ((PrivacyPolicyTipsBinding) binding).refuseButton.setOnClickListener(new PolicyClickListener(this, 1));
    }
}
