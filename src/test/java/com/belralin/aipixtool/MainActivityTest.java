/*
 * Drives MainActivity under Robolectric against a local server that is restarted for each test. It
 * checks the home tab's function list, pull-to-refresh, bottom-bar tab switching, back handling,
 * recreation and the update dialog. newProcess resets the app process and the static AppConfig
 * lists before starting the server, and stopServer shuts the server down afterwards. The server
 * answers on other threads, so tests poll through await, which alternates real sleeps with
 * AppRun.settle so that queued main-thread work can run. Server flags are set before start or
 * before a pull, so the next request sees them.
 */
package com.belralin.aipixtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calnodor.aipixtool.network.sd.bean.SDFunctionListBean;
import com.calnodor.aipixtool.view.dialog.AppExitDialog;
import com.calnodor.aipixtool.view.dialog.AppUpdateDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.diamond.DiamondFragment;
import app.home.HomeFragment;
import app.strongbox.ui.StrongboxFragment;
import common.AppConfig;
import common.MessageEvent;
import server.StandInServer;
import testing.AppRun;
import testing.LocalServer;

/** The main screen against the stand-in server: the function list, its tabs, back, and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set fresh in newProcess for each test; tests change its answers (empty list, failure, update
     * flags) before the request they should affect.
     */
    StandInServer server;

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        // The lists are static: a new process starts without one.
        AppConfig.functionList.clear();
        AppConfig.castingList.clear();
        // Started only after the reset, so the new process's first requests reach this server.
        server = LocalServer.start();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** Runs the app until done holds (at most some 5 s of real time: the server answers on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 30 ms sleep plus a quarter-second settle. The condition is
        // checked before each round, so one that already holds returns at once. If it never holds,
        // await returns quietly and the caller's assertions report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            AppRun.settle(0.25);
        }
    }

    /** The main screen once the function list's answer has been handed to the home tab. */
    static MainActivity start() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The null check comes first because binding is null until the home tab's view exists, and
        // isShown would then throw.
        await(() -> main.homeFragment.binding != null && main.homeFragment.binding.toolbarLayout.isShown());
        return main;
    }

    /**
     * Keeps the items' order, so assertEquals on the result checks order as well as content.
     */
    static List<String> titles(List<SDFunctionListBean.DataDTO> items) {
        List<String> titles = new ArrayList<>();
        for (SDFunctionListBean.DataDTO item : items) titles.add(item.meta.title);
        return titles;
    }

    /**
     * Depth-first search; a hidden view ends the search of its whole subtree, because its children
     * are not shown either. contentEquals also matches styled CharSequence text.
     */
    static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Pulling the list down: the layout shows its spinner and calls its listener once the pull animation ends (views
     * don't animate here, so this does both); then waits for the answer to stop the spinner.
     */
    static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // mListener is a private library field read by reflection; if it were renamed,
        // getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first so that the wait below has something to wait for.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // If the answer never comes, await gives up and the caller sees the spinner still on.
        await(() -> !layout.isRefreshing());
    }

    /** Lets app time pass, drawing a frame now and then: the drawer slides only while it is drawn. */
    static void settleAndDraw(Activity activity) throws InterruptedException {
        // Two rounds give one second of app time; a 1×1 bitmap is enough because only the draw
        // pass matters, not the pixels.
        for (int i = 0; i < 2; i++) {
            AppRun.settle(0.5);
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    static void back(Activity activity) throws InterruptedException {
        // Down then up, as a real key press sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settleAndDraw(activity);
    }

    @Test
    public void homeListShowsTheFreeFunctionsTheServerSentAndTheDiamondTabThePaidOnes() throws Exception {
        List<String> free = new ArrayList<>();
        List<String> paid = new ArrayList<>();
        // Builds the expected lists from the functions JSON on disk: an item with is_pro equal to
        // 1 is paid, any other value is free. The title comes from meta.en.title. The path is
        // relative to the test's working directory.
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("../stubs/server/functions.json"))))
                .getAsJsonObject().getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            String title = item.getAsJsonObject("meta").getAsJsonObject("en").get("title").getAsString();
            (item.get("is_pro").getAsInt() == 1 ? paid : free).add(title);
        }
        MainActivity main = start();
        HomeFragment home = main.homeFragment;
        // Compares against the adapter's items in order, so both order and content must match.
        assertEquals(free, titles(home.adapter.items));
        assertTrue("the first function is on screen", shows(home.binding.recyclerView, free.get(0)));
        assertFalse("the spinner stops", home.binding.refreshLayout.isRefreshing());
        // The paid titles end up in profileFragment.productList rather than the home adapter.
        assertEquals(paid, titles(main.profileFragment.productList));
    }

    @Test
    public void emptyOrFailedAnswerLeavesTheListEmptyAndPullingDownLoadsItAgain() throws Exception {
        // Set before start so that the very first answer is empty.
        server.setListEmpty(true);
        MainActivity main = start();
        HomeFragment home = main.homeFragment;
        assertEquals(0, home.adapter.getItemCount());
        // The header still shows with no items, which is also what lets start finish waiting.
        assertTrue("the notice under the header shows", home.binding.toolbarLayout.isShown());
        assertFalse(home.binding.refreshLayout.isRefreshing());

        server.setListEmpty(false);
        // The empty flag is cleared so this pull tests the failure case alone.
        server.setListFails(true);
        pullDown(home.binding.refreshLayout);
        assertEquals("a failed answer changes nothing", 0, home.adapter.getItemCount());
        assertFalse("and stops the spinner", home.binding.refreshLayout.isRefreshing());

        server.setListFails(false);
        Thread.sleep(500); // ClickUtil drops a pull within 500 ms (real clock) of the last one
        pullDown(home.binding.refreshLayout);
        // Any count above zero shows that the reload worked.
        assertTrue(home.adapter.getItemCount() > 0);
    }

    @Test
    public void tabsSwitchByTheBottomBarAndEvent100001OpensTheVault() throws Exception {
        MainActivity main = start();
        assertTrue(main.currentFragment instanceof HomeFragment);
        main.binding.rowThreeLayout.performClick();
        // One second of app time lets the fragment transaction commit before the checks.
        AppRun.settle(1);
        assertTrue(main.currentFragment instanceof DiamondFragment);
        assertTrue(main.currentFragment.isVisible());
        assertTrue(main.binding.rowThreeLayout.isSelected());
        assertFalse(main.binding.rowOneLayout.isSelected());

        // The dot is checked right after post with no settle, so the handler must already have run
        // during post.
        EventBus.getDefault().post(new MessageEvent(100000));
        assertEquals("a new vault item shows the red dot", View.VISIBLE, main.binding.fourthImage.getVisibility());
        EventBus.getDefault().post(new MessageEvent(100001));
        AppRun.settle(1);
        assertTrue(main.currentFragment instanceof StrongboxFragment);
        assertTrue(main.currentFragment.isVisible());
        assertFalse(main.profileFragment.isVisible());
        assertEquals("opening the vault clears the dot", View.GONE, main.binding.fourthImage.getVisibility());

        // assertSame proves the very same home instance returns, not a new one.
        main.binding.rowOneLayout.performClick();
        AppRun.settle(1);
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(main.homeFragment.isVisible());
    }

    @Test
    public void aRecreatedScreenKeepsOneCopyOfEachTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(1);
        controller.get().binding.rowThreeLayout.performClick();
        AppRun.settle(1);
        // Rebuilds the activity, so its fragment manager can restore the tabs it held before.
        controller.recreate();
        AppRun.settle(1);
        MainActivity main = controller.get();
        List<Fragment> tabs = new ArrayList<>();
        // Only fragments placed in frameLayout count; any others are ignored.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == main.binding.frameLayout.getId()) tabs.add(fragment);
        }
        // Even though the diamond tab was current before recreation, only the new home tab
        // remains.
        assertEquals("only the new home tab", List.of(main.homeFragment), tabs);
        assertEquals(1, main.binding.frameLayout.getChildCount());
    }

    @Test
    public void backClosesTheDrawerFirstThenAsksBeforeExiting() throws Exception {
        // Turned off so that no update dialog competes with the back presses.
        server.setUpdateAvailable(false);
        MainActivity main = start();
        // After closeDrawer and two drawn frames, leftLayout is expected to be open.
        main.closeDrawer();
        settleAndDraw(main);
        assertTrue(main.binding.drawerLayout.isDrawerOpen(main.binding.leftLayout));
        // The first back only closes the drawer; no exit dialog appears yet.
        back(main);
        assertFalse(main.binding.drawerLayout.isDrawerOpen(main.binding.leftLayout));
        assertNull(AppRun.popup(main, AppExitDialog.class));

        // With the drawer closed, back shows AppExitDialog instead of finishing the activity.
        back(main);
        AppExitDialog exit = AppRun.popup(main, AppExitDialog.class);
        assertNotNull(exit);
        assertTrue(exit.findViewById(R.id.jh).isShown());
        assertFalse(main.isFinishing());
        // Clicking eh dismisses the dialog while the activity stays.
        exit.findViewById(R.id.eh).performClick();
        AppRun.settle(0.5);
        assertNull("cancel stays in the app", AppRun.popup(main, AppExitDialog.class));
    }

    @Test
    public void updatePromptShowsOnlyWhenTheServerAnnouncesANewerVersion() throws Exception {
        MainActivity main = start();
        // The dialog appears only after the update answer arrives, so the test polls for it.
        await(() -> AppRun.popup(main, AppUpdateDialog.class) != null);
        AppUpdateDialog update = AppRun.popup(main, AppUpdateDialog.class);
        assertNotNull(update);
        assertEquals("A new version is available.", ((TextView) update.findViewById(R.id.a0r)).getText().toString());
        assertEquals("not forced: it can be closed", View.VISIBLE, update.findViewById(R.id.f8).getVisibility());
        // Registers a store package as able to resolve the market intent, so the click can start
        // an activity.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belralin.aipixtool"));
        ResolveInfo playStore = new ResolveInfo();
        playStore.activityInfo = new ActivityInfo();
        playStore.activityInfo.packageName = "com.android.vending";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(store, playStore);
        update.findViewById(R.id.a0q).performClick();
        // Only the data URI is compared, not the whole intent.
        assertEquals("update now opens the store", store.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        server.setUpdateAvailable(false);
        // A second start in the same process, with no update announced this time; two seconds give
        // a late dialog time to appear.
        MainActivity current = start();
        AppRun.settle(2);
        assertNull(AppRun.popup(current, AppUpdateDialog.class));
    }

    @Test
    public void forcedUpdateCanBeTakenButNotClosed() throws Exception {
        server.setUpdateForced(true);
        MainActivity main = start();
        await(() -> AppRun.popup(main, AppUpdateDialog.class) != null);
        AppUpdateDialog update = AppRun.popup(main, AppUpdateDialog.class);
        assertEquals("no close button", View.GONE, update.findViewById(R.id.f8).getVisibility());
        // Back and a tap on the dialog itself are both tried before the check below.
        back(main);
        update.performClick(); // a tap outside the content
        AppRun.settle(0.5);
        // assertSame requires the same dialog instance to remain, not one shown again.
        assertSame("neither back nor a tap outside closes it", update, AppRun.popup(main, AppUpdateDialog.class));
        assertTrue(update.findViewById(R.id.a0q).isShown());
    }
}
