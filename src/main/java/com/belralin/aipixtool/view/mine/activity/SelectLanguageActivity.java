/*
 * Lists the app's language codes, marks the current choice and wires up the confirm and back
 * actions, while showing a shimmer placeholder and a native ad to non-subscribers. onViewReady
 * copies AppConfig.languageCodes into a LanguageAdapter. It seeds selectedLanguage from the
 * MMKV-stored code or, when none is stored, from the system language, and then overwrites it on
 * each row pick. selectedLanguage is the state LocaleChangeCallback reads when it runs. onDestroy
 * releases any native ad held by the loader.
 */
package com.belralin.aipixtool.view.mine.activity;

import adapters.LanguageAdapter;

import adapter.drag.ClickHandler;

import ads.AdLoader;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.base.BaseActivity;

import app.ui.binding.ShimmerListItemBinding;

import common.AppConfig;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Locale;

import language.LanguageClickListener;
import language.LanguageLayoutCallback;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Language choice (native ad below the list). The intent extra isFrom picks what confirm does:
 * 0 (first run, from the guide) goes on to ProcessingExampleActivity, 1 (default, from the drawer)
 * applies the language at once.
 */
public class SelectLanguageActivity extends BaseActivity {

    public static final int initFlag = 0;
    /** Language code the list has selected; starts as the stored or system language. */
    public String selectedLanguage;
    /**
     * Stays null for subscribers, who get no ad, which is why onDestroy checks it.
     */
    public AdLoader nativeAdLoader; // 广告加载器实例

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // The root is cast to ConstraintLayout for the binding. Eleven child views must exist: six
        // are only checked for presence and five are handed to the binding with the root. id
        // tracks the current lookup.
        View view = inflater.inflate(2131427381, null, false);
        // 依次查找布局中的子视图，缺失时报告对应的资源名
        int id = 2131231181;
        if (ViewBindings.findChildViewById(view, 2131231181) != null) {
            id = 2131231182;
            if (ViewBindings.findChildViewById(view, 2131231182) != null) {
                id = 2131231183;
                if (ViewBindings.findChildViewById(view, 2131231183) != null) {
                    id = 2131231185;
                    if (ViewBindings.findChildViewById(view, 2131231185) != null) {
                        id = 2131231178;
                        FrameLayout adContainer = ViewBindings.findChildViewById(view, 2131231178);
                        if (adContainer != null) {
                            id = 2131231198;
                            TextView confirmButton = ViewBindings.findChildViewById(view, 2131231198);
                            if (confirmButton != null) {
                                id = 2131231277;
                                RecyclerView languageList = ViewBindings.findChildViewById(view, 2131231277);
                                if (languageList != null) {
                                    id = 2131231281;
                                    ImageView backButton = ViewBindings.findChildViewById(view, 2131231281);
                                    if (backButton != null) {
                                        id = 2131231333;
                                        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(view,
                                                2131231333);
                                        if (shimmerLayout != null) {
                                            id = 2131231439;
                                            if (ViewBindings.findChildViewById(view, 2131231439) != null) {
                                                id = 2131231441;
                                                if (ViewBindings.findChildViewById(view, 2131231441) != null) {
                                                    return new ShimmerListItemBinding((ConstraintLayout) view, adContainer, confirmButton, languageList, backButton,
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
        // Reached only after a failed lookup; the message is a decoded prefix plus the missing
        // view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
                new byte[]{}).concat(resourceName));
    }

    /**
     * No-op, because all setup happens in onViewReady.
     */
    @Override
    public final void loadData() { /* Do nothing */ }

    /**
     * iconImage gets a ClickHandler with code 16. titleText gets a LanguageClickListener built
     * from the code stored when the screen opened (not the live selection), the MMKV instance and
     * the isFrom extra, which defaults to 1. Subscribers get the shimmer stopped and both shimmer
     * and ad container hidden.
     */
    @Override
    public final void onViewReady() {
        MMKV mmkv = MMKV.defaultMMKV();

        // --- 语言列表和语言选择逻辑 ---
        ArrayList<String> list = new ArrayList<>(AppConfig.languageCodes);

        ((ShimmerListItemBinding) binding).recyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter and the item listener share this copied list, so a row position maps
        // straight to its code.
        LanguageAdapter adapter = new LanguageAdapter(this, list);
        ((ShimmerListItemBinding) binding).recyclerList.setAdapter(adapter);

        // Falls back to an empty string when no code is stored, which sends control to the
        // system-language branch.
        String currentLanguage = mmkv.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        selectedLanguage = currentLanguage;
        // A stored code is kept in selectedLanguage even if no entry equals it, and then no row is
        // marked. The loop stops at the first match, so a duplicate code marks only its first row.
        if (currentLanguage.length() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (currentLanguage.equals(list.get(i))) {
                    adapter.selectedPosition = i;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // Only the bare language part of the default locale is compared. For example, if it
            // were "de" and the list held "de" at index 2, selectedLanguage becomes "de" and
            // selectedPosition 2. With no match, selectedLanguage stays empty and selectedPosition
            // keeps the adapter's starting value.
            String systemLanguage = Locale.getDefault().getLanguage();
            for (int i = 0; i < list.size(); i++) {
                if (systemLanguage.equals(list.get(i))) {
                    selectedLanguage = list.get(i);
                    adapter.selectedPosition = i;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        adapter.onItemSelectedListener = new LanguageAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // Overwrites the seeded value on each pick; position indexes the same list the
                // adapter shows.
                selectedLanguage = list.get(position);
            }
        };
        ((ShimmerListItemBinding) binding).iconImage.setOnClickListener(new ClickHandler(this, 16));
        ((ShimmerListItemBinding) binding).titleText.setOnClickListener(new LanguageClickListener(this, currentLanguage, mmkv,
                getIntent().getIntExtra("isFrom", 1)));

        // --- 广告控制 ---
        if (MyApp.isSubscribed()) {
            ((ShimmerListItemBinding) binding).shimmerLayout.stopShimmer();
            ((ShimmerListItemBinding) binding).shimmerLayout.setVisibility(View.GONE);
            ((ShimmerListItemBinding) binding).frameLayout.setVisibility(View.GONE);
        }else {
            // This is the placeholder while the ad loads. A base alpha of 0.5 keeps the
            // unhighlighted shimmer at half opacity, and the ad container is hidden while the
            // shimmer shows.
            final Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.5f).build();
            ((ShimmerListItemBinding) binding).shimmerLayout.startShimmer();
            ((ShimmerListItemBinding) binding).shimmerLayout.setShimmer(shimmer);
            ((ShimmerListItemBinding) binding).frameLayout.setVisibility(View.GONE);
            ((ShimmerListItemBinding) binding).shimmerLayout.setVisibility(View.VISIBLE);

            // 创建广告加载器并加载原生广告
            nativeAdLoader = new AdLoader(
                    this,
                    AppConfig.nativeAdId,
                    ((ShimmerListItemBinding) binding).frameLayout,
                    2131427471,
                    ((ShimmerListItemBinding) binding).shimmerLayout
            );
            // The loader is kept in nativeAdLoader so onDestroy can destroy its ad; the outcome
            // goes to a LanguageLayoutCallback holding this activity.
            nativeAdLoader.load(new LanguageLayoutCallback(this));
        }
    }

    /**
     * Puts no isFrom extra, so onViewReady falls back to 1.
     */
    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        activity.startActivity(intent);
    }

    // 释放广告资源
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The loader is null for subscribers and its nativeAd may still be null, so both are
        // checked before destroy.
        if (nativeAdLoader != null && nativeAdLoader.nativeAd != null) {
            nativeAdLoader.nativeAd.destroy();
        }
    }
}
