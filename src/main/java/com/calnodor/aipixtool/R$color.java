/*
 * Maps color resource names to the int identifiers that Android resource lookups accept. Each
 * field is a compile-time constant, so Java copies its number into every class that reads it, and
 * those classes keep the old number until they are rebuilt. A field is only an identifier: the
 * actual color must be fetched by a call such as ContextCompat.getColor before it can be drawn.
 */
package com.calnodor.aipixtool;

public final class R$color {
  /**
   * These identifiers are not colors themselves. Passed straight to a setter that expects a packed
   * color, such as View.setBackgroundColor, 2131034146 would be taken as the color value.
   */
  public static final int album_selected_bg_color = 2131034146;

  public static final int black = 2131034153;

  public static final int black00 = 2131034154;

  /**
   * The hex-like tail of names such as color_14623CFF is only part of the name and has no link to
   * the identifier; color_9135DE, for instance, is 2131034181.
   */
  public static final int color_14623CFF = 2131034172;

  public static final int color_14FB824B = 2131034173;

  public static final int color_264E52DF = 2131034174;

  public static final int color_265458E1 = 2131034175;

  public static final int color_26A4A4A4 = 2131034176;

  public static final int color_33C0C0C2 = 2131034177;

  public static final int color_45424242 = 2131034178;

  public static final int color_80623CFF = 2131034179;

  public static final int color_808E94A5 = 2131034180;

  public static final int color_9135DE = 2131034181;

  public static final int color_999999 = 2131034182;

  public static final int color_9B5FED = 2131034183;

  public static final int color_AE6900 = 2131034184;

  public static final int color_B3623CFF = 2131034185;

  public static final int color_B7BAC1 = 2131034186;

  public static final int color_BD424242 = 2131034187;

  public static final int color_D8D9FE = 2131034188;

  public static final int color_E6E9F7 = 2131034189;

  public static final int color_E866A0 = 2131034190;

  public static final int color_EBE6FF = 2131034191;

  public static final int color_EDECFC = 2131034192;

  public static final int color_EF9E25 = 2131034193;

  public static final int color_F2E8E5FC = 2131034194;

  public static final int color_F4F4FF = 2131034195;

  public static final int color_FA9E19 = 2131034196;

  public static final int color_FB824B = 2131034197;

  public static final int color_FFE174 = 2131034198;

  public static final int color_FFEADA = 2131034199;

  public static final int color_FFF2AD = 2131034200;

  public static final int color_f6 = 2131034201;

  public static final int completed_vip_text_color = 2131034213;

  public static final int crop_grid_line = 2131034214;

  public static final int crop_rect_text_selector = 2131034215;

  public static final int diamond_count_btn_bg_color = 2131034254;

  public static final int diamond_shortage_noad_color = 2131034255;

  public static final int diamond_shortage_top_color = 2131034256;

  public static final int guide_bottom_text_color = 2131034265;

  public static final int home_bg_color = 2131034268;

  public static final int home_function_subtitle_color = 2131034269;

  public static final int home_function_title_color = 2131034270;

  public static final int home_nav_text_selector = 2131034271;

  public static final int home_septal_line_color = 2131034272;

  public static final int home_title_color = 2131034273;

  /**
   * R$drawable.ic_launcher_background has the same name but the value 2131165459, so the holder
   * class decides which resource is meant and the two cannot be swapped.
   */
  public static final int ic_launcher_background = 2131034274;

  public static final int pro_after_function_bg_color = 2131034758;

  public static final int processing_failure_bg_color = 2131034759;

  public static final int red = 2131034764;

  public static final int strongbox_center_color = 2131034771;

  public static final int strongbox_delete_bottom_btn_color = 2131034772;

  public static final int strongbox_image_end_color = 2131034773;

  public static final int strongbox_image_start_color = 2131034774;

  public static final int strongbox_select_no_color = 2131034775;

  public static final int strongbox_start_color = 2131034776;

  public static final int subscription_completed_top_color = 2131034777;

  public static final int subscription_currency_color = 2131034778;

  public static final int tab_select_no_color = 2131034785;

  public static final int tab_select_yes_color = 2131034786;

  public static final int tab_select_yes_color_40 = 2131034787;

  public static final int tab_select_yes_color_90 = 2131034788;

  public static final int white = 2131034796;

  public static final int white10 = 2131034797;

  /**
   * Numeric suffixes do not order the values. white10 is 2131034797, white100 is 2131034798 and
   * white15 is 2131034799, following the text order of the names rather than their numbers.
   */
  public static final int white100 = 2131034798;

  public static final int white15 = 2131034799;

  public static final int white20 = 2131034800;

  public static final int white25 = 2131034801;

  public static final int white30 = 2131034802;

  public static final int white35 = 2131034803;

  public static final int white50 = 2131034804;

  public static final int white60 = 2131034805;

  public static final int white70 = 2131034806;

  /**
   * The private constructor keeps this constant holder from being created.
   */
  private R$color() {}
}
