/*
 * Builds a horizontal row of clickable text tabs from a title list, places an image indicator
 * under the first tab, and later slides the indicator and enlarges the chosen tab with property
 * animations. Callers must call setTitleList before setDefaultSelectPosition, because the latter
 * reads titles and is the only path that creates views. Views are added to tabViews in list order,
 * and their indexes are the positions that selectedPosition, moveIndicator and animateTabScale
 * use. Work for the chosen tab is posted 200 ms later through TabSelectTask and IndicatorMoveTask,
 * each given this layout. This matters because moveIndicator and animateTabScale read view widths,
 * which stay 0 until layout has run.
 */
package com.calnodor.aipixtool.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belralin.aipixtool.R;

import java.util.ArrayList;
import java.util.List;

import callbacks.IndicatorMoveTask;
import callbacks.TabClickListener;
import callbacks.TabSelectTask;

public class ScaleTabLayout extends ConstraintLayout {
    /**
     * Holds the created tabs in title order, so a tab's index here is its position.
     */
    public final ArrayList<TextView> tabViews = new ArrayList<>();
    public ImageView indicatorView;
    public List<String> titles;
    public int defaultSelectPosition = 0;
    public static final int DEFAULT_INDEX = 0;
    public int selectedPosition = DEFAULT_INDEX;
    public final Context context;
    public final int textColor;

    /**
     * These initializers run after the super constructor returns, so getResources is already
     * usable for the dp conversion.
     */
    public final int tabSpacing = dpToPx(15);
    public final int indicatorWidth = dpToPx(36);
    public final int tabPadding = dpToPx(10);

    public ScaleTabLayout(Context context) {
        this(context, null);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        textColor = context.getResources().getColor(R.color.s1);
    }

    public void setDefaultSelectPosition(int position) {
        // Positions at or past the end of titles are ignored, but negative values are not checked
        // here.
        if (position >= titles.size())
            return;
        selectedPosition = position;
        defaultSelectPosition = position;
        addTitles();
    }

    // 动态获取多少个title,然后动态设置参数，添加
    private void addTitles() {
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(context);
            textView.setId(View.generateViewId());
            // The first tab sets try__4 to 0. Each later tab stores the id of the tab added just
            // before it in case__3, which chains the tabs in list order.
            if (tabViews.size() == 0) {
                params.try__4 = 0;
            }
            else {
                params.case__3 = tabViews.get(tabViews.size() - 1).getId();
                params.goto__3 = 0;
            }
            params.leftMargin = tabSpacing;
            params.this__3 = 0;
            params.class__3 = 0;
            params.bottomMargin = tabPadding;
            textView.setLayoutParams(params);
            textView.setText(title);
            textView.setTextColor(textColor);
            textView.setBackgroundResource(0);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(tabPadding, tabPadding, tabPadding, -dpToPx(2));
            textView.setLineSpacing(-1, 1);
            textView.setOnClickListener(new TabClickListener(this));
            addView(textView);
            tabViews.add(textView);
            // size() - 1 is the index of the tab just added, so this matches only the tab at
            // selectedPosition.
            if (tabViews.size() - 1 == selectedPosition) {
                textView.postDelayed(new TabSelectTask(this), 200);
            }
        }

        // 添加标签下方的指示器
        if (tabViews.size() != 0) {
            indicatorView = new ImageView(context);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(indicatorWidth, dpToPx(4));
            // All three constraints point at the first tab, so the indicator starts under tab 0.
            // Later moves change only translationX and leave these constraints fixed.
            params.break__3 = tabViews.get(0).getId();
            params.try__4 = tabViews.get(0).getId();
            params.goto__3 = tabViews.get(0).getId();
            params.topMargin = tabPadding;
            indicatorView.setLayoutParams(params);
            indicatorView.setBackgroundResource(R.drawable.f9);
            addView(indicatorView);
            // At position 0 the indicator is already in place, so no move is posted.
            if (selectedPosition != DEFAULT_INDEX) {
                indicatorView.postDelayed(new IndicatorMoveTask(this), 200);
            }
        }
    }

    public final int dpToPx(int dp) {
        // Example: 15 dp at density 2.75 is 41.25, which rounds to 41 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Computes a translationX relative to the indicator's start under tab 0, using the widths of
     * laid-out tabs and integer halves. Example at density 1, with indicatorWidth 36, tabSpacing
     * 15, widths 100, 120 and 80, and selectedPosition 2: the loop adds tab 1 (120), then
     * |80-36|/2 = 22, |100-36|/2 = 32, 15*2 = 30 and 36, for a total of 240. At position 0 the sum
     * stays 0, so the indicator returns to its start.
     */
    public final void moveIndicator() {
        int indicatorStart = 0;
        for (int i = 1; i < selectedPosition; i++) {
            indicatorStart += tabViews.get(i).getWidth();
        }
        if (selectedPosition == DEFAULT_INDEX) {
            indicatorStart = indicatorStart + indicatorStart;
        }
        else {
            indicatorStart += Math.abs(tabViews.get(selectedPosition).getWidth() - indicatorWidth) / 2 +
                    Math.abs(tabViews.get(0).getWidth() - indicatorWidth) / 2 +
                    tabSpacing * selectedPosition + indicatorWidth;
        }
        ObjectAnimator.ofFloat(indicatorView, "translationX", indicatorStart).start();
    }

    /**
     * The pivot is the horizontal centre and the bottom edge, so the text grows up and outward
     * from its base. It scales from 1 to 1.4 over 200 ms and keeps that scale when the animation
     * ends.
     */
    public final void animateTabScale(int index) {
        tabViews.get(index).setPivotX(tabViews.get(index).getWidth() / 2);
        tabViews.get(index).setPivotY(tabViews.get(index).getHeight());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tabViews.get(index), "scaleX", 1f, 1.4f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tabViews.get(index), "scaleY", 1f, 1.4f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setDuration(200);
        scaleAnimatorSet.setInterpolator(new DecelerateInterpolator());
        scaleAnimatorSet.play(scaleX).with(scaleY);
        scaleAnimatorSet.start();
    }

    public void setTitleList(List<String> titleList) {
        // Only stores the list; no views exist until setDefaultSelectPosition runs.
        titles = titleList;
    }
}
