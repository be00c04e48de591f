/*
 * Takes one colourise run to the result screen and works through it. toResult reuses ProcessTour's
 * pick and start, then follows screens until one is the result screen. fromResult covers compare,
 * save, the chained function, back and forward, and the share screen. Asynchronous work is polled
 * by await on app state: StrongboxHelper.beans for the chain and ShareActivity.imagePath for the
 * copy. Saves are checked by readBack against the rows Gallery holds, which is why walk installs
 * Gallery first.
 */
package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog;
import com.calnodor.aipixtool.view.home.activity.AfterProcessingActivity;
import com.calnodor.aipixtool.view.home.activity.ShareActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import app.billing.StrongboxHelper;
import testing.AppRun;
import testing.Gallery;

/**
 * The results job: from a real run (ProcessTour's pick and start: card, picker, crop, the preview's start
 * with the rewarded ad an unpaid user watches, processing on the local server) to the result screen; there it
 * compares, saves (the saved picture read back through the media store), chains a further function (unpaid: through
 * the ad), steps back and forth, and goes on to the share screen: the watermarked copy, export, the share sheet and a
 * named app.
 */
public class ResultsTour {

    public static void walk(MainActivity main, File dir) throws Exception {
        Gallery.install();
        fromResult(toResult(main, dir), dir);
    }

    /** From the main screen through pick and processing (ProcessTour's steps, colourise) to the result screen. */
    public static AfterProcessingActivity toResult(MainActivity main, File dir) throws Exception {
        Activity screen = ProcessTour.start(ProcessTour.pick(main, dir, 2, "results-0"), dir, "results-0");
        // The step count starts at 3 to continue after the -2 screen of start. A null follow ends
        // the run with the stored failure code, 0 when none was written.
        for (int step = 3; !(screen instanceof AfterProcessingActivity); step++) {
            screen = AppTour.follow(dir, "results-0-" + step, 60);
            if (screen == null) throw new AssertionError("no result screen, failure code "
                    + com.tencent.mmkv.MMKV.defaultMMKV().getInt("processingFailureCode", 0));
        }
        return (AfterProcessingActivity) screen;
    }

    public static void fromResult(AfterProcessingActivity after, File dir) throws Exception {
        // Taken before the chain tap: one more than the current count, the size that await waits
        // for.
        int chained = StrongboxHelper.beans.size() + 1; // the screen's chain once the further function has run
        Bitmap before = after.binding.beforeAfterView.beforeBitmap;
        Bitmap result = after.binding.beforeAfterView.afterBitmap;
        System.out.println("   (compare view: before " + before.getWidth() + "x" + before.getHeight() + " from " + after.path
                + ", after " + result.getWidth() + "x" + result.getHeight() + " from " + after.resultPath + ")");

        tap(after, R.id.u3, dir, "results-1-saved");
        readBack(after.resultPath);

        int position = 0;
        while (after.dataList.get(position).isSelected) position++;
        System.out.println("   (chain: tapping \"" + after.dataList.get(position).meta.title + "\")");
        after.binding.recyclerList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bm).performClick();
        AppRun.settle(1);
        // dialog is null when no unlock popup shows, and then the ad tap is skipped.
        AfterAdOrSubscriptionDialog dialog = AppRun.popup(after, AfterAdOrSubscriptionDialog.class);
        AppTour.report(after, new File(dir, "results-2-unlock.png"));
        if (dialog != null) tap(dialog.findViewById(R.id.bf)); // unpaid: watch the rewarded ad
        // Follows and backs out of up to three screens, such as the ad, and stops as soon as the
        // chain has grown.
        for (int i = 1; i <= 3 && StrongboxHelper.beans.size() < chained; i++) {
            Activity ad = AppTour.follow(dir, "results-3-" + i, 2);
            if (ad != null) AppTour.back(ad);
        }
        await(() -> StrongboxHelper.beans.size() == chained);
        AppTour.report(after, new File(dir, "results-4-chained.png"));
        System.out.println("   (chain: " + StrongboxHelper.beans.size() + " results, shown type " + after.type + ": " + after.resultPath + ")");
        tap(after, R.id.rz, dir, "results-5-back");
        System.out.println("   (back: shown type " + after.type + ": " + after.resultPath + ")");
        tap(after, R.id.q7, dir, "results-6-forward");
        System.out.println("   (forward: shown type " + after.type + ": " + after.resultPath + ")");

        tap(after.findViewById(R.id.ia));
        ShareActivity share = (ShareActivity) AppTour.follow(dir, "results-7", 2);
        await(() -> share.imagePath != null);
        AppTour.report(share, new File(dir, "results-7-ShareActivity-watermarked.png"));
        // 12 dp from the top left: 12 px at density 1, 24 at density 2. It prints true when the
        // copy's pixel there differs from the result's.
        int logo = (int) (12 * share.getResources().getDisplayMetrics().density);
        System.out.println("   (share: the unpaid copy " + share.imagePath + ", watermark at the top left: "
                + (BitmapFactory.decodeFile(share.imagePath).getPixel(logo, logo) != BitmapFactory.decodeFile(share.resultPath).getPixel(logo, logo)) + ")");
        tap(share, R.id.vf, dir, "results-8-exported");
        readBack(share.imagePath);
        tap(share.findViewById(R.id.vc));
        // The chooser is the next activity started on the application. Its EXTRA_INTENT holds the
        // send intent, whose stream Uri is opened to count the bytes.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        System.out.println("   (share sheet: " + chooser.getAction() + " of " + send.getAction() + " " + send.getType() + " " + stream
                + ", " + bytes(stream) + " bytes readable)");
        tap(share.findViewById(R.id.ve));
        // The named-app button starts its own intent, and its action, package and stream are
        // printed.
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("   (Instagram: " + app.getAction() + " to " + app.getPackage() + " " + app.getParcelableExtra(Intent.EXTRA_STREAM) + ")");
    }

    /** Taps a button after ClickUtil's guard against repeated taps (1 s, real clock) and pictures the screen. */
    static void tap(Activity activity, int id, File dir, String label) throws Exception {
        tap(activity.findViewById(id));
        AppTour.report(activity, new File(dir, label + ".png"));
    }

    static void tap(View view) throws Exception {
        // 1050 ms of real sleep clears the 1 s guard with a margin. settle then lets the tap's
        // work run.
        Thread.sleep(1050);
        view.performClick();
        AppRun.settle(1);
    }

    /** Reads the gallery's newest picture back through the media store and compares it with the file saved. */
    static void readBack(String path) throws Exception {
        // The newest row is the last in Gallery.rows(), so readBack must come right after the save
        // it checks, with no other save between.
        ContentValues row = Gallery.rows().get(Gallery.rows().size() - 1);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getAsLong(MediaStore.MediaColumns._ID));
        Bitmap saved;
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            saved = BitmapFactory.decodeStream(in);
        }
        Bitmap file = BitmapFactory.decodeFile(path);
        System.out.println("   (gallery: " + uri + " " + row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/"
                + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ", read back " + saved.getWidth() + "x" + saved.getHeight()
                + ", same pixels as " + new File(path).getName() + ": " + saved.sameAs(file) + ")");
    }

    static int bytes(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes().length;
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 240 polls, each a real 50 ms sleep plus a quarter settle: about 12 s of real
        // time and 240 × 0.25 = 60 of settling. The check after the loop keeps a success on the
        // last round from being reported as a timeout.
        for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            AppRun.settle(0.25);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
