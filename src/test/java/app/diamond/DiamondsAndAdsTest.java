/*
 * Drives the app under Robolectric through its diamond and ad flows. Each test starts a fresh
 * process and a local server, moves through screens by clicking, and checks started intents,
 * popups, the MMKV store and the value d_2.return__3() returns. The helpers diamondsTab and
 * preview first run the start page for its side effects, then drain the intents it queues, so that
 * later nextStarted calls see only what the test triggers. Setting the FullScreenAd.NO_FILL system
 * property makes ad loads fail, and teardown clears it. Teardown also cancels WorkManager work so
 * that a processing run cannot spill into the next test.
 */
package app.diamond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.work.WorkManager;

import com.android.billingclient.api.d_2;
import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager;
import com.calnodor.aipixtool.ads.openad.WarmStartPageActivity;
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog;
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.PictureBeingProcessedActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.calnodor.aipixtool.view.home.activity.SelectPictureActivity;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;
import com.google.android.gms.ads.FullScreenAd;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import common.AppConfig;
import testing.AppRun;
import testing.LocalServer;
import testing.Store;

/**
 * Diamonds and ads over the ads stand-in: the diamonds tab (a pro function goes on when the balance covers it, else the
 * shortage dialog offers a rewarded ad for diamonds), a run paid with a rewarded ad, and the app-open ad on return.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondsAndAdsTest {

    @Before
    public void newProcess() throws Exception {
        // The process is reset first. Emptying functionList and castingList then keeps lists left
        // by an earlier test from carrying over, so the tab's pro functions come from the server
        // started next.
        AppRun.newProcess();
        AppConfig.functionList.clear();
        AppConfig.castingList.clear();
        LocalServer.start();
    }

    @After
    public void stop() {
        // Cancelling all WorkManager work at teardown stops any processing run a test started from
        // spilling into the next test.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork(); // a run started here ends with the test
        // The property is process-wide, so if a test that sets it left it in place, every later
        // test's ad loads would also fail.
        System.clearProperty(FullScreenAd.NO_FILL);
        LocalServer.stop();
        Store.reset();
    }

    /** The start (diamond prices, ads initialised), then the main screen's diamonds tab with the server's pro functions. */
    static DiamondFragment diamondsTab() throws Exception {
        // The start page goes through its whole lifecycle only for its side effects, and it is
        // destroyed before the main screen is built.
        Robolectric.buildActivity(StartPageActivity.class).setup().pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settle gives the main screen's start-up work time to finish before the tab is
        // tapped.
        AppRun.settle(3);
        // Tapping rowThreeLayout switches to the diamonds tab, and the fragment is then read from
        // profileFragment.
        main.binding.rowThreeLayout.performClick();
        AppRun.settle(1);
        DiamondFragment tab = main.profileFragment;
        // Under Robolectric nothing lays the list out, so measuring it exactly at 720 by 1280 and
        // laying it out makes the recycler create its row views. Without this step, getChildAt in
        // tapFunction finds no child to click.
        tab.binding.recyclerList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        tab.binding.recyclerList.layout(0, 0, 720, 1280);
        // Each nextStarted(0) pops one queued start without waiting. Looping until it returns null
        // drains the start page's routing, so later checks see only starts the test causes.
        while (AppRun.nextStarted(0) != null) { } // the start page's own routing
        return tab;
    }

    /** Taps the row'th pro function (0: 3D photo video for 10 diamonds, 1: oil painting for 20). */
    static void tapFunction(DiamondFragment tab, int row) throws InterruptedException {
        // The row index is a child index of the laid-out list, so both rows must fit within the
        // 1280-pixel height measured in diamondsTab.
        tab.binding.recyclerList.getChildAt(row).performClick();
        AppRun.settle(1);
    }

    @Test
    public void rewardedAdAddsDiamondsAndStartsTheCountdownThenTheFunctionGoesOnAndACostlierOneIsRefused() throws Exception {
        DiamondFragment tab = diamondsTab();
        Activity main = tab.getActivity();
        // A fresh process begins at 0, which is less than the 10 the first function costs.
        assertEquals(0, d_2.return__3());
        tapFunction(tab, 0);
        // A start of 0 means nothing waits in the queue: the tap opened the shortage dialog
        // instead of the picker.
        assertNull("short of diamonds: no picture is picked", AppRun.nextStarted(0));
        // The shortage dialog's bb button plays the rewarded ad, and settle(3) leaves time for the
        // ad to finish and the reward to be granted.
        AppRun.popup(main, DiamondShortageDialog.class).findViewById(R.id.bb).performClick();
        AppRun.settle(3);
        assertEquals("the ad's reward", 10, d_2.return__3());
        assertEquals("10", tab.binding.titleText.getText().toString());
        // AddDiamondADTime minus now gives the remaining wait in milliseconds. A 30-minute wait
        // set a moment earlier yields just under 1,800,000, so the check accepts anything above
        // 1,500,000, which allows for the time the test itself took.
        long wait = MMKV.defaultMMKV().getLong("AddDiamondADTime", -1) - System.currentTimeMillis();
        assertTrue("the next ad for diamonds waits", wait > 25 * 60000 && wait <= 30 * 60000);

        // The 10 diamonds now cover the first function, so the same tap that was refused before
        // now goes on to picking a picture.
        tapFunction(tab, 0);
        Intent pick = AppRun.nextStarted(1);
        assertEquals(SelectPictureActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the function's type as an int extra. The -1 default proves the extra
        // is present.
        assertEquals(7, pick.getIntExtra("type", -1));

        // The second function costs 20, more than the 10 held, so the shortage dialog opens again,
        // this time with h3 visible because the countdown from the first ad is still running.
        tapFunction(tab, 1);
        assertNull(AppRun.nextStarted(0));
        DiamondShortageDialog shortage = AppRun.popup(main, DiamondShortageDialog.class);
        assertEquals("the countdown shows", View.VISIBLE, shortage.findViewById(R.id.h3).getVisibility());
        shortage.findViewById(R.id.bb).performClick();
        AppRun.settle(3);
        // Pressing bb while the countdown runs grants nothing, so the value stays at 10.
        assertEquals("no second ad before the countdown ends", 10, d_2.return__3());
    }

    @Test
    public void failedAdLoadShowsTheFailDialogAndGrantsNothing() throws Exception {
        // The property is set before any screen is built, so every ad load in this test fails.
        System.setProperty(FullScreenAd.NO_FILL, "true");
        DiamondFragment tab = diamondsTab();
        tapFunction(tab, 0);
        AppRun.popup(tab.getActivity(), DiamondShortageDialog.class).findViewById(R.id.bb).performClick();
        AppRun.settle(3);
        assertNotNull(AppRun.popup(tab.getActivity(), RewardedAdFailDialog.class));
        assertEquals(0, d_2.return__3());
        // The -1 default is returned only when the key is absent, so the failed ad stored no
        // countdown.
        assertEquals(-1, MMKV.defaultMMKV().getLong("AddDiamondADTime", -1));
    }

    /** The preview of a picture for the function type, started as the crop step starts it (ads initialised by the start). */
    static PictureShowActivity preview(int type) throws Exception {
        // The start page is kept alive here because PictureShowActivity.start needs a context to
        // start from. It is destroyed only after the queued intent has been taken.
        ActivityController<StartPageActivity> start = Robolectric.buildActivity(StartPageActivity.class).setup();
        File photo = new File(start.get().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 120 by 80 PNG in the files folder gives the preview a real file behind
            // photo.path.
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureShowActivity.start(start.get(), type, 0, photo.getPath(), 0, "");
        // Robolectric does not launch started activities, so the queued intent is taken here and
        // used to build the preview directly.
        Intent intent = AppRun.nextStarted(0);
        start.pause().stop().destroy();
        while (AppRun.nextStarted(0) != null) { } // the start page's own routing
        PictureShowActivity show = Robolectric.buildActivity(PictureShowActivity.class, intent).setup().get();
        AppRun.settle(1);
        return show;
    }

    @Test
    public void useDiamondsRunsTheFunctionAndTakesItsCostWhenItsResultComes() throws Exception {
        // The store is started and a pack delivered before the preview opens, so the balance
        // already covers the function when the preview checks it.
        Store.start();
        Store.deliver(Store.own("diamond_small", "inapp")); // a bought pack of 100
        PictureShowActivity show = preview(7);
        assertNull("affordable: no ad offered", AppRun.popup(show, RewardedInterstitialDialog.class));
        // The hs button spends diamonds. The run's processing screen is expected within two settle
        // rounds.
        show.findViewById(R.id.hs).performClick();
        Intent waiting = AppRun.nextStarted(2);
        assertEquals(PictureBeingProcessedActivity.class.getName(), waiting.getComponent().getClassName());
        // Building the processing screen from its intent runs the task, and nextStarted(30) waits
        // for the result screen it starts.
        Robolectric.buildActivity(PictureBeingProcessedActivity.class, waiting).setup();
        assertNotNull("the result", AppRun.nextStarted(30));
        // The 100 delivered diamonds minus the 10 the function costs leave 90.
        assertEquals(90, d_2.return__3());
    }

    @Test
    public void startPaidWithARewardedAdOpensTheWaitingScreenOfTheRunningTask() throws Exception {
        // With no diamonds, the preview pops up the rewarded dialog by itself, and vn declines it.
        PictureShowActivity show = preview(1);
        AppRun.popup(show, RewardedInterstitialDialog.class).findViewById(R.id.vn).performClick();
        AppRun.settle(1);
        assertNull("no thanks: nothing runs", AppRun.nextStarted(0));

        // The wu button starts the run paid by watching the ad.
        show.findViewById(R.id.wu).performClick();
        Intent waiting = AppRun.nextStarted(3);
        assertEquals(PictureBeingProcessedActivity.class.getName(), waiting.getComponent().getClassName());
        // The default is true, so reading false proves the extra was set to false.
        assertFalse("the task started while the ad played", waiting.getBooleanExtra("isProcessed", true));
        // The preview's picture path is handed on to the waiting screen unchanged.
        assertEquals(show.path, waiting.getStringExtra("path"));
    }

    @Test
    public void returnToTheAppShowsTheLoadedAppOpenAdOnTheWarmStartPage() throws Exception {
        Robolectric.buildActivity(StartPageActivity.class).setup().pause().stop().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.settle(2);
        // This drains the start page's routing, as diamondsTab does.
        while (AppRun.nextStarted(0) != null) { }
        // Pausing and stopping the only activity puts the app in the background, and the settle
        // lets the app react to that.
        main.pause().stop();
        AppRun.settle(1); // the app is in the background
        // A reference to the current ad is kept so that the later assertNotSame can compare object
        // identity.
        Object loaded = AppOpenAdManager.SingletonHolder.INSTANCE.appOpenAd;
        // Bringing the activity back to the foreground is what queues the warm start page.
        main.restart().start().resume();
        Intent warm = AppRun.nextStarted(2);
        assertEquals(WarmStartPageActivity.class.getName(), warm.getComponent().getClassName());

        WarmStartPageActivity page = Robolectric.buildActivity(WarmStartPageActivity.class, warm).setup().get();
        // After the settle the page is already finishing, which the test reads as the ad having
        // been shown and dismissed.
        AppRun.settle(1);
        assertTrue("the ad was dismissed: the page closes", page.isFinishing());
        // assertNotSame compares references: a different object in the holder means a new load
        // replaced the ad that was shown.
        assertNotSame("shown once; the next one is loaded", loaded, AppOpenAdManager.SingletonHolder.INSTANCE.appOpenAd);
    }
}
