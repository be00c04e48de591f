/*
 * Inflates the activity_purchase layout and binds fourteen child views, eight TextViews, two
 * ImageViews, three LinearLayouts and one SrcScrollFrameLayout, into final fields. inflate looks
 * each id up in a fixed order, stops at the first one it cannot find and throws with that id's
 * name; when all are found it casts the root to ConstraintLayout and builds the binding. The
 * constructor stores its arguments without checks and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.custom.SrcScrollFrameLayout;

import com.belralin.aipixtool.R;

/**
 * Final view references for a layout with a ConstraintLayout root. scrollFrame is typed as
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
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final SrcScrollFrameLayout scrollFrame;

  @NonNull
  public final TextView titleText;

  /**
   * Several parameters share a type, eight of them TextView, so a swapped argument compiles; keep
   * the order that inflate uses.
   */
  public SrcScrollBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull TextView commentText, @NonNull TextView dateText, @NonNull TextView emptyText,
      @NonNull TextView likeText, @NonNull TextView moreText, @NonNull ImageView avatarImage,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bodyLayout, @NonNull TextView shareText,
      @NonNull ImageView moreIcon, @NonNull SrcScrollFrameLayout scrollFrame,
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
    this.bodyLayout = bodyLayout;
    this.shareText = shareText;
    this.moreIcon = moreIcon;
    this.scrollFrame = scrollFrame;
    this.titleText = titleText;
  }

  /**
   * Inflates the screen layout and looks up each view, like a generated view binding.
   */
  public static SrcScrollBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the root is detached and its own layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.activity_purchase, null, false);
    // Holds the id of the current lookup, so the exception after a break names the view that was
    // missing.
    int id;
    // Fourteen lookups run in order; the first null breaks here to the throw. For example, if
    // purchaseHalo is missing, the six lookups before it succeed, id is left as R.id.purchaseHalo,
    // and rf through l2 are never tried.
    missingId: {
      id = R.id.l4;
      TextView authorText = ViewBindings.findChildViewById(root, id);
      if (authorText == null) {
        break missingId;
      }
      // Field names do not follow ids here: commentText, likeText and shareText are filled from
      // purchaseMediumPrice, purchaseSmallPrice and purchaseLargePrice.
      id = R.id.purchaseMediumPrice;
      TextView commentText = ViewBindings.findChildViewById(root, id);
      if (commentText == null) {
        break missingId;
      }
      id = R.id.l3;
      TextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.s1;
      TextView emptyText = ViewBindings.findChildViewById(root, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.purchaseSmallPrice;
      TextView likeText = ViewBindings.findChildViewById(root, id);
      if (likeText == null) {
        break missingId;
      }
      id = R.id.yc;
      TextView moreText = ViewBindings.findChildViewById(root, id);
      if (moreText == null) {
        break missingId;
      }
      id = R.id.purchaseHalo;
      ImageView avatarImage = ViewBindings.findChildViewById(root, id);
      if (avatarImage == null) {
        break missingId;
      }
      id = R.id.rf;
      LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.rd;
      LinearLayout topLayout = ViewBindings.findChildViewById(root, id);
      if (topLayout == null) {
        break missingId;
      }
      id = R.id.re;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(root, id);
      if (bodyLayout == null) {
        break missingId;
      }
      id = R.id.purchaseLargePrice;
      TextView shareText = ViewBindings.findChildViewById(root, id);
      if (shareText == null) {
        break missingId;
      }
      id = R.id.tq;
      ImageView moreIcon = ViewBindings.findChildViewById(root, id);
      if (moreIcon == null) {
        break missingId;
      }
      // The generic lookup casts at this assignment, so a view at purchaseScrollFrame that is not
      // a SrcScrollFrameLayout throws ClassCastException rather than returning null.
      id = R.id.purchaseScrollFrame;
      SrcScrollFrameLayout scrollFrame = ViewBindings.findChildViewById(root, id);
      if (scrollFrame == null) {
        break missingId;
      }
      id = R.id.l2;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      // The root cast requires the top element of activity_purchase to be a ConstraintLayout.
      return new SrcScrollBinding((ConstraintLayout) root, authorText, commentText, dateText, emptyText, likeText, moreText, avatarImage, footerLayout, topLayout, bodyLayout, shareText, moreIcon, scrollFrame, titleText);
    }
    // getResourceName converts the int id into its full resource name for the message.
    String resourceName = root.getResources().getResourceName(id);
    // Throwing means inflate never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
