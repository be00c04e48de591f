/*
 * Describes custom view attribute sets for TypedArray reading. Each int array lists R$attr
 * identifiers, and each _name index gives that attribute's slot in the TypedArray returned by
 * obtainStyledAttributes with that array.
 */
package com.calnodor.aipixtool;

public final class R$styleable {
  /**
   * Slot 0 holds 2130903710, which is R$attr.left_bottom_radius, matching
   * RoundCornerImageView_left_bottom_radius = 0. Every index here names the position of its
   * attribute in this array.
   */
  public static final int[] RoundCornerImageView = { 2130903710, 2130903711, 2130903937, 2130903954, 2130903955 };

  /**
   * 左下圆角
   */
  public static final int RoundCornerImageView_left_bottom_radius = 0;

  /**
   * 左上圆角
   */
  public static final int RoundCornerImageView_left_top_radius = 1;

  public static final int RoundCornerImageView_radiusSize = 2;

  /**
   * 右下圆角
   */
  public static final int RoundCornerImageView_right_bottom_radius = 3;

  /**
   * 右上圆角
   */
  public static final int RoundCornerImageView_right_top_radius = 4;

  public static final int[] SrcLoopScrollFrameLayout = { 2130903594, 2130903766, 2130903967, 2130904025, 2130904039 };

  public static final int SrcLoopScrollFrameLayout_isScroll = 0;

  public static final int SrcLoopScrollFrameLayout_maskLayerColor = 1;

  public static final int SrcLoopScrollFrameLayout_scrollOrientation = 2;

  public static final int SrcLoopScrollFrameLayout_speed = 3;

  public static final int SrcLoopScrollFrameLayout_src = 4;

  /**
   * Holds the same five identifiers in the same order as SrcLoopScrollFrameLayout, so both sets
   * share index values 0 to 4.
   */
  public static final int[] SrcScrollFrameLayout = { 2130903594, 2130903766, 2130903967, 2130904025, 2130904039 };

  public static final int SrcScrollFrameLayout_isScroll = 0;

  public static final int SrcScrollFrameLayout_maskLayerColor = 1;

  public static final int SrcScrollFrameLayout_scrollOrientation = 2;

  public static final int SrcScrollFrameLayout_speed = 3;

  public static final int SrcScrollFrameLayout_src = 4;

  /**
   * Six entries: index 3 (StarRatingView_stat_half) points at 2130904050, which is
   * R$attr.stat_half.
   */
  public static final int[] StarRatingView = { 2130903595, 2130903939, 2130904043, 2130904050, 2130904051, 2130904052 };

  public static final int StarRatingView_is_half = 0;

  public static final int StarRatingView_ratable = 1;

  public static final int StarRatingView_star_padding = 2;

  public static final int StarRatingView_stat_half = 3;

  public static final int StarRatingView_stat_off = 4;

  public static final int StarRatingView_stat_on = 5;

  private R$styleable() {}
}
