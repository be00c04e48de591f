/*
 * Turns any error delivered to an RxJava Consumer into a failure callback with code -1 and the
 * R.string.il message. Both switch branches do the same thing, so type has no effect on the
 * outcome, and the error object itself is never read.
 */
package network.api;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.ResultCallback;
import com.belralin.aipixtool.R;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final int type;
    public final ResultCallback callback;

    @Override
    public final void accept(Object o) {
        switch (type){
            case 0:
                callback.onFailure(-1, MyApp.appContext.getString(R.string.il));
                break;
            default:
                callback.onFailure(-1, MyApp.appContext.getString(R.string.il));
                break;
        }
    }

    public ErrorConsumer(int type, ResultCallback callback) {
        this.type = type;
        this.callback = callback;
    }
}
