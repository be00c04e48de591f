/*
 * Walks the first-run flow under Robolectric and checks that the language choice is stored in MMKV
 * and applied again after a restart. Each step taps a view, reads the next started intent through
 * AppRun.nextStarted and builds that screen from the intent with open, so screens are chained by
 * the intents the app really starts. languageList gives the language list a fixed, tall layout so
 * that each row has a view holder to tap. A local server serves the main screen that ends both
 * flows, and Store.reset after each test undoes the Store.own the second test sets up.
 */
package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.belralin.aipixtool.view.mine.activity.SelectLanguageActivity;
import com.blankj.utilcode.util.LanguageUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import common.AppConfig;

import testing.AppRun;
import testing.LocalServer;
import testing.Store;

/**
 * The first run: start page, guide, language, examples, main screen; and the language screen as the
 * main screen's drawer opens it. Language screen ids (pinned raw ids): itemRedTipsView = Done,
 * maxLayout = the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        LocalServer.start(); // the main screen at the end fetches its list and update config
    }

    @After
    public void stopServer() {
        LocalServer.stop();
        Store.reset();
    }

    static Activity open(Intent intent) throws Exception {
        // Resolves the target class by name from the intent's component, so any started screen can
        // be built without the caller naming its class. asSubclass throws ClassCastException if
        // the class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the view and returns the screen it starts, checking it is the expected one. */
    static Intent click(Activity activity, int id, Class<?> expected) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Waits up to three seconds for a started screen. A null intent fails the assertNotNull
        // with the expected class in its message.
        Intent started = AppRun.nextStarted(3);
        assertNotNull(expected.getSimpleName() + " is started", started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    static RecyclerView languageList(Activity activity) throws InterruptedException {
        AppRun.settle(1); // the native ad comes
        RecyclerView list = activity.findViewById(R.id.maxLayout);
        // Checked before the relayout below, which would make the height positive whatever the
        // screen did.
        assertTrue("the list has room above the native ad", list.getHeight() > 0);
        // Lays all rows out, so that each can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Without this layout, rows beyond the laid-out height have no view holder, and
        // findViewHolderForAdapterPosition returns null for them.
        list.layout(0, 0, 720, 4000);
        return list;
    }

    @Test
    public void firstRunGoesThroughGuideLanguageAndExamplesToTheMainScreen() throws Exception {
        // Recorded before the start page runs, so a rate timestamp stored during this test is at
        // least this value.
        long before = System.currentTimeMillis();
        Robolectric.buildActivity(StartPageActivity.class).setup();
        Intent started = AppRun.nextStarted(3);
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        assertTrue("the rate timer starts", MMKV.defaultMMKV().decodeLong("towFourRateTime", 0) >= before);
        Activity guide = open(started);
        // The guide's pager a1h must have exactly three pages.
        assertEquals(3, ((ViewPager2) guide.findViewById(R.id.a1h)).getAdapter().getItemCount());

        // The guide's q8 button leads to the language screen, and the guide finishes.
        Activity language = open(click(guide, R.id.q8, SelectLanguageActivity.class));
        assertTrue(guide.isFinishing());
        RecyclerView list = languageList(language);
        assertEquals("the start page's language list", 9, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // es
        Intent examples = click(language, R.id.itemRedTipsView, ProcessingExampleActivity.class);
        // Once Done is tapped, the chosen code is read back from MMKV under app_lang.
        assertEquals("es", MMKV.defaultMMKV().decodeString("app_lang"));

        Activity example = open(examples);
        // The examples screen's gc button opens the main screen, and the examples screen finishes.
        open(click(example, R.id.gc, MainActivity.class));
        assertTrue(example.isFinishing());

        // The next start skips the guide.
        Robolectric.buildActivity(StartPageActivity.class).setup();
        // These waits allow ten seconds, longer than click's three, for the start page to move on.
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(10).getComponent().getClassName());
    }

    @Test
    public void languageFromTheDrawerIsAppliedAndStaysAfterARestart() throws Exception {
        MMKV.defaultMMKV().encode("isFirstTime", "1"); // a later run
        Store.own(AppConfig.yearlyProductId, "subs"); // a subscriber: the start restores the plan
        Robolectric.buildActivity(StartPageActivity.class).setup(); // fills the language list
        // On a later run the start page goes straight to the main screen, whose intent is opened
        // here.
        MainActivity main = (MainActivity) open(AppRun.nextStarted(10));
        SelectLanguageActivity menu = (SelectLanguageActivity) open(click(main, R.id.selectLanguageLayout, SelectLanguageActivity.class));
        // nativeAdLoader stays null when no ad was set up for a subscriber.
        assertNull("a subscriber gets no ad", menu.nativeAdLoader);
        languageList(menu).findViewHolderForAdapterPosition(4).itemView.performClick(); // de
        // Here Done relaunches the start page instead of opening the examples, and stores de.
        Intent relaunch = click(menu, R.id.itemRedTipsView, StartPageActivity.class);
        assertEquals("de", MMKV.defaultMMKV().decodeString("app_lang"));
        // getAppliedLanguage reports de right away, before any restart.
        assertEquals(new Locale("de"), LanguageUtils.getAppliedLanguage());

        // A new process starts in the system language; the stored choice is applied to each screen again.
        LanguageUtils.updateAppContextLanguage(Locale.ENGLISH, null);
        // The relaunch intent runs the start page, which starts the main screen. That screen's
        // configuration must show de even though the app context was set to English just before.
        open(relaunch);
        Activity after = open(AppRun.nextStarted(10));
        assertEquals(MainActivity.class, after.getClass());
        assertEquals("de", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
