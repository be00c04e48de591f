/*
 * Exercises the paywall and the diamond shop against the products Store offers: each test starts a
 * screen as its callers do, builds it from the intent AppRun reports, taps plans or packs and
 * checks texts, the subscription flag and the diamond count. A tap never buys anything; purchases
 * are made with Store.own and pushed with Store.deliver, after which the app must subscribe or
 * credit diamonds and open its completed screen. Teardown resets Store, so products and owned
 * purchases do not carry over.
 */
package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.MyApp;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.ui.binding.ImageRowBinding;
import app.ui.binding.NestedScrollBinding;
import app.ui.binding.SrcScrollBinding;
import app.ui.binding.TextRowBinding;
import testing.AppRun;
import testing.Store;

/**
 * The paywall and the diamond shop on the billing stand-in, which has the store's products (Store) and
 * buys nothing itself; a purchase comes only from the test, delivered as the store delivers one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * A plain activity used only as the context that starts each screen.
     */
    Activity host;

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        Store.offerProducts();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void closeStore() {
        Store.reset();
    }

    /** Builds the screen that the app has just started, checking it is the expected one. */
    static <T extends Activity> T opened(Class<T> expected) throws Exception {
        // Waits up to 2 settle steps; a wrong screen fails the class check, and a missing one
        // fails before any view is read.
        Intent intent = AppRun.nextStarted(2);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        AppRun.settle(1);
        return activity;
    }

    /**
     * Joins the five texts so one string checks the whole plan block, e.g. "3-day free trial,
     * cancel anytime | Then USD 29.99 per year | PRO lifetime USD 59.99".
     */
    static String text(NestedScrollBinding b) {
        return b.infoText.getText() + " | " + b.subtitleText.getText() + " | " + b.tagText.getText() + " "
                + b.extraText.getText() + " " + b.extraTitle.getText();
    }

    @Test
    public void paywallShowsTheStoresPlansAndItsBuyLeavesTheUserUnsubscribed() throws Exception {
        SubscriptionActivity.start(host, 2); // as the home bar, the share screen and the after-ad dialog do
        SubscriptionActivity paywall = opened(SubscriptionActivity.class);
        NestedScrollBinding b = paywall.binding;
        assertEquals("3-day free trial, cancel anytime | Then USD 29.99 per year | PRO lifetime USD 59.99", text(b));
        paywall.findViewById(R.id.oi).performClick(); // the monthly plan
        assertEquals("Then USD 4.99 per month", b.subtitleText.getText().toString());

        paywall.findViewById(R.id.xl).performClick(); // Subscribe: the stand-in's flow buys nothing
        AppRun.settle(1);
        assertFalse(MyApp.isSubscribed());
        // nextStarted returns null when nothing was started, so no completed screen opened.
        assertNull("no completed screen", AppRun.nextStarted(1));
    }

    @Test
    public void aPurchaseSubscribesAndTheNextStartRestoresItUntilItLapses() throws Exception {
        SubscriptionActivity.start(host, 2);
        SubscriptionActivity paywall = opened(SubscriptionActivity.class);
        paywall.findViewById(R.id.oi).performClick();
        Purchase monthly = Store.own("vip_monthly", "subs");
        Store.deliver(monthly);
        assertTrue(MyApp.isSubscribed());
        // The delivered purchase must also have been acknowledged, not only turned into the flag.
        assertTrue("acknowledged", monthly.isAcknowledged());
        assertTrue(paywall.isFinishing());
        ImageRowBinding done = (ImageRowBinding) opened(SubscriptionCompletedActivity.class).binding;
        assertEquals("You are now a Monthly member", done.valueText.getText().toString());

        // Overwriting the stored flag leaves the store as the only source, so a true value after
        // Store.start shows the restore worked.
        MMKV.defaultMMKV().encode("isSubscription", ""); // as after a reinstall
        Store.start();
        assertTrue("restored from the store", MyApp.isSubscribed());
        Store.reset(); // the subscription lapsed
        Store.start();
        assertFalse(MyApp.isSubscribed());
    }

    @Test
    public void aDiamondPackPurchaseAddsItsDiamondsOnce() throws Exception {
        Store.start();
        ShadowChoreographer.setPaused(true); // the shop's avatar spins without end: frames only as the clock moves
        PurchaseActivity.launch(host); // as the diamonds tab's Buy and the shortage dialog do
        PurchaseActivity shop = opened(PurchaseActivity.class);
        AppRun.settle(1);
        assertEquals("USD 1.99", ((SrcScrollBinding) shop.binding).titleText.getText().toString());
        shop.findViewById(R.id.rd).performClick(); // the 100-diamond pack: the stand-in's flow buys nothing
        AppRun.settle(1);
        // Still 0 after the tap, and no screen is started, because a tap alone buys nothing.
        assertEquals(0, d_2.return__3());
        assertNull(AppRun.nextStarted(1));

        Purchase pack = Store.own("diamond_large", "inapp"); // e.g. a pending purchase that completes now
        Store.deliver(pack);
        // The same purchase is delivered twice; the count must rise by 700 only once, not to 1400.
        Store.deliver(pack);
        assertEquals("added once", 700, d_2.return__3());
        TextRowBinding done = (TextRowBinding) opened(PurchaseCompletedActivity.class).binding;
        assertEquals("You got 700 diamonds", done.valueText.getText().toString());
    }
}
