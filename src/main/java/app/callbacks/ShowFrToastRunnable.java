/*
 * When run, shows a short toast with the string resource R.string.fr through ToastUtils.
 */
package app.callbacks;

import com.blankj.utilcode.util.ToastUtils;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.belralin.aipixtool.R;

public final class ShowFrToastRunnable implements Runnable {
    @Override
    public final void run() {
        int hello = SelectPictureActivity.Hello;
        ToastUtils.showShort(R.string.fr);
    }
}
