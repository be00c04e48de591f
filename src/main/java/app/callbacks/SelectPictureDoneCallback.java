/*
 * When the listener reports success or failure, posts event 100002 and closes the picture
 * selection screen; both paths take the same steps.
 */
package app.callbacks;

import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import org.greenrobot.eventbus.EventBus;
import app.callback.ResultListener;

public final class SelectPictureDoneCallback implements ResultListener {
    private final SelectPictureActivity activity;

    public SelectPictureDoneCallback(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        androidx.activity.class__2.postEvent(100002, EventBus.getDefault());
        activity.finish();
    }

    @Override
    public void onFailure() {
        androidx.activity.class__2.postEvent(100002, EventBus.getDefault());
        activity.finish();
    }
}
