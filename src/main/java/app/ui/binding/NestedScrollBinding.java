/*
 * Inflates the activity_subscription layout and gathers its 25 child views into final fields under
 * a NestedScrollView root. The static inflate method looks up each id in a fixed order, stops at
 * the first view it cannot find and throws with that id's resource name, so inflate returns a
 * binding only when every lookup succeeds. Three fields are typed MyTextView and the rest are
 * platform widgets; getRoot hands back the scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnodor.aipixtool.custom.MyTextView;

import com.belralin.aipixtool.R;

/**
 * Field names do not follow the layout ids: for example authorText is filled from subMonthName and
 * dateText from subMonthPrice, so check inflate before assuming which view a field holds.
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

  /**
   * subtitleText, timeText and noteText are typed MyTextView, so the views at subPriceLine,
   * subProTitle and subNoteText must be MyTextView or a subclass for inflate to succeed.
   */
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
   * Stores the arguments as given with no checks; inflate is the path that guarantees every
   * reference is non-null.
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
    this.subtitleText = subtitleText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.noteText = noteText;
    this.headerText = headerText;
    this.topLayout = topLayout;
  }

  /**
   * Inflates the screen layout and looks up each view, like a generated view binding.
   */
  public static NestedScrollBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and attachToParent false returns the layout's own root view,
    // detached, and its layout_ attributes are not turned into LayoutParams because there is no
    // parent to build them.
    View root = inflater.inflate(R.layout.activity_subscription, null, false);
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup that returns null breaks out of this block and falls through to the throw below;
    // reaching the return means all 25 views were found. Example: if subYearName is absent, the
    // ten lookups before it succeed, the break leaves id equal to R.id.subYearName, and later ids
    // such as subTrialText are never checked.
    missingId: {
      id = R.id.a29;
      // findChildViewById is generic, so the erased cast happens at this assignment: a view of
      // another type at the id throws ClassCastException here rather than returning null.
      TextView actionText = ViewBindings.findChildViewById(root, id);
      if (actionText == null) {
        break missingId;
      }
      id = R.id.subMonthName;
      TextView authorText = ViewBindings.findChildViewById(root, id);
      if (authorText == null) {
        break missingId;
      }
      id = R.id.oh;
      TextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.ld;
      ImageView coverImage = ViewBindings.findChildViewById(root, id);
      if (coverImage == null) {
        break missingId;
      }
      id = R.id.subMonthPrice;
      TextView dateText = ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.a2_;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(root, id);
      if (actionLayout == null) {
        break missingId;
      }
      id = R.id.xl;
      TextView descText = ViewBindings.findChildViewById(root, id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.ok;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(root, id);
      if (bottomLayout == null) {
        break missingId;
      }
      id = R.id.subLifeCurrency;
      TextView extraText = ViewBindings.findChildViewById(root, id);
      if (extraText == null) {
        break missingId;
      }
      id = R.id.subLifePrice;
      TextView extraTitle = ViewBindings.findChildViewById(root, id);
      if (extraTitle == null) {
        break missingId;
      }
      id = R.id.subYearName;
      TextView footerTitle = ViewBindings.findChildViewById(root, id);
      if (footerTitle == null) {
        break missingId;
      }
      id = R.id.subTrialText;
      TextView infoText = ViewBindings.findChildViewById(root, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.tq;
      ImageView shareIcon = ViewBindings.findChildViewById(root, id);
      if (shareIcon == null) {
        break missingId;
      }
      id = R.id.s1;
      TextView linkText = ViewBindings.findChildViewById(root, id);
      if (linkText == null) {
        break missingId;
      }
      id = R.id.subYearPrice;
      TextView locationText = ViewBindings.findChildViewById(root, id);
      if (locationText == null) {
        break missingId;
      }
      id = R.id.subHeaderImage;
      ImageView starIcon = ViewBindings.findChildViewById(root, id);
      if (starIcon == null) {
        break missingId;
      }
      id = R.id.oj;
      TextView priceText = ViewBindings.findChildViewById(root, id);
      if (priceText == null) {
        break missingId;
      }
      id = R.id.yd;
      TextView ratingText = ViewBindings.findChildViewById(root, id);
      if (ratingText == null) {
        break missingId;
      }
      id = R.id.subPriceLine;
      MyTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.subLifeName;
      TextView tagText = ViewBindings.findChildViewById(root, id);
      if (tagText == null) {
        break missingId;
      }
      id = R.id.subProTitle;
      MyTextView timeText = ViewBindings.findChildViewById(root, id);
      if (timeText == null) {
        break missingId;
      }
      id = R.id.gb;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subNoteText;
      MyTextView noteText = ViewBindings.findChildViewById(root, id);
      if (noteText == null) {
        break missingId;
      }
      id = R.id.subHeaderText;
      TextView headerText = ViewBindings.findChildViewById(root, id);
      if (headerText == null) {
        break missingId;
      }
      id = R.id.oi;
      RelativeLayout topLayout = ViewBindings.findChildViewById(root, id);
      if (topLayout == null) {
        break missingId;
      }
      // The root is cast to NestedScrollView, so the top element of activity_subscription must be
      // one; arguments follow the constructor's parameter order, which matches the order of the
      // lookups above.
      return new NestedScrollBinding((NestedScrollView) root, actionText, authorText, countText, coverImage, dateText, actionLayout, descText, bottomLayout, extraText, extraTitle, footerTitle, infoText, shareIcon, linkText, locationText, starIcon, priceText, ratingText, subtitleText, tagText, timeText, titleText, noteText, headerText, topLayout);
    }
    // getResourceName turns the numeric id into its full resource name, a string of the form
    // package:type/entry, for the message.
    String resourceName = root.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate get either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Returns the NestedScrollView that inflate cast from the inflated root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
