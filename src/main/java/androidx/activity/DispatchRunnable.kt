package androidx.activity

import android.widget.RelativeLayout
import app.billing.UiUtils
import app.ui.binding.MixedMediaItemBinding
import app.ui.binding.NestedScrollBinding
import app.ui.binding.ThumbnailHeaderBinding
import com.google.android.gms.ads.MobileAds
import com.calnodor.aipixtool.view.home.activity.AdInitCompleteListener
import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity
import com.calnodor.aipixtool.view.home.activity.StartPageActivity
import com.calnodor.aipixtool.view.home.activity.SubscriptionActivity
import app.compare.CompareSliderFragment

/**
 * Runs one of several unrelated actions chosen by kind; target must be of the type that kind casts
 * to, or run() throws ClassCastException.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val target = this.target
        val kind = this.kind
        when (kind) {
            // Kinds 0-8 were library-internal and are left out:
            // library-internal (kind 0, OnBackPressedDispatcher callback): runs inside androidx.activity itself
            // library-internal (kind 1, ActivityRecreator relaunch by reflection): runs inside androidx.core itself
            // library-internal (kind 2, ContentLoadingProgressBar show): runs inside androidx.core itself
            // library-internal (kind 3, cast check that throws): runs inside the library itself
            // library-internal (kind 4, MultiInstanceInvalidationClient observer removal): runs inside androidx.room itself
            // library-internal (kind 5, LottieCompositionFactory closing a zip stream): runs inside Lottie itself
            // library-internal (kind 6, LottieDrawable deferred task): runs inside Lottie itself
            // library-internal (kind 7, FirebaseInstallations task completion): runs inside Firebase itself
            // library-internal (kind 8, XPopup InputConfirmPopupView input background): runs inside XPopup itself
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
                    AdInitCompleteListener()
                )
            }
            11 -> {
                val activity = target as SubscriptionActivity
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
                // Every kind other than 9 to 11 lands here.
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
