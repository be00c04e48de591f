/*
 * A single no-argument callback; the implementer decides what granting the reward does.
 */
package reward;

/**
 * Told when the countdown of a RewardedInterstitialDialog runs out, i.e. the reward ad should be
 * shown and its reward granted. The dialog's listener must implement it.
 */
public interface RewardGrantedCallback {
    void onRewardGranted();
}
