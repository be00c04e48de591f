package com.belralin.aipixtool.view.mine.activity;

import actions.FinishClickListener;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralin.aipixtool.base.BaseActivity;

import crypto.StringDecoder;

import databinding.MineWebViewBinding;

import ui.LayoutBinding;

import views.ViewFinder;

/**
 * 一个通用的、用于显示网页的 WebView Activity。
 */
public class MineWebViewActivity extends BaseActivity {

    @Override
    public final LayoutBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(2131427377, null, false);
        // 依次查找布局中的子视图，缺失时报告对应的资源名
        int id = 2131231281;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(2131231281, view);
        if (backButton != null) {
            id = 2131231439;
            if ((RelativeLayout) ViewFinder.findChildViewById(2131231439, view) != null) {
                id = 2131231441;
                TextView titleText = (TextView) ViewFinder.findChildViewById(2131231441, view);
                if (titleText != null) {
                    id = 2131231515;
                    WebView webView = (WebView) ViewFinder.findChildViewById(2131231515, view);
                    if (webView != null) {
                        return new MineWebViewBinding((RelativeLayout) view, backButton, titleText, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    @Override
    public final void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        String title = intent.getStringExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        ((MineWebViewBinding) binding).titleText.setText(title);

        ((MineWebViewBinding) binding).backButton.setOnClickListener(new FinishClickListener(this, 6));

        ((MineWebViewBinding) binding).webView.getSettings().setJavaScriptEnabled(true);
        ((MineWebViewBinding) binding).webView.getSettings().setSupportZoom(true);
        ((MineWebViewBinding) binding).webView.getSettings().setBuiltInZoomControls(true);
        ((MineWebViewBinding) binding).webView.getSettings().setDisplayZoomControls(false);

        ((MineWebViewBinding) binding).webView.loadUrl(url);

        ((MineWebViewBinding) binding).webView.setWebViewClient(new MineWebViewClient());
    }

    @Override
    public final void initData() { /* Do nothing */ }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, MineWebViewActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), url);
        intent.putExtra(StringDecoder.decode(new byte[]{},
                new byte[]{}), title);
        context.startActivity(intent);
    }
}
