package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.RadiusImageView;

public final class AvatarInfoBinding implements ViewBinding {
    public final ImageView badgeImage;

    public final LinearLayout root;

    public final RelativeLayout infoLayout;

    public final RadiusImageView avatarImage;

    /**
     * avatarImage comes before badgeImage. infoLayout is a RelativeLayout, while root is a
     * LinearLayout and is what getRoot returns.
     */
    public AvatarInfoBinding(LinearLayout root, RadiusImageView avatarImage,
            ImageView badgeImage, RelativeLayout infoLayout) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.infoLayout = infoLayout;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
