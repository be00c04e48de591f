/*
 * Runs each chosen function end to end. walk splits the property and calls run per type. run
 * chains pick, then brush for remove objects, then start, then the waiting and result screens, and
 * stops with a printed note whenever a step returns null. pick reuses PickTour's tap, permission,
 * picker, photo and crop helpers and chooses the tab by AppConfig.isProType. At the end the result
 * screen's taskId extra looks up the stored row to report the result file.
 */
package tour;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;

import java.io.File;
import java.util.List;

import app.function.list.FunctionListAdapter;
import common.AppConfig;

import testing.AppRun;

/**
 * The process job (-Daipixtool.tour=process): for each function type named by -Daipixtool.function
 * (comma-separated; default 9,7,38,200: super resolution, a video, age change older, remove objects)
 * it picks a photo for the function as a user does (its card, then as the pick job), pictures the
 * waiting screen (and its close dialog, then keeps waiting) and the result screen that opens on what
 * the local server computed. Remove objects (200) first brushes over the photo's sun in the editor.
 * Where no picker opens for the card (too few diamonds for a pro function), it opens the preview as
 * the crop step does, for a photo that it makes. On the preview the app's ad offer may already have
 * played and gone on by itself; else the tour declines it and taps start, which plays the rewarded
 * ad; where no ad can be had, it says so and starts with the free use that a watched ad leaves.
 */
