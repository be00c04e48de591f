/*
 * Passes each result of the follow-up poll that TaskPollTimer.TimerResultForwarder starts with
 * this callback straight to the timer's own callback: the HuoShanResultBean on success, and the
 * code, message and worker id on error.
 */
package com.calnodor.aipixtool.network;

import callback.ProcessCallback;

import com.calnodor.aipixtool.network.huoshanpicutre.bean.HuoShanResultBean;

/**
 * 将后续查询的结果转发给计时器的回调
 */
public final class ForwardingTaskCallback implements ProcessCallback<HuoShanResultBean> {
    public final TaskPollTimer.TimerResultForwarder parent;

    public ForwardingTaskCallback(TaskPollTimer.TimerResultForwarder parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(HuoShanResultBean t) {
        this.parent.timer.callback.onSuccess(t);
    }

    @Override
    public void onError(int code, String msg, String workerId) {
        this.parent.timer.callback.onError(code, msg, workerId);
    }
}
