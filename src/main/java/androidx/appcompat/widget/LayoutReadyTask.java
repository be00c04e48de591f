/*
 * Applies size- or position-dependent adjustments that need laid-out views, reading getWidth and
 * getHeight when the task runs. Each case reads the host's binding field and casts it to its
 * screen's binding type, so a mismatch throws ClassCastException. A case that reads a zero size or
 * finds no binding returns without changes, leaving the layout as inflated.
 */
package androidx.appcompat.widget;

import android.view.ViewGroup;

import com.calnodor.aipixtool.view.home.activity.AfterUpgradedActivity;
import com.calnodor.aipixtool.view.home.activity.EliminateObjectsActivity;

import app.compare.ImageSliderFragment;
import app.compare.LayoutReadyListener;
import app.compare.SplitSliderFragment;
import app.ui.binding.DoodleEditorBinding;
import app.ui.binding.MixedMediaItemBinding;
import app.ui.binding.ThumbnailItemBinding;
import app.ui.binding.ThumbnailRowBinding;

/**
 * App Runnable merged from lambdas (only the package is borrowed from AppCompat); every case is
 * posted on a view, so it runs after layout when sizes are known. host must have the type the
 * case casts to. Cases: 8 AfterUpgradedActivity (before image as wide as the result image),
 * 9 EliminateObjectsActivity (picture and drawing canvas fitted to the loaded image),
 * 14 SplitSliderFragment (split starts in the middle and arms the intro), any other kind
 * ImageSliderFragment (handle starts in the middle).
 */
public final class LayoutReadyTask implements Runnable {

    public final Object host;

    public final int kind;

    public LayoutReadyTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind alone selects the case, and host is cast only inside the chosen case, so the host
        // type matters only for that case.
        switch (kind) {
            case 7:
                // library-internal (BRVAH BaseLoadMoreModule load-more listener call): runs inside
                // BaseRecyclerViewAdapterHelper itself
                return;
            case 8: {
                // The before image sits in middleLayout, which the slider narrows. It keeps the
                // result image's full width, so narrowing crops it instead of squeezing it.
                AfterUpgradedActivity activity = (AfterUpgradedActivity) host;
                MixedMediaItemBinding binding = (MixedMediaItemBinding) activity.binding;
                int width = binding.fourthImage.getWidth();
                // A zero width means the result image has not been laid out yet; the before image
                // then keeps its inflated width.
                if (width > 0) {
                    ViewGroup.LayoutParams params = binding.thirdImage.getLayoutParams();
                    params.width = width;
                    binding.thirdImage.setLayoutParams(params);
                }
                return;
            }
            case 9: {
                // Scales the image size into the tool area keeping its aspect ratio, e.g. a
                // 2000x1000 image in a 1000x1200 area gives 1000x500; the picture and the canvas
                // get that size so strokes line up with the pixels under them.
                EliminateObjectsActivity activity = (EliminateObjectsActivity) host;
                DoodleEditorBinding binding = (DoodleEditorBinding) activity.binding;
                int imageWidth = activity.imageWidth;
                int imageHeight = activity.imageHeight;
                int areaWidth = binding.toolLayout.getWidth();
                int areaHeight = binding.toolLayout.getHeight();
                // Stops the division by zero and any fitting done before the image size is known
                // or the tool area is laid out.
                if (imageWidth <= 0 || imageHeight <= 0 || areaWidth <= 0 || areaHeight <= 0) {
                    return;
                }
                // The smaller ratio makes the image fit both ways. In the example the ratios are
                // 0.5 and 1.2, so 0.5 wins and 700 px of the height is left unused.
                float scale = Math.min(areaWidth / (float) imageWidth, areaHeight / (float) imageHeight);
                // Rounding keeps each side within half a pixel of the exact scaled size, e.g.
                // 333.3 becomes 333.
                int width = Math.round(imageWidth * scale);
                int height = Math.round(imageHeight * scale);
                ViewGroup.LayoutParams pictureParams = binding.redoButton.getLayoutParams();
                pictureParams.width = width;
                pictureParams.height = height;
                binding.redoButton.setLayoutParams(pictureParams);
                ViewGroup.LayoutParams canvasParams = binding.doodleView.getLayoutParams();
                canvasParams.width = width;
                canvasParams.height = height;
                binding.doodleView.setLayoutParams(canvasParams);
                return;
            }
            case 14: {
                // bodyLayout starts at half the header width. LayoutReadyListener plays the intro
                // once that width has been laid out.
                SplitSliderFragment fragment = (SplitSliderFragment) host;
                ThumbnailRowBinding binding = (ThumbnailRowBinding) fragment.binding;
                // A null binding ends the task before the listener is added, so the intro is never
                // armed for that view.
                if (binding == null) {
                    return;
                }
                // The listener is added before the width changes, so the layout pass that
                // setLayoutParams below triggers reaches it.
                binding.bodyLayout.addOnLayoutChangeListener(new LayoutReadyListener(fragment));
                ViewGroup.LayoutParams params = binding.bodyLayout.getLayoutParams();
                // Integer division rounds down, e.g. a 1081 px header gives 540.
                params.width = binding.headerLayout.getWidth() / 2;
                binding.bodyLayout.setLayoutParams(params);
                return;
            }
            default: {
                // The handle is centred on bottomLayout, where the split starts; e.g. 1080 wide
                // and a 60 px handle give x = 510.
                ImageSliderFragment fragment = (ImageSliderFragment) host;
                ThumbnailItemBinding binding = (ThumbnailItemBinding) fragment.binding;
                if (binding == null) {
                    return;
                }
                // Subtracting half the handle width puts the handle's centre, not its left edge,
                // on the midpoint; setX measures from the parent's left.
                int x = binding.bottomLayout.getWidth() / 2 - binding.iconImage.getWidth() / 2;
                binding.iconImage.setX((float) x);
                return;
            }
        }
    }
}
