/*
 * Opens the next screen for the chosen image once the listener reports back, the same way on
 * success and failure. Picture type 200 goes to EliminateObjectsActivity with 1 as the fifth
 * argument; any other type goes to PictureShowActivity with 0. Both screens get the subType, the
 * image path and an empty string.
 */
package app.callbacks;

import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;

import app.callback.ResultListener;

public final class SelectPictureOpenCallback implements ResultListener {
    private final SelectPictureActivity activity;
    private final String imagePath;

    public SelectPictureOpenCallback(SelectPictureActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onSuccess() {
        SelectPictureActivity a = activity;
        // For example pictureType 200 opens EliminateObjectsActivity, while 100 opens
        // PictureShowActivity; neither branch finishes this screen, so it stays on the back stack.
        if (a.pictureType == 200) {
            EliminateObjectsActivity.start(a, a.pictureType, a.subType,
                    imagePath, 1, "");
        } else {
            PictureShowActivity.start(a, a.pictureType, a.subType,
                    imagePath, 0, "");
        }
    }

    @Override
    public void onFailure() {
        SelectPictureActivity a = activity;
        if (a.pictureType == 200) {
            EliminateObjectsActivity.start(a, a.pictureType, a.subType,
                    imagePath, 1, "");
        } else {
            PictureShowActivity.start(a, a.pictureType, a.subType,
                    imagePath, 0, "");
        }
    }
}
