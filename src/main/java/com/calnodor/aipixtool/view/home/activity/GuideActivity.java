/*
 * Shows a three-page onboarding pager with a row of indicator items and several tap targets.
 * loadData() logs the show event, stores the first-run flag in MMKV, builds the three slider
 * fragments and hands them to GuidePagerAdapter, which returns them by position. It then inflates
 * one indicator item per page into leftContainer, gives the first one a different background from
 * the other two, and registers two page callbacks: PageSlideListener for analytics and a
 * PageChangeCallback bound to this activity. pageCount and the fragment list must stay the same
 * length, since the indicator code reads children 0 to 2 directly.
 */
package com.calnodor.aipixtool.view.home.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.tencent.mmkv.MMKV;
import com.calnodor.aipixtool.base.BaseActivity;
import com.belralin.aipixtool.R;

import app.ads2.DialogClickListener;
import app.ui.binding.ViewPagerBinding;
import callbacks.PageChangeCallback;
import adapter.drag.ClickHandler;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.DialogButtonClickListener;
import app.compare.CompareSliderFragment;
import app.compare.ImageSliderFragment;
import app.compare.SplitSliderFragment;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

public class GuideActivity extends BaseActivity {

    public LayoutInflater inflater;
    /**
     * Number of indicator items inflated. The code below reads children 0, 1 and 2 by index, so
     * this must stay at least 3.
     */
    public final int pageCount = 3;
    public final static int DEFAULT_INDEX = 0;
    /**
     * Raw list of the page fragments in display order; the adapter reads it by position.
     */
    public ArrayList pages;
    public int currentPage;

    @Override
    public final void loadData() {
        LayoutInflater factory = LayoutInflater.from(this);
        this.inflater = factory;
        Bundle bundle = new Bundle();
        Analytics.logEvent(bundle, "guide_show");
        // Once the guide shows, the first run is over: later starts go on to the main screen.
        MMKV.defaultMMKV().encode("isFirstTime", "isFirstTime");

        pages = new ArrayList<>();
        pages.add(new SplitSliderFragment());
        pages.add(new ImageSliderFragment());
        pages.add(new CompareSliderFragment());

        GuidePagerAdapter adapter = new GuidePagerAdapter(this, pages);

        ((ViewPagerBinding) binding).viewPager.setAdapter(adapter);
        // PageSlideListener only logs the selected page. With the offscreen limit of 2 set below,
        // all three pages stay attached from any position.
        PageSlideListener slideListener = new PageSlideListener();
        // A zero margin, so pages sit edge to edge while swiping.
        MarginPageTransformer transformer = new MarginPageTransformer(0);

        ((ViewPagerBinding) binding).viewPager.setPageTransformer(transformer);
        ((ViewPagerBinding) binding).viewPager.setOffscreenPageLimit(2);
        ((ViewPagerBinding) binding).viewPager.registerOnPageChangeCallback(slideListener);

        ((ViewPagerBinding) binding).subtitleText.setOnClickListener(new ClickHandler(this, 11));

        // 下划线
        ((ViewPagerBinding) binding).titleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((ViewPagerBinding) binding).titleText.getPaint().setAntiAlias(true);
        ((ViewPagerBinding) binding).titleText.setOnClickListener(new DialogClickListener(this, 8));

        ((ViewPagerBinding) binding).rightContainer.setOnClickListener(new ActionClickListener(this, 6));

        ((ViewPagerBinding) binding).bottomContainer.setOnClickListener(new DialogButtonClickListener(this, 7));

        // One indicator item per page, added in page order so that child i matches page i.
        for (int i = 0; i < pageCount; i++) {
            View cm = this.inflater.inflate(R.layout.cm, null);
            ((ViewPagerBinding) binding).leftContainer.addView(cm);
        }

        // The pager starts on page 0, so the first item gets drawable ek and the other two get ej.
        View fristId = ((ViewPagerBinding) binding).leftContainer.getChildAt(0);
        View fristIdView = fristId.findViewById(R.id.a17);
        fristIdView.setBackground(getDrawable(R.drawable.ek));
        View secondId = ((ViewPagerBinding) binding).leftContainer.getChildAt(1);
        View secondIdView = secondId.findViewById(R.id.a17);
        secondIdView.setBackground(getDrawable(R.drawable.ej));
        View thridId = ((ViewPagerBinding) binding).leftContainer.getChildAt(2);
        View thridView = thridId.findViewById(R.id.a17);
        thridView.setBackground(getDrawable(R.drawable.ej));

        ((ViewPagerBinding) binding).viewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
    }

    /**
     * Inflates layout an and checks each needed view in order. The first missing id is named in
     * the NullPointerException. Views xl and zz must exist but are not kept in the binding.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.an, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.lc;
        TextView firstText = ViewBindings.findChildViewById(view, R.id.lc);
        if (firstText != null) {
            missingId = R.id.n6;
            LinearLayout firstLayout = ViewBindings.findChildViewById(view, R.id.n6);
            if (firstLayout != null) {
                missingId = R.id.q8;
                TextView secondText = ViewBindings.findChildViewById(view, R.id.q8);
                if (secondText != null) {
                    missingId = R.id.xl;
                    if (ViewBindings.findChildViewById(view, R.id.xl) != null) {
                        missingId = R.id.xm;
                        LinearLayout secondLayout = ViewBindings.findChildViewById(view, R.id.xm);
                        if (secondLayout != null) {
                            missingId = R.id.zz;
                            if (ViewBindings.findChildViewById(view, R.id.zz) != null) {
                                missingId = R.id.a00;
                                LinearLayout thirdLayout = ViewBindings.findChildViewById(view, R.id.a00);
                                if (thirdLayout != null) {
                                    missingId = R.id.a1h;
                                    ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.a1h);
                                    if (viewPager != null) {
                                        return new ViewPagerBinding((RelativeLayout) view, firstText, firstLayout,
                                                secondText, secondLayout, thirdLayout, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewReady() {

    }

    /**
     * Serves the given fragment list as pager pages. createFragment returns the stored instance at
     * that position, and getItemCount is the list size, so the pager shows exactly as many pages
     * as the list holds.
     */
    public final class GuidePagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;

        /**
         * The list reference is stored, not copied, so later changes to it change what the adapter
         * returns.
         */
        public GuidePagerAdapter(FragmentActivity fragmentActivity, List fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

}
