/*
 * Ends a job when its timeout message arrives: it marks the worker cancelled, stops the lock timer
 * and reports error -105 "Timeout" with the worker id.
 */
package com.calnodor.aipixtool.network;

import android.os.Handler;
import android.os.Message;

import analytics.Analytics;

import callback.ProcessCallback;

public final class TimeoutHandlerCallback implements Handler.Callback {
    public final APImageGenerateWorker worker;
    public final int logId;
    public final ProcessCallback callback;

    public TimeoutHandlerCallback(APImageGenerateWorker worker, int logId, ProcessCallback callback) {
        this.worker = worker;
        this.logId = logId;
        this.callback = callback;
    }

    @Override
    public final boolean handleMessage(Message msg) {

        int processed = 1;
        if (msg.what == processed) {
            worker.cancelled = true;
            worker.queryTimer.cancel();
            Analytics.sdLockPoll(logId, "failure:timeout");
            String taskId = worker.workerId;
            callback.onError(-105, "Timeout", taskId);
        }
        // It returns true for every message, so the Handler's own handleMessage is never called.
        return true;
    }
}
