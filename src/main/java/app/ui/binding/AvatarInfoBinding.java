/*
 * Inflates one layout and resolves three required child views into final fields, failing fast with
 * the missing view's resource name when any is absent. inflate is the entry point: it looks the
 * views up in a fixed order, and the first null lookup ends the search. getRoot then hands the
 * LinearLayout root to whoever displays it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.custom.RadiusImageView;

import com.belralin.aipixtool.R;

public final class AvatarInfoBinding implements ViewBinding {
    public final ImageView badgeImage;

    public final LinearLayout root;

    public final RelativeLayout infoLayout;

    public final RadiusImageView avatarImage;

    public AvatarInfoBinding(LinearLayout root, RadiusImageView avatarImage,
            ImageView badgeImage, RelativeLayout infoLayout) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
    }

    /**
     * Inflates the screen layout and looks up each view, like a generated view binding.
     */
    public static AvatarInfoBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns the layout's own root, unattached, so
        // the caller must add getRoot() to a window or parent.
        View root = inflater.inflate(R.layout.activity_rewarded_video_show, null, false);
        // Assigned before every lookup, so the failure path reports the id of the lookup that just
        // returned null.
        int id;
        missingId: {
            id = R.id.rewardedPicture;
            RadiusImageView avatarImage = ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.tq;
            ImageView badgeImage = ViewBindings.findChildViewById(root, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = R.id.rewardedWatchLayout;
            RelativeLayout infoLayout = ViewBindings.findChildViewById(root, id);
            if (infoLayout == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new AvatarInfoBinding((LinearLayout) root, avatarImage, badgeImage, infoLayout);
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
