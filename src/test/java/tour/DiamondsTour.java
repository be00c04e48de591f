/*
 * Walks the diamonds job from the main activity. It opens the diamonds tab and taps the first
 * function; when the shortage dialog appears, it earns diamonds through that dialog's ad and taps
 * the function again. It then picks a generated photo, spends diamonds from the preview and
 * follows the run to its result, and finally pays a second run from PickTour's preview with an ad.
 * Each step saves a picture named d1 to d9, and each follow waits for the screen the previous tap
 * started.
 */
package tour;

import android.app.Activity;
import android.view.View;

import com.belralin.aipixtool.MainActivity;
import com.android.billingclient.api.d_2;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog;

import java.io.File;

import testing.AppRun;

/**
 * The diamonds job (-Daipixtool.tour=diamonds): the diamonds tab; a pro function short of diamonds opens the shortage
 * dialog, whose rewarded ad earns diamonds (after the process job, its ad's diamonds may still be there); the function
 * then goes on to a picture (the photo picker is answered with one made here) and its preview, where "use diamonds"
 * spends them on the run, up to its result; then a home function's run (PickTour to its preview) is paid with a
 * rewarded ad ("start").
 */
public final class DiamondsTour {

    private DiamondsTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        main.binding.rowThreeLayout.performClick();
        AppRun.settle(1);
        AppTour.report(main, new File(dir, "d1-diamonds.png"));
        View function = main.profileFragment.binding.recyclerList.getChildAt(0); // 3D photo video, 10 diamonds
        function.performClick();
        AppRun.settle(1);
        // Looked up in the whole window, so finding the button means the shortage dialog is
        // showing; when it is absent, the first tap already opened the picker.
        View watch = main.getWindow().getDecorView().findViewById(R.id.bb);
        if (watch != null) {
            AppTour.report(main, new File(dir, "d2-shortage.png"));
            watch.performClick(); // watch a video for diamonds
            AppRun.settle(3);
            AppTour.report(main, new File(dir, "d3-earned.png"));
            // Tapped again now that diamonds were earned, so the function opens the picker that
            // the next follow waits for.
            function.performClick();
        } else { // an earlier job's ad left enough diamonds: the picker opens at once
            System.out.println("   (" + d_2.return__3() + " diamonds when this job began: no shortage)");
        }
        // follow gives null when no picker opened within 2 seconds, which pick then receives as
        // its select activity.
        Activity preview = pick(AppTour.follow(dir, "d4", 2), dir, "d5");
        preview.findViewById(R.id.hs).performClick(); // use diamonds
        AppTour.follow(dir, "d6-spent", 3);
        // The result screen gets up to 30 seconds of app time to be started.
        AppTour.follow(dir, "d7-result", 30);

        preview = PickTour.toPreview(main, dir); // a home function's preview, the diamonds now spent
        // A notice shown over the preview is dismissed first, so the start tap reaches the preview
        // itself.
        RewardedInterstitialDialog adNotice = AppRun.popup(preview, RewardedInterstitialDialog.class);
        if (adNotice != null) adNotice.findViewById(R.id.vn).performClick(); // no thanks: the run goes by "start"
        preview.findViewById(R.id.wu).performClick(); // start: a rewarded ad pays for the run
        AppTour.follow(dir, "d8-paid-by-ad", 3);
        AppTour.follow(dir, "d9-result", 30);
    }

    /** Answers the app's photo picker with a photo made here (PickTour), then confirms the crop: returns the preview. */
    static Activity pick(Activity select, File dir, String label) throws Exception {
        // The photo PickTour makes here is 800x600 pixels.
        PickTour.answerPicker(select, PickTour.makePhoto(dir, 800, 600));
        Activity crop = AppTour.follow(dir, label, 2);
        PickTour.confirm(crop);
        // The first follow reports the crop screen; this second one waits up to 5 seconds for the
        // screen that confirming starts, and saves it under the same label.
        return AppTour.follow(dir, label, 5);
    }
}
