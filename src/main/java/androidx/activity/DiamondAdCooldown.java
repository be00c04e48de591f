/*
 * Returns an absolute wall-clock time rather than a duration: a call at time t gives t + 1,800,000
 * ms, so later checks compare the stored value with the clock.
 */
package androidx.activity;

/**
 * App helper (moved into this package by the shrinker): the time from which the next rewarded ad
 * for diamonds may be watched. The callers store it under "AddDiamondADTime"; DiamondShortageDialog
 * counts down to it in minutes and seconds.
 */
public final class DiamondAdCooldown {
    /** Wait between two rewarded ads for diamonds: 30 minutes. */
    public static final long AD_COOLDOWN_MS = 30 * 60 * 1000L;

    private DiamondAdCooldown() {
    }

    public static long nextAdTime() {
        return System.currentTimeMillis() + AD_COOLDOWN_MS;
    }
}
