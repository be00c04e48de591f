package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belralin.aipixtool.MainActivity;
import com.tencent.mmkv.MMKV;

import app.callback.PromiseWaiter;

import org.jdeferred.impl.DeferredObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The start: MyApp, then the start page, which routes a first run to the guide and a later run to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    /** Each test is a new process for the app; the ads-ready promise is per process, so it starts unresolved. */
    @Before
    public void newProcess() throws Exception {
        Field deferred = PromiseWaiter.class.getField("deferred");
        deferred.setAccessible(true);
        deferred.set(PromiseWaiter.Holder.INSTANCE, new DeferredObject());
    }

    /** Runs the start page until it starts another screen (at most the given seconds of app time). */
    static Intent runStart(int seconds) throws InterruptedException {
        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        for (int i = 0; i < seconds * 4; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                assertTrue("the start page finishes once it routes", page.isFinishing());
                return started;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return null;
    }

    @Test
    public void firstRunGoesToTheGuideAndStoresTheRateTime() throws Exception {
        long before = System.currentTimeMillis();
        Intent started = runStart(3);
        assertNotNull("the start page routes somewhere", started);
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(MMKV.defaultMMKV().decodeLong("towFourRateTime", 0) >= before);
    }

    @Test
    public void laterRunCountsDownToTheMainScreen() throws Exception {
        MMKV.defaultMMKV().encode("isFirstTime", "1");
        Intent started = runStart(10);
        assertNotNull("the countdown ends on the main screen", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, MMKV.defaultMMKV().decodeLong("towFourRateTime", 0));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, MMKV.defaultMMKV().decodeString("AdLoadTime", ""));
    }
}
