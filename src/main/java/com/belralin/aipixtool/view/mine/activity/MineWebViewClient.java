/*
 * Keeps navigation inside the WebView by loading each requested URL itself and returning true to
 * cancel the default handling.
 */
package com.belralin.aipixtool.view.mine.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MineWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
