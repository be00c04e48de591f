package throw_.task

import android.content.Intent
import android.graphics.Typeface
import androidx.fragment.app.SpecialEffectsController
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.calnodor.aipixtool.MainActivity
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity
import font.FontLoader
import java.io.IOException
import app.ui.listeners.LoadingDialogManager
import okhttp3.OkHttpClient
import okhttp3.Request
import runnables.UpdateConfigRunnable

/**
 * 处理Runnable任务，根据任务类型执行不同的操作
 */
class TaskRunnable(
    val taskType: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        // taskType decides what target and argument must be; a mismatched pair fails with
        // ClassCastException at the cast. Every taskType other than 0 to 3 takes the crop-result
        // branch.
        when (taskType) {
            0 -> {
                val fontLoader = target as FontLoader
                val typeface = argument as Typeface
                FontLoader.applyTypeface(fontLoader, typeface)
            }
            1 -> {
                val operationsController = target as SpecialEffectsController
                val operation = argument as SpecialEffectsController.do__2
                // The operation is removed from both the pending and running lists, so it is gone
                // whichever list held it.
                operationsController.pendingOperations.remove(operation)
                operationsController.runningOperations.remove(operation)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val runnableSupplier = target as Supplier<String>
                val runnableTask = argument as Runnable
                Callables.if__4(runnableSupplier, runnableTask)
            }
            3 -> {
                val activity = target as MainActivity
                val extra = argument as String?
                val homeTab = MainActivity.homeTab

                val okHttpClient = OkHttpClient()
                val requestBuilder = Request.Builder()
                requestBuilder.url("https://raw.githubusercontent.com/example-owner/example-app/main/update_config.json")
                val request = requestBuilder.build()

                try {
                    // execute() blocks until the response arrives, so this branch must run off the
                    // main thread. The body is handed back to the UI thread through runOnUiThread.
                    val response = okHttpClient.newCall(request).execute()
                    // A failed status or an IOException is dropped without notice, and no update
                    // config is applied.
                    if (response.isSuccessful) {
                        val responseBody = response.body!!.string()
                        activity.runOnUiThread(UpdateConfigRunnable(activity, 4, responseBody, extra))
                    }
                } catch (e: IOException) {
                }
            }
            else -> {
                val cropPictureActivity = target as CropPictureActivity
                val resultUri = argument as String?
                val scanFinalPath = CropPictureActivity.scanFinalPath

                LoadingDialogManager.getInstance().dismissDelayed()
                val resultIntent = Intent()
                resultIntent.putExtra("RESULT_URI", resultUri)
                // -1 is Activity.RESULT_OK. The caller reads the result from the "RESULT_URI"
                // extra, which may be null.
                cropPictureActivity.setResult(-1, resultIntent)
                cropPictureActivity.finish()
            }
        }
    }
}
