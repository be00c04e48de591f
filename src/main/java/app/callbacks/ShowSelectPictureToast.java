/*
 * Shows a short toast with a fixed string resource each time it runs.
 */
package app.callbacks;

import com.blankj.utilcode.util.ToastUtils;
import com.belralin.aipixtool.R;

public final class ShowSelectPictureToast implements Runnable {
    @Override
    public void run() {
        ToastUtils.showShort(R.string.fr);
    }
}
