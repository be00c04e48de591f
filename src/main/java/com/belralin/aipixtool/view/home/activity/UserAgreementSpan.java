/*
 * A clickable text span for the splash screen. A click opens a URL, decoded from two byte arrays,
 * in MineWebViewActivity under the first web-view title, and the span draws its text underlined in
 * black with no background fill.
 */
package com.belralin.aipixtool.view.home.activity;

import decoder.StringDecoder;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belralin.aipixtool.R;
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity;

public final class UserAgreementSpan extends ClickableSpan {
    public final StartPageActivity activity;

    public UserAgreementSpan(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // The URL is decoded again on each click rather than kept in a field.
        String url = StringDecoder.decode(new byte[]{
        }, new byte[]{
        });
        MineWebViewActivity.start(activity, url, activity.getString(R.string.web_view_base_title_1));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        // Black replaces the link colour that the base updateDrawState just applied.
        ds.setColor(Color.BLACK);
        ds.bgColor = 0;
    }
}
