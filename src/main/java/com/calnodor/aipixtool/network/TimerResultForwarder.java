/*
 * Sits between the lock timer's follow-up work and the worker's callback: it removes the pending
 * timeout message and forwards the outcome only while the worker is not cancelled, so nothing is
 * reported twice after a timeout.
 */
package com.calnodor.aipixtool.network;

import com.calnodor.aipixtool.network.huoshanpicutre.bean.HuoShanResultBean;

import callback.ProcessCallback;

public final class TimerResultForwarder implements ProcessCallback {
    public final SdLockPollTimer timer;

    public TimerResultForwarder(SdLockPollTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onSuccess(Object result) {
        HuoShanResultBean resultBean = (HuoShanResultBean) result;
        timer.worker.timeoutHandler.removeMessages(1);
        if (!timer.worker.cancelled) {
            timer.callback.onSuccess(resultBean);
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, String workerId) {
        // Only the error path cancels the lock timer.
        timer.cancel();
        timer.worker.timeoutHandler.removeMessages(1);
        if (!timer.worker.cancelled) {
            timer.callback.onError(errorCode, errorMessage, workerId);
        }
    }
}
