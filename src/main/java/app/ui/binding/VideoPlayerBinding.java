package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Final references for a player layout whose root is a LinearLayout. getRoot returns that root,
 * not playerLayout.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView muteImage;

  @NonNull
  public final LinearLayout overlayLayout;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final RelativeLayout controlsLayout;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * There are eighteen positional arguments: six ImageViews, five TextViews and three
   * RelativeLayouts. A swap between arguments of the same type compiles and binds the wrong view.
   */
  public VideoPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView fullscreenIcon,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView muteImage,
      @NonNull LinearLayout overlayLayout, @NonNull TextView durationText,
      @NonNull RelativeLayout controlsLayout, @NonNull ImageView pauseIcon,
      @NonNull ImageView playIcon, @NonNull RelativeLayout playerLayout,
      @NonNull VideoView videoView, @NonNull View dividerView, @NonNull TextView statusText,
      @NonNull ImageView posterImage, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.fullscreenIcon = fullscreenIcon;
    this.bottomLayout = bottomLayout;
    this.muteImage = muteImage;
    this.overlayLayout = overlayLayout;
    this.durationText = durationText;
    this.controlsLayout = controlsLayout;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.playerLayout = playerLayout;
    // videoView is stored as passed. The binding attaches no media source or listener.
    this.videoView = videoView;
    this.dividerView = dividerView;
    this.statusText = statusText;
    this.posterImage = posterImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
