/*
 * Callback for XPermission that takes the item at the viewer's current real position from its
 * abstract__3 list and runs case__2 with it and the viewer's context on a newly created
 * single-thread executor.
 */
package popup;

import android.content.Context;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.XPermission;

import java.util.concurrent.Executors;

public final class ImageSaveCallback implements XPermission.do__2 {
    public final ImageViewerPopupView imageViewer;

    public ImageSaveCallback(ImageViewerPopupView imageViewer) {
        this.imageViewer = imageViewer;
    }

    @Override
    public final void do__4() {
        ImageViewerPopupView instance = imageViewer;
        Context it = instance.getContext();
        Object obj = instance.abstract__3.get(instance.getRealPosition());
        Executors.newSingleThreadExecutor().execute(new com.lxj.xpopup.util.case__2(it, obj));
    }
}
