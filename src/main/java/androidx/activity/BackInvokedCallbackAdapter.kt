/*
 * Wraps a no-argument lambda as an API 33 OnBackInvokedCallback, calling it on each back
 * invocation.
 */
package androidx.activity

import android.window.OnBackInvokedCallback
import androidx.annotation.RequiresApi

@RequiresApi(33)
class BackInvokedCallbackAdapter(
    @JvmField val callback: (() -> Unit)
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        callback()
    }
}
