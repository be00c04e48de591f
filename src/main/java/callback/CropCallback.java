/*
 * A single listener class whose callback methods each serve one kind. Only the method matching
 * kind is expected to be invoked, because each one casts activity to its own host type. The crop
 * case does the heaviest work: it writes the bitmap on a background thread, then returns to the
 * crop activity's main thread to hand the path on.
 */
package callback;

import android.graphics.Bitmap;

import com.calnodor.aipixtool.custom.ClearDoodleView;
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog;
import com.calnodor.aipixtool.view.dialog.RewardedAdFailDialog;
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity;
import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;
import com.calnodor.aipixtool.view.home.activity.PictureBeingProcessedActivity;
import com.calnodor.aipixtool.view.home.activity.PictureShowActivity;
import com.calnodor.aipixtool.view.home.activity.RewardedVideoCallback;
import com.belralin.aipixtool.R;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;

import androidx.activity.catch__2;

import app.billing.UiUtils;
import app.strongbox.ui.StrongboxFragment;
import app.ui.listeners.LoadingDialogManager;
import app.vault.VaultAdapter;
import throw_.task.TaskRunnable;

/**
 * App listener merged from several lambdas (common./callbacks./draw./crop./handlers.CropCallback
 * are this class). activity holds the host and kind picks the case; the host must have the type
 * that case casts to. Cases: 4 MMKV library loader (MyApp), 6 crop result (CropPictureActivity),
 * 7 stroke-finished listener of the remove-objects canvas (EliminateObjectsActivity; ClearDoodleView
 * reads activity itself), 8 "continue" of the processing failure dialog
 * (PictureBeingProcessedActivity), 10 confirm of the rewarded-ad failure dialog
 * (RewardedVideoCallback), 12 vault list selection (StrongboxFragment).
 */
public final class CropCallback implements MMKV.LibLoader, ClearDoodleView.OnDrawCompletionListener,
        ProcessingFailureDialog.ContinueListener, RewardedAdFailDialog.ConfirmListener,
        VaultAdapter.ItemSelectListener {

    /**
     * Typed as Object so one field can hold any of the hosts; a wrong host for the invoked method
     * fails with ClassCastException.
     */
    public final Object activity;

    public final int kind;

    public CropCallback(Object host, int kind) {
        this.activity = host;
        this.kind = kind;
    }

    // Case 4: loads MMKV's native library the standard way.
    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }

    /**
     * Case 6: the straightened crop. It is written as a PNG under CropPictureActivity.scanFinalPath
     * off the main thread, behind the loading dialog (a failed cut only shows a toast). A crop asked for by PictureShowActivity
     * (started for a result) goes back to it through TaskRunnable's crop-result branch; a crop
     * coming from the picture picker opens the next screen for the function type, as
     * SelectPictureOpenCallback does, and closes the crop screen. null means cutting failed.
     */
    public void onCropResult(Bitmap bitmap) {
        CropPictureActivity cropActivity = (CropPictureActivity) activity;
        if (bitmap == null) {
            // A null bitmap hands off to catch__2 with kind 8 and writes no file.
            new catch__2(cropActivity, 8).run();
            return;
        }
        LoadingDialogManager.getInstance().show(cropActivity, cropActivity.getString(R.string.hn));
        // Compressing a full-size PNG can be slow, so it runs on a plain thread while the loading
        // dialog covers the wait.
        new Thread(() -> {
            String path = null;
            try {
                File dir = new File(CropPictureActivity.scanFinalPath);
                if (!dir.exists()) {
                    // The result of mkdirs is ignored; if the folder still does not exist, opening
                    // the file throws and path stays null.
                    dir.mkdirs();
                }
                File file = new File(dir, System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                path = file.getPath();
            } catch (Exception e) {
                // Errors are dropped here; a null path is what tells the UI step that saving
                // failed.
                e.getMessage();
            }
            String resultPath = path;
            // Starting activities, dismissing dialogs and finishing must happen on the main
            // thread.
            cropActivity.runOnUiThread(() -> {
                // getCallingActivity is non-null only when this screen was started for a result;
                // that branch passes resultPath on even when it is null.
                if (cropActivity.getCallingActivity() != null) {
                    // Dismisses the loading dialog, returns RESULT_URI and finishes.
                    new TaskRunnable(4, cropActivity, resultPath).run();
                    return;
                }
                // In the picker branch the dialog is dismissed here, before either outcome.
                LoadingDialogManager.getInstance().dismissDelayed();
                if (resultPath == null) {
                    UiUtils.showToast(cropActivity.getString(R.string.fr));
                    return;
                }
                int type = cropActivity.type;
                int subType = cropActivity.subType;
                // Type 200 goes to EliminateObjectsActivity and every other type to
                // PictureShowActivity, with the numeric arguments 1 and 0 passed as they stand.
                if (type == 200) {
                    EliminateObjectsActivity.start(cropActivity, type, subType, resultPath, 1, "");
                } else {
                    PictureShowActivity.start(cropActivity, type, subType, resultPath, 0, "");
                }
                // The crop screen closes only after the next screen is started, so back navigation
                // does not return to it.
                cropActivity.finish();
            });
        }).start();
    }

    // Case 8: processing failed and the user chose to go on: the picture is processed again on
    // this screen.
    @Override
    public void onContinue() {
        PictureBeingProcessedActivity processingActivity = (PictureBeingProcessedActivity) activity;
        // A finishing screen is left alone, so no new processing starts after the user leaves.
        if (!processingActivity.isFinishing()) {
            processingActivity.queryProcessingResult();
        }
    }

    // Case 10: the rewarded video could not be loaded or shown; confirming the notice leaves the
    // "watch a video" screen.
    @Override
    public void onConfirm() {
        ((RewardedVideoCallback) activity).rewardedActivity.finish();
    }

    // Case 12: long press on a row of the vault's free list (selectType 2) selects it and starts
    // selection mode.
    @Override
    public void onItemSelect(String taskId) {
        StrongboxFragment fragment = (StrongboxFragment) activity;
        // selectType is set before selectItem is called.
        fragment.selectType = 2;
        fragment.selectItem(taskId);
    }
}
