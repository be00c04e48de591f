/*
 * Gathers a few stateless helpers. Only loadLibrary depends on an instance: it passes the name
 * MMKV asks for straight to System.loadLibrary, so a missing native library surfaces as that
 * call's UnsatisfiedLinkError.
 */
package androidx.activity;

import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import common.MessageEvent;
import analytics.Analytics;

/**
 * App helper merged with the MMKV library loader lambda: an instance is the LibLoader that
 * KvStore hands to MMKV.initialize, and the static members are small helpers the app calls from
 * many places (post an event code, log a one-parameter event, join a string and a number).
 */
public final class class__2 implements MMKV.LibLoader {

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    // Posts a MessageEvent carrying code on bus.
    public static void postEvent(int code, EventBus bus) {
        // Each call posts a new event object, so subscribers receive only the integer code and
        // never any shared state.
        bus.post(new MessageEvent(code));
    }

    // Logs event with the single parameter key = value.
    public static void logEvent(String key, String value, String event) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Analytics.logEvent(bundle, event);
    }

    // Joins text and number, e.g. ("failure:", -104) gives "failure:-104".
    public static String join(String text, int number) {
        return text + number;
    }
}
