package com.belralin.aipixtool.view.mine.activity;

import adapters.LanguageAdapter;

import ads.NativeAdLoader;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.base.BaseActivity;

import config.AdConfig;

import crypto.StringDecoder;

import databinding.SelectLanguageBinding;

import java.util.ArrayList;
import java.util.Locale;

import language.AdLoadCallback;
import language.LanguageConfirmListener;

import ui.LayoutBinding;

import views.ViewFinder;

public class SelectLanguageActivity extends BaseActivity {

    public String languageCode;
    public NativeAdLoader nativeAdLoader; // 广告加载器实例

    @Override
    public final LayoutBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(2131427381, null, false);
        // 依次查找布局中的子视图，缺失时报告对应的资源名
        int id = 2131231181;
        if ((TextView) ViewFinder.findChildViewById(2131231181, view) != null) {
            id = 2131231182;
            if ((TextView) ViewFinder.findChildViewById(2131231182, view) != null) {
                id = 2131231183;
                if ((TextView) ViewFinder.findChildViewById(2131231183, view) != null) {
                    id = 2131231185;
                    if ((TextView) ViewFinder.findChildViewById(2131231185, view) != null) {
                        id = 2131231178;
                        FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(2131231178, view);
                        if (adContainer != null) {
                            id = 2131231198;
                            TextView confirmButton = (TextView) ViewFinder.findChildViewById(2131231198, view);
                            if (confirmButton != null) {
                                id = 2131231277;
                                RecyclerView languageList = (RecyclerView) ViewFinder.findChildViewById(2131231277, view);
                                if (languageList != null) {
                                    id = 2131231281;
                                    ImageView backButton = (ImageView) ViewFinder.findChildViewById(2131231281, view);
                                    if (backButton != null) {
                                        id = 2131231333;
                                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findChildViewById(2131231333,
                                                view);
                                        if (shimmerLayout != null) {
                                            id = 2131231439;
                                            if ((RelativeLayout) ViewFinder.findChildViewById(2131231439, view) != null) {
                                                id = 2131231441;
                                                if ((TextView) ViewFinder.findChildViewById(2131231441, view) != null) {
                                                    return new SelectLanguageBinding((LinearLayout) view, adContainer, confirmButton, languageList, backButton,
                                                            shimmerLayout);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    @Override
    public final void initData() { /* Do nothing */ }

    @Override
    public final void initView() {
        MMKV mmkv = MMKV.for__4();

        // --- 语言列表和语言选择逻辑 ---
        ArrayList<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((SelectLanguageBinding) binding).languageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        LanguageAdapter adapter = new LanguageAdapter(this, list);
        ((SelectLanguageBinding) binding).languageList.setAdapter(adapter);

        String currentLanguage = mmkv.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        if (currentLanguage.length() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (currentLanguage.equals(list.get(i))) {
                    adapter.selectedPosition = i;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            String systemLanguage = Locale.getDefault().getLanguage();
            for (int i = 0; i < list.size(); i++) {
                if (systemLanguage.equals(list.get(i))) {
                    adapter.selectedPosition = i;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        adapter.onItemSelectedListener = new LanguageAdapter.OnItemSelectedListener() {};
        ((SelectLanguageBinding) binding).backButton.setOnClickListener(new com.luck.lib.camerax.do__2(this, 6));
        ((SelectLanguageBinding) binding).confirmButton.setOnClickListener(new LanguageConfirmListener(this, currentLanguage, mmkv));

        // --- 广告控制 ---
        String hasSub = MMKV.for__4().if__4(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if(hasSub!=null && hasSub.length()>0){
            ((SelectLanguageBinding) binding).shimmerLayout.do__5();
            ((SelectLanguageBinding) binding).shimmerLayout.setVisibility(View.GONE);
            ((SelectLanguageBinding) binding).adContainer.setVisibility(View.GONE);
        }else {
            final com.facebook.shimmer.do__2 shimmer = new com.facebook.shimmer.do__2.do__3().new__4(0.5f).do__5();
            ((SelectLanguageBinding) binding).shimmerLayout.new__4();
            ((SelectLanguageBinding) binding).shimmerLayout.for__4(shimmer);
            ((SelectLanguageBinding) binding).adContainer.setVisibility(View.GONE);
            ((SelectLanguageBinding) binding).shimmerLayout.setVisibility(View.VISIBLE);

            // 创建广告加载器并加载原生广告
            nativeAdLoader = new NativeAdLoader();
            nativeAdLoader.loadAd(
                    this,
                    AdConfig.nativeAdId,
                    ((SelectLanguageBinding) binding).adContainer,
                    2131427471,
                    ((SelectLanguageBinding) binding).shimmerLayout,
                    new AdLoadCallback(this)
            );
        }
    }

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        activity.startActivity(intent);
    }

    // 释放广告资源
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (nativeAdLoader != null && nativeAdLoader.nativeAd != null) {
            nativeAdLoader.nativeAd.destroy();
        }
    }
}
