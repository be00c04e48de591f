/*
 * Drives the app's result screens under Robolectric with native graphics. Each test writes
 * solid-colour PNGs into the app's files, stores a finished task through the vault DAO and opens a
 * screen with a parcelled intent carrying the task id. It then taps the screen's buttons and
 * checks pixels, gallery rows, started intents and DAO rows. Because every source is blue and
 * every result red, one pixel tells which file a view shows. Tests that run a further function
 * start LocalServer and stop it in a finally block, so a failing assertion does not leave it
 * running.
 */
package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.BillingManager;
import app.billing.SubscriptionChecker;
import app.storage.StrongboxDao;
import app.ui.binding.MixedMediaItemBinding;
import app.ui.binding.VideoCompareBinding;
import app.ui.binding.VideoItemBinding;
import testing.AppRun;
import testing.Gallery;
import testing.LocalServer;
import common.AppConfig;
import app.billing.StrongboxHelper;
import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;

/** The result screens as the app opens them: compare, save to the gallery, share, the watermark, keep in the vault. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest {

    /**
     * Runs before every test, so each test starts with a fresh process, a newly installed gallery
     * and an empty chain list.
     */
    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        Gallery.install();
        StrongboxHelper.beans.clear(); // static: a new process starts without a chain
        AppConfig.initialize(RuntimeEnvironment.getApplication()); // the screen size, as the start page reads it
    }

    @After
    public void noPurchase() {
        // Clears the purchase that subscribe() puts under "subs" in this static map, so a later
        // test does not start subscribed.
        BillingClient.testPurchases.clear();
    }

    /** A picture of one colour in the app's files. */
    static File png(String name, int color, int width, int height) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "processed_image");
        // mkdirs returns false when the folder already exists, which is the case from the second
        // picture on; the result is not checked.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so every pixel reads back as
            // exactly the colour given, which the pixel assertions depend on.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A finished task in the vault: a blue 60x80 source, a red 40x60 result. */
    static StrongboxBean task(int type) throws Exception {
        // The id is "task-" plus the type, so task(3) gets "task-3", and two tasks of the same
        // type in one test share an id.
        StrongboxBean bean = new StrongboxBean("task-" + type);
        bean.setType(type);
        // Every task rewrites the same source.png, while results are named by type, e.g. 3.png for
        // type 3.
        bean.setPath(png("source.png", Color.BLUE, 60, 80).getPath());
        bean.setResultPath(png(type + ".png", Color.RED, 40, 60).getPath());
        bean.setRequestStatus(2);
        // Inserted before returning, so a screen opened with this id can look the row up.
        dao().insert(bean);
        return bean;
    }

    /** A finished task whose result is a video (an mp4 header is enough for the screens). */
    static StrongboxBean videoTask(int type) throws Exception {
        StrongboxBean bean = task(type);
        // The video is written next to the PNG result, e.g. processed_image/10.mp4; the PNG stays
        // on disk, but the row no longer points at it.
        File video = new File(new File(bean.getResultPath()).getParentFile(), type + ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        bean.setResultPath(video.getPath());
        // Writes the changed path back; without this the row would still hold the PNG path that
        // task() stored.
        dao().updateAll(bean);
        return bean;
    }

    static StrongboxDao dao() {
        // Asks for the database of the current application on every call, so each test gets the
        // instance of its own fresh process.
        return StrongboxDatabase.getInstance(RuntimeEnvironment.getApplication()).strongboxDao();
    }

    /** Starts the screen with the intent as the system delivers it (parcelled: the screen gets copies of the extras). */
    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        Parcel parcel = Parcel.obtain();
        // Writing the intent out and reading it back gives the screen copies of the extras, as
        // when the system starts it.
        intent.setClass(RuntimeEnvironment.getApplication(), cls).writeToParcel(parcel, 0);
        // Rewinds to the start; without this createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        T activity = Robolectric.buildActivity(cls, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // Recycled only after the intent has been read out of it.
        parcel.recycle();
        // Gives queued work one settle step, so the views are filled when the caller reads them.
        AppRun.settle(1);
        return activity;
    }

    /** Taps a button after ClickUtil's 500 ms (real clock) guard against double taps. */
    static void tap(Activity activity, int id) throws InterruptedException {
        // 550 ms clears the 500 ms guard with 50 ms to spare; it must be a real sleep, because the
        // guard reads the real clock and advancing Robolectric's clock would not pass it.
        Thread.sleep(550);
        activity.findViewById(id).performClick();
        AppRun.settle(1);
    }

    /** The picture that the gallery's newest entry holds, read through the media store. */
    static Bitmap lastSaved() throws Exception {
        // Takes the last row, so after two saves the second one is read; with no rows, get(-1)
        // throws.
        long id = Gallery.rows().get(Gallery.rows().size() - 1).getAsLong(MediaStore.MediaColumns._ID);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri));
    }

    /** Runs the app until done holds, at most some 10 s of real time (Glide and the server work on their own threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 50 ms sleep bound the wait near 10 s, and each round settles the
        // app by 0.25 so callbacks posted from the other threads run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppRun.settle(0.25);
        }
        // Checked once more, so a timeout fails here rather than in a later and less clear
        // assertion.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void afterProcessingComparesBothPicturesSavesTheResultAndHandsItToShare() throws Exception {
        // Type 3 gives the red 40x60 result 3.png over the blue 60x80 source, so pixel (5,5) tells
        // the before and after bitmaps apart.
        StrongboxBean bean = task(3);
        AfterProcessingActivity after = open(AfterProcessingActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
        assertEquals(Color.BLUE, after.binding.beforeAfterView.beforeBitmap.getPixel(5, 5));
        assertEquals(Color.RED, after.binding.beforeAfterView.afterBitmap.getPixel(5, 5));

        tap(after, R.id.u3);
        // Exactly one row: a second row would mean one tap saved twice.
        assertEquals(1, Gallery.rows().size());
        assertEquals(Color.RED, lastSaved().getPixel(5, 5));

        tap(after, R.id.ia);
        // The intent the tap started is checked for its class and then opened parcelled, like the
        // first screen.
        Intent next = AppRun.nextStarted(1);
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = open(ShareActivity.class, next);
        assertEquals(bean.getResultPath(), share.resultPath);
    }

    @Test
    public void aFunctionChainedOnTheResultRunsOnItAndStepsBackAndForth() throws Exception {
        LocalServer.start();
        try {
            // Both entries cost 0 gems2 and are added in order, so adapter position 1 is the type
            // 2 entry that after.type is later expected to equal.
            AppConfig.functionList.add(function(3));
            AppConfig.functionList.add(function(2));
            StrongboxBean bean = task(3);
            AfterProcessingActivity after = open(AfterProcessingActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
            Thread.sleep(1000); // ClickUtil's guard against repeated taps (real clock)
            after.binding.recyclerList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bm).performClick();
            AppRun.settle(1);
            after.getWindow().getDecorView().findViewById(R.id.hs).performClick(); // unpaid: "use diamonds" (none cost any here)
            // The server answers on another thread, so the test polls until the chain holds two
            // beans.
            await(() -> StrongboxHelper.beans.size() == 2);
            String chained = after.resultPath;
            assertEquals(2, after.type);
            Bitmap chainedBitmap = BitmapFactory.decodeFile(chained);
            // 40x60 is the size of the red result, not of the 60x80 source, which shows the
            // function ran on the result.
            assertEquals("made from the result, not the source", 40, chainedBitmap.getWidth());
            assertEquals(60, chainedBitmap.getHeight());
            assertEquals(chainedBitmap.getPixel(5, 5), after.binding.beforeAfterView.afterBitmap.getPixel(5, 5));

            // rz steps back to the task's own result and q7 forward to the chained one; each step
            // changes both resultPath and the after bitmap.
            tap(after, R.id.rz);
            assertEquals(bean.getResultPath(), after.resultPath);
            assertEquals(Color.RED, after.binding.beforeAfterView.afterBitmap.getPixel(5, 5));
            tap(after, R.id.q7);
            assertEquals(chained, after.resultPath);

            tap(after, R.id.tq); // leaving keeps the chain with the task: opened again, it shows the last step
            // No new process runs in between, so the chain in the static StrongboxHelper.beans is
            // still there when the screen is opened again with the same id.
            after = open(AfterProcessingActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
            assertEquals(chained, after.resultPath);
            tap(after, R.id.rz);
            assertEquals(bean.getResultPath(), after.resultPath);
        } finally {
            LocalServer.stop();
        }
    }

    @Test
    public void shareSendsTheWatermarkedCopyToUnpaidUsersAndThePlainResultOnceSubscribed() throws Exception {
        StrongboxBean bean = task(3);
        Intent intent = new Intent().putExtra("taskId", bean.getTaskId());
        ShareActivity share = open(ShareActivity.class, intent);
        // Unpaid, the share screen works on a separate watermarked copy, so its imagePath differs
        // from the task's result path.
        assertFalse(share.imagePath.equals(bean.getResultPath()));
        tap(share, R.id.vf);
        Bitmap saved = lastSaved();
        assertEquals("result", Color.RED, saved.getPixel(5, 5));
        // At Robolectric's default density 10dp is 10 px, so (12,12) falls inside the white
        // watermark while (5,5) is still the red result.
        assertEquals("watermark 10dp in", Color.WHITE, saved.getPixel(12, 12));

        tap(share, R.id.vc);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT; its stream is read back through
        // the content resolver and must carry the watermark too.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap sent = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream));
        assertEquals(Color.WHITE, sent.getPixel(12, 12));

        tap(share, R.id.vd);
        Intent facebook = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        // The direct share to that package carries the same stream URI as the chooser, so both
        // send the same watermarked file.
        assertEquals(stream, facebook.getParcelableExtra(Intent.EXTRA_STREAM));

        subscribe(); // while the share screen is open (its VIP button leads there): event 100005 drops the watermark
        // No tap happens in between: the screen switches imagePath to the plain result while it is
        // open.
        assertEquals(bean.getResultPath(), share.imagePath);
        tap(share, R.id.vf);
        assertEquals("no watermark", Color.RED, lastSaved().getPixel(12, 12));
    }

    @Test
    public void aVideoResultLoopsIsSavedAsAVideoAndSharedAsOne() throws Exception {
        StrongboxBean bean = videoTask(10);
        File video = new File(bean.getResultPath());
        AfterProcessingActivity after = open(AfterProcessingActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
        // The shadow reports the path the video view was given; for a video the bottom layout
        // shows and the top one is hidden.
        assertEquals(video.getPath(), shadowOf(after.binding.videoView).getVideoPath());
        assertEquals(View.VISIBLE, after.binding.bottomLayout.getVisibility());
        assertEquals(View.GONE, after.binding.topLayout.getVisibility());

        tap(after, R.id.u3);
        ContentValues row = Gallery.rows().get(0);
        // A video is filed under Movies, and the file at the row's DATA path must hold exactly the
        // result's bytes.
        assertEquals("Movies", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(Paths.get(row.getAsString(MediaStore.MediaColumns.DATA))));

        tap(after, R.id.ia);
        ShareActivity share = open(ShareActivity.class, AppRun.nextStarted(1));
        assertEquals("the video shows", View.VISIBLE, ((VideoItemBinding) share.binding).videoView.getVisibility());
        tap(share, R.id.vc);
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(video.toPath()), RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream).readAllBytes());
    }

    /** The test's own purchase, restored as the app does at start (BillingManager + SubscriptionChecker). */
    static void subscribe() throws Exception {
        List<Purchase> owned = new ArrayList<>();
        owned.add(new Purchase("{\"productId\":\"vip_yearly\",\"purchaseToken\":\"test-token\"}", ""));
        // Registered under "subs", so a subscription query from the new client returns this
        // purchase.
        BillingClient.testPurchases.put("subs", owned);
        BillingManager billing = BillingManager.Holder.INSTANCE;
        billing.billingClient = null; // a new process has no client yet
        billing.initBillingClient();
        // The checker is set after the client is created, and the settle below lets the restore
        // run before the flag is read.
        billing.setSubscriptionChecker(new SubscriptionChecker(billing, null));
        AppRun.settle(1);
        // Fails here if the restore did not complete within one settle step.
        assertTrue(MyApp.isSubscribed());
    }

    @Test
    public void proResultComparesSavesAndAFurtherFunctionsResultIsKeptOrReplacesTheTaskInTheVault() throws Exception {
        LocalServer.start();
        try {
            // The pro screen's list is fed from castingList, and its only entry sits at adapter
            // position 0.
            AppConfig.castingList.add(function(1));
            StrongboxBean bean = task(11);
            ProAfterProcessingActivity pro = open(ProAfterProcessingActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
            VideoCompareBinding b = (VideoCompareBinding) pro.binding;
            assertEquals(Color.BLUE, b.beforeAfterView.beforeBitmap.getPixel(5, 5));
            assertEquals(Color.RED, b.beforeAfterView.afterBitmap.getPixel(5, 5));
            tap(pro, R.id.u3);
            assertEquals(Color.RED, lastSaved().getPixel(5, 5));

            b.recyclerList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.s6).performClick();
            // Allows up to 30 settle steps for the server round trip before ResultShowActivity is
            // started.
            Intent intent = AppRun.nextStarted(30);
            assertEquals(ResultShowActivity.class.getName(), intent.getComponent().getClassName());
            StrongboxBean further = (StrongboxBean) intent.getSerializableExtra("strongboxBean");
            // The new result is 40 wide like the red result, not 60 like the source, so it was
            // made from the result.
            assertEquals(40, BitmapFactory.decodeFile(further.getResultPath()).getWidth()); // made from the result
            ResultShowActivity result = open(ResultShowActivity.class, intent);
            tap(result, R.id.h5);
            // After h5 the original task's row points at the new result, so the task is replaced
            // under its own id.
            assertEquals(further.getResultPath(), dao().findById(bean.getTaskId()).getResultPath());
            // Robolectric does not pass results between activities built on their own, so
            // ResultShowActivity's result code and intent are handed to the pro screen by hand.
            shadowOf(pro).receiveResult(intent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
            assertEquals(further.getResultPath(), pro.resultPath);
            // 1 is the id of function(1), the entry that was tapped.
            assertEquals(1, pro.processingType);

            // Opened again with the same intent to try the other button: u4 keeps the further
            // result as a row of its own.
            result = open(ResultShowActivity.class, intent);
            tap(result, R.id.u4);
            assertNotNull("kept in the vault under its own id", dao().findById(further.getTaskId()));
        } finally {
            LocalServer.stop();
        }
    }

    @Test
    public void aProVideoResultGivesWayToAnImageResultThatComesBack() throws Exception {
        StrongboxBean bean = videoTask(11);
        ProAfterProcessingActivity pro = open(ProAfterProcessingActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
        VideoCompareBinding b = (VideoCompareBinding) pro.binding;
        assertEquals(View.VISIBLE, b.bottomLayout.getVisibility());
        // Calls onActivityResult directly, with request code 10001 and a new type 1 image task;
        // its red result replacing the video proves the image took over.
        pro.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("taskId", task(1).getTaskId()));
        assertEquals(View.GONE, b.bottomLayout.getVisibility());
        assertEquals(View.VISIBLE, b.topLayout.getVisibility());
        assertEquals(Color.RED, b.beforeAfterView.afterBitmap.getPixel(5, 5));
    }

    /**
     * The id is set to the type, so a function's id matches the type the screens later report, and
     * gems2 is 0 in every entry.
     */
    static SDFunctionListBean.DataDTO function(int type) {
        SDFunctionListBean.DataDTO item = new SDFunctionListBean.DataDTO();
        item.id = type;
        item.gems2 = 0;
        item.meta = new SDFunctionListBean.DataDTO.MetaDTO();
        item.meta.title = "function " + type;
        return item;
    }

    @Test
    public void upgradedResultShowsBothPicturesRevealedByDraggingTheHandleAndSaves() throws Exception {
        StrongboxBean bean = task(21);
        AfterUpgradedActivity upgraded = open(AfterUpgradedActivity.class, new Intent().putExtra("taskId", bean.getTaskId()));
        MixedMediaItemBinding b = (MixedMediaItemBinding) upgraded.binding;
        // Glide loads on its own thread, so the test waits until both images have drawables before
        // measuring.
        await(() -> b.thirdImage.getDrawable() != null && b.fourthImage.getDrawable() != null);
        RelativeLayout.LayoutParams handle = (RelativeLayout.LayoutParams) b.firstImage.getLayoutParams();
        int start = handle.getMarginStart();
        // Down and move share one down time; the move comes 10 ms later, 40 px to the right, at
        // the same height.
        long now = SystemClock.uptimeMillis();
        int x = b.bottomLayout.getWidth() / 2;
        b.firstImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        b.firstImage.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 40, 10, 0));
        // The handle's start margin moves by exactly the 40 px dragged.
        assertEquals(start + 40, handle.getMarginStart());
        // E.g. with a start of 0 and a handle 20 px wide, the middle layout becomes 0 + 40 + 10 =
        // 50 px wide.
        assertEquals("the result shows up to the handle's middle", start + 40 + b.firstImage.getWidth() / 2, b.middleLayout.getLayoutParams().width);
        tap(upgraded, R.id.u3);
        assertEquals(Color.RED, lastSaved().getPixel(5, 5));
    }
}
