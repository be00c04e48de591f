// Stand-in for com.lxj.xpopup.impl.LoadingPopupView (XPopup not served): a centred spinner with a title.
// With bindLayoutId 0 the view is built in code (the library's own layout is not available); with a
// layout of the app's, the title goes to its first TextView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public enum Style {
        Spinner, ProgressBar
    }

    private final int bindLayoutId;
    private CharSequence title;
    private Style style = Style.Spinner;
    private TextView titleView;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (bindLayoutId > 0) {
            // The real view finds its title by the id tv_title, whereas here the first TextView
            // found depth-first takes it.
            titleView = findTextView(getPopupImplView());
        } else {
            float dp = getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (20 * dp);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(12 * dp);
            box.setBackground(bg);
            box.addView(new ProgressBar(getContext()));
            titleView = new TextView(getContext());
            titleView.setTextColor(Color.WHITE);
            titleView.setPadding(0, (int) (12 * dp), 0, 0);
            box.addView(titleView);
            ((ViewGroup) getPopupContentView()).addView(box, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        applyTitle();
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void applyTitle() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        post(this::applyTitle);
        return this;
    }

    /**
     * The style is kept but never read, so the indeterminate ProgressBar is always shown, unlike
     * the real view, which changes its indicator by style.
     */
    public LoadingPopupView setStyle(Style style) {
        this.style = style;
        return this;
    }
}
