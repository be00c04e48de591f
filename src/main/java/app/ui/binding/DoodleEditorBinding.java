/*
 * Holds final references to the views of the doodle editor screen inside a ConstraintLayout root:
 * a ClearDoodleView drawing surface, a SeekBar with a size label, undo, redo, erase and color
 * image buttons, a save label, a hint label and a nested tool layout. It has no inflate method, so
 * whoever builds it must find every view first and pass it to the constructor, which does no
 * lookup and no null check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.ClearDoodleView;

/**
 * Final references for the doodle editor layout. doodleView is typed as ClearDoodleView, so
 * no other view class can be passed there.
 */
public final class DoodleEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearDoodleView doodleView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView eraseButton;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView colorButton;

  @NonNull
  public final SeekBar brushSeekBar;

  public DoodleEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearDoodleView doodleView, @NonNull TextView hintText,
      @NonNull ImageView eraseButton, @NonNull ImageView redoButton,
      @NonNull ConstraintLayout toolLayout, @NonNull TextView saveText,
      @NonNull ImageView undoButton, @NonNull TextView sizeText, @NonNull ImageView colorButton,
      @NonNull SeekBar brushSeekBar) {
    this.rootView = rootView;
    this.doodleView = doodleView;
    this.hintText = hintText;
    this.eraseButton = eraseButton;
    this.redoButton = redoButton;
    this.toolLayout = toolLayout;
    this.saveText = saveText;
    this.undoButton = undoButton;
    this.sizeText = sizeText;
    this.colorButton = colorButton;
    this.brushSeekBar = brushSeekBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
