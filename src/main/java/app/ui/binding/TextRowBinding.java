package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A row of four TextViews under a ConstraintLayout root. All references are final.
 */
public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView valueText;

  /**
   * All four text arguments share one type, so their order is the only thing tying each one to its
   * field.
   */
  public TextRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailText,
      @NonNull TextView titleText, @NonNull TextView unitText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
