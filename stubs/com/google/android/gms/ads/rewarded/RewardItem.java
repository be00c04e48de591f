// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (play-services-ads not served).
package com.google.android.gms.ads.rewarded;

/**
 * Empty here; the real RewardItem has getAmount() and getType().
 */
public interface RewardItem {
}
