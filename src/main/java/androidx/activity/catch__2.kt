/*
 * Runs one of several deferred UI or file jobs on the main app screens, chosen by an integer code,
 * with the target object held as an untyped host. Each branch casts the host to the screen,
 * fragment or manager it serves and then works only through that object's binding, resources or
 * fields. Most branches size or place views from widths and heights that other views already hold,
 * so they only give useful results after layout has measured those views. One branch instead
 * copies up to 40 bundled example drawables into app storage as PNG files, using a stored flag to
 * replace two of them once.
 */
package androidx.activity

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.ui.binding.DrawerDashboardBinding
import app.ui.binding.ThumbnailItemBinding
import app.ui.binding.ThumbnailRowBinding
import app.ui.binding.VideoPlayerBinding
import com.belralin.aipixtool.MainActivity
import com.calnodor.aipixtool.MyApp
import com.calnodor.aipixtool.view.home.activity.CropPictureActivity
import com.calnodor.aipixtool.view.home.activity.ResultShowActivity
import com.calnodor.aipixtool.view.home.activity.StartPageActivity
import com.belralin.aipixtool.R
import app.compare.ImageSliderFragment
import compare.SliderAnimatorListener
import app.compare.SplitSliderFragment
import app.compare.WidthAnimationListener
import app.ui.listeners.LoadingDialogManager
import app.billing.KvStore
import app.billing.UiUtils
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference

/**
 * Runnable whose kind selects the action, and host must be the type that case casts to, or a
 * ClassCastException is thrown. Any unlisted code does nothing.
 */
