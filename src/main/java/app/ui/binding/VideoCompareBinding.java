/*
 * Holds final references to a LinearLayout root and ten views under it, including a BeforeAfter
 * comparison view, a VideoView and a RecyclerView. The constructor stores them unchecked, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvinia.views.beforeafter.BeforeAfter;

public final class VideoCompareBinding implements ViewBinding {
    public final ImageView imageView;

    public final VideoView videoView;

    public final ImageView thumbImage;

    public final BeforeAfter beforeAfterView;

    public final RecyclerView recyclerList;

    public final RelativeLayout bottomLayout;

    public final TextView captionText;

    public final TextView footerText;

    public final TextView titleText;

    public final RelativeLayout topLayout;

    public final LinearLayout root;

    /**
     * After the root, this matches ContentPageBinding's parameter order up to recyclerList, minus
     * subtitleText, then ends with thumbImage, captionText and footerText. The caller builds it
     * from views it has already found.
     */
    public VideoCompareBinding(LinearLayout root, BeforeAfter beforeAfterView,
            ImageView imageView, RelativeLayout topLayout,
            RelativeLayout bottomLayout, VideoView videoView,
            TextView titleText, RecyclerView recyclerList,
            ImageView thumbImage, TextView captionText,
            TextView footerText) {
        this.root = root;
        this.beforeAfterView = beforeAfterView;
        this.imageView = imageView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.videoView = videoView;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.thumbImage = thumbImage;
        this.captionText = captionText;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
