/*
 * Walks the photo-picking flow under Robolectric, acting as the system where the app asks it for
 * something. answerPermissions, answerPicker and answerCamera each read the request the screen
 * made through its shadow and feed back a result. toPreview carries one run from a home card
 * through tips, picker and crop to the preview. walk builds on it, then repeats the card, picker
 * and crop path for the camera, the age card and a built-in example. ProcessTour reuses tapCard,
 * confirm, makePhoto and the answer methods. Each answer must come after the tap that raised its
 * request, because it consumes that request from the shadow.
 */
package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import androidx.recyclerview.widget.RecyclerView;

import app.function.list.FunctionListAdapter;
import testing.AppRun;

/**
 * The pick job: on the main screen it taps a home card, opens the privacy tips screen's
 * policy link and comes back, agrees (the photo permission prompt is answered "allow"), answers the
 * system photo picker with a photo that the tour makes, picks the 4:3 ratio on the crop screen and
 * confirms, up to the preview; there it crops again at 1:2; then a second card goes straight to the
 * picker and takes a photo with the camera instead, cropped at 16:9; the age card asks "older"
 * first; last, a built-in example.
 */
public class PickTour {

    public static void walk(MainActivity main, File dir) throws Exception {
        // Only walk passes true, so the policy link is visited on this first run, while the tips
        // screen still appears.
        PictureShowActivity preview = (PictureShowActivity) toPreview(main, dir, true);
        preview.getWindow().getDecorView().findViewById(R.id.ef).performClick(); // "No thanks" to the ad offer
        AppRun.settle(1);
        AppTour.report(preview, new File(dir, "pick-5-preview.png"));

        // Crop again: the crop screen answers the preview with the new file.
        preview.findViewById(R.id.h6).performClick();
        // Robolectric does not start the crop screen by itself. The intent the preview started is
        // taken here and the crop activity is built from it by hand, so the same intent can route
        // the result back below.
        Intent request = AppRun.nextStarted(1);
        Activity crop = Robolectric.buildActivity(CropPictureActivity.class, request).setup().get();
        // Marks the preview as the crop screen's caller, as a real start-for-result would, so the
        // crop has someone to answer.
        shadowOf(crop).setCallingActivity(preview.getComponentName());
        AppRun.settle(1);
        crop.findViewById(R.id.n1).performClick(); // 1:2
        AppTour.report(crop, new File(dir, "pick-6-crop-again-1x2.png"));
        confirm(crop);
        AppRun.settle(2);
        // Delivers the crop's result code and intent to the preview under the very request intent
        // it started, so the preview's result handling matches the request and picks up the new
        // file.
        shadowOf(preview).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppRun.settle(1);
        describe(preview);
        AppTour.report(preview, new File(dir, "pick-7-cropped-again.png"));
        preview.finish();

        // A second card, now that photo access is held: straight to the picker; the user backs out
        // of it and takes a photo with the camera.
        tapCard(main, 0);
        Activity select = AppTour.follow(dir, "pick-8", 2);
        answerPicker(select, null);
        // The camera must be registered before the button is tapped, so that the capture intent
        // resolves to an activity.
        installCamera();
        select.findViewById(R.id.ee).performClick();
        // The camera path asks for a permission first. answerCamera later skips past that earlier
        // started intent to find the capture request.
        answerPermissions(select, true);
        // A 600x900 portrait photo, in contrast to the 800x600 landscape one of toPreview.
        answerCamera(select, makePhoto(dir, 600, 900));
        crop = AppTour.follow(dir, "pick-9", 2);
        crop.findViewById(R.id.n0).performClick(); // 16:9
        confirm(crop);
        preview = (PictureShowActivity) AppTour.follow(dir, "pick-10", 5);
        describe(preview);
        preview.finish();

        // The age card asks younger or older first; "older" goes to the picker for the age 70.
        tapCard(main, 4);
        AppRun.settle(1);
        main.getWindow().getDecorView().findViewById(R.id.qm).performClick();
        AppTour.report(main, new File(dir, "pick-11-age-older.png"));
        main.getWindow().getDecorView().findViewById(R.id.fo).performClick();
        select = AppTour.follow(dir, "pick-12", 2);
        // Prints the extras the picker was started with, 0 where one is missing, to show that the
        // older choice arrived as type and subType.
        System.out.println("   (picker for type " + select.getIntent().getIntExtra("type", 0) + ", age "
                + select.getIntent().getIntExtra("subType", 0) + ")");
        // A square 640x640 photo. The crop is confirmed without choosing a ratio.
        answerPicker(select, makePhoto(dir, 640, 640));
        crop = AppTour.follow(dir, "pick-13", 2);
        confirm(crop); // the free ratio, as the crop screen opens
        preview = (PictureShowActivity) AppTour.follow(dir, "pick-14", 5);
        describe(preview);
        preview.finish();

        // A built-in example instead of a photo.
        tapCard(main, 1);
        select = AppTour.follow(dir, "pick-15", 2);
        // Cancelling the picker leaves the select screen open, so its example list can be tapped.
        // Child 0 is whichever example is laid out first.
        answerPicker(select, null);
        ((RecyclerView) select.findViewById(R.id.selectExampleList)).getChildAt(0).performClick();
        crop = AppTour.follow(dir, "pick-16", 2);
        confirm(crop);
        describe(AppTour.follow(dir, "pick-17", 5));
    }

