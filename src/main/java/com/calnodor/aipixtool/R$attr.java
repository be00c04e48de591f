/*
 * Holds int identifiers for custom view attributes. R$styleable repeats these same numbers inside
 * its attribute arrays. For example, left_bottom_radius (2130903710) reappears as element 0 of
 * RoundCornerImageView, so a value changed here must change there too.
 */
package com.calnodor.aipixtool;

public final class R$attr {
  public static final int isScroll = 2130903594;

  public static final int is_half = 2130903595;

  /**
   * 左下圆角
   */
  public static final int left_bottom_radius = 2130903710;

  /**
   * 左上圆角
   */
  public static final int left_top_radius = 2130903711;

  public static final int maskLayerColor = 2130903766;

  public static final int radiusSize = 2130903937;

  public static final int ratable = 2130903939;

  /**
   * 右下圆角
   */
  public static final int right_bottom_radius = 2130903954;

  /**
   * 右上圆角
   */
  public static final int right_top_radius = 2130903955;

  public static final int scrollOrientation = 2130903967;

  public static final int speed = 2130904025;

  public static final int src = 2130904039;

  public static final int star_padding = 2130904043;

  public static final int stat_half = 2130904050;

  public static final int stat_off = 2130904051;

  public static final int stat_on = 2130904052;

  /**
   * The private constructor keeps this constant holder from being created.
   */
  private R$attr() {}
}
