/*
 * Shows the result of a purchase: it reads the product id and count passed in by launch, puts the
 * count into a formatted string resource, and then makes the count larger and white within that
 * text. Three views close the screen on tap.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import common.AppConfig;
import app.ui.binding.TextRowBinding;
import app.ui.listeners.DialogButtonClickListener;
import adapter.drag.ClickHandler;

public class PurchaseCompletedActivity extends BaseActivity {
    public static final int defaultCode = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        return TextRowBinding.inflate(inflater);
    }

    @Override
    public final void loadData() {
        Intent intent = getIntent();
        String productId = intent.getStringExtra("productId");
        String diamondCount = intent.getStringExtra("diamondCount");
        // Without a productId extra, the text stays as laid out and no highlight is attempted;
        // each product branch formats the same string resource with the count.
        if (productId != null) {
            if (productId.equals(AppConfig.PRODUCT_TRIAL)) {
                ((TextRowBinding) binding).valueText.setText(String.format(getString(R.string.av), diamondCount));
            } else if (productId.equals(AppConfig.PRODUCT_PROMO)) {
                ((TextRowBinding) binding).valueText.setText(String.format(getString(R.string.av), diamondCount));
            } else {
                ((TextRowBinding) binding).valueText.setText(String.format(getString(R.string.av), diamondCount));
            }
            highlightDiamondCount(diamondCount);
        }
        ((TextRowBinding) binding).detailText.setOnClickListener(view -> finish());
        ((TextRowBinding) binding).titleText.setOnClickListener(view -> finish());
        ((TextRowBinding) binding).unitText.setOnClickListener(view -> finish());
        // The privacy policy and terms links (DialogButtonClickListener 8, ClickHandler 14).
        findViewById(R.id.purchaseDonePolicy).setOnClickListener(new DialogButtonClickListener(this, 8));
        findViewById(R.id.purchaseDoneTerms).setOnClickListener(new ClickHandler(this, 14));
    }

    @Override
    public final void onViewReady() {
    }

    /**
     * Finds the first occurrence of the count in the displayed text and applies a white colour and
     * 1.3 times size to just that range. Example: for the text Got 50 now and the count 50, start
     * is 4 and end is 6.
     */
    public final void highlightDiamondCount(String diamondCount) {
        String fullText = ((TextRowBinding) binding).valueText.getText().toString();
        SpannableStringBuilder spannable = new SpannableStringBuilder(fullText);
        int start = fullText.indexOf(diamondCount);
        int end = start + diamondCount.length();
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.3f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextRowBinding) binding).valueText.setText(spannable);
    }

    /**
     * loadData reads both extras back under the same keys, productId and diamondCount.
     */
    public static void launch(Activity context, String productId, String diamondCount) {
        Intent intent = new Intent(context, PurchaseCompletedActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("diamondCount", diamondCount);
        context.startActivity(intent);
    }
}
