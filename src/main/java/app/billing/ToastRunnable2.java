/*
 * Shows a short toast of the R.string.dk text when run; mode 0 and every other mode give the same
 * message. Run it on a thread with a Looper, such as the main thread, because Toast needs one.
 */
package app.billing;

import android.content.Context;
import android.widget.Toast;

import com.belralin.aipixtool.R;

public final class ToastRunnable2 implements Runnable {
    public final Context context;
    public final int mode;

    public ToastRunnable2(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Context context = this.context;
        switch (i) {
            case 0:
                Toast.makeText(context, context.getString(R.string.dk), Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(context, context.getString(R.string.dk), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
