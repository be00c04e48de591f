/*
 * Reads and changes the diamond balance and the free-use flag in the default MMKV store, and posts
 * event 100008 after every balance change so that views can refresh. Prices come from keys written
 * elsewhere, and a missing key reads as 0.
 */
package com.android.billingclient.api;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import common.MessageEvent;

/**
 * App code that the shrinker moved into this package: the diamond
 * wallet. The balance lives in MMKV under "DiamondCount" (ConsumePurchaseListener adds bought diamonds there); the cost
 * of a function is stored under its type as text and the diamonds of a product under its product id (both seeded from
 * the diamond config by StartPageActivity / RemoteConfigCompleteListener). A rewarded ad leaves one free use, kept
 * under "isFreeUse". Changes of the balance are announced with event 100008.
 */
public final class d_2 {
    /** MMKV key of the free use that a watched rewarded ad leaves. */
    public static final String FREE_USE_KEY = "isFreeUse";
    /** Config type whose gems a rewarded ad for diamonds grants (the shortage dialog's ad entry, shortageType -1). */
    public static final int AD_REWARD_TYPE = -1;

    private d_2() {
    }

    /** Current diamond balance. */
    public static int return__3() {
        // An unset balance reads as 0.
        return MMKV.defaultMMKV().getInt("DiamondCount", 0);
    }

    /** Diamonds one use of the function type costs. */
    public static int static__3(int type) {
        // The key is the type as decimal text, so type 3 reads key "3"; an unpriced type costs 0.
        return MMKV.defaultMMKV().getInt(String.valueOf(type), 0);
    }

    /** Diamonds that buying the product gives. */
    public static int default__3(String productId) {
        return MMKV.defaultMMKV().getInt(productId, 0);
    }

    /** Whether the balance covers one use of the type. */
    public static boolean extends__3(int type) {
        // Example: a balance of 10 and a cost of 4 give true; any unpriced type gives true.
        return return__3() >= static__3(type);
    }

    /** Takes the cost of one use of the type off the balance. */
    public static void transient__3(int type) {
        // Example: a balance of 10 and a cost of 4 store 6. The event is posted after the write,
        // so listeners read the new value.
        MMKV.defaultMMKV().encode("DiamondCount", return__3() - static__3(type));
        EventBus.getDefault().post(new MessageEvent(100008));
    }

    /** Adds the diamonds a rewarded ad grants. */
    public static void goto__3() {
        // The grant is the amount stored under key "-1"; for example, 5 stored there turns a
        // balance of 10 into 15.
        MMKV.defaultMMKV().encode("DiamondCount", return__3() + static__3(AD_REWARD_TYPE));
        EventBus.getDefault().post(new MessageEvent(100008));
    }

    /** A rewarded ad was watched: one free use is available. */
    public static void throw__3() {
        // A single boolean, so several watched ads still leave only one free use.
        MMKV.defaultMMKV().encode(FREE_USE_KEY, true);
    }

    /** Whether a free use is available. */
    public static boolean finally__3() {
        return MMKV.defaultMMKV().getBoolean(FREE_USE_KEY, false);
    }

    /** Uses up the free use. */
    public static void while__3() {
        // Sets the flag back to false; ActivityAdCallback calls this when it delivers an ad-paid
        // result.
        MMKV.defaultMMKV().encode(FREE_USE_KEY, false);
    }
}
