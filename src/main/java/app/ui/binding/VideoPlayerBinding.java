/*
 * Inflates the activity_result_show layout and binds seventeen child views under a LinearLayout
 * root: six ImageViews, five TextViews, three RelativeLayouts, a LinearLayout, a VideoView and a
 * plain View. inflate looks each id up in a fixed order, throws with the name of the first that is
 * missing, and otherwise casts the root and passes all seventeen to the constructor; getRoot
 * returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belralin.aipixtool.R;

/**
 * Many field names differ from their ids; inflate is the reference for which layout view each
 * field holds.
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
    this.videoView = videoView;
    this.dividerView = dividerView;
    this.statusText = statusText;
    this.posterImage = posterImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Inflates the screen layout and looks up each view, like a generated view binding.
   */
  public static VideoPlayerBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is returned detached and its layout_ attributes are dropped.
    View root = inflater.inflate(R.layout.activity_result_show, null, false);
    // Set before every lookup, so after a break it is the id that was not found.
    int id;
    // Any null lookup breaks here to the throw. Example: if resultVideoView is absent, the ten
    // lookups from resultBlurImage to resultPlayerLayout succeed, id stays R.id.resultVideoView,
    // and resultDivider onward are never checked.
    missingId: {
      id = R.id.resultBlurImage;
      ImageView backImage = ViewBindings.findChildViewById(root, id);
      if (backImage == null) {
        break missingId;
      }
      id = R.id.tq;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(root, id);
      if (fullscreenIcon == null) {
        break missingId;
      }
      id = R.id.resultVideoLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(root, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // muteImage, pauseIcon, playIcon and posterImage are read from resultOriginalImage,
      // resultMarkImage, resultImage and resultHandle respectively.
      id = R.id.resultOriginalImage;
      ImageView muteImage = ViewBindings.findChildViewById(root, id);
      if (muteImage == null) {
        break missingId;
      }
      id = R.id.resultCompareLayout;
      LinearLayout overlayLayout = ViewBindings.findChildViewById(root, id);
      if (overlayLayout == null) {
        break missingId;
      }
      id = R.id.u3;
      TextView durationText = ViewBindings.findChildViewById(root, id);
      if (durationText == null) {
        break missingId;
      }
      id = R.id.resultRevealLayout;
      RelativeLayout controlsLayout = ViewBindings.findChildViewById(root, id);
      if (controlsLayout == null) {
        break missingId;
      }
      id = R.id.resultMarkImage;
      ImageView pauseIcon = ViewBindings.findChildViewById(root, id);
      if (pauseIcon == null) {
        break missingId;
      }
      id = R.id.resultImage;
      ImageView playIcon = ViewBindings.findChildViewById(root, id);
      if (playIcon == null) {
        break missingId;
      }
      id = R.id.resultPlayerLayout;
      RelativeLayout playerLayout = ViewBindings.findChildViewById(root, id);
      if (playerLayout == null) {
        break missingId;
      }
      id = R.id.resultVideoView;
      // The generic lookup casts at this assignment, so a view at resultVideoView of another class
      // throws ClassCastException here instead of returning null.
      VideoView videoView = ViewBindings.findChildViewById(root, id);
      if (videoView == null) {
        break missingId;
      }
      id = R.id.resultDivider;
      // Typed as plain View, so any view class at resultDivider passes this lookup.
      View dividerView = ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.zb;
      TextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.resultHandle;
      ImageView posterImage = ViewBindings.findChildViewById(root, id);
      if (posterImage == null) {
        break missingId;
      }
      id = R.id.u4;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.resultTimeText;
      TextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.h5;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      // The root cast requires the top element of activity_result_show to be a LinearLayout;
      // arguments follow the constructor's parameter order, which matches the lookup order.
      return new VideoPlayerBinding((LinearLayout) root, backImage, fullscreenIcon, bottomLayout, muteImage, overlayLayout, durationText, controlsLayout, pauseIcon, playIcon, playerLayout, videoView, dividerView, statusText, posterImage, subtitleText, timeText, titleText);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String resourceName = root.getResources().getResourceName(id);
    // Throwing keeps inflate from returning a binding with any field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns the LinearLayout cast from the inflated root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
