package tour;

import android.app.Activity;
import android.content.Intent;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.MyApp;
import com.calnodor.aipixtool.view.home.activity.GuideActivity;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;

import app.ui.binding.ViewPagerBinding;
import testing.AppRun;
import testing.Store;

/**
 * Job "shop": gives the billing stand-in the app's products, then opens the paywall from the
 * guide's Try PRO and from a result's share screen (VIP), and the diamond shop from the diamonds tab's Buy,
 * pictures them, and taps a plan's Buy, Subscribe and a pack's Buy: the stand-in's purchase flow buys
 * nothing, so the user stays unsubscribed with no diamonds.
 */
public class ShopTour {

    public static void walk(MainActivity main, File dir) throws Exception {
        Store.offerProducts();
        try {
            Activity paywall = paywallFromGuide(main, dir);
            paywall.findViewById(R.id.oj).performClick(); // the yearly plan's Buy
            AppRun.settle(2);
            System.out.println("   yearly plan bought? subscribed: " + MyApp.isSubscribed());
            paywall.finish();

            paywall = paywallFromShare(main, dir);
            paywall.findViewById(R.id.oi).performClick(); // selects the monthly plan
            // The picture is taken after the plan is selected and before Subscribe, so it shows
            // the chosen plan.
            AppTour.report(paywall, new File(dir, "shop-4-monthly.png"));
            paywall.findViewById(R.id.xl).performClick(); // Subscribe
            AppRun.settle(2);
            System.out.println("   monthly plan bought? subscribed: " + MyApp.isSubscribed());
            paywall.finish();

            // The shop's avatar spins without end; an unpaused Choreographer would advance frames for it
            // forever within one idle. Paused, frames come as the looper's clock moves (AppRun.settle).
            ShadowChoreographer.setPaused(true);
            Activity shop = diamondShop(main, dir);
            shop.findViewById(R.id.rd).performClick(); // the 100-diamond pack
            AppRun.settle(2);
            // This reads MMKV's default store directly, with 0 when the DiamondCount key is
            // absent, so a cancelled purchase that wrote nothing also prints 0.
            System.out.println("   100 diamonds bought? balance: " + MMKV.defaultMMKV().getInt("DiamondCount", 0));
            shop.finish();
        } finally {
            Store.reset();
        }
    }

    /** The guide (as the start page opens it on a first run), then its Try PRO: the paywall. */
    public static Activity paywallFromGuide(MainActivity main, File dir) throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent(main, GuideActivity.class)).setup().get();
        ((ViewPagerBinding) guide.binding).rightContainer.performClick();
        return AppTour.follow(dir, "shop-1", 3);
    }

    /** A result made as the results job makes it (pick, processing), then its share screen's VIP. */
    public static Activity paywallFromShare(MainActivity main, File dir) throws Exception {
        ResultsTour.tap(ResultsTour.toResult(main, dir).findViewById(R.id.ia)); // Done: the share screen
        Activity share = AppTour.follow(dir, "shop-2", 2);
        share.findViewById(R.id.f9).performClick();
        return AppTour.follow(dir, "shop-3", 3);
    }

    /** The diamonds tab's Buy: the diamond shop. */
    public static Activity diamondShop(MainActivity main, File dir) throws Exception {
        main.selectTab(2, false);
        AppRun.settle(1);
        // Settling after selectTab lets profileFragment build its view first; before that, getView
        // would give null and this line would throw.
        main.profileFragment.getView().findViewById(R.id.a1q).performClick();
        return AppTour.follow(dir, "shop-5", 3);
    }
}
