package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calnodor.aipixtool.custom.MyTextView;

/**
 * Final references to a scrolling layout. The root is a NestedScrollView, and getRoot returns that
 * scroll container.
 */
public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView extraTitle;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final MyTextView subtitleText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final MyTextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyTextView noteText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * There are twenty-six positional arguments: sixteen TextViews, three MyTextViews, three
   * RelativeLayouts and three ImageViews. The compiler rejects a swap only where the types differ,
   * so each argument's position must match its field.
   */
  public NestedScrollBinding(@NonNull NestedScrollView rootView, @NonNull TextView actionText,
      @NonNull TextView authorText, @NonNull TextView countText, @NonNull ImageView coverImage,
      @NonNull TextView dateText, @NonNull RelativeLayout actionLayout,
      @NonNull TextView descText, @NonNull RelativeLayout bottomLayout,
      @NonNull TextView extraText, @NonNull TextView extraTitle, @NonNull TextView footerTitle,
      @NonNull TextView infoText, @NonNull ImageView shareIcon, @NonNull TextView linkText,
      @NonNull TextView locationText, @NonNull ImageView starIcon, @NonNull TextView priceText,
      @NonNull TextView ratingText, @NonNull MyTextView subtitleText, @NonNull TextView tagText,
      @NonNull MyTextView timeText, @NonNull TextView titleText, @NonNull MyTextView noteText,
      @NonNull TextView headerText, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.authorText = authorText;
    this.countText = countText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.actionLayout = actionLayout;
    this.descText = descText;
    this.bottomLayout = bottomLayout;
    this.extraText = extraText;
    this.extraTitle = extraTitle;
    this.footerTitle = footerTitle;
    this.infoText = infoText;
    this.shareIcon = shareIcon;
    this.linkText = linkText;
    this.locationText = locationText;
    this.starIcon = starIcon;
    this.priceText = priceText;
    this.ratingText = ratingText;
    // subtitleText, timeText and noteText require MyTextView; a plain TextView in those positions
    // does not compile.
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.noteText = noteText;
    this.headerText = headerText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
