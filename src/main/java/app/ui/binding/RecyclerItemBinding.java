package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to one row's views. Nothing is looked up or inflated here.
 */
public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView iconImage;

  /**
   * arrowImage and iconImage are both ImageViews, so passing them in swapped order still compiles.
   */
  public RecyclerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImage,
      @NonNull TextView nameText, @NonNull RecyclerView itemList, @NonNull TextView priceText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
    this.itemList = itemList;
    this.priceText = priceText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
