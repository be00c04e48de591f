/*
 * Lets processPhoto pass a plain ProcessListener where a StrongboxBean listener is expected: each
 * call is forwarded unchanged, except that success values are cast to StrongboxBean.
 */
package com.belralin.aipixtool.network;

import com.belralin.aipixtool.room.StrongboxBean;

import listeners.ProcessListener;

public final class CallbackAdapter implements ProcessListener {
    public final ProcessListener listener;

    public CallbackAdapter(ProcessListener listener) {
        this.listener = listener;
    }
    @Override
    public final void onSuccess(Object o) {
        StrongboxBean strongboxBean = (StrongboxBean)o;
        listener.onSuccess(strongboxBean);
    }

    @Override
    public final void onFailure(int code, String messages, String track_id) {
        listener.onFailure(code,messages,track_id);
    }

}
