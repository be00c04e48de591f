/*
 * Holds two animation resource identifiers as int constants.
 */
package com.calnodor.aipixtool;

public final class R$anim {
  public static final int activity_close_out_anim = 2130771980;

  public static final int activity_open_in_anim = 2130771981;

  private R$anim() {}
}
