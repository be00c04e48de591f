/*
 * Checks when the home tab of MainActivity brings up ScoreDialog and what its buttons store. The
 * tests seed the MMKV keys Have_you_rated, RateDialogShowCount and towFourRateTime, open the main
 * screen, post MessageEvent(1000001) once per processing, and pause then resume the activity to
 * trigger the check. prompted returns whether the dialog showed for one set of stored values.
 * firstPrompt and rate reach the dialog and press its buttons. Each test starts from a fresh
 * process and a local server.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.MotionEvent;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.custom.StarRatingView;
import com.calnodor.aipixtool.view.dialog.ScoreDialog;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import common.MessageEvent;
import testing.AppRun;
import testing.LocalServer;

/** The rating prompt that the home tab shows when it resumes (J16), and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * One hour is 3,600,000 ms. Declaring it long keeps the arithmetic in prompted in long.
     */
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
        // clearAll runs first so each call sees only the values written here. Without it, keys
        // from an earlier call in the same test would carry over.
        kv.clearAll();
        kv.encode("Have_you_rated", rated);
        kv.encode("RateDialogShowCount", shownBefore);
        // A negative value means no time is stored. For example, 25 stores now minus 90,000,000
        // ms, a day and an hour ago.
        if (storedHoursAgo >= 0) kv.encode("towFourRateTime", System.currentTimeMillis() - storedHoursAgo * HOUR);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(1);
        // Each post counts as one processing, and 0 posts checks the "not before any processing"
        // case.
        for (int i = 0; i < processed; i++) EventBus.getDefault().post(new MessageEvent(1000001));
        // Pausing and then resuming makes the home tab resume, which is when the prompt check
        // runs.
        controller.pause().resume();
        AppRun.settle(1);
        boolean shown = AppRun.popup(controller.get(), ScoreDialog.class) != null;
        // The screen is destroyed so that the next call in the same test builds a new one.
        controller.pause().stop().destroy();
        return shown;
    }

    /** The prompt as a first processing brings it up on a new main screen. */
    static ScoreDialog firstPrompt() throws Exception {
        // Clearing MMKV gives the first-time state: not rated, never asked, no time stored.
        MMKV.defaultMMKV().clearAll();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(1);
        EventBus.getDefault().post(new MessageEvent(1000001));
        controller.pause().resume();
        AppRun.settle(1);
        return AppRun.popup(controller.get(), ScoreDialog.class);
    }

    /** Touches the given star (1 to 5) and taps the rate button. */
    static void rate(ScoreDialog dialog, int stars) throws InterruptedException {
        StarRatingView row = dialog.findViewById(R.id.wo);
        // For 5 stars the touch lands at 10000, past every bound. Any other count touches the
        // midpoint between fullStarBounds[stars - 1] and fullStarBounds[stars]; for 3 stars that
        // is between entries 2 and 3.
        float x = stars == 5 ? 10000 : (row.fullStarBounds[stars - 1] + row.fullStarBounds[stars]) / 2;
        // The x is shifted by the row's left padding before the down event is sent at y 1.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + row.getPaddingLeft(), 1, 0));
        dialog.findViewById(R.id.e7).performClick();
        AppRun.settle(0.5);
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
        // A count of 1 with no stored time shows nothing, but the check then stores the current
        // time, which the next line compares with before.
        assertEquals("no time stored yet: none", false, prompted(false, 1, -1, 1));
        assertTrue("and the time is stored", MMKV.defaultMMKV().decodeLong("towFourRateTime", -1) >= before);
    }

    @Test
    public void notNowCountsTheAskAnyRatingEndsThemAndFiveStarsOpenTheStoreListing() throws Exception {
        MMKV kv = MMKV.defaultMMKV();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ScoreDialog later = firstPrompt();
        long before = System.currentTimeMillis();
        // The f8 button is "not now". The asserts that follow read the count and time it writes.
        later.findViewById(R.id.f8).performClick();
        assertNull("not now closes it", AppRun.popup(later.activity, ScoreDialog.class));
        assertEquals(1, kv.getInt("RateDialogShowCount", 0));
        assertTrue("and starts the wait for the next ask", kv.decodeLong("towFourRateTime", 0) >= before);

        ScoreDialog low = firstPrompt();
        // After a low rating, nothing was started, so the queue stays empty.
        rate(low, 3);
        assertNull(AppRun.popup(low.activity, ScoreDialog.class));
        assertTrue("a low rating counts as rated", kv.getBoolean("Have_you_rated", false));
        assertNull("and stays in the app", app.getNextStartedActivity());

        ScoreDialog high = firstPrompt();
        rate(high, 5);
        assertTrue(kv.getBoolean("Have_you_rated", false));
        // Only the 5-star path starts an activity, and it carries the store listing URI as its
        // data.
        assertEquals(Uri.parse("market://details?id=com.belralin.aipixtool"), app.getNextStartedActivity().getData());
    }
}
