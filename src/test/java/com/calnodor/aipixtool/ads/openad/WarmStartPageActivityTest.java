package com.calnodor.aipixtool.ads.openad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.AppRun;
import testing.LocalServer;

/** Coming back to the app with an app-open ad loaded: the warm start page shows it and closes. */
@RunWith(RobolectricTestRunner.class)
public class WarmStartPageActivityTest {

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
    public void returnToTheAppShowsTheLoadedAppOpenAdOnTheWarmStartPage() throws Exception {
        Robolectric.buildActivity(StartPageActivity.class).setup().pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(2);
        while (AppRun.nextStarted(0) != null) { }
        main.pause().stop();
        AppRun.settle(1); // the app is in the background
        Object loaded = AppOpenAdManager.SingletonHolder.INSTANCE.appOpenAd;
        main.restart().start().resume();
        Intent warm = AppRun.nextStarted(2);
        assertEquals(WarmStartPageActivity.class.getName(), warm.getComponent().getClassName());

        WarmStartPageActivity page = Robolectric.buildActivity(WarmStartPageActivity.class, warm).setup().get();
        AppRun.settle(1);
        assertTrue("the ad was dismissed: the page closes", page.isFinishing());
        assertNotSame("shown once; the next one is loaded", loaded, AppOpenAdManager.SingletonHolder.INSTANCE.appOpenAd);
    }
}
