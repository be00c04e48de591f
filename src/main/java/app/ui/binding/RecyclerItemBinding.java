/*
 * Inflates the activity_select_picture layout and binds five child views, two images, two labels
 * and a RecyclerView, under a ConstraintLayout root. inflate checks ids in a fixed order and
 * throws on the first missing one, naming it; otherwise it passes all five to the constructor,
 * which stores them, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralin.aipixtool.R;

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

  /**
   * Inflates the screen layout and looks up each view, like a generated view binding.
   */
  public static RecyclerItemBinding inflate(LayoutInflater inflater) {
    // A null parent means the root comes back detached and its own layout_ attributes are not
    // applied.
    View root = inflater.inflate(R.layout.activity_select_picture, null, false);
    int id;
    // A null lookup breaks to the throw with id still set to that lookup's id; for example a
    // missing selectExampleList leaves id equal to R.id.selectExampleList after tq and
    // selectExampleTitle were found.
    missingId: {
      id = R.id.tq;
      ImageView arrowImage = ViewBindings.findChildViewById(root, id);
      if (arrowImage == null) {
        break missingId;
      }
      id = R.id.selectExampleTitle;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.selectExampleList;
      // The RecyclerView is only found here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView itemList = ViewBindings.findChildViewById(root, id);
      if (itemList == null) {
        break missingId;
      }
      id = R.id.kt;
      TextView priceText = ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.ee;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new RecyclerItemBinding((ConstraintLayout) root, arrowImage, nameText, itemList, priceText, iconImage);
    }
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
