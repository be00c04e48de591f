/*
 * Runs two processing tasks and then exercises the vault's lists through the app's own UI, reading
 * progress from the StrongboxDao rows rather than from the screens. Each run is started through
 * ProcessTour and handed to the vault at once. The loop then polls the database until no row has
 * requestStatus 1 or 120 settles have passed, and dismisses a rating prompt that may cover the
 * screen. After that the code relies on main.currentFragment being the StrongboxFragment, with
 * freeFragment holding the Regular list and effectsFragment the AI Effects list, each read at
 * adapter position 0. Export and delete are checked by printing the toast, the gallery folder's
 * files, the row count and whether the row and the result file remain.
 */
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
import com.calnodor.aipixtool.view.dialog.ScoreDialog;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.billing.BitmapUtils;
import app.storage.StrongboxDao;
import app.strongbox.ui.StrongboxFragment;
import app.vault.VaultViewHolder;
import testing.AppRun;

/**
 * The vault job (-Daipixtool.tour=vault): two runs, colourise and age change, each picked and started as the process
 * job does and left on the waiting screen by "check later" as it opens, which opens the vault while the task runs.
 * Once they have finished: pictures the Regular list, taps its newest result (a locked one plays a rewarded ad first;
 * the unlock guide, when shown over it, takes the tap) and pictures the result screen, then the list again and the AI
 * Effects list; back in the Regular list it selects the result that the ad unlocked (long press), exports it to the
 * gallery and deletes it.
 */
public final class VaultTour {

    private VaultTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        StrongboxDao dao = StrongboxDatabase.getInstance(main).strongboxDao();
        for (int type : new int[]{2, 38}) { // colourise (Regular list), age change (AI Effects list)
            String label = "vault-0-run-" + type;
            Activity waiting = ProcessTour.start(ProcessTour.pick(main, dir, type, label), dir, label, 0);
            waiting.findViewById(R.id.sg).performClick(); // "check later": the vault
            AppRun.settle(1);
            AppTour.report(main, new File(dir, label + "-check-later.png"));
            // The wait polls at most 120 times with settle(0.25) each, so a task that never leaves
            // requestStatus 1 ends the wait instead of hanging; an unfinished run then shows up as
            // the empty Regular list checked below.
            for (int i = 0; i < 120 && running(dao); i++) {
                AppRun.settle(0.25);
            }
            // This is called after every run because each finished run may raise the prompt; the
            // null check inside covers a run that raised none.
            notNowToRating(main, dir);
        }
        // The cast holds only because "check later" left the vault as main's current fragment;
        // otherwise it throws ClassCastException.
        StrongboxFragment vault = (StrongboxFragment) main.currentFragment;
        AppTour.report(main, new File(dir, "vault-2-regular.png"));
        if (vault.freeFragment.beans.isEmpty()) {
            System.out.println("   (the Regular list is empty: the run did not finish)");
            return;
        }
        VaultViewHolder newest = (VaultViewHolder) vault.freeFragment.recyclerView.findViewHolderForAdapterPosition(0);
        System.out.println("   tap the newest result: " + newest.bean);
        tap(main, newest.thumbnail);
        // follow gives null when the tap opened no activity, for example when the guide took it,
        // and the main screen is pictured instead; otherwise back leaves the opened screen.
        Activity opened = AppTour.follow(dir, "vault-3", 10);
        if (opened == null) {
            AppTour.report(main, new File(dir, "vault-3-tapped.png"));
        } else {
            AppTour.back(opened);
        }
        AppRun.settle(2);
        AppTour.report(main, new File(dir, "vault-4-regular-after.png"));
        vault.binding.effectText.performClick();
        AppRun.settle(2);
        AppTour.report(main, new File(dir, "vault-5-effects.png"));
        // Without an AI Effects result the export and delete steps are skipped, even though they
        // work on the Regular list.
        if (vault.effectsFragment.beans.isEmpty()) {
            return;
        }

        // Export, then delete, in the Regular list: the app selects only results that are unlocked (by an ad or a
        // plan), as the newest one is now by the ad its tap played. A long press selects it and opens Delete / Export.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device: the gallery is there
        vault.binding.regularText.performClick();
        AppRun.settle(1);
        // The holder is looked up again after switching back to Regular; taskId and resultPath are
        // captured now because after the delete neither the row nor the holder gives them.
        VaultViewHolder unlocked = (VaultViewHolder) vault.freeFragment.recyclerView.findViewHolderForAdapterPosition(0);
        String taskId = unlocked.bean.taskId;
        String resultPath = unlocked.bean.getResultPath();
        System.out.println("   select the newest Regular result, unlocked by its ad: " + dao.findById(taskId).isAcquireAdAward());
        unlocked.thumbnail.performLongClick();
        AppRun.settle(1);
        AppTour.report(main, new File(dir, "vault-6-selected.png"));
        Thread.sleep(550); // ClickUtil drops a tap within 500 ms of the one before
        vault.binding.saveText.performClick();
        AppRun.settle(1);
        // File.list gives null when the DCIM folder does not exist, and Arrays.toString prints
        // that as null.
        System.out.println("   export: \"" + ShadowToast.getTextOfLatestToast() + "\", gallery "
                + Arrays.toString(new File(BitmapUtils.getDcimDirectory()).list()));
        unlocked = (VaultViewHolder) vault.freeFragment.recyclerView.findViewHolderForAdapterPosition(0);
        unlocked.thumbnail.performLongClick();
        AppRun.settle(1);
        // The count is taken just before Delete, so the printed pair shows what the delete
        // removed, for example 2 -> 1 when one row goes.
        int rows = dao.getAll().size();
        Thread.sleep(550);
        vault.binding.deleteText.performClick();
        AppRun.settle(1);
        System.out.println("   delete: rows " + rows + " -> " + dao.getAll().size() + ", its row there: "
                + (dao.findById(taskId) != null) + ", result file there: " + new File(resultPath).exists());
        AppTour.report(main, new File(dir, "vault-7-deleted.png"));
    }

    /** A finger's tap on the view as the screen shows it (the unlock guide, when up, takes it first). */
    static void tap(Activity activity, View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates, the same
        // ones the decor view dispatches in; a view at (40,300) sized 200x100 is touched at its
        // centre, (140,350).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View screen = activity.getWindow().getDecorView();
        // Both events are sent to the decor view, so the topmost view at that point receives them
        // first; they share one down time, and the up comes 80 ms later, well under the long-press
        // timeout, so it reads as a tap.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The rating prompt that a finished run may bring up over the main screen: "not now". */
    static void notNowToRating(MainActivity main, File dir) throws Exception {
        ScoreDialog rating = AppRun.popup(main, ScoreDialog.class);
        if (rating != null) {
            AppTour.report(main, new File(dir, "vault-1-rating.png"));
            rating.findViewById(R.id.f8).performClick();
            AppRun.settle(1);
        }
    }

    /**
     * This is true while any row still has requestStatus 1; an empty table counts as not running,
     * so the wait loop also ends at once when no row was written.
     */
    static boolean running(StrongboxDao dao) {
        for (Object row : dao.getAll()) {
            if (((StrongboxBean) row).requestStatus == 1) return true;
        }
        return false;
    }
}
