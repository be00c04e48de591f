/*
 * Covers the way from a home card to the preview of a cropped photo: the privacy tips and
 * permission screens, the picker and camera paths, and the crop ratio as it appears in the saved
 * file. Tests chain screens through the intents they start: next reads the next started intent,
 * checks its class and builds that screen, while PickTour supplies the taps and the permission,
 * picker and camera answers. The qualifiers fix a 360x640 dp xhdpi screen, so the crop frame's
 * pixel layout, and with it cropToPreview's rounding, is the same on every run. MMKV is cleared in
 * newProcess so the tips-once state starts fresh.
 */
package com.calnodor.aipixtool.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import testing.AppRun;
import testing.LocalServer;
import tour.PickTour;

/**
 * Pick a photo and crop it (J1 up to the preview): home card, privacy tips, permission screen,
 * picker or camera, crop at a ratio, preview. Home card 1 is Colourise (type 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickCropTest {

    /**
     * PickTour.makePhoto writes its photos into this folder, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();

    @Before
    public void newProcess() throws Exception {
        AppRun.newProcess();
        LocalServer.start().setUpdateAvailable(false);
        MMKV.defaultMMKV().clearAll();
    }

    @After
    public void stopServer() {
        LocalServer.stop();
    }

    static Activity next(Class<?> expected) throws Exception {
        Intent intent = AppRun.nextStarted(5);
        // The class is checked before setup runs, so a wrong screen fails here without being
        // built.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Crops at the ratio button and checks the preview's file: the photo's full width or height at
     * that ratio (the frame is laid out in screen pixels: the other side within 1 % of the photo).
     */
    static void cropToPreview(int ratioButton, int width, int height) throws Exception {
        Activity crop = next(CropPictureActivity.class);
        crop.findViewById(ratioButton).performClick();
        PickTour.confirm(crop);
        PictureShowActivity preview = (PictureShowActivity) next(PictureShowActivity.class);
        assertEquals(2, preview.type);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outWidth and outHeight, so the file's pixels are never
        // decoded.
        BitmapFactory.decodeStream(new java.io.FileInputStream(preview.path), null, size);
        // Finished once its path has been read, so the preview does not stay behind for a later
        // crop in the same test.
        preview.finish();
        String got = size.outWidth + "x" + size.outHeight;
        // The slack is 1 % of the longer expected side, using integer division: for 300x600 and
        // for 600x338 it is 6 pixels.
        int slack = Math.max(width, height) / 100;
        // Both sides must be within the slack, and at least one must match exactly: the side the
        // crop keeps whole from the photo.
        assertTrue(got, Math.abs(size.outWidth - width) <= slack && Math.abs(size.outHeight - height) <= slack
                && (size.outWidth == width || size.outHeight == height));
    }

    @Test
    public void homeCardThroughTipsOncePermissionAndPickerToPreviewCroppedAtTheRatio() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of app time let the home list arrive from the server before a card is
        // tapped.
        AppRun.settle(2);
        PickTour.tapCard(main, 1);
        Activity tips = next(PrivacyPolicyTipsActivity.class);
        Activity select = refuseThenAllow(tips, R.id.gd);
        PickTour.answerPicker(select, PickTour.makePhoto(photos.getRoot(), 800, 600));
        cropToPreview(R.id.n1, 300, 600); // 1:2 of 800x600

        // Tips only the first time; the permission screen when photo access was withdrawn since.
        PickTour.tapCard(main, 1);
        // With the tips already seen and access granted, the card goes straight to the picker,
        // which is finished so the next tap starts clean.
        next(SelectPictureActivity.class).finish();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES); // in settings
        // A rationale of true is what Android reports after a refusal that can still be asked
        // again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        PickTour.tapCard(main, 1);
        // This time the permission screen, with its own button bt, must show the same
        // refuse-then-allow behaviour.
        refuseThenAllow(next(PermissionsActivity.class), R.id.bt);
    }

    /** Taps the screen's button twice: a refused prompt keeps the screen, an allowed one opens the picker. */
    static Activity refuseThenAllow(Activity screen, int button) throws Exception {
        // Refusal comes first, because once permission is allowed the picker opens and the
        // screen's button is no longer the next step.
        for (boolean allow : new boolean[]{false, true}) {
            screen.findViewById(button).performClick();
            PickTour.answerPermissions(screen, allow);
            // Waits one second after the refusal, and no screen may start.
            if (!allow) assertNull("refused: " + screen.getLocalClassName() + " stays", AppRun.nextStarted(1));
        }
        return next(SelectPictureActivity.class);
    }

    @Test
    public void tipsRefusedForGoodOpenTheSettingsPageAndGoOnWhenGrantedThere() throws Exception {
        // Opens the tips screen directly with type 2 and subType -1, the same extras the camera
        // test below uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyTipsActivity.class)
                .putExtra("type", 2).putExtra("subType", -1);
        Activity tips = Robolectric.buildActivity(PrivacyPolicyTipsActivity.class, intent).setup().get();
        tips.findViewById(R.id.gd).performClick();
        // Answering false, false is the refusal for good that the test name refers to. The app
        // then starts a settings page for a result.
        PickTour.answerPermissions(tips, false, false);
        ShadowActivity.IntentForResult settings = shadowOf(tips).getNextStartedActivityForResult();
        // Any intents started for a result before it are skipped until one with a system settings
        // action is found.
        while (!settings.intent.getAction().startsWith("android.settings.")) {
            settings = shadowOf(tips).getNextStartedActivityForResult();
        }
        // The permission is granted before the result arrives, as when the user switches access on
        // in settings and comes back. The cancelled result code leaves it to the app to check the
        // permission itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(tips).receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        next(SelectPictureActivity.class);
    }

    @Test
    public void cameraPhotoCroppedAtTheRatioReachesThePreview() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPictureActivity.class)
                .putExtra("type", 2).putExtra("subType", -1);
        Activity select = Robolectric.buildActivity(SelectPictureActivity.class, intent).setup().get();
        // The picker is answered with no photo first, leaving the select screen in place for its
        // camera button.
        PickTour.answerPicker(select, null);
        PickTour.installCamera();
        select.findViewById(R.id.ee).performClick();
        // The camera permission is granted, then the camera answers with a 600x900 photo.
        PickTour.answerPermissions(select, true);
        PickTour.answerCamera(select, PickTour.makePhoto(photos.getRoot(), 600, 900));
        // A width of 600 at 16:9 gives a height of 337.5, and the 6-pixel slack covers however the
        // frame rounds it.
        cropToPreview(R.id.n0, 600, 338); // 16:9 of 600x900
    }
}
