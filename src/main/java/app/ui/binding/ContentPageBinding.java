/*
 * Inflates one screen layout and resolves thirteen required child views into final fields, among
 * them a BeforeAfter view, a VideoView, a RecyclerView and a nested ConstraintLayout. inflate
 * looks each id up in a fixed sequence. The first null result breaks out of the labeled block and
 * becomes a NullPointerException naming that id's resource, so a partly filled binding is never
 * returned. On success the binding keeps references into the inflated hierarchy, and getRoot
 * returns its ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvinia.views.beforeafter.BeforeAfter;

import com.belralin.aipixtool.R;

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
     * Several arguments share a type: four ImageViews, three TextViews and two RelativeLayouts.
     * Their order must match the field each one is stored in, and the compiler cannot catch a
     * swap.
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
     * Inflates the screen layout and looks up each view, like a generated view binding.
     */
    public static ContentPageBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false yields the layout's root detached, without
        // parent layout params. The caller attaches getRoot() itself, for example as the activity
        // content.
        View root = inflater.inflate(R.layout.activity_after_processing, null, false);
        // Holds the id of the current lookup. It is assigned before each findChildViewById, so
        // after a break the error names exactly the view that was not found.
        int id;
        // Each check breaks to the code after this block, so only the path where all thirteen
        // views were found reaches the return inside it.
        missingId: {
            id = R.id.d4;
            // findChildViewById returns null when no view under root carries the id, which here
            // means the layout lacks a required view.
            BeforeAfter beforeAfterView = ViewBindings.findChildViewById(root, id);
            if (beforeAfterView == null) {
                break missingId;
            }
            id = R.id.gh;
            ImageView imageView = ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.gk;
            RelativeLayout topLayout = ViewBindings.findChildViewById(root, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.go;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(root, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.gp;
            VideoView videoView = ViewBindings.findChildViewById(root, id);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.ht;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.ia;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.s7;
            RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
            if (recyclerList == null) {
                break missingId;
            }
            id = R.id.q7;
            ImageView leftImage = ViewBindings.findChildViewById(root, id);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.rz;
            ImageView rightImage = ViewBindings.findChildViewById(root, id);
            if (rightImage == null) {
                break missingId;
            }
            id = R.id.tq;
            ImageView centerImage = ViewBindings.findChildViewById(root, id);
            if (centerImage == null) {
                break missingId;
            }
            id = R.id.u3;
            TextView captionText = ViewBindings.findChildViewById(root, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.a1q;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) {
                break missingId;
            }
            // The root is cast rather than looked up. A layout whose top element is not a
            // ConstraintLayout fails here with ClassCastException instead of the missing-view
            // error.
            return new ContentPageBinding((ConstraintLayout) root, beforeAfterView, imageView, topLayout, bottomLayout, videoView, titleText, subtitleText, recyclerList, leftImage, rightImage, centerImage, captionText, contentLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // reads "Missing required view with ID: " followed by that name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
