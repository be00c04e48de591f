/*
 * Drives the drawer job on a running MainActivity. It opens the drawer and follows its language
 * row, chooses an entry and confirms it. It then follows the relaunch through two screens and ends
 * on the privacy policy row. openDrawer runs twice, once before and once after the relaunch, and
 * the second pass must use the relaunched instance and its binding.
 */
package tour;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;

import java.io.File;

import testing.AppRun;

/**
 * Job drawer: from the main screen the home tab's menu button opens the drawer; its language row opens
 * the language screen, where the tour picks Deutsch and taps Done; the app relaunches (start page, main screen in
 * the new language: the update prompt comes in German); then the drawer's privacy policy row opens the page screen.
 */
public final class DrawerTour {

    private DrawerTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        openDrawer(main);
        AppTour.report(main, new File(dir, "drawer-1-open.png"));

        main.binding.rowFourLayout.performClick();
        // The language screen is reached through follow, which returns the newest screen as an
        // Activity, so its views are looked up by id rather than through a binding.
        Activity language = AppTour.follow(dir, "drawer-2", 3);
        RecyclerView list = language.findViewById(R.id.maxLayout);
        list.findViewHolderForAdapterPosition(4).itemView.performClick(); // de
        AppTour.report(language, new File(dir, "drawer-3-chosen.png"));
        // Confirming the choice is what makes the app relaunch, so every step after this line
        // works on new activities.
        language.findViewById(R.id.itemRedTipsView).performClick();

        // The relaunch passes through the start page before the main screen, so two follows are
        // needed. Only the second is cast to MainActivity, and it gets the larger allowance of 10
        // against 3.
        AppTour.follow(dir, "drawer-4", 3); // the relaunch: start page
        MainActivity relaunched = (MainActivity) AppTour.follow(dir, "drawer-5", 10);
        System.out.println("   language: " + relaunched.getResources().getConfiguration().getLocales().get(0));
        AppTour.back(relaunched); // closes the (optional) update prompt

        // The drawer is opened on the relaunched instance because the original main's binding
        // belongs to the old screen.
        openDrawer(relaunched);
        relaunched.binding.rowFiveLayout.performClick();
        AppTour.follow(dir, "drawer-6", 3);
    }

    /** Taps the home tab's menu button and draws a few frames: the drawer slides only while it is drawn. */
    static void openDrawer(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.va).performClick();
        // Three rounds of half a second each. Each round draws the decor view into a throwaway 1x1
        // bitmap so that the drawer's slide advances.
        for (int i = 0; i < 3; i++) {
            AppRun.settle(0.5);
            main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        System.out.println("   drawer open: " + main.binding.drawerLayout.isDrawerOpen(main.binding.leftLayout));
    }
}
