/*
 * Holds an empty confirm callback and a generic map helper, with no state shared between them.
 */
package androidx.activity;

import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;

import java.util.HashMap;

/**
 * App helper merged with a confirm lambda. An instance is the RewardedAdFailDialog confirm
 * listener of PictureShowRewardCallback, which has nothing to do besides the dialog closing
 * itself. singleEntryMap builds a one-entry map.
 */
public final class const__2 implements RewardedAdFailDialog.ConfirmListener {

    @Override
    public void onConfirm() {
        // Nothing is captured: confirming only closes the dialog, which the dialog does itself.
    }

    // A new map holding the single entry key = value.
    public static <K, V> HashMap<K, V> singleEntryMap(K key, V value) {
        // A new HashMap is made on each call, so callers may add to it freely; a null key or value
        // is accepted, as HashMap allows.
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
