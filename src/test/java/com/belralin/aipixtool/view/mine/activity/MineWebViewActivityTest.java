/*
 * Checks, for every screen that has a privacy-policy or terms link, that a tap on the link starts
 * MineWebViewActivity and that the page built from that intent shows the right title. pageTitle
 * builds a fresh screen of the caller's class, discards what that screen started on its own, taps
 * the chosen view, then builds the page from the started intent and reads its title view. The test
 * calls it once per link.
 */
package com.belralin.aipixtool.view.mine.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.view.home.activity.GuideActivity;
import com.calnodor.aipixtool.view.home.activity.PrivacyPolicyTipsActivity;
import com.calnodor.aipixtool.view.home.activity.PurchaseActivity;
import com.calnodor.aipixtool.view.home.activity.PurchaseCompletedActivity;
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.function.Function;

import app.ui.binding.TextDetailBinding;
import app.ui.binding.ViewPagerBinding;
import testing.AppRun;
import testing.LocalServer;

/**
 * The policy and terms links of every screen that has them open the page screen with the caller's title. The
 * extras' keys are hidden (StringDecoder decodes nothing), so url and title share one key and the title wins.
 */
@RunWith(RobolectricTestRunner.class)
public class MineWebViewActivityTest {

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        // Updates are switched off so that no update prompt comes up on the screens built here.
        LocalServer.start().setUpdateAvailable(false);
        // The shop's spinning picture restarts its animator at each end: frames that move the clock on their own
        // would never let the looper go idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    /** Taps the link that find picks on a new screen of the given class; returns the page's title text. */
    static <A extends Activity> String pageTitle(Class<A> screen, Function<A, View> find) throws Exception {
        A activity = Robolectric.buildActivity(screen).setup().get();
        // One second of app time lets the screen's start-up work run before the screens it started
        // itself are discarded below.
        AppRun.settle(1);
        AppRun.nextStarted(0); // drops what the screen itself started
        find.apply(activity).performClick();
        // Waits up to one second for the link's intent. The class-name check uses the caller's
        // simple name as its message, so a failure tells which screen's link went somewhere else.
        Intent started = AppRun.nextStarted(1);
        assertEquals(screen.getSimpleName(), MineWebViewActivity.class.getName(), started.getComponent().getClassName());
        MineWebViewActivity page = Robolectric.buildActivity(MineWebViewActivity.class, started).setup().get();
        // The title view is looked up by its raw numeric id, and its text is the value the test
        // compares.
        return ((TextView) page.findViewById(2131231441)).getText().toString();
    }

    @Test
    public void everyPolicyAndTermsLinkOpensThePageWithItsTitle() throws Exception {
        String policy = "Privacy Policy", terms = "Terms of Service";
        // Each of these links must produce exactly one of the two titles, so a link that passed no
        // title, or the wrong one, fails on its own line.
        assertEquals(policy, pageTitle(MainActivity.class, a -> a.binding.rowFiveLayout));
        assertEquals(terms, pageTitle(MainActivity.class, a -> a.binding.rowSixLayout));
        assertEquals(policy, pageTitle(GuideActivity.class, a -> ((ViewPagerBinding) a.binding).titleText));
        assertEquals(policy, pageTitle(PrivacyPolicyTipsActivity.class, a -> ((TextDetailBinding) a.binding).subtitleText));
        // SubscriptionActivity and PurchaseActivity share s1 for the policy link but differ for
        // terms: yd on the first, yc on the second.
        assertEquals(policy, pageTitle(SubscriptionActivity.class, a -> a.findViewById(R.id.s1)));
        assertEquals(terms, pageTitle(SubscriptionActivity.class, a -> a.findViewById(R.id.yd)));
        assertEquals(policy, pageTitle(PurchaseActivity.class, a -> a.findViewById(R.id.s1)));
        assertEquals(terms, pageTitle(PurchaseActivity.class, a -> a.findViewById(R.id.yc)));
        assertEquals(policy, pageTitle(PurchaseCompletedActivity.class, a -> a.findViewById(R.id.purchaseDonePolicy)));
        assertEquals(terms, pageTitle(PurchaseCompletedActivity.class, a -> a.findViewById(R.id.purchaseDoneTerms)));
    }
}
