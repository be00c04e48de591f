/*
 * Handles the continue choice after an upgraded-processing task fails. It looks up the task's
 * StrongboxBean by taskId, deletes it if present, and posts through class__2. It then either
 * retries on the same screen or leaves it for picture selection. host must be the
 * UpgradedBeingProcessedActivity that showed the dialog, or the cast throws ClassCastException.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.UpgradedBeingProcessedActivity;

import org.greenrobot.eventbus.EventBus;

import androidx.activity.class__2;

import app.storage.StrongboxDao;

/**
 * App lambda (only the package is borrowed from a library): "continue" of the failure dialog that
 * UpgradedBeingProcessedActivity shows when processing fails. Like ProcessingFailureAction for the
 * same dialog, it drops the failed task's vault record, tells the vault, then processes again
 * after a timeout (-105) or goes back to picture selection for any other failure.
 */
public final class UpgradedFailureContinueListener implements UpgradedProcessingFailureDialog.OnContinueClickListener {

    public final int code;

    public final Object host;

    public final String taskId;

    public UpgradedFailureContinueListener(int code, Object host, String taskId) {
        this.code = code;
        this.host = host;
        this.taskId = taskId;
    }

    @Override
    public void onContinue() {
        UpgradedBeingProcessedActivity activity = (UpgradedBeingProcessedActivity) host;
        StrongboxDao dao = StrongboxDatabase.getInstance(activity).strongboxDao();
        // findById can return null when no record has this taskId, and the null check keeps that
        // case away from delete.
        StrongboxBean bean = dao.findById(taskId);
        if (bean != null) {
            dao.delete(bean);
        }
        // The post comes before either branch, so it goes out whether the task is retried or given
        // up.
        class__2.postEvent(100000, EventBus.getDefault());
        // Only code -105 retries here through processAndNavigate, and the return keeps the
        // activity open. Any other code, such as -1, reopens SelectPictureActivity with the same
        // type and subType and finishes this screen.
        if (code == -105) {
            activity.processAndNavigate();
            return;
        }
        SelectPictureActivity.start(activity, activity.type, activity.subType);
        activity.finish();
    }
}
