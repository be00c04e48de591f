/*
 * Reports an RxJava error to a ResultCallback as failure code -1 with the R.string.il message. For
 * any type other than 0, an HttpException first has its error body read; the outcome passed to the
 * callback is the same either way.
 */
package network.api;

import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.network.ResultCallback;
import com.belralin.aipixtool.R;

import io.reactivex.functions.Consumer;

import retrofit2.HttpException;
import retrofit2.Response;

public final class HttpErrorConsumer implements Consumer {
    public final ResultCallback callback;
    public final int type;

    @Override
    public final void accept(Object o) {
        switch (type){
            case 0:
                callback.onFailure(-1, MyApp.appContext.getString(R.string.il));
                break;
            default:
                // The cast assumes the Consumer only receives Throwables; any other object throws
                // ClassCastException here.
                Throwable throwable = (Throwable) o;
                Response response = null;
                if (throwable instanceof HttpException) {
                    // Reads the error body; the content is not used
                    try {
                        // A null response or body throws inside the try and is swallowed, so
                        // onFailure still runs.
                        response = ((HttpException) throwable).response();
                        response.errorBody().string();
                    } catch (Exception e) {
                    }
                }
                callback.onFailure(-1, MyApp.appContext.getString(R.string.il));
                break;
        }
    }

    public HttpErrorConsumer(int type, ResultCallback resultCallback) {
        this.type = type;
        this.callback = resultCallback;
    }
}
