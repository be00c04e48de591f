package androidx.activity;

/**
 * App helper (moved into this package by the shrinker): the time from which the next rewarded ad
 * for diamonds may be watched. The callers store it under "AddDiamondADTime"; DiamondShortageDialog
 * counts down to it in minutes and seconds.
 */
public final class return__2 {
    /** Wait between two rewarded ads for diamonds: 30 minutes. */
    public static final long AD_COOLDOWN_MS = 30 * 60 * 1000L;

    private return__2() {
    }

    public static long try__4() {
        return System.currentTimeMillis() + AD_COOLDOWN_MS;
    }
}
