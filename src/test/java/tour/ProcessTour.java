package tour;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.android.billingclient.api.d_2;
import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity;
import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;

import java.io.File;
import java.io.FileOutputStream;

import testing.AppRun;

/**
 * The process job (-Daipixtool.tour=process): for each function type named by -Daipixtool.function
 * (comma-separated; default 9,7,38,200: super resolution, a video, age change older, remove objects)
 * it opens the preview as the crop step does for a photo that it makes, taps start, pictures the
 * waiting screen (and its close dialog, then keeps waiting) and the result screen that opens on what
 * the local server computed. Remove objects (200) first brushes over the photo's dark square in the
 * editor. Where the rewarded ad before a free start can't be had, the tour says so and starts with the
 * free use that a watched ad leaves.
 */
public final class ProcessTour {
    private ProcessTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        for (String type : System.getProperty("aipixtool.function", "9,7,38,200").split(",")) {
            run(main, dir, Integer.parseInt(type.trim()));
        }
    }

    static void run(MainActivity main, File dir, int type) throws Exception {
        String label = "process-" + type;
        System.out.println("==== function type " + type);
        String photo = photo();
        Activity preview;
        if (type == 200) {
            EliminateObjectsActivity.start(main, type, 0, photo, 1, "");
            preview = brush((EliminateObjectsActivity) AppTour.follow(dir, label + "-1", 2), dir, label);
        } else {
            PictureShowActivity.start(main, type, type == 38 ? 70 : 0, photo, 0, "");
            preview = AppTour.follow(dir, label + "-1", 2);
        }
        Activity waiting = start(preview, dir, label);
        waiting.findViewById(R.id.sk).performClick(); // close: asks whether to leave
        AppRun.settle(1);
        AppTour.report(waiting, new File(dir, label + "-3-close-dialog.png"));
        ViewGroup decor = (ViewGroup) waiting.getWindow().getDecorView();
        decor.findViewById(R.id.eg).performClick(); // keep waiting
        Activity result = AppTour.follow(dir, label + "-4", 40);
        if (result == null) {
            System.out.println("   (no result screen)");
            return;
        }
        StrongboxBean bean = StrongboxDatabase.getInstance(result).strongboxDao()
                .findById(result.getIntent().getStringExtra("taskId"));
        System.out.println("   (result file " + bean.getResultPath() + ", " + new File(bean.getResultPath()).length() + " bytes)");
        AppTour.back(result);
    }

    /** Taps start on the preview and returns the waiting screen. */
    static Activity start(Activity preview, File dir, String label) throws Exception {
        preview.findViewById(R.id.wu).performClick();
        Activity next = AppTour.follow(dir, label + "-2", 5);
        if (next == null) {
            AppTour.report(preview, new File(dir, label + "-2-no-ad.png"));
            System.out.println("   (the rewarded ad could not be had: starting with the free use a watched ad leaves)");
            preview.getWindow().getDecorView().findViewById(R.id.fp).performClick(); // the notice's OK
            d_2.throw__3();
            preview.findViewById(R.id.wu).performClick();
            next = AppTour.follow(dir, label + "-2", 5);
        }
        return next;
    }

    /** Brushes over the dark square with a wider brush, then a stroke that it undoes, and taps remove. */
    static Activity brush(EliminateObjectsActivity editor, File dir, String label) throws Exception {
        View canvas = editor.findViewById(R.id.f3);
        ((SeekBar) editor.findViewById(R.id.v0)).setProgress(40);
        float scale = canvas.getWidth() / 400f;
        stroke(canvas, 150 * scale, 150 * scale, 210 * scale, 150 * scale);
        stroke(canvas, 300 * scale, 60 * scale, 360 * scale, 60 * scale);
        AppTour.report(editor, new File(dir, label + "-1-strokes.png"));
        editor.findViewById(R.id.rz).performClick(); // undo the second stroke
        AppTour.report(editor, new File(dir, label + "-1-undone.png"));
        Thread.sleep(600);
        editor.findViewById(R.id.t6).performClick();
        return AppTour.follow(dir, label + "-1", 2);
    }

    static void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A 400x300 photo where the crop step writes it: a sky-to-grass gradient, a sun and a dark square. */
    static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int y = 0; y < 300; y++) {
            paint.setColor(y < 180 ? Color.rgb(90 + y / 3, 150 + y / 4, 230) : Color.rgb(60, 160 - (y - 180) / 2, 60));
            canvas.drawLine(0, y, 400, y, paint);
        }
        paint.setColor(Color.rgb(250, 210, 60));
        canvas.drawCircle(320, 70, 35, paint);
        paint.setColor(Color.rgb(40, 30, 30));
        canvas.drawRect(160, 130, 200, 170, paint);
        File dir = new File(CropPictureActivity.scanFinalPath);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
