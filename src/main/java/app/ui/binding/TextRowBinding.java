/*
 * Inflates the activity_purchase_completed layout and binds four TextViews under a
 * ConstraintLayout root. inflate looks up the four ids in order, throws naming the first that is
 * missing, and otherwise casts the root and builds the binding whose getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralin.aipixtool.R;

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

  public TextRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailText,
      @NonNull TextView titleText, @NonNull TextView unitText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.titleText = titleText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  /**
   * Inflates the screen layout and looks up each view, like a generated view binding.
   */
  public static TextRowBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the returned root detached, with its layout_ attributes unused.
    View root = inflater.inflate(R.layout.activity_purchase_completed, null, false);
    int id;
    missingId: {
      // Ids map to fields in this order: purchaseDoneOk to detailText, purchaseDoneClose to
      // titleText, purchaseDoneBack to unitText and purchaseDoneText to valueText. If
      // purchaseDoneBack is missing, the first two lookups succeed and the exception names
      // purchaseDoneBack.
      id = R.id.purchaseDoneOk;
      TextView detailText = ViewBindings.findChildViewById(root, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.purchaseDoneClose;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.purchaseDoneBack;
      TextView unitText = ViewBindings.findChildViewById(root, id);
      if (unitText == null) {
        break missingId;
      }
      id = R.id.purchaseDoneText;
      TextView valueText = ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new TextRowBinding((ConstraintLayout) root, detailText, titleText, unitText, valueText);
    }
    // Builds the message from the full resource name of the id that was not found.
    String resourceName = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
