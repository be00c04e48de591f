package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belralin.aipixtool.MainActivity;
import com.calnodor.aipixtool.view.dialog.ScoreDialog;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import common.MessageEvent;
import testing.AppRun;
import testing.LocalServer;

/** The rating prompt that the home tab shows when it resumes (J16). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static final long HOUR = 60 * 60 * 1000L;

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        LocalServer.start().setUpdateAvailable(false);
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /**
     * Stores the rating state, opens the main screen, lets `processed` processings finish, and
     * returns to the home tab: does the prompt show?
     */
    static boolean prompted(boolean rated, int shownBefore, long storedHoursAgo, int processed) throws Exception {
        MMKV kv = MMKV.defaultMMKV();
        kv.clearAll();
        kv.encode("Have_you_rated", rated);
        kv.encode("RateDialogShowCount", shownBefore);
        if (storedHoursAgo >= 0) kv.encode("towFourRateTime", System.currentTimeMillis() - storedHoursAgo * HOUR);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(1);
        for (int i = 0; i < processed; i++) EventBus.getDefault().post(new MessageEvent(1000001));
        controller.pause().resume();
        AppRun.settle(1);
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
        boolean shown = false;
        for (int i = 0; i < decor.getChildCount(); i++) shown |= decor.getChildAt(i) instanceof ScoreDialog;
        controller.pause().stop().destroy();
        return shown;
    }

    @Test
    public void ratingPromptFirstAfterOneProcessingThenAfterADayThenEveryTwoDaysUntilRated() throws Exception {
        assertTrue("first time, after a processing", prompted(false, 0, -1, 1));
        assertEquals("not before any processing", false, prompted(false, 0, -1, 0));
        assertEquals("never once rated", false, prompted(true, 0, -1, 1));
        assertEquals("asked once: not within a day", false, prompted(false, 1, 23, 1));
        assertTrue("asked once: after a day", prompted(false, 1, 25, 1));
        assertEquals("asked twice: not within two days", false, prompted(false, 2, 47, 1));
        assertTrue("asked twice: after two days", prompted(false, 2, 49, 1));
        long before = System.currentTimeMillis();
        assertEquals("no time stored yet: none", false, prompted(false, 1, -1, 1));
        assertTrue("and the time is stored", MMKV.defaultMMKV().decodeLong("towFourRateTime", -1) >= before);
    }
}
