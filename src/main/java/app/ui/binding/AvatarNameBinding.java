/*
 * Keeps a ScrollView root, one RadiusImageView and two TextViews exactly as the constructor
 * receives them; getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.RadiusImageView;

public final class AvatarNameBinding implements ViewBinding {
    public final RadiusImageView avatarImage;

    public final TextView nameText;

    public final ScrollView root;

    public final TextView titleText;

    /**
     * titleText comes before nameText, and both are TextViews, so the compiler cannot catch them
     * swapped.
     */
    public AvatarNameBinding(ScrollView root, RadiusImageView avatarImage,
            TextView titleText, TextView nameText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
