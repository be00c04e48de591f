package com.calnodor.aipixtool.network;

import android.app.Activity;

import com.calnodor.aipixtool.room.StrongboxBean;

import callback.ProcessCallback;

public final class PhotoProcessor {

    /**
     * A one-shot listener. ProcessCallbackAdapter notifies it with the next outcome, then clears
     * it.
     */
    public static PhotoProcessListener pendingCallback = null;

    /**
     * callback may be null. The processor is chosen from sourceType and type.
     */
    public static void startProcess(Activity activity, int sourceType, int type, String filePath, final PhotoProcessListener callback) {

        ProcessCallback processCallback = new ProcessCallbackAdapter(callback);
        APImageWorkerManager.getProcess(sourceType, type).processPhoto(activity, filePath, processCallback);
    }


    public interface PhotoProcessListener {
        void onResult(StrongboxBean strongboxBean);

        void onError(int errorCode, String errorMessage, String taskId);
    }

}
