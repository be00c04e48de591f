/*
 * Inflates one layout and resolves fifteen required views into final fields: six ImageViews, three
 * TextViews, three RelativeLayouts, a LinearLayout, a VideoView and a plain divider View. inflate
 * checks them one at a time in the order the constructor takes them. The first lookup that returns
 * null aborts with a NullPointerException naming that resource, so callers never get a binding
 * with null fields. getRoot returns the LinearLayout root, which the caller must attach because
 * inflation uses no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralin.aipixtool.R;

public final class MixedMediaItemBinding implements ViewBinding {
    public final RelativeLayout bottomLayout;

    public final ImageView fourthImage;

    public final ImageView fifthImage;

    public final VideoView videoView;

    public final ImageView thirdImage;

    public final TextView subtitleText;

    public final TextView titleText;

    public final LinearLayout root;

    public final RelativeLayout topLayout;

    public final RelativeLayout sideLayout;

    public final TextView detailText;

    public final LinearLayout middleLayout;

    public final View dividerView;

    public final ImageView iconImage;

    public final ImageView firstImage;

    public final ImageView secondImage;

    /**
     * inflate fills firstImage through fifthImage from upgradedHandle, upgradedBlurImage,
     * upgradedOriginalImage, upgradedResultImage and upgradedMarkImage, in that order. It fills
     * topLayout, bottomLayout and sideLayout from upgradedContent, upgradedCompareLayout and
     * upgradedVideoLayout.
     */
    public MixedMediaItemBinding(LinearLayout root, ImageView firstImage,
            ImageView secondImage, RelativeLayout topLayout,
            ImageView thirdImage, LinearLayout middleLayout,
            TextView titleText, RelativeLayout bottomLayout,
            ImageView fourthImage, ImageView fifthImage,
            RelativeLayout sideLayout, VideoView videoView,
            View dividerView, ImageView iconImage,
            TextView subtitleText, TextView detailText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.topLayout = topLayout;
        this.thirdImage = thirdImage;
        this.middleLayout = middleLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sideLayout = sideLayout;
        this.videoView = videoView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * Inflates the screen layout and looks up each view, like a generated view binding.
     */
    public static MixedMediaItemBinding inflate(LayoutInflater inflater) {
        // The root comes back detached because the parent is null and attachToParent is false. Its
        // own XML layout params are not applied until the caller adds it somewhere.
        View root = inflater.inflate(R.layout.activity_after_upgraded, null, false);
        // Reassigned before every lookup, so a break always leaves it holding the id that was just
        // found missing.
        int id;
        missingId: {
            id = R.id.upgradedHandle;
            // ViewBindings.findChildViewById returns null when root has no view with this id, and
            // every such case jumps past the return to the exception below.
            ImageView firstImage = ViewBindings.findChildViewById(root, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.upgradedBlurImage;
            ImageView secondImage = ViewBindings.findChildViewById(root, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.upgradedContent;
            RelativeLayout topLayout = ViewBindings.findChildViewById(root, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.upgradedOriginalImage;
            ImageView thirdImage = ViewBindings.findChildViewById(root, id);
            if (thirdImage == null) {
                break missingId;
            }
            id = R.id.upgradedRevealLayout;
            LinearLayout middleLayout = ViewBindings.findChildViewById(root, id);
            if (middleLayout == null) {
                break missingId;
            }
            // titleText is bound from R.id.zb, which sits between the reveal layout and the
            // compare layout in lookup order.
            id = R.id.zb;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.upgradedCompareLayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(root, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.upgradedResultImage;
            ImageView fourthImage = ViewBindings.findChildViewById(root, id);
            if (fourthImage == null) {
                break missingId;
            }
            id = R.id.upgradedMarkImage;
            ImageView fifthImage = ViewBindings.findChildViewById(root, id);
            if (fifthImage == null) {
                break missingId;
            }
            id = R.id.upgradedVideoLayout;
            RelativeLayout sideLayout = ViewBindings.findChildViewById(root, id);
            if (sideLayout == null) {
                break missingId;
            }
            id = R.id.upgradedVideoView;
            VideoView videoView = ViewBindings.findChildViewById(root, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.upgradedDivider;
            // Looked up as a plain View, so any widget type under this id is accepted. The typed
            // lookups around it fail with ClassCastException on a type mismatch.
            View dividerView = ViewBindings.findChildViewById(root, id);
            if (dividerView == null) {
                break missingId;
            }
            // The same R.id.tq is looked up in other bindings' layouts too. Ids may repeat across
            // layouts, and each search is confined to the root just inflated.
            id = R.id.tq;
            ImageView iconImage = ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.u3;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.upgradedTypeText;
            TextView detailText = ViewBindings.findChildViewById(root, id);
            if (detailText == null) {
                break missingId;
            }
            // Sixteen arguments go in constructor order. Because several share a type, reordering
            // this call would compile and put views in the wrong fields.
            return new MixedMediaItemBinding((LinearLayout) root, firstImage, secondImage, topLayout, thirdImage, middleLayout, titleText, bottomLayout, fourthImage, fifthImage, sideLayout, videoView, dividerView, iconImage, subtitleText, detailText);
        }
        // For example, if upgradedVideoView is absent, the checks stop there, id equals
        // R.id.upgradedVideoView, and the thrown message ends with that id's resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
