/*
 * Routes clicks from many dialogs and screens through one listener: the eventType chosen at
 * construction picks a branch, and that branch casts target to the one dialog or activity type it
 * expects. Each branch then logs analytics where it does and dismisses, finishes or launches
 * screens through that target. The clicked View is never read, so the outcome depends only on the
 * eventType and target pair. A target of the wrong type fails with ClassCastException at the cast.
 */
package adapter.drag

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.class__2
import app.callbacks.AfterAdDialogCallback
import app.callbacks.PermissionRequestCallback
import com.calnodor.aipixtool.MyApp
import com.calnodor.aipixtool.ads.openad.AppOpenAdManager
import com.calnodor.aipixtool.ads.rewardedad.RewardedInterstitialDialog
import com.calnodor.aipixtool.room.StrongboxBean
import com.calnodor.aipixtool.room.StrongboxDatabase
import com.calnodor.aipixtool.view.dialog.AfterAdOrSubscriptionDialog
import com.calnodor.aipixtool.view.dialog.AppExitDialog
import com.calnodor.aipixtool.view.dialog.BeingProcessedCloseDialog
import com.calnodor.aipixtool.view.dialog.DiamondShortageDialog
import com.calnodor.aipixtool.view.dialog.EliminateRetentionDialog
import com.calnodor.aipixtool.view.dialog.OlderYoungerSelectDialog
import com.calnodor.aipixtool.view.dialog.ProcessingFailureDialog
import com.calnodor.aipixtool.view.dialog.UpgradedFunctionTipsDialog
import com.calnodor.aipixtool.view.dialog.UpgradedProcessingFailureDialog
import com.calnodor.aipixtool.view.home.activity.GuideActivity
import com.calnodor.aipixtool.view.home.activity.PermissionsActivity
import com.calnodor.aipixtool.view.home.activity.PrivacyPolicyTipsActivity
import com.calnodor.aipixtool.view.home.activity.PurchaseActivity
import com.calnodor.aipixtool.view.home.activity.PurchaseCompletedActivity
import com.calnodor.aipixtool.view.home.activity.RewardedVideoShowActivity
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity
import com.belralin.aipixtool.view.mine.activity.MineWebViewActivity
import com.belralin.aipixtool.view.mine.activity.SelectLanguageActivity
import com.belralin.aipixtool.R
import analytics.Analytics
import permissions.PermissionChecker
import permissions.PermissionIntents
import permissions.PermissionLauncher
import permissions.PermissionRequest
import org.greenrobot.eventbus.EventBus
import app.billing.KvStore

/**
 * 点击处理
 */
