package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds five numbered ImageViews plus iconImage, three RelativeLayouts and a VideoView under a
 * LinearLayout root. All fields are final.
 */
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
     * firstImage and secondImage come before topLayout, thirdImage before middleLayout, and
     * fourthImage and fifthImage after bottomLayout. Keep that placement, since any ImageView fits
     * any image slot. titleText, subtitleText and detailText are also same-typed.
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

    @Override
    public final View getRoot() {
        return root;
    }
}
