/*
 * Static helpers: two independent time-window click guards, each with its own timestamp, and a
 * dp-to-pixel conversion reachable through three equivalent methods.
 */
package app.billing;

import android.content.Context;

/**
 * Click guards and dp conversion. A guard answers true when the previous accepted click was too recent; the caller
 * then ignores the click.
 */
public final class ClickUtil {
    private static final long FAST_CLICK_MS = 500L;
    private static final long REPEATED_CLICK_MS = 1000L;
    private static long lastFastClick;
    private static long lastRepeatedClick;

    private ClickUtil() {
    }

    /**
     * The window is measured from the last accepted click, because a rejected click does not move
     * lastFastClick; clicks at 1000, 1300 and 1600 ms give false, true, false. The first call
     * returns false because the stored time starts at 0.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastFastClick < FAST_CLICK_MS) {
            return true;
        }
        lastFastClick = now;
        return false;
    }

    public static synchronized boolean isRepeatedClick() {
        long now = System.currentTimeMillis();
        if (now - lastRepeatedClick < REPEATED_CLICK_MS) {
            return true;
        }
        lastRepeatedClick = now;
        return false;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
