/*
 * Implements ProcessCallback for one chosen processing type, with AfterProcessingActivity's public
 * fields as shared state. runProcess starts the worker on the activity's current result path and
 * record key, and its listener writes the outcome into resultState, resultBean and errorMessage.
 * markPendingResult sets pendingResultShow; onDone reads all of these, so the worker may finish
 * before or after it, and a state of -1 means it has not yet. Depending on state and flag, onDone
 * opens the result screen, shows a waiting dialog handed to ProcessingCallbacks.pendingCallback,
 * reports through the ResultCallback, or toasts an error.
 */
package com.belralin.aipixtool.view.home.activity;

import android.widget.Toast;

import strings.StringDecoder;

import a5.for__2;

import com.tencent.mmkv.MMKV;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.network.APImageWorkerManager;
import com.belralin.aipixtool.network.CallbackWrapper;
import com.belralin.aipixtool.network.ProcessingCallbacks;
import com.belralin.aipixtool.room.StrongboxBean;

import process.ProcessCallback;

import appconfig.EventMessage;

import result.ResultCallback;

import loading.LoadingDialog;

import callbacks.ProgressCallback;

public final class ProcessingCallback implements ProcessCallback {
    /**
     * Activity whose fields carry the outcome between runProcess and onDone.
     */
    public final AfterProcessingActivity activity;
    public final int type;
    /**
     * Receives the result bean when onDone runs without a pending show.
     */
    public final ResultCallback callback;

    public ProcessingCallback(AfterProcessingActivity activity, int type, ResultCallback callback) {
        this.activity = activity;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void markPendingResult() {
        // Read and cleared by onDone.
        activity.pendingResultShow = true;
    }

    @Override
    public final void runProcess() {
        String path = activity.resultPath;
        String key = activity.recordKey;
        ProcessingCallbacks.Listener uiListener = new ProcessingCallbacks.Listener() {
            @Override
            public void onBeanReady(StrongboxBean bean) {
                // A result arriving after finishing is dropped, so resultState keeps its previous
                // value.
                if (!activity.isFinishing()) {
                    activity.resultState = 1;
                    activity.resultBean = bean;
                }
            }

            @Override
            public void onPathReady(String error) {
                activity.resultState = 2;
                activity.errorMessage = error;
            }
        };
        // The UI listener reaches the worker wrapped in CallbackWrapper.
        CallbackWrapper wrapper = new CallbackWrapper(uiListener);
        APImageWorkerManager.getProcess(type, 0).processPhoto(activity, path, key, wrapper);
    }

    @Override
    public final void onDone() {
        LoadingDialog.getInstance().dismiss();
        MMKV v = MMKV.for__4();
        v.try__4(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        String message;
        switch (activity.resultState) {
            case 1: {
                message = activity.getString(R.string.process_success);
                // When a show is pending, the result screen opens at once and the method returns,
                // skipping the ResultCallback, the event and the toast; a video result also closes
                // the activity.
                if (activity.pendingResultShow) {
                    activity.pendingResultShow = false;
                    ResultShowActivity.start(activity, activity.resultBean, activity.recordKey);
                    if (activity.resultBean.getResultPath().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        activity.finish();
                    }
                    return;
                }
                // No show pending: the bean goes to the ResultCallback and an EventMessage 100000
                // is posted before the success toast.
                callback.onResult(activity.resultBean);
                for__2.if__4().case__3(new EventMessage(100000));
                break;
            }
            case -1: {
                // Worker not done yet: a loading dialog is shown and handed with the activity to
                // ProcessingCallbacks.pendingCallback, returning without a toast.
                if (activity.pendingResultShow) {
                    activity.pendingResultShow = false;
                    LoadingDialog dialog = new LoadingDialog();
                    dialog.show(activity, activity.getString(R.string.loading_advertisement));
                    ProcessingCallbacks.pendingCallback = new ProgressCallback(activity, dialog);
                    return;
                }
                // Not pending and not yet done: the ResultCallback and event still fire with
                // whatever resultBean holds, then a success toast.
                callback.onResult(activity.resultBean);
                for__2.if__4().case__3(new EventMessage(100000));
                message = activity.getString(R.string.process_success);
                break;
            }
            default: {
                // Any other state, e.g. 2 from the failure listener, toasts the error text with
                // errorMessage.
                message = activity.getString(R.string.photo_processing_error) + " " + activity.errorMessage;
                break;
            }
        }
        Toast.makeText(activity.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onError() {
        // Dismisses the shared loading dialog, then shows the string resource's text as a toast.
        LoadingDialog.getInstance().dismiss();
        int i = AfterProcessingActivity.noneValue;
        Toast.makeText(activity.activity, activity.getString(2131689567), Toast.LENGTH_SHORT).show();
    }
}
