/*
 * Holds final references to one row layout with a ConstraintLayout root, a title label, an icon
 * and a value label; the constructor stores them as given and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView valueText;

  /**
   * Performs no lookup and no null check; the caller must supply views already found in the
   * inflated row.
   */
  public ImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView rowIcon, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.rowIcon = rowIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
