/*
 * Shows the screen reached after a subscription purchase. createBinding inflates and checks the
 * layout. loadData then reads the purchased product ID and an origin flag from the intent, and
 * fills the value text from a format string with the plan name highlighted by highlightText. It
 * also shows a toast and wires two click listeners. The origin flag stored in loadData is later
 * read by onKeyDown to decide whether the back key is honoured.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import common.AppConfig;
import app.ui.binding.ImageRowBinding;
import app.ads2.DialogClickListener;
import app.ui.listeners.ActionClickListener;

public class SubscriptionCompletedActivity extends BaseActivity {
    /**
     * Holds the isFrom extra, or -1 when it is absent; it is set in loadData and read in
     * onKeyDown.
     */
    public int fromSource;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Each required ID is checked in turn, and i always holds the ID being checked, so a
        // failed lookup falls through to the throw below and names that first missing view. Views
        // that are only checked for presence are not kept in the binding.
        View view = layoutInflater.inflate(R.layout.b5, null, false);
        int i = R.id.dg;
        if (ViewBindings.findChildViewById(view, R.id.dg) != null) {
            i = R.id.fu;
            if (ViewBindings.findChildViewById(view, R.id.fu) != null) {
                i = R.id.fv;
                if (ViewBindings.findChildViewById(view, R.id.fv) != null) {
                    i = R.id.fx;
                    if (ViewBindings.findChildViewById(view, R.id.fx) != null) {
                        i = R.id.fy;
                        if (ViewBindings.findChildViewById(view, R.id.fy) != null) {
                            i = R.id.g0;
                            if (ViewBindings.findChildViewById(view, R.id.g0) != null) {
                                i = R.id.g1;
                                if (ViewBindings.findChildViewById(view, R.id.g1) != null) {
                                    i = R.id.g6;
                                    if (ViewBindings.findChildViewById(view, R.id.g6) != null) {
                                        i = R.id.g7;
                                        if (ViewBindings.findChildViewById(view, R.id.g7) != null) {
                                            i = R.id.g8;
                                            if (ViewBindings.findChildViewById(view, R.id.g8) != null) {
                                                i = R.id.tn;
                                                TextView firstTextView = ViewBindings.findChildViewById(view, R.id.tn);
                                                if (firstTextView != null) {
                                                    i = R.id.tq;
                                                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.tq);
                                                    if (imageView != null) {
                                                        i = R.id.xd;
                                                        TextView secondTextView = ViewBindings.findChildViewById(view, R.id.xd);
                                                        if (secondTextView != null) {
                                                            i = R.id.z_;
                                                            if (ViewBindings.findChildViewById(view, R.id.z_) != null) {
                                                                // The root view is cast to ConstraintLayout, so the
                                                                // layout's root must be one.
                                                                return new ImageRowBinding((ConstraintLayout) view, firstTextView,
                                                                        imageView, secondTextView);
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
        // Reached only when some lookup returned null; the message names the resource held in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the screen was opened with isFrom set to 1, a back press is reported as unhandled
        // and super is skipped, so the default back handling does not run. Other keys and other
        // origins go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && fromSource == 1) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void loadData() {
        Intent getIntent = getIntent();
        String productId =  getIntent.getStringExtra("productId");
        fromSource = getIntent.getIntExtra("isFrom", -1);
        // With no productId extra, the value text keeps its layout text and no highlight is
        // applied. An ID matching neither configured product gets the third plan name.
        if (productId != null) {
            if (productId.equals(AppConfig.PRODUCT_ID_ONE)) {
                ((ImageRowBinding) binding).valueText.setText(String.format(getString(R.string.gl), getString(R.string.cl)));
                highlightText(((ImageRowBinding) binding).valueText, getString(R.string.cl));
            } else if (productId.equals(AppConfig.PRODUCT_ID_TWO)) {
                ((ImageRowBinding) binding).valueText.setText(String.format(getString(R.string.gl), getString(R.string.cm)));
                highlightText(((ImageRowBinding) binding).valueText, getString(R.string.cm));
            } else {
                ((ImageRowBinding) binding).valueText.setText(String.format(getString(R.string.gl), getString(R.string.gg)));
                highlightText(((ImageRowBinding) binding).valueText, getString(R.string.gg));
            }
        }
        // The toast and both click listeners are set whether or not a product ID was passed.
        Toast.makeText(SubscriptionCompletedActivity.this, getString(R.string.gk), Toast.LENGTH_SHORT).show();
        ((ImageRowBinding) binding).rowIcon.setOnClickListener(new DialogClickListener(this, 12));
        ((ImageRowBinding) binding).titleText.setOnClickListener(new ActionClickListener(this, 9));
    }

    /**
     * Recolours and enlarges the first occurrence of keyword in the view's current text, so it
     * must run after setText. For the text "You now have Pro access" and the keyword "Pro",
     * startIndex is 13 and endIndex is 16.
     */
    public final void highlightText(TextView textView, String keyword) {
        String fullText = textView.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);

        // If keyword is absent, indexOf gives -1, and that negative start is outside the range
        // setSpan accepts.
        int startIndex = fullText.indexOf(keyword);
        int endIndex = startIndex + keyword.length();

        int highlightColor = getColor(R.color.c1);
        ssb.setSpan(new ForegroundColorSpan(highlightColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans use exclusive bounds, so text inserted later at either edge is not styled.
        // The factor 1.3f draws the keyword 30% larger than the surrounding text.
        ssb.setSpan(new RelativeSizeSpan(1.3f), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);
    }

}
