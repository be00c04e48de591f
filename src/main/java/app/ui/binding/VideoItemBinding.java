/*
 * Holds final references to a video item layout with a LinearLayout root: a VideoView, a
 * ProgressBar, a RelativeLayout, two TextViews and ten ImageViews. There is no inflate method; the
 * caller finds each view and passes it to the constructor, which stores it without checks, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final ImageView muteButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView seekIcon;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView replayButton;

  /**
   * A plain android.widget.VideoView; playback, listeners and release are not handled in this
   * class.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Ten of the sixteen parameters are ImageView, so a swapped pair compiles without error; match
   * the declared order.
   */
  public VideoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView durationText,
      @NonNull ProgressBar loadingBar, @NonNull ImageView fullscreenButton,
      @NonNull RelativeLayout controlLayout, @NonNull ImageView muteButton,
      @NonNull ImageView nextButton, @NonNull ImageView playButton, @NonNull ImageView prevButton,
      @NonNull ImageView seekIcon, @NonNull ImageView thumbImage, @NonNull ImageView closeButton,
      @NonNull TextView timeText, @NonNull ImageView replayButton,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.durationText = durationText;
    this.loadingBar = loadingBar;
    this.fullscreenButton = fullscreenButton;
    this.controlLayout = controlLayout;
    this.muteButton = muteButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.prevButton = prevButton;
    this.seekIcon = seekIcon;
    this.thumbImage = thumbImage;
    this.closeButton = closeButton;
    this.timeText = timeText;
    this.replayButton = replayButton;
    this.videoView = videoView;
  }

  /**
   * Returns the LinearLayout root given to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
