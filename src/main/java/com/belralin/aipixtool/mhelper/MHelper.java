/*
 * Keeps one MMKV store set by init and uses it for ad-load timestamps, falling back to the default
 * store before init. Separately, it derives a signing key that depends only on its two arguments.
 */
package com.belralin.aipixtool.mhelper;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Security helper. init keeps the store MyApp hands over; doWriteStamp records there when an ad unit last loaded;
 * getSecureKey gives the request-signing key, derived only from what the caller passes: the lowercase hex SHA-256 of
 * clientId + "_" + timestamp (so a server that knows the envelope's b and c can derive it too).
 */
public final class MHelper {
    private static MMKV store;

    private MHelper() {
    }

    public static void init(Context context, MMKV mmkv) {
        store = mmkv;
    }

    /** Stores the load time of the ad unit under "adStamp_" + adUnitId. */
    public static void doWriteStamp(String adUnitId, Object ad) {
        // Works before init as well, writing to the default MMKV instance.
        MMKV mmkv = store != null ? store : MMKV.defaultMMKV();
        // The value is wall-clock milliseconds; the ad argument is not stored.
        mmkv.encode("adStamp_" + adUnitId, System.currentTimeMillis());
    }

    public static String getSecureKey(long timestamp, String clientId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Example: clientId "abc" and timestamp 1700000000000 hash the text
            // "abc_1700000000000".
            byte[] hash = digest.digest((clientId + "_" + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // The 32 digest bytes give 64 hex characters; the mask keeps each byte in 0 to 255, so
            // each one prints as exactly two lowercase digits.
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure returns an empty string instead of throwing.
            return "";
        }
    }
}
