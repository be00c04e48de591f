/*
 * Maps layout resource names to int identifiers for Activity.setContentView and
 * LayoutInflater.inflate. Names are grouped by prefix (activity_, dialog_, fragment_, item_,
 * layout_, native_ad_), and the values follow the text order of the names. Each field is a
 * compile-time constant copied into reading classes, so they keep old numbers until rebuilt.
 */
package com.calnodor.aipixtool;

public final class R$layout {
  /**
   * Inflating by one of these identifiers builds the whole view tree it names. The view ids in
   * R$id are then found inside that tree.
   */
  public static final int activity_after_processing = 2131427373;

  public static final int activity_after_upgraded = 2131427374;

  public static final int activity_being_processed = 2131427375;

  public static final int activity_crop_picture = 2131427376;

  public static final int activity_eliminate_objects = 2131427377;

  public static final int activity_guide = 2131427378;

  public static final int activity_guide_start = 2131427379;

  public static final int activity_main = 2131427380;

  public static final int activity_mine_web_view = 2131427381;

  public static final int activity_permissions = 2131427382;

  public static final int activity_picture_show = 2131427383;

  public static final int activity_privacy_policy_tips = 2131427384;

  public static final int activity_pro_after_processing = 2131427385;

  public static final int activity_processing_example = 2131427386;

  public static final int activity_purchase = 2131427387;

  public static final int activity_purchase_completed = 2131427388;

  public static final int activity_result_show = 2131427389;

  public static final int activity_rewarded_video_show = 2131427390;

  public static final int activity_select_language = 2131427391;

  public static final int activity_select_picture = 2131427392;

  public static final int activity_share = 2131427393;

  public static final int activity_start_page = 2131427394;

  public static final int activity_subscription = 2131427395;

  public static final int activity_subscription_completed = 2131427396;

  public static final int activity_upgraded_being_processed = 2131427397;

  public static final int activity_warm_start_page = 2131427398;

  public static final int crop_image_view = 2131427405;

  public static final int dialog_after_ad_or_subscription = 2131427422;

  public static final int dialog_app_update_layout = 2131427423;

  public static final int dialog_being_processed_close = 2131427424;

  public static final int dialog_diamond_rule = 2131427425;

  public static final int dialog_diamond_shortage = 2131427426;

  public static final int dialog_eliminate_retention = 2131427427;

  public static final int dialog_exit_app = 2131427428;

  public static final int dialog_loading = 2131427429;

  public static final int dialog_older_younger_select = 2131427430;

  public static final int dialog_processing_failure = 2131427431;

  public static final int dialog_rewarded_ad_fail = 2131427432;

  public static final int dialog_rewarded_interstitial = 2131427433;

  public static final int dialog_score_google = 2131427434;

  public static final int dialog_select_picture_portrait_tips = 2131427435;

  public static final int dialog_upgraded_processing_failure = 2131427436;

  public static final int dialog_upgraded_tips = 2131427437;

  public static final int fragment_free_regular = 2131427439;

  public static final int fragment_free_upgraded = 2131427440;

  /**
   * The guide fragments sort as one (2131427441), three (2131427442), two (2131427443), so value
   * order does not give page order; pages must be listed by name.
   */
  public static final int fragment_guide_one = 2131427441;

  public static final int fragment_guide_three = 2131427442;

  public static final int fragment_guide_two = 2131427443;

  public static final int fragment_home = 2131427444;

  public static final int fragment_home_regular = 2131427445;

  public static final int fragment_home_upgraded = 2131427446;

  public static final int fragment_mine = 2131427447;

  public static final int fragment_strongbox = 2131427448;

  public static final int fragment_vault_ai_effects = 2131427449;

  public static final int fragment_vault_free = 2131427450;

  public static final int guide_dotview = 2131427451;

  public static final int home_banner = 2131427452;

  public static final int home_tab_item = 2131427453;

  public static final int item_after_processing = 2131427454;

  public static final int item_home_effect_adapter = 2131427455;

  public static final int item_home_layout1 = 2131427456;

  public static final int item_photo_select = 2131427457;

  public static final int item_pro_after_processing = 2131427458;

  public static final int item_select_language = 2131427459;

  public static final int item_strong_image_adapter = 2131427460;

  public static final int item_strongbox = 2131427461;

  public static final int layout_diamond_fly_into = 2131427463;

  public static final int layout_vault_pro_unlock_tips = 2131427464;

  public static final int layout_vault_unlock_tips = 2131427465;

  /**
   * native_ad_home_layout and native_ad_languager_layout are the two layout entries with the
   * native_ad_ prefix, and they are not members of the item_ or dialog_ groups.
   */
  public static final int native_ad_home_layout = 2131427514;

  public static final int native_ad_languager_layout = 2131427515;

  public static final int processing_example_viewpager_layout = 2131427523;

  public static final int select_album_adapter = 2131427525;

  /**
   * The private constructor keeps this constant holder from being created.
   */
  private R$layout() {}
}
