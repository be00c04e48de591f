/*
 * Adapts the generic ProcessCallback to PhotoProcessor.ProcessCallback, passing each outcome to
 * the wrapped callback and to PhotoProcessor.pendingCallback, which is cleared after it is called
 * once.
 */
package com.calnodor.aipixtool.network;

import com.calnodor.aipixtool.room.StrongboxBean;

import callback.ProcessCallback;

public final class ProcessCallbackAdapter implements ProcessCallback {
  public final PhotoProcessor.ProcessCallback callback;

  public ProcessCallbackAdapter(PhotoProcessor.ProcessCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess(Object result) {
    // The result must be a StrongboxBean; any other type throws ClassCastException before either
    // listener runs.
    StrongboxBean strongboxBean = (StrongboxBean)result;

    if (this.callback != null) {
      this.callback.onResult(strongboxBean);
    }

    if (PhotoProcessor.pendingCallback != null) {
      PhotoProcessor.pendingCallback.onResult(strongboxBean);
      PhotoProcessor.pendingCallback = null;
    }
  }

  @Override
  public void onError(int errorCode, String errorMessage, String taskId) {
    // The order differs from onSuccess: on error the pending listener is told first.
    if (PhotoProcessor.pendingCallback != null) {
      PhotoProcessor.pendingCallback.onError(errorCode, errorMessage, taskId);
      PhotoProcessor.pendingCallback = null;
    }

    if (this.callback != null) {
      this.callback.onError(errorCode, errorMessage, taskId);
    }

  }
}
