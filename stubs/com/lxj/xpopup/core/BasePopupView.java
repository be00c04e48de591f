// Stand-in for com.lxj.xpopup.core.BasePopupView (XPopup not served): a small working replacement. show()
// posts the attach to the main looper: the first time, getImplLayoutId() is inflated into the content frame
// and onCreate() runs; then the popup (a full-screen frame with the shadow) is added to the activity's decor
// view and onShow() runs. Back (the back key, which the focused popup takes before the activity, or the
// activity's OnBackPressedDispatcher) and taps outside the content dismiss it when popupInfo allows.
// dismiss() removes it and runs onDismiss() (and onDestroy() when isDestroyOnDismiss); the activity's
// ON_DESTROY also runs onDestroy(). No animations.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    protected boolean isCreated = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout contentView;
    private OnBackPressedCallback backCallback;
    private Lifecycle lifecycle;

    private final LifecycleEventObserver destroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) onDestroy();
    };

    public BasePopupView(Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(limit(widthSpec, getPopupWidth(), getMaxWidth()), limit(heightSpec, getPopupHeight(), getMaxHeight()));
            }
        };
        contentView.setClickable(true); // taps on the content are not taps outside
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo != null && popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    private static int limit(int spec, int size, int max) {
        if (size > 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (max <= 0) return spec;
        int mode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.UNSPECIFIED || specSize > max) {
            return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        return spec;
    }

    /** Where the content frame sits in the full-screen popup; the popup kinds set their own. */
    LayoutParams contentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupStatus == PopupStatus.Showing || popupStatus == PopupStatus.Show) return this;
        popupStatus = PopupStatus.Showing;
        if (popupInfo == null) popupInfo = new PopupInfo();
        handler.post(() -> attach(activity));
        return this;
    }

    private void attach(Activity activity) {
        if (popupStatus != PopupStatus.Showing || activity.isFinishing()) return;
        if (!isCreated) {
            if (getImplLayoutId() > 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, true);
            isCreated = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        contentView.setLayoutParams(contentLayoutParams());
        if (getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setFocusableInTouchMode(true);
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo != null && popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (activity instanceof LifecycleOwner && lifecycle == null) {
            lifecycle = ((LifecycleOwner) activity).getLifecycle();
            lifecycle.addObserver(destroyObserver);
        }
        popupStatus = PopupStatus.Show;
        onShow();
    }

    /** The back key goes to the popup (it holds the focus) before the activity sees it. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnBackPressed) dismiss();
        return true;
    }

    private void detach() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public void dismiss() {
        if (popupStatus == PopupStatus.Dismiss || popupStatus == PopupStatus.Dismissing) return;
        popupStatus = PopupStatus.Dismissing;
        // On the main thread the popup goes at once, while the real one plays its dismiss
        // animation before removal and onDismiss().
        if (Looper.myLooper() == Looper.getMainLooper()) doDismiss();
        else handler.post(this::doDismiss);
    }

    private void doDismiss() {
        boolean wasShown = getParent() != null;
        detach();
        popupStatus = PopupStatus.Dismiss;
        if (wasShown) onDismiss();
        if (popupInfo != null && popupInfo.isDestroyOnDismiss) onDestroy();
    }

    public View getPopupContentView() {
        return contentView;
    }

    public View getPopupImplView() {
        return contentView.getChildAt(0);
    }

    protected int getImplLayoutId() {
        return -1;
    }

    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    protected void onCreate() { }

    protected void onShow() { }

    protected void onDismiss() { }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        detach();
        popupStatus = PopupStatus.Dismiss;
        if (lifecycle != null) {
            lifecycle.removeObserver(destroyObserver);
            lifecycle = null;
        }
    }
}