    /**
     * From the main screen to the preview (PictureShowActivity) of a photo cropped at 4:3: taps the
     * second home card, agrees to the tips and allows photo access the first time, answers the picker
     * with a photo that it makes. Returns the preview, with its ad offer still open for free users.
     */
    public static Activity toPreview(MainActivity main, File dir) throws Exception {
        return toPreview(main, dir, false);
    }

    /** As above; with policy, the tips screen's policy link is opened (and left) first. */
    static Activity toPreview(MainActivity main, File dir, boolean policy) throws Exception {
        // Position 1 is the second home card.
        tapCard(main, 1);
        Activity screen = AppTour.follow(dir, "pick-1", 2);
        // The tips screen appears only until the user has agreed. When it does not appear, screen
        // is already the one that opened the picker.
        if (screen.getClass().getSimpleName().equals("PrivacyPolicyTipsActivity")) {
            if (policy) {
                screen.findViewById(R.id.s1).performClick();
                // The policy page is finished at once so the tips screen is back on top for the
                // agree tap.
                AppTour.follow(dir, "pick-1-policy", 2).finish();
            }
            screen.findViewById(R.id.gd).performClick();
            // Agreeing raises the photo permission request. It must be answered before the picker
            // screen follows.
            answerPermissions(screen, true);
            screen = AppTour.follow(dir, "pick-2", 2);
        }
        answerPicker(screen, makePhoto(dir, 800, 600));
        Activity crop = AppTour.follow(dir, "pick-3", 2);
        crop.findViewById(R.id.n3).performClick(); // 4:3
        AppRun.settle(1);
        AppTour.report(crop, new File(dir, "pick-3-ratio-4x3.png"));
        confirm(crop);
        // The larger allowance of 5 covers the crop being written before the preview opens.
        Activity preview = AppTour.follow(dir, "pick-4", 5);
        describe(preview);
        return preview;
    }

