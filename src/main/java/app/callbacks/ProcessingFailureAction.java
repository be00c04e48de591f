/*
 * Runs when the user continues from a processing-failure dialog. It deletes any StrongboxBean
 * stored under fileName, posts an event with code 100000 and the current AppConfig, and then moves
 * on. When action is -105 it retries the processing; for any other action it opens
 * SelectPictureActivity and closes the current screen. Both variants follow these same steps and
 * differ only in the receiver's type and in how the retry is started.
 */
package app.callbacks;

import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.UpgradedBeingProcessedActivity;
import common.AppConfig;
import app.storage.StrongboxDao;

/**
 * One listener for two screens. With variant 0 the receiver must be a PictureShowActivity, and
 * with any other variant an UpgradedBeingProcessedActivity; a wrong type fails the cast.
 */
public final class ProcessingFailureAction implements UpgradedProcessingFailureDialog.OnContinueClickListener {
    public final int variant;
    public final int action;
    public final String fileName;
    public final Object receiver;

    public ProcessingFailureAction(Object receiver, String fileName, int action, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.fileName = fileName;
        this.action = action;
    }

    @Override
    public final void onContinue() {
        int variant = this.variant;
        int action = this.action;
        String fileName = this.fileName;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                PictureShowActivity activity = (PictureShowActivity) receiver;
                int defaultIndex = PictureShowActivity.DEFAULT_INDEX;
                StrongboxDao dao = StrongboxDatabase.getInstance(activity).strongboxDao();
                StrongboxBean bean = dao.findById(fileName);
                // findById yields null when nothing is stored under fileName, and then there is
                // nothing to delete.
                if (bean != null) {
                    dao.delete(bean);
                }
                // The event is posted after the database cleanup and before any navigation,
                // whichever action was chosen.
                androidx.activity.class__2.postEvent(100000, AppConfig.current());
                // The retry starts a new UpgradedBeingProcessedActivity with this screen's type,
                // subType and path. It returns without calling finish, so the picture screen stays
                // on the back stack.
                if (action == -105) {
                    UpgradedBeingProcessedActivity.start(activity, activity.type, activity.subType, activity.path, true);
                    return;
                }
                // Every other action returns to picture selection with the same type and subType,
                // and then closes this screen.
                SelectPictureActivity.start(activity, activity.type, activity.subType);
                activity.finish();
                return;
            default:
                UpgradedBeingProcessedActivity processingActivity = (UpgradedBeingProcessedActivity) receiver;
                StrongboxDao dao2 = StrongboxDatabase.getInstance(processingActivity).strongboxDao();
                StrongboxBean bean2 = dao2.findById(fileName);
                if (bean2 != null) {
                    dao2.delete(bean2);
                }
                androidx.activity.class__2.postEvent(100000, AppConfig.current());
                // Here the receiver is already the processing screen, so the retry runs
                // processAndNavigate on it instead of opening a new activity.
                if (action == -105) {
                    int hello = UpgradedBeingProcessedActivity.Hello;
                    processingActivity.processAndNavigate();
                    return;
                }
                // Leaving for picture selection also finishes the processing screen.
                SelectPictureActivity.start(processingActivity, processingActivity.type, processingActivity.subType);
                processingActivity.finish();
                return;
        }
    }
}
