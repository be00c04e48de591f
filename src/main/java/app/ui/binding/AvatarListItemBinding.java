/*
 * Holds final references to a ScrollView root and five views inside it. The constructor only
 * stores what it is given, so the caller must pass views that belong to that root; getRoot returns
 * the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.RadiusImageView;

public final class AvatarListItemBinding implements ViewBinding {
    public final TextView titleText;

    public final ImageView badgeImage;

    public final RadiusImageView avatarImage;

    public final TextView nameText;

    public final ImageView imageView;

    public final ScrollView root;

    /**
     * titleText and nameText are both TextViews, and imageView and badgeImage are both ImageViews,
     * so swapped arguments compile silently.
     */
    public AvatarListItemBinding(ScrollView root, ImageView imageView,
            TextView titleText, RadiusImageView avatarImage,
            ImageView badgeImage, TextView nameText) {
        this.root = root;
        this.imageView = imageView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
