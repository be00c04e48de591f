/*
 * Starts photo processing through the processor that APImageWorkerManager picks for the source
 * type and job type, and wraps the caller's callback so that a static one-shot listener also hears
 * the outcome.
 */
package com.calnodor.aipixtool.network;

import android.app.Activity;

import com.calnodor.aipixtool.room.StrongboxBean;

public final class PhotoProcessor {

    public static ProcessCallback pendingCallback = null;

    public static void startProcess(Activity activity, int sourceType, int type, String filePath, final ProcessCallback callback) {

        APImageWorkerManager.getProcess(sourceType, type).processPhoto(activity, filePath, new ProcessCallbackAdapter(callback));
    }


    public interface ProcessCallback {
        void onResult(StrongboxBean strongboxBean);

        void onError(int errorCode, String errorMessage, String taskId);
    }

}
