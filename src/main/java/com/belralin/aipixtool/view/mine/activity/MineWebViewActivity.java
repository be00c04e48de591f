/*
 * Displays a web page whose URL and title arrive as Intent extras, which start writes and
 * onViewReady reads. createBinding inflates the layout, checks for four child views and wraps
 * three of them with the root in a WebViewBinding. onViewReady casts the inherited binding back to
 * that type to set up the title, close icon and WebView. Later navigations inside the page go
 * through MineWebViewClient.
 */
package com.belralin.aipixtool.view.mine.activity;

import app.ui.binding.WebViewBinding;
import app.ui.listeners.DialogButtonClickListener;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.base.BaseActivity;

import strings.StringDecoder;

/**
 * 一个通用的、用于显示网页的 WebView Activity。
 */
public class MineWebViewActivity extends BaseActivity {

    public static final int initFlag = 0;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // The view is inflated without a parent, so the layout's own root is returned; it is cast
        // to RelativeLayout for the binding, and any other root type fails with
        // ClassCastException.
        View view = inflater.inflate(2131427377, null, false);
        // 依次查找布局中的子视图，缺失时报告对应的资源名
        int id = 2131231281;
        ImageView backButton = ViewBindings.findChildViewById(view, 2131231281);
        if (backButton != null) {
            id = 2131231439;
            // This view only has to exist; it is not passed to the binding.
            if (ViewBindings.findChildViewById(view, 2131231439) != null) {
                id = 2131231441;
                TextView titleText = ViewBindings.findChildViewById(view, 2131231441);
                if (titleText != null) {
                    id = 2131231515;
                    WebView webView = ViewBindings.findChildViewById(view, 2131231515);
                    if (webView != null) {
                        return new WebViewBinding((RelativeLayout) view, backButton, titleText, webView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that first missing view, and
        // its resource name is appended to the decoded message prefix.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    /**
     * Reads the URL and title extras and puts the title on screen. Gives the close icon a
     * DialogButtonClickListener with code 10 and enables JavaScript and built-in zoom gestures
     * with the on-screen zoom buttons hidden. It then loads the URL and installs MineWebViewClient
     * for later navigations.
     */
    @Override
    public final void onViewReady() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String title = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        ((WebViewBinding) binding).titleText.setText(title);

        ((WebViewBinding) binding).closeIcon.setOnClickListener(new DialogButtonClickListener(this, 10));

        ((WebViewBinding) binding).webView.getSettings().setJavaScriptEnabled(true);
        ((WebViewBinding) binding).webView.getSettings().setSupportZoom(true);
        ((WebViewBinding) binding).webView.getSettings().setBuiltInZoomControls(true);
        ((WebViewBinding) binding).webView.getSettings().setDisplayZoomControls(false);

        ((WebViewBinding) binding).webView.loadUrl(url);

        ((WebViewBinding) binding).webView.setWebViewClient(new MineWebViewClient());
    }

    /**
     * Nothing to fetch, since everything the page needs comes from the Intent in onViewReady.
     */
    @Override
    public final void loadData() { /* Do nothing */ }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, MineWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), url);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), title);
        context.startActivity(intent);
    }
}
