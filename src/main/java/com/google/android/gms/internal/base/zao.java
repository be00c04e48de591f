/*
 * Registers a broadcast receiver, picking the Context.registerReceiver overload according to
 * zan.zaa().
 */
package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.do__2;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends do__2 {

    /**
     * 注册 BroadcastReceiver；zan.zaa() 为真时使用带 flags 的重载并传入 2。
     */
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (zan.zaa()) {
            // zan.zaa() is called again here; it returned true just above, so the flags value
            // passed is 2, or 0 if this second call returns false.
            return context.registerReceiver(receiver, filter, true != zan.zaa() ? 0 : 2);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
