/*
 * Holds final references to a screen with a ConstraintLayout root: a RecyclerView, a
 * SwipeRefreshLayout, a ShimmerFrameLayout from the Facebook Shimmer library, FrameLayout and
 * LinearLayout containers, labels, images, a MyTextView and two fields typed as plain View. There
 * is no inflate method, so the caller must find each view and pass it to the constructor, which
 * stores each one without checks; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.calnodor.aipixtool.custom.MyTextView;

public final class ShimmerRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so any view class may be passed; code that needs a specific subclass must cast
   * it.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final MyTextView emptyText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbImage;

  /**
   * ShimmerFrameLayout exposes startShimmer and stopShimmer; nothing here starts or stops it, so
   * that is up to the code using the binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout actionLayout;

  /**
   * Several parameters share a type (two View, two LinearLayout, two ImageView, two TextView, two
   * ConstraintLayout), so swapped arguments still compile; keep to the declared order.
   */
  public ShimmerRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imageIcon, @NonNull LinearLayout toolbarLayout,
      @NonNull MyTextView emptyText, @NonNull TextView subtitleText, @NonNull ImageView thumbImage,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText,
      @NonNull ConstraintLayout actionLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.imageIcon = imageIcon;
    this.toolbarLayout = toolbarLayout;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.thumbImage = thumbImage;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.actionLayout = actionLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
