package androidx.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityRecreator
import androidx.core.app.RecreationTokenTask
import androidx.core.app.UnregisterCallbacksTask
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.MultiInstanceInvalidationClient
import app.billing.UiUtils
import app.ui.binding.MixedMediaItemBinding
import app.ui.binding.NestedScrollBinding
import app.ui.binding.ThumbnailHeaderBinding
import app.colors.ThemeColors
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.gms.ads.MobileAds
import com.google.firebase.installations.FirebaseInstallations
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity
import com.calnodor.aipixtool.view.home.activity.StartPageActivity
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity
import app.compare.CompareSliderFragment
import java.util.zip.ZipInputStream

/**
 * Runs one of several unrelated actions chosen by kind; target must be of the type that kind casts
 * to, or run() throws ClassCastException.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val target = this.target
        val kind = this.kind
        when (kind) {
            0 -> {
                BackDispatcher.dispatch(target as BackDispatcher)
            }
            1 -> {
                val activity = target as Activity
                // A finishing activity is not recreated.
                if (activity.isFinishing) {
                    return
                }
                var recreated = true
                val i = Build.VERSION.SDK_INT
                // From API 28 the platform recreate() is used directly, with no reflection.
                if (i >= 28) {
                    activity.recreate()
                } else {
                    recreated = false
                    // On API 26 and 27 the relaunch goes through the reflected method; other
                    // versions below 28 call recreate() inside the same callback bracket.
                    val needsRelaunchCall = i == 26 || i == 27
                    val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
                    // If any required reflected member was not found, nothing below runs and the
                    // plain recreate() fallback is used.
                    if ((!needsRelaunchCall || relaunchMethod != null) &&
                        (ActivityRecreator.performStopActivity2ParamsMethod != null ||
                            ActivityRecreator.performStopActivity3ParamsMethod != null)
                    ) {
                        try {
                            val token = ActivityRecreator.tokenField.get(activity)
                            // A null token or activity thread leaves recreated false, so the
                            // fallback recreate() runs.
                            if (token != null) {
                                val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                if (activityThread != null) {
                                    val application = activity.application
                                    val dispatcherActivityCallback =
                                        ActivityRecreator.LifecycleCheckCallbacks(activity)
                                    // Registered before the token task is posted and before the
                                    // relaunch, so the callback observes the lifecycle events the
                                    // relaunch causes.
                                    application.registerActivityLifecycleCallbacks(dispatcherActivityCallback)
                                    val handler = ActivityRecreator.mainHandler
                                    try {
                                        handler.post(RecreationTokenTask(dispatcherActivityCallback, token))
                                        try {
                                            if (needsRelaunchCall) {
                                                relaunchMethod!!.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } catch (exception: Throwable) {
                                            // On failure the callback is still unregistered, then
                                            // the error is rethrown to the outer catch, which
                                            // leaves recreated false so the fallback runs.
                                            handler.post(
                                                UnregisterCallbacksTask(
                                                    application,
                                                    dispatcherActivityCallback
                                                )
                                            )
                                            throw exception
                                        }
                                        // Unregistering is posted rather than done inline, so it
                                        // runs after the token task posted earlier on the same
                                        // handler.
                                        handler.post(
                                            UnregisterCallbacksTask(
                                                application,
                                                dispatcherActivityCallback
                                            )
                                        )
                                        // Only reached when the relaunch or recreate() call
                                        // returned normally.
                                        recreated = true
                                    } catch (exception2: Throwable) {
                                    }
                                }
                            }
                        } catch (exception3: Throwable) {
                        }
                    }
                }
                // Fall back to a plain recreate when the relaunch path did not succeed
                if (!recreated) {
                    activity.recreate()
                }
            }
            2 -> {
                val progressBar = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                progressBar.visibility = View.VISIBLE
            }
            3 -> {
                // A non-null target is rejected here; a null one fails right after
                CastCheck.throwIfNotNull(target)
                throw NullPointerException()
            }
            4 -> {
                target as MultiInstanceInvalidationClient
                target.invalidationTracker.removeObserver(target.observer)
            }
            5 -> {
                LottieCompositionFactory.closeQuietly(target as ZipInputStream)
            }
            6 -> {
                LottieDrawable.runDeferredTask(target as LottieDrawable)
            }
            7 -> {
                FirebaseInstallations.completeTask(target as FirebaseInstallations)
            }
            8 -> {
                target as InputConfirmPopupView
                val inputWidth = target.et_input.measuredWidth
                // A width of 0 means the input has not been measured yet; the background is then
                // left unchanged.
                if (inputWidth > 0) {
                    val defaultDrawable = XPopupUtils.createBitmapDrawable(
                        target.context,
                        inputWidth,
                        Color.parseColor("#888888")
                    )
                    val focusedDrawable = XPopupUtils.createBitmapDrawable(
                        target.context,
                        target.et_input.measuredWidth,
                        ThemeColors.backgroundDark
                    )
                    val stateListDrawable = StateListDrawable()
                    // StateListDrawable uses the first entry that matches, so the empty catch-all
                    // state must be added last or it would shadow this one.
                    stateListDrawable.addState(intArrayOf(16842908), focusedDrawable)
                    stateListDrawable.addState(intArrayOf(), defaultDrawable)
                    target.et_input.setBackgroundDrawable(stateListDrawable)
                }
            }
            9 -> {
                val activity = target as AfterUpgradedActivity
                val imageLayoutBinding = activity.binding as MixedMediaItemBinding
                // Sizes read here are only valid after layout, which is why this runs from the
                // global layout listener.
                val height = imageLayoutBinding.topLayout.height
                // Centers firstImage in bottomLayout: width 1000 and image 200 give 400 on each
                // side.
                val horizontalMargin = imageLayoutBinding.bottomLayout.width / 2 - imageLayoutBinding.firstImage.width / 2
                // Places the image so its bottom sits 80dp above the bottom of topLayout; this can
                // be negative if topLayout is too short.
                val topMargin = height - imageLayoutBinding.firstImage.height - UiUtils.dpToPx(80f)
                imageLayoutBinding.middleLayout.layoutParams.width =
                    imageLayoutBinding.bottomLayout.width / 2
                val layoutParams = imageLayoutBinding.firstImage.layoutParams as RelativeLayout.LayoutParams
                layoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, 0)
                imageLayoutBinding.firstImage.layoutParams = layoutParams
                // Removing the activity as listener makes this adjustment run once, not on every
                // later layout pass.
                imageLayoutBinding.firstImage.viewTreeObserver.removeOnGlobalLayoutListener(activity)
            }
            10 -> {
                val startPageActivity = target as StartPageActivity
                MobileAds.initialize(
                    startPageActivity,
                    StartPageActivity.AdInitCompleteListener()
                )
            }
            11 -> {
                val planListener = target as SubscriptionActivity.PlanListener
                val activity = planListener.outer as SubscriptionActivity
                // The callback may arrive after the screen has closed; views are not touched then.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                val subscriptionActivity = activity.binding as NestedScrollBinding
                val lifetimePlan = activity.lifetimePlan
                if (lifetimePlan != null) {
                    subscriptionActivity.tagText.text = lifetimePlan.subscriptionName
                    subscriptionActivity.extraTitle.text = activity.lifetimePlan!!.price
                    subscriptionActivity.extraText.text = activity.lifetimePlan!!.priceCurrencyCode
                    return
                }
                // Shown when no lifetime plan is available.
                subscriptionActivity.tagText.text = "-------- VIP"
                subscriptionActivity.extraTitle.text = "---"
                subscriptionActivity.extraText.text = "---"
            }
            else -> {
                // Every kind above 11, or below 0, lands here.
                val compareSliderFragment = target as CompareSliderFragment
                // Any failure, including a binding of another type, is swallowed and the icon
                // keeps its current layout.
                try {
                    val viewOriginalCompareHeaderLayoutBinding =
                        compareSliderFragment.binding as ThumbnailHeaderBinding
                    val height2 = viewOriginalCompareHeaderLayoutBinding.firstLayout.height
                    val horizontalMargin = viewOriginalCompareHeaderLayoutBinding.headerLayout.width / 2 - viewOriginalCompareHeaderLayoutBinding.iconImage.width / 2
                    val topMargin = height2 - viewOriginalCompareHeaderLayoutBinding.iconImage.height - UiUtils.dpToPx(80f)
                    val layoutParams = viewOriginalCompareHeaderLayoutBinding.iconImage.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, 0)
                    viewOriginalCompareHeaderLayoutBinding.iconImage.layoutParams = layoutParams
                } catch (exception: Exception) {
                }
            }
        }
    }
}
