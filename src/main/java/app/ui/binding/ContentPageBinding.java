package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvinia.views.beforeafter.BeforeAfter;

/**
 * The six arguments after root match VideoCompareBinding, from beforeAfterView through titleText.
 * Here, though, the root is a ConstraintLayout.
 */
public final class ContentPageBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;

    public final ImageView centerImage;

    public final ImageView imageView;

    public final VideoView videoView;

    public final ImageView rightImage;

    public final BeforeAfter beforeAfterView;

    public final ImageView leftImage;

    public final ConstraintLayout root;

    public final RecyclerView recyclerList;

    public final RelativeLayout bottomLayout;

    public final TextView captionText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final RelativeLayout topLayout;

    /**
     * leftImage, rightImage and centerImage are consecutive ImageViews, and titleText,
     * subtitleText and captionText are TextViews, so order is the only thing keeping each set
     * apart. root and contentLayout are both ConstraintLayouts, passed first and last.
     */
    public ContentPageBinding(ConstraintLayout root, BeforeAfter beforeAfterView,
            ImageView imageView, RelativeLayout topLayout,
            RelativeLayout bottomLayout, VideoView videoView,
            TextView titleText, TextView subtitleText,
            RecyclerView recyclerList, ImageView leftImage,
            ImageView rightImage, ImageView centerImage,
            TextView captionText, ConstraintLayout contentLayout) {
        this.root = root;
        this.beforeAfterView = beforeAfterView;
        this.imageView = imageView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.videoView = videoView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerList = recyclerList;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.centerImage = centerImage;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns root, never contentLayout.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
