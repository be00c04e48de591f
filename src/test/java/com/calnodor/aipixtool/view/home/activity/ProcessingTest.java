package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.room.StrongboxBean;
import com.calnodor.aipixtool.room.StrongboxDatabase;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.tencent.mmkv.MMKV;

import org.jcodec.api.FrameGrab;
import org.jcodec.scale.AWTUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import server.StandInServer;
import testing.AppRun;
import testing.LocalServer;

/** Processing from the preview's start button through the local server to the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ProcessingTest {
    StandInServer server;

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        server = LocalServer.start();
        MMKV.defaultMMKV().encode("isFreeUse", true); // what a watched rewarded ad leaves
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** A 120x80 photo as the crop step writes it: left half red, right half blue. */
    static String photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++) {
            for (int x = 0; x < 120; x++) bitmap.setPixel(x, y, x < 60 ? Color.rgb(200, 40, 40) : Color.rgb(40, 40, 200));
        }
        File dir = new File(CropPictureActivity.scanFinalPath);
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertNotNull("no screen started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The preview as CropCallback opens it, its start button tapped: the processing screen. */
    static PictureBeingProcessedActivity start(int type, int subType) throws Exception {
        Intent preview = new Intent(RuntimeEnvironment.getApplication(), PictureShowActivity.class)
                .putExtra("type", type).putExtra("subType", subType).putExtra("path", photo())
                .putExtra("isFrom", 0).putExtra("taskId", "");
        PictureShowActivity show = Robolectric.buildActivity(PictureShowActivity.class, preview).setup().get();
        show.findViewById(R.id.wu).performClick();
        return open(AppRun.nextStarted(2), PictureBeingProcessedActivity.class);
    }

    /** Waits for the result screen and returns the row it shows. */
    static StrongboxBean result() throws Exception {
        Intent intent = AppRun.nextStarted(30);
        assertNotNull("no result screen", intent);
        assertEquals(AfterProcessingActivity.class.getName(), intent.getComponent().getClassName());
        StrongboxBean bean = StrongboxDatabase.getInstance(RuntimeEnvironment.getApplication()).strongboxDao()
                .findById(intent.getStringExtra("taskId"));
        assertNotNull(bean);
        assertEquals(2, bean.getRequestStatus());
        return bean;
    }

    @Test
    public void superResolutionFromTheStartButtonGivesTheServersDoubleSizeImage() throws Exception {
        start(9, 0);
        StrongboxBean bean = result();
        Bitmap out = BitmapFactory.decodeFile(bean.getResultPath());
        assertEquals(240, out.getWidth());
        assertEquals(160, out.getHeight());
        int left = out.getPixel(30, 80);
        int right = out.getPixel(210, 80);
        assertTrue(Color.red(left) > 150 && Color.blue(left) < 100);
        assertTrue(Color.blue(right) > 150 && Color.red(right) < 100);
    }

    /** The popup of this class shown over the activity within the given seconds of app time, or null. */
    static <T extends View> T popup(Activity activity, Class<T> cls, double seconds) throws InterruptedException {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int t = 0; t <= seconds * 4; t++, AppRun.settle(0.25)) {
            for (int i = 0; i < decor.getChildCount(); i++) {
                if (cls.isInstance(decor.getChildAt(i))) return cls.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void videoTypeGivesTheServersMp4MadeFromThePhoto() throws Exception {
        start(7, 0);
        StrongboxBean bean = result();
        assertTrue(bean.getResultPath().endsWith(".mp4"));
        assertEquals(3, bean.getClassification());
        BufferedImage first = AWTUtil.toBufferedImage(FrameGrab.getFrameFromFile(new File(bean.getResultPath()), 0));
        assertEquals(120, first.getWidth());
        int left = first.getRGB(20, 40);
        int right = first.getRGB(100, 40);
        assertTrue((left >> 16 & 0xff) > 150 && (left & 0xff) < 100);
        assertTrue((right & 0xff) > 150 && (right >> 16 & 0xff) < 100);
    }

    @Test
    public void aFailedTaskShowsTheFailureDialogAndItsRetryRunsItAgain() throws Exception {
        server.failNext(1);
        PictureBeingProcessedActivity processing = start(2, 0);
        ProcessingFailureDialog dialog = popup(processing, ProcessingFailureDialog.class, 30);
        assertNotNull("failure dialog", dialog);
        assertEquals(104, MMKV.defaultMMKV().getInt("processingFailureCode", 0));
        assertEquals(0, StrongboxDatabase.getInstance(processing).strongboxDao().getAll().size());
        dialog.findViewById(R.id.gd).performClick();
        Bitmap out = BitmapFactory.decodeFile(result().getResultPath());
        assertEquals(120, out.getWidth());
    }
}
