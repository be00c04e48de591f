package throw_.task

import android.content.Intent
import com.belralin.aipixtool.MainActivity
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity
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
        // ClassCastException at the cast. Every taskType other than 3 takes the crop-result
        // branch.
        when (taskType) {
            // Kinds 0-2 were library-internal and are left out:
            // library-internal (kind 0, ResourcesCompat font callback applying a typeface): runs inside androidx.core itself
            // library-internal (kind 1, fragment SpecialEffectsController removing an operation): runs inside androidx.fragment itself
            // library-internal (kind 2, Guava Callables thread-renaming wrapper): runs inside Guava itself
            3 -> {
                val activity = target as MainActivity
                val extra = argument as String?
                val homeTab = MainActivity.homeTab

                val okHttpClient = OkHttpClient()
                val requestBuilder = Request.Builder()
                // The address is a setting (system property aipixtool.updateConfigUrl) so runs and tests
                // can point it at a local server; the default is the published file.
                requestBuilder.url(System.getProperty("aipixtool.updateConfigUrl",
                    "https://raw.githubusercontent.com/example-owner/example-app/main/update_config.json"))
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