public final class ProcessTour {
    private ProcessTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        // This default applies when the property is unset. Entries are trimmed, so "9, 7" works,
        // but an entry that is not a number throws NumberFormatException and ends the walk.
        for (String type : System.getProperty("aipixtool.function", "9,7,38,200").split(",")) {
            run(main, dir, Integer.parseInt(type.trim()));
        }
    }

    static void run(MainActivity main, File dir, int type) throws Exception {
        String label = "process-" + type;
        System.out.println("==== function type " + type);
        Activity preview = pick(main, dir, type, label);
        if (preview == null) {
            System.out.println("   (no picker reached for this function)");
            return;
        }
        // brush returns the screen that follows the editor, and start then treats that screen as
        // the preview.
        if (preview instanceof EliminateObjectsActivity) preview = brush((EliminateObjectsActivity) preview, dir, label);
        Activity waiting = start(preview, dir, label);
        if (waiting == null) {
            System.out.println("   (no waiting screen: the run was not paid)");
            return;
        }
        // A real pause before the close tap, so the tap is not ignored as too fast.
        Thread.sleep(600);
        waiting.findViewById(R.id.sk).performClick(); // close: asks whether to leave
        AppRun.settle(0.5);
        View keepWaiting = waiting.getWindow().getDecorView().findViewById(R.id.eg);
        if (keepWaiting != null) {
            AppTour.report(waiting, new File(dir, label + "-3-close-dialog.png"));
            keepWaiting.performClick();
        } else {
            System.out.println("   (the result came before the close dialog)");
        }
        // The largest allowance in this class, 40, covers the local server's computation.
        Activity result = AppTour.follow(dir, label + "-4", 40);
        if (result == null) {
            System.out.println("   (no result screen)");
            return;
        }
        // The row is found by the taskId the result screen was started with. File.length gives 0
        // if the stored path has no file.
        StrongboxBean bean = StrongboxDatabase.getInstance(result).strongboxDao()
                .findById(result.getIntent().getStringExtra("taskId"));
        System.out.println("   (result file " + bean.getResultPath() + ", " + new File(bean.getResultPath()).length() + " bytes)");
        AppTour.back(result);
    }

    /**
     * As a user picks a photo for the function: taps its card (home tab, or the diamonds tab for a pro
     * function; age change answers "older"), agrees to the tips screen the first time, answers the
     * picker with a photo that PickTour makes, crops it at 4:3 and confirms. Returns the preview (the
     * remove-objects editor for 200), or null when no picker opens (e.g. too few diamonds even after the ad).
     */
    static Activity pick(MainActivity main, File dir, int type, String label) throws Exception {
        boolean pro = AppConfig.isProType(type);
        // Pro cards sit on tab 2's list and the rest on tab 0's.
        main.selectTab(pro ? 2 : 0, false);
        AppRun.settle(1);
        RecyclerView list = pro ? main.profileFragment.binding.recyclerList : main.homeFragment.binding.recyclerView;
        List<SDFunctionListBean.DataDTO> items = ((FunctionListAdapter) list.getAdapter()).items;
        int position = 0;
        while (position < items.size() && items.get(position).id != type) position++;
        if (position == items.size()) return null;
        // tapCard always selects tab 0 and the home list, so pro cards are scrolled to and tapped
        // here directly.
        if (pro) {
            list.scrollToPosition(position);
            AppRun.settle(1);
            Thread.sleep(600); // the app ignores taps that follow one another too fast
            ((FunctionListAdapter.FunctionViewHolder) list.findViewHolderForAdapterPosition(position)).itemRoot.performClick();
        } else {
            PickTour.tapCard(main, position);
        }
        AppRun.settle(1);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Type 38 raises the age choice on the main window before any picker.
        if (type == 38) {
            AppTour.report(main, new File(dir, label + "-0-age.png"));
            decor.findViewById(R.id.qm).performClick(); // older
            decor.findViewById(R.id.fo).performClick();
        }
        Activity screen = AppTour.follow(dir, label + "-0-pick", 2);
        View watch = decor.findViewById(R.id.bb);
        // The ad and retry happen once only. If the second follow also gives nothing, the null
        // return below handles it.
        if (screen == null && pro && watch != null) {
            AppTour.report(main, new File(dir, label + "-0-shortage.png"));
            watch.performClick(); // too few diamonds: a rewarded ad earns them, then the card again
            AppRun.settle(3);
            Thread.sleep(600);
            ((FunctionListAdapter.FunctionViewHolder) list.findViewHolderForAdapterPosition(position)).itemRoot.performClick();
            screen = AppTour.follow(dir, label + "-0-pick", 2);
        }
        if (screen == null) {
            AppTour.report(main, new File(dir, label + "-0-card.png"));
            // Backs out of whatever the card left on the main screen, so the next type starts from
            // there.
            AppTour.back(main);
            return null;
        }
        if (screen.getClass().getSimpleName().equals("PrivacyPolicyTipsActivity")) {
            screen.findViewById(R.id.gd).performClick();
            PickTour.answerPermissions(screen, true);
            screen = AppTour.follow(dir, label + "-0-pick", 2);
        }
        PickTour.answerPicker(screen, PickTour.makePhoto(dir, 800, 600));
        Activity crop = AppTour.follow(dir, label + "-0-crop", 2);
        // The same 800x600 photo and 4:3 crop as PickTour.toPreview.
        crop.findViewById(R.id.n3).performClick(); // 4:3
        AppRun.settle(1);
        PickTour.confirm(crop);
        // For 200 this is the remove-objects editor, and run checks for it by class.
        return AppTour.follow(dir, label + "-1", 5);
    }

    /** Taps start on the preview and returns the waiting screen. */
    static Activity start(Activity preview, File dir, String label) throws Exception {
        return start(preview, dir, label, 2);
    }

    /** As start, the waiting screen reported after the given seconds (0: as it opens, before the result can come). */
    static Activity start(Activity preview, File dir, String label, double settle) throws Exception {
        // An allowance of 0 only checks whether the preview has already moved on. If it has,
        // tapping start would act on a screen that is gone.
        Activity offered = AppTour.follow(dir, label + "-2", 0, settle);
        if (offered != null) {
            System.out.println("   (the preview's ad offer played its ad: the app went on to the waiting screen by itself)");
            return offered;
        }
        View noThanks = preview.getWindow().getDecorView().findViewById(R.id.vn);
        if (noThanks != null) noThanks.performClick(); // declines the preview's ad offer: the start button's ad instead
        // A real pause before the start tap.
        Thread.sleep(600);
        preview.findViewById(R.id.wu).performClick();
        // null means start led to no waiting screen. run then prints that the run was not paid.
        Activity next = AppTour.follow(dir, label + "-2", 5, settle);
        if (next == null) AppTour.report(preview, new File(dir, label + "-2-no-ad.png")); // the rewarded ad could not be had
        return next;
    }

    /**
     * Brushes with the widest brush over the sun, then a stroke that it undoes; back asks whether to
     * quit and the tour keeps editing; then taps remove.
     */
    static Activity brush(EliminateObjectsActivity editor, File dir, String label) throws Exception {
        View canvas = editor.findViewById(R.id.f3);
        ((SeekBar) editor.findViewById(R.id.v0)).setProgress(100);
        // Coordinates are fractions of the canvas view's own size. At 0.66 to 0.74 of the width
        // and 0.3 of the height, the first stroke crosses the 0.7, 0.3 centre of PickTour's
        // circle.
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        stroke(canvas, 0.66f * w, 0.3f * h, 0.74f * w, 0.3f * h); // the sun of PickTour's photo
        // The second stroke, along the bottom tenth, is only there to be undone.
        stroke(canvas, 0.1f * w, 0.9f * h, 0.3f * w, 0.9f * h);
        AppTour.report(editor, new File(dir, label + "-1-strokes.png"));
        editor.findViewById(R.id.rz).performClick(); // undo the second stroke
        AppTour.report(editor, new File(dir, label + "-1-undone.png"));
        editor.findViewById(R.id.tq).performClick(); // back: asks whether to quit
        AppRun.settle(0.5);
        AppTour.report(editor, new File(dir, label + "-1-quit-dialog.png"));
        editor.getWindow().getDecorView().findViewById(R.id.eg).performClick(); // keep editing
        AppRun.settle(0.5);
        Thread.sleep(600);
        // A real pause, then the final tap. The screen it opens is returned for start.
        editor.findViewById(R.id.t6).performClick();
        return AppTour.follow(dir, label + "-1", 2);
    }

    /**
     * A three-event gesture sharing one down time: down at the start point, a single move to the
     * end, and up there, 10 ms apart. On a view 1000 wide the sun stroke runs from x 660 to 740 in
     * the view's own coordinates.
     */
    static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