    /** Taps a home card; half a second after the last tap, as the app ignores faster taps. */
    public static void tapCard(MainActivity main, int position) throws Exception {
        main.selectTab(0, false);
        RecyclerView list = main.homeFragment.binding.recyclerView;
        // Up to 20 rounds of half a second each, about ten seconds in all, for a view holder to
        // exist at the position. If none appears, the tap below has no holder to use.
        for (int i = 0; i < 20 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position); // once the list has come from the server
            AppRun.settle(0.5);
        }
        // A real 600 ms sleep, longer than the half second named above.
        Thread.sleep(600);
        ((FunctionListAdapter.FunctionViewHolder) list.findViewHolderForAdapterPosition(position)).itemRoot.performClick();
    }

    /** Confirms the crop; half a second after the last tap, as the app ignores faster taps. */
    public static void confirm(Activity crop) throws Exception {
        Thread.sleep(600);
        crop.findViewById(R.id.a04).performClick();
    }

    /**
     * Decodes only the bounds, so no pixels are loaded and just outWidth and outHeight are filled.
     * The cast accepts only a PictureShowActivity, even though the parameter is an Activity as
     * follow returns it.
     */
    static void describe(Activity preview) throws Exception {
        String path = ((PictureShowActivity) preview).path;
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, size);
        }
        System.out.println("   (preview file " + path + ": " + size.outWidth + "x" + size.outHeight + ")");
    }

    /** A photo as the camera or the gallery would hold it: a gradient with a few shapes, as JPEG. */
    public static File makePhoto(File dir, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int y = 0; y < height; y++) {
            // Red rises and blue falls with y in integer steps. At y 0 the colour is (40, 90,
            // 200). At y 300 of 600 it is (115, 90, 125). The last row, 599 of 600, is (189, 90,
            // 51).
            paint.setColor(Color.rgb(40 + 150 * y / height, 90, 200 - 150 * y / height));
            canvas.drawLine(0, y, width, y, paint);
        }
        paint.setColor(Color.YELLOW);
        // The centre sits at 70% of the width and 30% of the height, with a radius of 15% of the
        // shorter side. For 800x600 that is a circle at (560, 180) with radius 90, the spot
        // ProcessTour's brush aims at.
        canvas.drawCircle(width * 0.7f, height * 0.3f, Math.min(width, height) * 0.15f, paint);
        paint.setColor(Color.rgb(30, 120, 40));
        // A green strip over the bottom quarter: rows 450 to 600 when the height is 600.
        canvas.drawRect(0, height * 0.75f, width, height, paint);
        // The name holds only the size, so every 800x600 photo overwrites the same file.
        File file = new File(dir, "photo-" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the runtime permission prompt that the screen asked for: all allowed or all refused. */
    public static void answerPermissions(Activity screen, boolean grant) throws Exception {
        answerPermissions(screen, grant, true);
    }

    /** As above; a refusal with askAgain false is one for good ("don't ask again"). */
    public static void answerPermissions(Activity screen, boolean grant, boolean askAgain) throws Exception {
        // Precondition: the screen must have requested permissions, since the shadow's last
        // request drives everything below.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        Application app = RuntimeEnvironment.getApplication();
        // Granting or denying on the application shadow makes later permission checks agree with
        // the answer given here.
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        else shadowOf(app).denyPermissions(request.requestedPermissions);
        for (String name : request.requestedPermissions) { // after a first "deny" Android explains and asks again
            // The rationale flag is true only for a refusal that may be asked again. With askAgain
            // false the refusal looks final to the app.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(name, !grant && askAgain);
        }
        // One result per requested permission, all the same value, in the order of the names.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        System.out.println("   (permission prompt " + Arrays.toString(request.requestedPermissions) + ": "
                + (grant ? "allowed" : "refused") + ")");
        // As the system answers: through Activity.dispatchRequestPermissionsResult, which also ends
        // the pending request (a second request is refused at once while one is pending).
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // dispatchRequestPermissionsResult is not public, hence reflection. The request code is
        // the screen's own, so its result handler matches.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        AppRun.settle(1);
    }

    /** Answers the system photo picker that the screen opened with the file; null backs out of it. */
    public static void answerPicker(Activity screen, File photo) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        // Consumes the next start-for-result the screen made, so the picker must be the first such
        // request still unread.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        System.out.println("   (photo picker " + request.intent.getAction() + ": "
                + (photo == null ? "backed out" : photo.getName()) + ")");
        // A cancel carries an empty intent. A choice returns the photo as the data Uri, built from
        // the file path.
        if (photo == null) shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, new Intent());
        else shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.settle(1);
    }

    /** A camera app on the device, as a phone has one. */
    public static void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // addActivityIfNotPresent means a second call adds no second activity.
        shadowOf(pm).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // The DEFAULT category is required for an implicit intent such as the capture request to
        // resolve to this activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(camera, filter);
    }

    /** Answers the camera that the screen opened: the photo is written where the app asked. */
    public static void answerCamera(Activity screen, File photo) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            request = shadow.getNextStartedActivityForResult(); // the permission prompt went before
        }
        // The app names the output in EXTRA_OUTPUT. The photo's bytes are copied there through the
        // content resolver, as a camera app writes them.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        System.out.println("   (camera " + request.intent.getAction() + ": " + photo.getName() + " to " + output + ")");
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(photo.toPath()));
        }
        // RESULT_OK with an empty intent, because the picture is already at the output Uri.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        AppRun.settle(1);
    }
}
