package tour;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.billing.BitmapUtils;
import app.storage.StrongboxDao;
import app.strongbox.ui.StrongboxFragment;
import app.vault.VaultViewHolder;
import tabs.VaultListFragment;
import testing.AppRun;

/**
 * The vault job (-Daipixtool.tour=vault): a run first (PickTour to the preview, start, the rewarded ad plays), left
 * on the processing screen by "check", which opens the vault while the task runs; once it has finished, pictures the
 * Regular and the AI Effects list, then taps the newest result (a locked one plays a rewarded ad first; the unlock
 * guide, when shown over it, takes the tap) and pictures
 * the screen that opens, and the list after it; then selects it (long press), exports it to the gallery and deletes it.
 */
public final class VaultTour {

    private VaultTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        Activity preview = PickTour.toPreview(main, dir);
        preview.findViewById(R.id.wu).performClick();
        Activity processing = AppTour.follow(dir, "vault-0", 10);
        processing.findViewById(R.id.sg).performClick();
        AppRun.settle(1);
        StrongboxFragment vault = (StrongboxFragment) main.currentFragment;
        AppTour.report(main, new File(dir, "vault-1-running.png"));
        StrongboxDao dao = StrongboxDatabase.getInstance(main).strongboxDao();
        for (int i = 0; i < 120 && running(dao); i++) {
            AppRun.settle(0.25);
        }
        AppTour.report(main, new File(dir, "vault-2-regular.png"));
        vault.binding.effectText.performClick();
        AppRun.settle(2);
        AppTour.report(main, new File(dir, "vault-3-effects.png"));

        VaultListFragment list = vault.effectsFragment;
        if (list.beans.isEmpty()) {
            vault.binding.regularText.performClick();
            AppRun.settle(2);
            list = vault.freeFragment;
        }
        if (list.beans.isEmpty()) {
            System.out.println("   (the vault is empty: no run has finished)");
            return;
        }
        VaultViewHolder newest = (VaultViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        System.out.println("   tap the newest result: " + newest.bean);
        tap(main, newest.thumbnail);
        if (AppTour.follow(dir, "vault-4", 10) == null) {
            AppTour.report(main, new File(dir, "vault-4-tapped.png"));
        }
        AppRun.settle(2);
        AppTour.report(main, new File(dir, "vault-5-after.png"));

        // Export, then delete: a long press selects the result and opens the Delete / Export bar.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device: the gallery is there
        newest.thumbnail.performLongClick();
        AppRun.settle(1);
        AppTour.report(main, new File(dir, "vault-6-selected.png"));
        Thread.sleep(550); // ClickUtil drops a tap within 500 ms of the one before
        vault.binding.saveText.performClick();
        AppRun.settle(1);
        System.out.println("   export: \"" + ShadowToast.getTextOfLatestToast() + "\", gallery "
                + Arrays.toString(new File(BitmapUtils.getDcimDirectory()).list()));
        newest.thumbnail.performLongClick();
        Thread.sleep(550);
        vault.binding.deleteText.performClick();
        AppRun.settle(1);
        System.out.println("   delete: rows left " + dao.getAll().size() + ", result file there: "
                + new File(newest.bean.getResultPath()).exists());
        AppTour.report(main, new File(dir, "vault-7-deleted.png"));
    }

    /** A finger's tap on the view as the screen shows it (the unlock guide, when up, takes it first). */
    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View screen = activity.getWindow().getDecorView();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    static boolean running(StrongboxDao dao) {
        for (Object row : dao.getAll()) {
            if (((StrongboxBean) row).requestStatus == 1) return true;
        }
        return false;
    }
}