class catch__2(
    @JvmField val host: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            // Cases 0-5 were library-internal and are left out:
            // library-internal (kind 0, androidx fragment/lifecycle final__2 lock-and-notify): runs inside androidx itself
            // library-internal (kind 1, FragmentTransition.setViewVisibility on the views): runs inside androidx.fragment itself
            // library-internal (kind 2, ProcessLifecycleOwner dispatching ON_PAUSE/ON_STOP): runs inside androidx.lifecycle itself
            // library-internal (kind 3, Room cast check): runs inside androidx.room itself
            // library-internal (kind 4, Room live data refresh: observer registration and recompute loop): runs inside androidx.room itself
            // library-internal (kind 5, LottieDrawable deferred task): runs inside Lottie itself

            6 -> {
                // Cast first, so a host of the wrong type fails here before any view is touched.
                val typeRef = host as MainActivity

                // Records firstImage's current vertical position in initialY on the activity, for
                // whatever later reads that field.
                typeRef.initialY = (typeRef.binding as DrawerDashboardBinding).firstImage.y

                val viewDrawerDashboardObj = typeRef.binding as DrawerDashboardBinding
                val widthVar =
                    (typeRef.binding as DrawerDashboardBinding).rowTwoLayout.getWidth()
                val layoutParamsCrucialValue: RelativeLayout.LayoutParams =
                    viewDrawerDashboardObj.topLayout.getLayoutParams() as RelativeLayout.LayoutParams
                // Gives topLayout the same measured width as rowTwoLayout. A width of zero here
                // means the row had not been laid out yet.
                layoutParamsCrucialValue.width = widthVar
                (typeRef.binding as DrawerDashboardBinding).topLayout
                    .setLayoutParams(layoutParamsCrucialValue)
                val groupVar =
                    (typeRef.binding as DrawerDashboardBinding).rowTwoLayout.getRootView()

                val rootViewCaseValue5 = 1
                //判断布局语言方向
                val layoutDirection = androidx.core.view.ViewCompat.getLayoutDirection(groupVar)
                // ViewCompat returns 1 for right-to-left layouts. In that case topLayout's x is
                // mirrored, so a rowOneLayout x of 48 puts topLayout at -48 instead of 48.
                if (layoutDirection == rootViewCaseValue5) {
                    (typeRef.binding as DrawerDashboardBinding).topLayout
                        .setX(((typeRef.binding as DrawerDashboardBinding).rowOneLayout.getX()) * (-1))
                } else {
                    (typeRef.binding as DrawerDashboardBinding).topLayout
                        .setX((typeRef.binding as DrawerDashboardBinding).rowOneLayout.getX())
                }
            }

            7 -> {
                val typeRef = host as LoadingDialogManager
                val dialogVar = typeRef.loadingView
                // Safe call: when no loading view exists, nothing happens and the branch still
                // returns.
                dialogVar?.dismiss()
                return
            }

            8 -> {
                val typeRef = host as CropPictureActivity

                // Shows a short toast with a fixed string resource, using the crop activity as the
                // context.
                android.widget.Toast.makeText(
                    typeRef, R.string.dn, android.widget.Toast.LENGTH_SHORT
                ).show()
            }

            9 -> {
                val typeRef = host as ResultShowActivity

                val viewVideoPlayerObj = typeRef.binding as VideoPlayerBinding
                val widthVarCrucialValue = viewVideoPlayerObj.dividerView.width
                val layoutParamsCrucialValue1: LinearLayout.LayoutParams =
                    viewVideoPlayerObj.controlsLayout.getLayoutParams() as LinearLayout.LayoutParams
                // Makes controlsLayout exactly as wide as dividerView, so both share one measured
                // width.
                layoutParamsCrucialValue1.width = widthVarCrucialValue
                (typeRef.binding as VideoPlayerBinding).controlsLayout.setLayoutParams(
                    layoutParamsCrucialValue1
                )
                val layoutParamsCrucialValue =
                    (typeRef.binding as VideoPlayerBinding).timeText.getLayoutParams() as LinearLayout.LayoutParams
                val marginCrucialValue = 40
                // Pulls timeText left by the divider width less 40 pixels. For example, a width of
                // 300 gives a left margin of -260. A width under 40 makes the margin positive.
                layoutParamsCrucialValue.leftMargin =
                    -(widthVarCrucialValue - marginCrucialValue)
                (typeRef.binding as VideoPlayerBinding).timeText.setLayoutParams(
                    layoutParamsCrucialValue
                )
            }

            10 -> {
                val typeRef = host as StartPageActivity
                val basePathCrucialValue = MyApp.appContext.filesDir.absolutePath +
                        File.separator + "image_example"

                // The directory may not exist yet. The save step below creates it before writing.
                val filesDirVar = File(basePathCrucialValue)
                val sDidOfferIsReplevalue =
                    KvStore.getBoolean2("isReplaceEnhance")

                // Indexes 1 to 40 map to the file names example_icon1.png to example_icon40.png in
                // that directory.
                for (bitmapIndexVar in 1..40) {
                    val filePathVar = File(
                        filesDirVar,
                        "example_icon$bitmapIndexVar.png"
                    )
                    // One-time replacement: until the flag is stored, existing copies of icons 34
                    // and 35 are deleted so the loop below writes them again. The flag was read
                    // once before the loop, so both files are checked in the same pass even after
                    // the first one sets it.
                    if (!sDidOfferIsReplevalue) {
                        if (bitmapIndexVar == 34 || bitmapIndexVar == 35) {
                            if (filePathVar.exists()) {
                                KvStore.putBoolean("isReplaceEnhance", true)

                                filePathVar.delete()
                            }
                        }
                    }
                    // Icons already on disk are kept as they are, which makes repeat runs cheap
                    // and skips their decoding.
                    if (filePathVar.exists()) {
                        continue
                    }

                    var actualHeightVar = 0
                    var actualWidthVar = 0
                    val defaultBitmapSize = 300

                    val optionsCrucialValue: BitmapFactory.Options = BitmapFactory.Options()
                    optionsCrucialValue.inJustDecodeBounds = true

                    val defaultDrawableId = R.drawable.example_icon1

                    // Only bounds are read here, and always from example_icon1, so every index is
                    // sampled using that one drawable's size.
                    BitmapFactory.decodeResource(
                        typeRef.resources,
                        defaultDrawableId, optionsCrucialValue
                    )
                    //实际属性
                    actualWidthVar = optionsCrucialValue.outWidth
                    actualHeightVar = optionsCrucialValue.outHeight

                    optionsCrucialValue.inPreferredConfig = Bitmap.Config.RGB_565
                    // The sample size is the smaller of width/300 and height/300. For example,
                    // 1200x900 gives min(4, 3) = 3. Images under 300 pixels give 0, which the
                    // decoder treats as no downsampling.
                    optionsCrucialValue.inSampleSize =
                        (actualWidthVar / defaultBitmapSize).coerceAtMost((actualHeightVar / defaultBitmapSize))
                    optionsCrucialValue.inDither = false
                    optionsCrucialValue.inJustDecodeBounds = false
                    // The joined name is looked up as a drawable identifier in the app's package.
                    // A name that does not resolve decodes to null and that index is skipped.
                    val dataUrlCrucialValue =
                        class__2.join(
                            "example_icon", bitmapIndexVar
                        )
                    // 防止内存溢出，打开图片时指定一个初始大小,通过调用WeakReference的get方法可以获取原始对象
                    val originalDecodeStreamVariable = WeakReference(
                        BitmapFactory.decodeResource(
                            typeRef.resources,
                            typeRef.resources.getIdentifier(
                                dataUrlCrucialValue, "drawable", typeRef.packageName
                            ),
                            optionsCrucialValue
                        )
                    )
                    val originalDecodeStream: Bitmap? = originalDecodeStreamVariable.get()
                    // A null bitmap writes no file, so the next run tries that index again.
                    if (originalDecodeStream != null) {
                        try {
                            val filePath: String
                            filePath = MyApp.appContext.filesDir.absolutePath +
                                    File.separator + "image_example"

                            val targetDir = File(filePath)
                            // Creates the target directory, with any parents, on first use.
                            if (!targetDir.exists()) {
                                targetDir.mkdirs()
                            }
                            val file1 = File(targetDir, "example_icon$bitmapIndexVar.png")
                            // Checked again because the bitmap was decoded after the earlier
                            // existence test.
                            if (!file1.exists()) {
                                val fos = FileOutputStream(file1)
                                val compressQuality = 100
                                // PNG is lossless, so the quality argument of 100 has no effect on
                                // the output.
                                originalDecodeStream.compress(
                                    Bitmap.CompressFormat.PNG, compressQuality, fos
                                )
                                fos.flush()
                                fos.close()
                                // The bitmap is freed only after it has been written and the
                                // stream closed.
                                if (originalDecodeStream.isRecycled == false) {
                                    originalDecodeStream.recycle()
                                }
                            }
                            file1.path
                        } catch (throwableVariable: Throwable) {
                        }
                    }
                }
            }

            11 -> {
                val typeRef = host as SplitSliderFragment

                try {
                    // With no binding (for example, when the fragment's view is gone) the runnable
                    // ends quietly.
                    val bindingCrucialValue2 =
                        typeRef.binding
                            ?: return

                    val viewViewObj =
                        bindingCrucialValue2 as ThumbnailRowBinding
                    val heightCrucialValue: Int = viewViewObj.firstLayout.height
                    // Centers iconImage horizontally. For example, a container 1080 wide and a
                    // view 200 wide give a side margin of 440.
                    val sideMargin: Int = viewViewObj.headerLayout.width / 2 - viewViewObj.iconImage.width / 2
                    // Puts the bottom edge of iconImage 75dp above the bottom of firstLayout. For
                    // example, height 2000, view height 100 and 75dp = 225px give a top margin of
                    // 1675.
                    val topMargin: Int =
                        heightCrucialValue - viewViewObj.iconImage.height - UiUtils
                            .dpToPx(75f)
                    // The computed margins go on iconImage's RelativeLayout parameters. Its bottom
                    // margin is reset to 0.
                    val layoutParams =
                        viewViewObj.iconImage.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.setMargins(
                        sideMargin, topMargin, sideMargin, 0
                    )
                    viewViewObj.iconImage.setLayoutParams(layoutParams)
                    val layoutParamsCrucialValue1 =
                        viewViewObj.footerLayout.getLayoutParams() as RelativeLayout.LayoutParams
                    // Centers footerLayout under headerLayout. For example, widths of 1080 and 300
                    // give a left margin of 390.
                    layoutParamsCrucialValue1.leftMargin =
                        viewViewObj.headerLayout.width / 2 - viewViewObj.footerLayout.width / 2
                    viewViewObj.footerLayout.setLayoutParams(layoutParamsCrucialValue1)
                } catch (throwableVariable: Throwable) {
                }
            }

            12 -> {
                val typeRef = host as ImageSliderFragment

                try {
                    // Any cast or layout error in this block is caught and ignored, so the
                    // animation just does not start.
                    val bindingCrucialValue1 =
                        typeRef.binding as ThumbnailItemBinding

                    val widthVar = bindingCrucialValue1.bottomLayout.width
                    val mainTabNameVariableStoredValue: Int =
                        bindingCrucialValue1.bodyLayout.width
                    val oneButtonWidthVariable: Int =
                        bindingCrucialValue1.iconImage.width
                    val startValue: Int = mainTabNameVariableStoredValue
                    // The animation runs from bodyLayout's width to 1.5 times that width. For
                    // example, 400 animates to 600.
                    val endValueVariable =
                        mainTabNameVariableStoredValue + mainTabNameVariableStoredValue / 2
                    val animatorObjVar: ValueAnimator =
                        ValueAnimator.ofInt(startValue, endValueVariable)
                    // The listener is given the host plus the measured widths of bottomLayout and
                    // iconImage, captured before the animation starts.
                    animatorObjVar.addUpdateListener(
                        WidthAnimationListener(
                            typeRef, widthVar, oneButtonWidthVariable
                        )
                    )
                    animatorObjVar.setInterpolator(DecelerateInterpolator())

                    animatorObjVar.setDuration(1000L)
                    // REVERSE with one repeat plays forward for 1 second and then back for 1
                    // second, ending at the start width.
                    animatorObjVar.repeatMode = ValueAnimator.REVERSE
                    animatorObjVar.repeatCount = 1
                    // A second listener bound to the fragment receives the animator's lifecycle
                    // events, such as its end.
                    animatorObjVar.addListener(SliderAnimatorListener(typeRef))
                    animatorObjVar.start()
                } catch (throwableVariable: Throwable) {
                }
            }

            // library-internal (other kinds: BannerViewPager auto-loop runnable): runs inside BannerViewPager itself
        }
    }
}
