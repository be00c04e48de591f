/*
 * Runs image tasks end to end under Robolectric. A photo file is written where the crop step
 * writes, the preview or editor screen is opened with the extras CropCallback passes, its start
 * button leads to a processing screen, and the task goes to the local server until a result screen
 * starts. result then reads the started intent's taskId and loads that row from the Room
 * StrongboxDatabase, where the tests check status, result path and failure codes. MMKV holds the
 * values screens share, such as isFreeUse, processingFailureCode and taskId. Server switches and
 * Store subscriptions are set before start, and stopServer lifts any hold before stopping.
 */
package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.BeingProcessedCloseDialog;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog;
import com.tencent.mmkv.MMKV;

import app.callback.PromiseWaiter;

import org.jcodec.api.FrameGrab;
import org.jcodec.scale.AWTUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import server.StandInServer;
import testing.AppRun;
import testing.LocalServer;
import testing.Store;

/** Processing from the preview's start button through the local server to the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {
    /**
     * Kept so that tests can hold, fail or inline its answers and read the last task body it
     * received.
     */
    StandInServer server;

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        server = LocalServer.start();
        // What a watched rewarded ad leaves when the run it paid for failed: start runs the task on the waiting screen.
        // (Start's own ad would move each test onto the free user's path below, the preview running the task.)
        MMKV.defaultMMKV().encode("isFreeUse", true);
    }

    @After
    public void stopServer() {
        // The hold is lifted first, so stopping the server does not meet a request that is still
        // held.
        server.hold(false);
        LocalServer.stop();
        // Undoes Store.subscribe, so a subscription does not carry into the next test.
        Store.reset();
    }

    /** A 120x80 photo as the crop step writes it: left half red with a green 10x10 square at 25..34, 35..44, right half blue. */
    static String photo() throws Exception {
        // The colours are far apart in red and blue, so later checks can tell the halves apart
        // with thresholds above 150 and below 100, even after scaling or encoding.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) bitmap.setPixel(x, y, x < 60 ? Color.rgb(200, 40, 40) : Color.rgb(40, 40, 200));
        }
        // The square covers x 25..34 and y 35..44, around the point (30, 40) that the
        // remove-objects test brushes and reads back.
        for (int y = 35; y < 45; y++) {
            for (int x = 25; x < 35; x++) bitmap.setPixel(x, y, Color.rgb(40, 200, 40));
        }
        // Written under CropPictureActivity.scanFinalPath, which is created if missing. The
        // nanoTime file name keeps several photos in the same test apart.
        File dir = new File(CropPictureActivity.scanFinalPath);
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so every pixel is kept exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // The null check comes first, so a missing screen fails with this message instead of a
        // NullPointerException at getComponent.
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen CropCallback opens for the type (the preview, or the remove-objects editor for 200). */
    static Intent cropped(int type, int subType) throws Exception {
        // Type 200 goes to the remove-objects editor with isFrom 1; every other type goes to the
        // preview with isFrom 0. taskId starts empty in both cases.
        Class<?> next = type == 200 ? EliminateObjectsActivity.class : PictureShowActivity.class;
        return new Intent(RuntimeEnvironment.getApplication(), next)
                .putExtra("type", type).putExtra("subType", subType).putExtra("path", photo())
                .putExtra("isFrom", type == 200 ? 1 : 0).putExtra("taskId", "");
    }

    /** The preview as CropCallback opens it, its start button tapped: the processing screen. */
    static PictureBeingProcessedActivity start(int type, int subType) throws Exception {
        return start(cropped(type, subType));
    }

    static PictureBeingProcessedActivity start(Intent preview) throws Exception {
        PictureShowActivity show = open(preview, PictureShowActivity.class);
        show.findViewById(R.id.wu).performClick();
        // Allows two seconds for the processing screen to start.
        return open(AppRun.nextStarted(2), PictureBeingProcessedActivity.class);
    }

    /** Waits for the result screen and returns the row it shows. */
    static StrongboxBean result() throws Exception {
        // Thirty seconds, the same long wait the failure-dialog checks below use.
        Intent intent = AppRun.nextStarted(30);
        assertNotNull("no result screen", intent);
        assertEquals(AfterProcessingActivity.class.getName(), intent.getComponent().getClassName());
        StrongboxBean bean = StrongboxDatabase.getInstance(RuntimeEnvironment.getApplication()).strongboxDao()
                .findById(intent.getStringExtra("taskId"));
        assertNotNull(bean);
        // Status 2 is required of every finished row here; the interrupted task in the last test
        // gets status 3 instead.
        assertEquals(2, bean.getRequestStatus());
        return bean;
    }

    @Test
    public void superResolutionFromTheStartButtonGivesTheServersDoubleSizeImage() throws Exception {
        start(9, 0);
        StrongboxBean bean = result();
        Bitmap out = BitmapFactory.decodeFile(bean.getResultPath());
        // The 120x80 photo comes back at 240x160, twice its size on each side.
        assertEquals(240, out.getWidth());
        assertEquals(160, out.getHeight());
        // The points (30, 80) and (210, 80) are the photo's (15, 40) and (105, 40) doubled: one
        // lies in the red half and one in the blue.
        int left = out.getPixel(30, 80);
        int right = out.getPixel(210, 80);
        assertTrue(Color.red(left) > 150 && Color.blue(left) < 100);
        assertTrue(Color.blue(right) > 150 && Color.red(right) < 100);
    }

    /** The popup of this class shown over the activity within the given seconds of app time, or null. */
    static <T extends View> T popup(Activity activity, Class<T> cls, double seconds) throws InterruptedException {
        // Checks every 0.25 s of app time, and settles only after a miss. For 30 seconds that is
        // up to 121 checks, counting the one at t = 0.
        for (int t = 0; t <= seconds * 4; t++, AppRun.settle(0.25)) {
            T shown = AppRun.popup(activity, cls);
            if (shown != null) return shown;
        }
        return null;
    }

    @Test
    public void aFreeUserWatchesTheRewardedAdWhileTheTaskRunsAndTheWaitingScreenTakesTheResultOver() throws Exception {
        // Turns isFreeUse back off so that start takes the rewarded-ad path described in
        // newProcess.
        MMKV.defaultMMKV().encode("isFreeUse", false);
        PromiseWaiter.Holder.INSTANCE.deferred.resolve(Boolean.TRUE); // the ads SDK is ready, as after the start page
        PictureBeingProcessedActivity processing = start(3, 0);
        assertEquals(false, processing.isProcessed); // the ad's callback started the task
        // The result row must record that the ad's award was taken.
        assertTrue(result().isAcquireAdAward());
        assertEquals(false, MMKV.defaultMMKV().getBoolean("isFreeUse", true)); // the ad's free use is used up
    }

    @Test
    public void videoTypeGivesTheServersMp4MadeFromThePhoto() throws Exception {
        start(7, 0);
        StrongboxBean bean = result();
        assertTrue(bean.getResultPath().endsWith(".mp4"));
        // The mp4 result is stored with classification 3.
        assertEquals(3, bean.getClassification());
        // jcodec reads frame 0 of the mp4 into an AWT image, and a width of 120 shows the video
        // keeps the photo's size.
        BufferedImage first = AWTUtil.toBufferedImage(FrameGrab.getFrameFromFile(new File(bean.getResultPath()), 0));
        assertEquals(120, first.getWidth());
        // getRGB packs ARGB into an int, so >> 16 & 0xff is red and & 0xff is blue. The point (20,
        // 40) lies in the red half and (100, 40) in the blue.
        int left = first.getRGB(20, 40);
        int right = first.getRGB(100, 40);
        assertTrue((left >> 16 & 0xff) > 150 && (left & 0xff) < 100);
        assertTrue((right & 0xff) > 150 && (right >> 16 & 0xff) < 100);
    }

    @Test
    public void aFailedTaskShowsTheFailureDialogAndItsRetryRunsItAgain() throws Exception {
        // Only the next task fails; the retry afterwards is expected to succeed.
        server.failNext(1);
        PictureBeingProcessedActivity processing = start(2, 0);
        ProcessingFailureDialog dialog = popup(processing, ProcessingFailureDialog.class, 30);
        assertNotNull("failure dialog", dialog);
        // The failure code in MMKV must be 104, not the default 0.
        assertEquals(104, MMKV.defaultMMKV().getInt("processingFailureCode", 0));
        assertEquals("the failed task's row is gone", 0, StrongboxDatabase.getInstance(processing).strongboxDao().getAll().size());
        // gd on the failure dialog runs the task again, and result must then find a new finished
        // row.
        dialog.findViewById(R.id.gd).performClick();
        Bitmap out = BitmapFactory.decodeFile(result().getResultPath());
        // This type keeps the photo's width of 120, unlike the doubled super-resolution result.
        assertEquals(120, out.getWidth());
    }

    @Test
    public void ageChangeSendsTheTargetAgeAndOlderGivesSepiaAnsweredInline() throws Exception {
        server.setInline(true); // img_task answers with the image at once: no img_status poll
        start(38, 70);
        Bitmap out = BitmapFactory.decodeFile(result().getResultPath());
        // target_age is read from the extra object of the last task body, and it must be the 70
        // passed in as subType.
        assertEquals("70", server.lastTask().getAsJsonObject("extra").get("target_age").getAsString());
        int blue = out.getPixel(100, 40); // sepia: the blue half turns brown
        // Brown means red above green, and green above blue.
        assertTrue(Color.red(blue) > Color.green(blue) && Color.green(blue) > Color.blue(blue));
    }

    static void stroke(View view, float x0, float y0, float x1, float y1) {
        // Down, move and up share one downTime t, with event times 10 ms apart, so the view sees a
        // single gesture from (x0, y0) to (x1, y1).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the strokes are really drawn into the mask
    public void removeObjectsSendsTheBrushedMaskAndGetsTheAreaFilled() throws Exception {
        EliminateObjectsActivity editor = open(cropped(200, 0), EliminateObjectsActivity.class);
        AppRun.settle(1);
        // f3 is the view being drawn on. scale maps photo pixels to view pixels, so a stroke from
        // 27 to 33 at y 40 lies over the green square whatever the view's width.
        View canvas = editor.findViewById(R.id.f3);
        float scale = canvas.getWidth() / 120f;
        stroke(canvas, 27 * scale, 40 * scale, 33 * scale, 40 * scale); // over the green square
        stroke(canvas, 90 * scale, 20 * scale, 100 * scale, 20 * scale); // undone below
        // The click on rz undoes the second stroke, after which ry and q6 both read 1.
        editor.findViewById(R.id.rz).performClick();
        assertEquals("1", ((TextView) editor.findViewById(R.id.ry)).getText().toString());
        assertEquals("1", ((TextView) editor.findViewById(R.id.q6)).getText().toString());
        // t6 starts the preview, and start(Intent) runs it the way the other tests do.
        editor.findViewById(R.id.t6).performClick();
        start(AppRun.nextStarted(1));
        Bitmap out = BitmapFactory.decodeFile(result().getResultPath());
        // The mask arrives as base64-encoded PNG in the task body's dst field.
        byte[] png = Base64.getDecoder().decode(server.lastTask().get("dst").getAsString());
        Bitmap mask = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(120, mask.getWidth());
        // Alpha is forced to opaque before comparing, so only the colour counts: white where the
        // kept stroke went, black where the undone one was.
        assertEquals(Color.WHITE, mask.getPixel(30, 40) | 0xff000000);
        assertEquals(Color.BLACK, mask.getPixel(95, 20) | 0xff000000);
        int filled = out.getPixel(30, 40); // the green square filled from the red around it
        assertTrue(Color.red(filled) > 150 && Color.green(filled) < 100);
    }

    @Test
    public void removeObjectsWithEveryStrokeUndoneSendsNothing() throws Exception {
        EliminateObjectsActivity editor = open(cropped(200, 0), EliminateObjectsActivity.class);
        AppRun.settle(1);
        // A single stroke in view pixels, then undone with rz, so nothing is left drawn before t6
        // is tapped.
        stroke(editor.findViewById(R.id.f3), 10, 10, 30, 10);
        editor.findViewById(R.id.rz).performClick();
        editor.findViewById(R.id.t6).performClick();
        AppRun.settle(1);
        assertNull("the editor asks for a stroke instead", AppRun.nextStarted(0));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aSubscriberRunsAnUpgradedTypeOnItsOwnScreen() throws Exception {
        // Free use is off and a subscription is on: the subscriber's path, with no ad.
        MMKV.defaultMMKV().encode("isFreeUse", false);
        Store.subscribe();
        PictureShowActivity show = open(cropped(20, 0), PictureShowActivity.class);
        show.findViewById(R.id.wu).performClick();
        assertTrue("no ad: the screen runs the task", open(AppRun.nextStarted(2), UpgradedBeingProcessedActivity.class).isProcessed);
        // The upgraded flow ends on AfterUpgradedActivity, not AfterProcessingActivity.
        Intent intent = AppRun.nextStarted(30);
        assertNotNull(intent);
        assertEquals(AfterUpgradedActivity.class.getName(), intent.getComponent().getClassName());
        StrongboxBean bean = StrongboxDatabase.getInstance(show).strongboxDao().findById(intent.getStringExtra("taskId"));
        assertEquals(120, BitmapFactory.decodeFile(bean.getResultPath()).getWidth());
    }

    @Test
    public void anUpgradedTaskThatFailsOffersToPickAnotherPicture() throws Exception {
        server.failNext(1);
        Store.subscribe();
        PictureShowActivity show = open(cropped(20, 0), PictureShowActivity.class);
        show.findViewById(R.id.wu).performClick();
        UpgradedBeingProcessedActivity processing = open(AppRun.nextStarted(2), UpgradedBeingProcessedActivity.class);
        // tm on the upgraded failure dialog opens the picker and finishes the processing screen.
        popup(processing, UpgradedProcessingFailureDialog.class, 30).findViewById(R.id.tm).performClick();
        open(AppRun.nextStarted(1), SelectPictureActivity.class);
        assertTrue(processing.isFinishing());
    }

    @Test
    public void aSecondTaskWaitsWhileTheServerIsBusyThenRuns() throws Exception {
        // Holding keeps the first task unfinished on the server, so the second task meets a busy
        // server.
        server.hold(true);
        start(2, 0);
        AppRun.settle(2); // the first task is on the server
        start(3, 0); // its lock is answered -104 (busy) and asked again
        AppRun.settle(3);
        // Nothing has started yet, because neither task can finish while the server holds.
        assertEquals(null, AppRun.nextStarted(0));
        server.hold(false);
        // result waits for the first task's screen; the second task is checked afterwards through
        // the database rows.
        result();
        AppRun.settle(5); // the second task runs once the first is done
        List<?> rows = StrongboxDatabase.getInstance(RuntimeEnvironment.getApplication()).strongboxDao().getAll();
        assertEquals(2, rows.size());
        // Both rows end with status 2, so the busy answer delayed the second task without failing
        // it.
        for (Object row : rows) assertEquals(2, ((StrongboxBean) row).getRequestStatus());
    }

    @Test
    public void closingTheWaitingScreenLeavesTheTaskRunningIntoTheVault() throws Exception {
        server.hold(true);
        PictureBeingProcessedActivity processing = start(2, 0);
        Thread.sleep(600); // the app ignores a tap that follows the last one too fast
        // sk opens the close dialog, and fp in that dialog confirms closing.
        processing.findViewById(R.id.sk).performClick();
        popup(processing, BeingProcessedCloseDialog.class, 1).findViewById(R.id.fp).performClick();
        assertTrue(processing.isFinishing());
        server.hold(false);
        // Ten seconds pass with no result screen even though the server has been released.
        assertEquals("no result screen", null, AppRun.nextStarted(10));
        // The task still ends in the vault: its row has status 2 and a result file that decodes.
        StrongboxBean row = (StrongboxBean) StrongboxDatabase.getInstance(processing).strongboxDao().getAll().get(0);
        assertEquals(2, row.getRequestStatus());
        assertNotNull(BitmapFactory.decodeFile(row.getResultPath()));
    }

    @Test
    public void aTaskTheServerDoesNotFinishTimesOutAfterAMinute() throws Exception {
        server.hold(true);
        PictureBeingProcessedActivity processing = start(2, 0);
        // With the server held, no failure dialog may appear in the first 55 s of app time, and
        // one must appear within the next 10 s, which places the timeout between the two.
        assertEquals(null, popup(processing, ProcessingFailureDialog.class, 55));
        assertNotNull(popup(processing, ProcessingFailureDialog.class, 10));
        // The failure code stored for the timeout is -105.
        assertEquals(-105, MMKV.defaultMMKV().getInt("processingFailureCode", 0));
    }

    @Test
    public void anUpgradedTaskInterruptedAtExitIsMarkedFailedAtTheNextStart() throws Exception {
        server.hold(true);
        Store.subscribe();
        PictureShowActivity show = open(cropped(20, 0), PictureShowActivity.class);
        show.findViewById(R.id.wu).performClick();
        open(AppRun.nextStarted(2), UpgradedBeingProcessedActivity.class);
        AppRun.settle(2);
        // While the task runs, its id is kept in MMKV under taskId.
        String taskId = MMKV.defaultMMKV().getString("taskId", "");
        assertTrue(taskId.length() > 0);
        AppRun.newProcess(); // the app was closed; it starts again
        // Building the start page alone is enough for the stored task's row to be marked.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        StrongboxBean bean = StrongboxDatabase.getInstance(show).strongboxDao().findById(taskId);
        // The row gets failure code -106 and status 3, and taskId in MMKV is cleared to an empty
        // string.
        assertEquals(-106, bean.getFailureCode());
        assertEquals(3, bean.getRequestStatus());
        assertEquals("", MMKV.defaultMMKV().getString("taskId", ""));
    }
}
