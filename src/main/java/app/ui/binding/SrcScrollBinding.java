package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.SrcScrollFrameLayout;

/**
 * Final view references for a layout with a ConstraintLayout root. bodyLayout is typed as
 * SrcScrollFrameLayout, so a plain FrameLayout cannot be passed there.
 */
public final class SrcScrollBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final SrcScrollFrameLayout bodyLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Eight of the arguments are TextViews, and any two can be swapped without a compile error. Call
   * sites must keep this exact order.
   */
  public SrcScrollBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull TextView commentText, @NonNull TextView dateText, @NonNull TextView emptyText,
      @NonNull TextView likeText, @NonNull TextView moreText, @NonNull ImageView avatarImage,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView shareText,
      @NonNull ImageView moreIcon, @NonNull SrcScrollFrameLayout bodyLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.commentText = commentText;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.likeText = likeText;
    this.moreText = moreText;
    this.avatarImage = avatarImage;
    this.footerLayout = footerLayout;
    this.topLayout = topLayout;
    this.contentLayout = contentLayout;
    this.shareText = shareText;
    this.moreIcon = moreIcon;
    this.bodyLayout = bodyLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