class ClickHandler(
    val target: Any,
    val eventType: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // Any eventType outside 0 to 15, negatives included, falls to the else branch and must
        // come with a SelectLanguageActivity target.
        when (eventType) {
            0 -> {
                // library-internal (BRVAH BaseLoadMoreModule load-more retry click): runs inside BaseRecyclerViewAdapterHelper itself
            }
            1 -> {
                val dialog = target as RewardedInterstitialDialog
                val initialCode = RewardedInterstitialDialog.INITIAL_CODE
                Analytics.logEvent(Bundle(), "rewarded_intermediate_dialog_cancel")
                // Cancelling the timer stops its remaining callbacks for this dialog before it
                // closes; the -1L cooldown value is passed to AppOpenAdManager as it is.
                dialog.timer.cancel()
                AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(-1L)
                dialog.dismiss()
            }
            2 -> {
                val dialog = target as AfterAdOrSubscriptionDialog
                val context = dialog.activity
                // Opens the subscription screen with argument 2, then reports action 1 to the
                // dialog's listener, which must be an AfterAdDialogCallback or the cast throws.
                SubscriptionActivity.start(context, 2)
                (dialog.listener as AfterAdDialogCallback).onDialogAction(1)
                Analytics.adOrSubscriptionDialogClick("subscription")
                dialog.dismiss()
            }
            3 -> {
                val dialog = target as AppExitDialog
                val defaultCode = AppExitDialog.defaultCode
                val bundle = Bundle()
                bundle.putString("name", "exit")
                Analytics.logEvent(bundle, "exit_app_dialog_click")
                dialog.dismiss()
                dialog.activity.finish()
                // System.exit(0) ends the process, so the analytics event and the activity finish
                // come first; no statement placed after this call would run.
                System.exit(0)
            }
            4 -> {
                val dialog = target as BeingProcessedCloseDialog
                val defaultCode = BeingProcessedCloseDialog.defaultCode
                val bundle = Bundle()
                bundle.putString("name", "cancel")
                Analytics.logEvent(bundle, "processed_close_dialog_click")
                dialog.dismiss()
            }
            5 -> {
                val dialog = target as DiamondShortageDialog
                // The purchase screen is started from the dialog's activity before the dialog is
                // dismissed, and countdownFinished is set only after the dismiss.
                PurchaseActivity.launch(dialog.activity)
                val bundle = Bundle()
                bundle.putString("name", "buy")
                Analytics.logEvent(bundle, "diagram_shortage_display_click")
                dialog.dismiss()
                dialog.countdownFinished = true
            }
            6 -> {
                val dialog = target as EliminateRetentionDialog
                val defaultCode = EliminateRetentionDialog.defaultCode
                val bundle = Bundle()
                bundle.putString("name", "close")
                Analytics.logEvent(bundle, "eliminate_retention_dialog_click")
                dialog.dismiss()
            }
            7 -> {
                val dialog = target as OlderYoungerSelectDialog
                val defaultCode = OlderYoungerSelectDialog.defaultCode
                dialog.dismiss()
            }
            8 -> {
                val dialog = target as ProcessingFailureDialog
                val defaultCode = ProcessingFailureDialog.defaultCode
                dialog.dismiss()
                // Unlike branch 7, which only dismisses, this failure path also finishes the host
                // activity and then asks MyApp to finish all activities.
                dialog.activity.finish()
                MyApp.finishAllActivities()
            }
            9 -> {
                val dialog = target as UpgradedFunctionTipsDialog
                val style = UpgradedFunctionTipsDialog.DEFAULT_STYLE
                Analytics.upgradeDialogClick("dismiss")
                dialog.dismiss()
            }
            10 -> {
                val dialog = target as UpgradedProcessingFailureDialog
                val defaultCode = UpgradedProcessingFailureDialog.DEFAULT_CODE
                Analytics.upgradeDialogClick("cancel")
                dialog.dismiss()
                val context = dialog.activity
                // Looks up the record whose id equals dialog.message; when none is found the
                // delete is skipped and the event is still posted.
                val sb = StrongboxDatabase.getInstance(context).strongboxDao()
                val findById: StrongboxBean? = sb.findById(dialog.message)
                if (findById != null) sb.delete(findById)
                class__2.postEvent(100000, EventBus.getDefault())
                // With displayMode 1 the host activity and all others are finished as well; any
                // other mode only closes the dialog.
                if (dialog.displayMode == 1) {
                    context.finish()
                    MyApp.finishAllActivities()
                }
            }
            11 -> {
                val activity = target as GuideActivity
                val defaultIndex = GuideActivity.DEFAULT_INDEX
                Analytics.guideClick("Start")
                // The load_language_ad flag is stored before leaving the guide. The guide then
                // finishes, so Back from the language screen, opened with isFrom 0, does not
                // return to it.
                KvStore.putBoolean("load_language_ad", true)
                val context = activity
                val intent = Intent(context, SelectLanguageActivity::class.java)
                intent.putExtra("isFrom", 0)
                context.startActivity(intent)
                context.finish()
            }
            12 -> {
                val activity = target as PermissionsActivity
                var allow = false
                val tempPermissions: MutableList<String> = PermissionIntents.getDeniedPermissions(activity, activity.permissions)
                // allow becomes true as soon as one permission from the denied list is permanently
                // denied (only the settings screen can grant it). In that case the system settings
                // screen opens instead of the runtime prompt.
                for (permission in tempPermissions) {
                    if (PermissionChecker.isPermanentlyDenied(activity, permission)) {
                        allow = true
                        break
                    }
                }
                // An empty denied list leaves allow false, so the runtime request runs even when
                // nothing is denied. alreadyJumped becomes false on the settings path and true on
                // the prompt path, and the settings intent recomputes the denied list rather than
                // reusing tempPermissions.
                if (allow) {
                    activity.alreadyJumped = false
                    Analytics.permissionsApplyForClick("permission_setting")
                    val intent = PermissionIntents.createSettingsIntent(activity, PermissionIntents.getDeniedPermissions(activity, activity.permissions))
                    PermissionLauncher.launch(PermissionLauncher.Callback(activity), intent, 1025)
                    AppOpenAdManager.SingletonHolder.INSTANCE.startCooldown(60000L)
                } else {
                    activity.alreadyJumped = true
                    Analytics.permissionsApplyForClick("show_permission")
                    val requestBuilder = PermissionRequest(activity)
                    // The permissions and showTip are set on the builder before request is called,
                    // and results go to a PermissionRequestCallback bound to this activity.
                    requestBuilder.permissions(*activity.permissions)
                    requestBuilder.showTip = false
                    requestBuilder.request(PermissionRequestCallback(activity))
                }
            }
            13 -> {
                val activity = target as PrivacyPolicyTipsActivity
                val storagePermissions = PrivacyPolicyTipsActivity.storagePermissions
                // Branches 13 and 14 differ only in the fixed address and in the string resource
                // used as the web view title.
                val url = "https://vendor.example/app/policy"
                val title = activity.getString(R.string.e6)
                MineWebViewActivity.start(activity, url, title)
            }
            14 -> {
                val activity = target as PurchaseCompletedActivity
                val defaultCode = PurchaseCompletedActivity.defaultCode
                val url = "https://vendor.example/app/terms"
                val title = activity.getString(R.string.fe)
                MineWebViewActivity.start(activity, url, title)
            }
            15 -> {
                val activity = target as RewardedVideoShowActivity
                val defaultState = RewardedVideoShowActivity.DEFAULT_STATE
                val bundle = Bundle()
                // The close event is logged with an empty Bundle, then only this activity
                // finishes.
                Analytics.logEvent(bundle, "reward_video_activity_close")
                activity.finish()
            }
            else -> {
                val selectLanguageActivity = target as SelectLanguageActivity
                val bundle = Bundle()
                bundle.putString("name", "return")
                Analytics.logEvent(bundle, "select_language_click")
                selectLanguageActivity.finish()
            }
        }
    }
}
