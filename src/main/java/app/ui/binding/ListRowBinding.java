/*
 * Holds final references to a row layout with a ConstraintLayout root, a LinearLayout and a nested
 * RecyclerView, stored as given by the constructor; getRoot returns the root, and setting up the
 * nested list is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final RecyclerView rowList;

  public ListRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout rowLayout,
      @NonNull RecyclerView rowList) {
    this.rootView = rootView;
    this.rowLayout = rowLayout;
    this.rowList = rowList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
