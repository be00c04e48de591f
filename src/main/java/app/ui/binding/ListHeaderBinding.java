/*
 * Holds final references to a header layout: a ConstraintLayout root with a LinearLayout and a
 * RecyclerView. The constructor stores the views as given and getRoot returns the root, so any
 * adapter or layout manager setup is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView headerList;

  public ListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView headerList) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerList = headerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
