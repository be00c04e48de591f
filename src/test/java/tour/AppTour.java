/*
 * Drives the app screen by screen and records each one. walk follows the intents each activity
 * starts, from the start page onward; report renders a screen to a PNG and prints its visible
 * texts. mainScreen either shows the tabs and the back dialog, or hands the main activity to the
 * job classes named in a system property. follow and back are the steps the job classes reuse, and
 * all of it reads the started-activity queue through AppRun.
 */
package tour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.view.home.activity.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testing.AppRun;
import testing.LocalServer;

/**
 * The README's start command: starts the app as the system would (the Application, then the launcher
 * activity, then each activity that the one before starts), prints each screen's name and visible texts,
 * and saves a picture of it under target/screens. Where a screen waits for the user, the tour taps the
 * button that goes on (a first run: guide start, language done, examples continue); on the main screen it
 * shows each tab and the exit dialog. With -Daipixtool.tour=job[,job...] it walks those jobs from the main
 * screen instead, each through tour.JobTour.walk(MainActivity, File). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {

    /** The button a first-run user taps on each screen that waits. */
    static final Map<String, Integer> GO_ON = Map.of(
            "GuideActivity", R.id.q8,
            "SelectLanguageActivity", R.id.itemRedTipsView,
            "ProcessingExampleActivity", R.id.gc);

    /**
     * The local server is stopped in finally, so its system properties do not reach later tests in
     * the same JVM.
     */
    @Test
    public void tour() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        AppRun.newProcess();
        LocalServer.start();
        try {
            walk(dir);
        } finally {
            LocalServer.stop();
        }
    }

    static void walk(File dir) throws Exception {
        Intent next = new Intent(RuntimeEnvironment.getApplication(), StartPageActivity.class);
        // At most 8 screens; the loop ends earlier when a screen starts nothing or when the main
        // screen is reached.
        for (int step = 1; next != null && step <= 8; step++) {
            // The class comes from the intent's component, so a component that is not an Activity
            // fails here with ClassCastException.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            AppRun.settle(2);
            String name = step + "-" + cls.getSimpleName();
            report(activity, new File(dir, name + ".png"));
            if (activity instanceof MainActivity) {
                mainScreen((MainActivity) activity, dir, name);
                return;
            }
            Integer button = GO_ON.get(cls.getSimpleName());
            // A screen with a known button is checked once, at 0 seconds, for a screen it started
            // by itself before the button is tapped. Any other screen gets up to 10 seconds, which
            // covers the start page's countdown.
            next = AppRun.nextStarted(button == null ? 10 : 0);
            if (next == null && button != null) {
                activity.findViewById(button).performClick();
                next = AppRun.nextStarted(5);
            }
        }
    }

    static void mainScreen(MainActivity main, File dir, String name) throws Exception {
        back(main); // closes the update prompt that the stand-in server's newer version brings up
        String jobs = System.getProperty("aipixtool.tour", "");
        if (!jobs.isEmpty()) {
            for (String job : jobs.split(",")) {
                // A job name maps to a class by capitalising its first letter, so diamonds becomes
                // tour.DiamondsTour; its static walk(MainActivity, File) is then called by
                // reflection. An empty name between commas fails at charAt(0).
                String cls = "tour." + Character.toUpperCase(job.charAt(0)) + job.substring(1) + "Tour";
                System.out.println("==== job " + job + " (" + cls + ")");
                for (Intent left; (left = AppRun.nextStarted(0)) != null; ) { // what an earlier job's screens started and it did not open
                    System.out.println("   (not opened before this job: " + left.getComponent().getShortClassName() + ")");
                }
                // All jobs run in the listed order on the one main activity, so each job starts
                // from whatever state the previous job left.
                Class.forName(cls).getDeclaredMethod("walk", MainActivity.class, File.class).invoke(null, main, dir);
            }
            return;
        }
        // false is passed as selectTab's second argument for every tab. The tour returns to tab 0
        // before the back key, so -back.png records back from the first tab.
        main.selectTab(1, false);
        AppRun.settle(1);
        report(main, new File(dir, name + "-vault.png"));
        main.selectTab(2, false);
        AppRun.settle(1);
        report(main, new File(dir, name + "-diamonds.png"));
        main.selectTab(0, false);
        back(main);
        report(main, new File(dir, name + "-back.png"));
    }

    /**
     * Builds the activity that the app started (waiting up to the given seconds), reports it as
     * dir/label-Name.png and returns it; null if none was started.
     */
    static Activity follow(File dir, String label, double seconds) throws Exception {
        // The built activity gets 2 seconds of app time before it is reported.
        return follow(dir, label, seconds, 2);
    }

    /** As follow, letting the built activity run the given seconds (not 2) before it is reported. */
    static Activity follow(File dir, String label, double seconds, double settle) throws Exception {
        // nextStarted takes the intent off the queue, so a screen followed here is not seen again
        // by a later follow.
        Intent next = AppRun.nextStarted(seconds);
        if (next == null) return null;
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        AppRun.settle(settle);
        report(activity, new File(dir, label + "-" + cls.getSimpleName() + ".png"));
        return activity;
    }

    static void back(Activity activity) throws InterruptedException {
        // A full down-and-up pair, since Activity handles the back key on the key release that
        // follows a tracked key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.settle(1);
    }

    static void report(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 720x1280 pixels is the 360x640 dp of the @Config qualifiers at xhdpi's factor of 2, so
        // the layout is forced to the configured screen size.
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName() + "  (picture: " + png.getAbsolutePath() + ")");
        for (String text : texts) System.out.println("   " + text);
    }

    static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything under them are skipped, since isShown also needs every
        // ancestor to be visible. Texts are trimmed, blank ones are dropped, and the rest are kept
        // in depth-first order.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
