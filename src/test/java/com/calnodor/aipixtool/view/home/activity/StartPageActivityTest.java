/*
 * Checks a later run of the app under Robolectric: each test starts from fresh process state,
 * stores a value under isFirstTime in MMKV, builds the start page and waits for the screen it
 * routes to. It then checks that this screen is the main screen and what the start page left
 * behind in MMKV.
 */
package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belralin.aipixtool.MainActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import testing.AppRun;

/** The start on a later run: MyApp, then the start page, whose countdown ends on the main screen (FirstRunTest: a first run). */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
    }

    /** Runs the start page until it starts another screen (at most the given seconds of app time). */
    static Intent runStart(int seconds) throws InterruptedException {
        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // nextStarted returns null when nothing started in time, so the finishing check runs only
        // once a screen was actually routed to.
        Intent started = AppRun.nextStarted(seconds);
        if (started != null) assertTrue("the start page finishes once it routes", page.isFinishing());
        return started;
    }

    @Test
    public void laterRunCountsDownToTheMainScreen() throws Exception {
        // Written before the start page is built, so the page finds the value already stored when
        // it starts.
        MMKV.defaultMMKV().encode("isFirstTime", "1");
        Intent started = runStart(10);
        assertNotNull("the countdown ends on the main screen", started);
        // The component's class name is compared, so a route to any other activity fails here even
        // though an intent was started.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, MMKV.defaultMMKV().decodeLong("towFourRateTime", 0));
        // AdLoadTime must equal the test machine's current day in yyyy-MM-dd form, as a string.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, MMKV.defaultMMKV().decodeString("AdLoadTime", ""));
    }
}
