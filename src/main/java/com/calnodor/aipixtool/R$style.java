/*
 * Holds the identifiers of two style resources used as themes.
 */
package com.calnodor.aipixtool;

public final class R$style {
  public static final int Base_Theme_Aipixtool = 2131755080;

  public static final int Theme_Aipixtool = 2131755514;

  private R$style() {}
}
