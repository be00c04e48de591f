// Stand-in for com.app.hubert.guide.core.Controller (NewbieGuide not served): shows the guide's pages one by
// one as an overlay on the activity's decor view: a dimmed background with the highlights cut out, the
// page's layout on top and each highlight's relative-guide layout beside it. A tap on a highlight runs its
// click listener; a tap elsewhere (when the page is everywhere-cancelable) or on one of the page's
// click-to-dismiss ids goes to the next page, and after the last one the guide is removed. Unless
// alwaysShow, a label is shown at most showCounts times (counted in the "NewbieGuide" preferences).
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    private final Builder builder;
    private final SharedPreferences sp;
    private final ViewGroup parent;
    private int current;
    private boolean isShowing;
    private GuideOverlay overlay;

    Controller(Builder builder) {
        this.builder = builder;
        this.sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        this.parent = (ViewGroup) builder.activity.getWindow().getDecorView();
    }

    public void show() {
        final int showed = sp.getInt(builder.label, 0);
        if ((!builder.alwaysShow && showed >= builder.showCounts) || isShowing) return;
        isShowing = true;
        parent.post(() -> {
            if (builder.guidePages.isEmpty()) {
                throw new IllegalStateException("there is no guide to show!! Please add at least one Page.");
            }
            showPage(0);
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
            sp.edit().putInt(builder.label, showed + 1).apply();
        });
    }

    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) return;
        current = position;
        // The old overlay is swapped out at once in this stub, with none of the enter or exit
        // animations NewbieGuide's pages can have.
        if (overlay != null) parent.removeView(overlay);
        overlay = new GuideOverlay(builder.activity, builder.guidePages.get(position), this);
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The current page is done: the next one, or the end of the guide. */
    void next() {
        if (current < builder.guidePages.size() - 1) showPage(current + 1);
        else remove();
    }

    public void remove() {
        if (overlay != null) {
            parent.removeView(overlay);
            overlay = null;
        }
        if (isShowing) {
            isShowing = false;
            if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
        }
    }

    @SuppressLint("ViewConstructor")
    private static final class GuideOverlay extends FrameLayout {
        private final GuidePage page;
        private final Controller controller;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<View> relativeViews = new ArrayList<>();

        GuideOverlay(Context context, GuidePage page, Controller controller) {
            super(context);
            this.page = page;
            this.controller = controller;
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(page.getBackgroundColor());
            LayoutInflater inflater = LayoutInflater.from(context);
            for (HighLight highLight : page.getHighLights()) {
                RelativeGuide guide = highLight.getOptions() == null ? null : highLight.getOptions().relativeGuide;
                if (guide != null && guide.layout != 0) {
                    View view = inflater.inflate(guide.layout, this, false);
                    view.setTag(guide);
                    addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    relativeViews.add(view);
                }
            }
            if (page.getLayoutResId() != 0) {
                View layout = inflater.inflate(page.getLayoutResId(), this, false);
                addView(layout);
                if (page.getClickToDismissIds() != null) {
                    for (int id : page.getClickToDismissIds()) {
                        View button = layout.findViewById(id);
                        if (button != null) button.setOnClickListener(v -> controller.next());
                    }
                }
                if (page.getOnLayoutInflatedListener() != null) {
                    page.getOnLayoutInflatedListener().onLayoutInflated(layout, controller);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (View view : relativeViews) {
                RelativeGuide guide = (RelativeGuide) view.getTag();
                RectF rect = guide.highLight.getRectF(this);
                int w = view.getMeasuredWidth(), h = view.getMeasuredHeight();
                switch (guide.gravity) {
                    case Gravity.LEFT: view.setX(rect.left - guide.padding - w); view.setY(rect.top); break;
                    case Gravity.TOP: view.setX(rect.left); view.setY(rect.top - guide.padding - h); break;
                    case Gravity.RIGHT: view.setX(rect.right + guide.padding); view.setY(rect.top); break;
                    default: view.setX(rect.left); view.setY(rect.bottom + guide.padding); break;
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE: path.addCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), Path.Direction.CW); break;
                    case OVAL: path.addOval(rect, Path.Direction.CW); break;
                    case ROUND_RECTANGLE: path.addRoundRect(rect, highLight.getRound(), highLight.getRound(), Path.Direction.CW); break;
                    default: path.addRect(rect, Path.Direction.CW); break;
                }
            }
            canvas.drawPath(path, paint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (HighLight highLight : page.getHighLights()) {
                    if (highLight.getOptions() != null && highLight.getOptions().onClickListener != null
                            && highLight.getRectF(this).contains(event.getX(), event.getY())) {
                        highLight.getOptions().onClickListener.onClick(this);
                        return true;
                    }
                }
                if (page.isEverywhereCancelable()) controller.next();
            }
            return true;
        }
    }
}
