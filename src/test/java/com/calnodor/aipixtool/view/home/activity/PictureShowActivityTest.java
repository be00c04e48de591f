package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Bitmap;

import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import app.diamond.DiamondFragmentTest;
import testing.AppRun;
import testing.LocalServer;

/** The preview before a run, for a user without diamonds or subscription: the run is paid with a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class PictureShowActivityTest {

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        LocalServer.start();
    }

    @After
    public void stop() {
        LocalServer.stop();
    }

    @Test
    public void startPaidWithARewardedAdOpensTheWaitingScreenOfTheRunningTask() throws Exception {
        ActivityController<StartPageActivity> start = Robolectric.buildActivity(StartPageActivity.class).setup();
        File photo = new File(start.get().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureShowActivity.start(start.get(), 1, 0, photo.getPath(), 0, "");
        Intent intent = AppRun.nextStarted(0);
        start.pause().stop().destroy();
        while (AppRun.nextStarted(0) != null) { } // the start page's own routing
        PictureShowActivity show = Robolectric.buildActivity(PictureShowActivity.class, intent).setup().get();
        AppRun.settle(1);
        DiamondFragmentTest.popup(show, RewardedInterstitialDialog.class).findViewById(R.id.vn).performClick();
        AppRun.settle(1);
        assertNull("no thanks: nothing runs", AppRun.nextStarted(0));

        show.findViewById(R.id.wu).performClick();
        Intent waiting = AppRun.nextStarted(3);
        assertEquals(PictureBeingProcessedActivity.class.getName(), waiting.getComponent().getClassName());
        assertFalse("the task started while the ad played", waiting.getBooleanExtra("isProcessed", true));
        assertEquals(photo.getPath(), waiting.getStringExtra("path"));
    }
}
