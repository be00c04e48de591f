package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.belralin.aipixtool.MainActivity;
import com.belralin.aipixtool.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.function.list.FunctionListAdapter;
import testing.AppRun;

/**
 * The pick job (issue 6): on the main screen it taps a home card, agrees on the privacy tips screen
 * (the photo permission prompt is answered "allow"), answers the system photo picker with a photo
 * that the tour makes, picks the 4:3 ratio on the crop screen and confirms, up to the preview.
 */
public class PickTour {

    public static void walk(MainActivity main, File dir) throws Exception {
        toPreview(main, dir);
    }

    /** From the main screen to PictureShowActivity showing a cropped photo; returns the preview. */
    public static Activity toPreview(MainActivity main, File dir) throws Exception {
        main.selectTab(0, false);
        AppRun.settle(1);
        RecyclerView list = main.homeFragment.binding.recyclerView;
        ((FunctionListAdapter.FunctionViewHolder) list.findViewHolderForAdapterPosition(1)).itemRoot.performClick();
        Activity screen = AppTour.follow(dir, "pick-1", 2);
        if (screen.getClass().getSimpleName().equals("PrivacyPolicyTipsActivity")) {
            screen.findViewById(R.id.gd).performClick();
            answerPermissions(screen, true);
            screen = AppTour.follow(dir, "pick-2", 2);
        }
        answerPicker(screen, makePhoto(dir, 800, 600));
        Activity crop = AppTour.follow(dir, "pick-3", 2);
        crop.findViewById(R.id.n3).performClick();
        AppRun.settle(1);
        AppTour.report(crop, new File(dir, "pick-3-ratio-4x3.png"));
        crop.findViewById(R.id.a04).performClick();
        return AppTour.follow(dir, "pick-4", 5);
    }

    /** A photo as the camera or the gallery would hold it: a gradient with a few shapes, as JPEG. */
    public static File makePhoto(File dir, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int y = 0; y < height; y++) {
            paint.setColor(Color.rgb(40 + 150 * y / height, 90, 200 - 150 * y / height));
            canvas.drawLine(0, y, width, y, paint);
        }
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(width * 0.7f, height * 0.3f, height * 0.15f, paint);
        paint.setColor(Color.rgb(30, 120, 40));
        canvas.drawRect(0, height * 0.75f, width, height, paint);
        File file = new File(dir, "photo-" + width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Answers the runtime permission prompt that the screen started: all granted or all refused. */
    public static void answerPermissions(Activity screen, boolean grant) throws Exception {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        Application app = RuntimeEnvironment.getApplication();
        if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
        else shadowOf(app).denyPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        System.out.println("   (permission prompt " + java.util.Arrays.toString(request.requestedPermissions) + ": "
                + (grant ? "allowed" : "refused") + ")");
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppRun.settle(1);
    }

    /** Answers the system photo picker that the screen started with the given file. */
    public static void answerPicker(Activity screen, File photo) throws Exception {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        System.out.println("   (picker: " + request.intent.getAction() + " answered with " + photo.getName() + ")");
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppRun.settle(1);
    }
}
