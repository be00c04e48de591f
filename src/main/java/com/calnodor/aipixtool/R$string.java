/*
 * Maps string resource names to int identifiers for Context.getString and Resources.getString,
 * which return the text for the current locale. A field name is only a key and does not hold the
 * text, so translations can change the displayed words without any change here. Values follow the
 * text order of the names: names starting with capitals come first, then the underscore-led
 * _sGEMS, then the lowercase names. Each field is a compile-time constant copied into reading
 * classes.
 */
package com.calnodor.aipixtool;

public final class R$string {
  /**
   * getString(int) returns the localized text. When the text contains format placeholders,
   * getString(int, Object...) fills them, and the number and type of arguments must match.
   */
  public static final int AD_display_failed_Please_try_again_later = 2131689472;

  public static final int AD_loading = 2131689473;

  public static final int AI_Effects = 2131689474;

  public static final int Ad_Free = 2131689475;

  public static final int Add_color_to_the_photos = 2131689476;

  public static final int Advanced = 2131689477;

  public static final int Advanced_BGremover = 2131689478;

  public static final int Advanced_Beauty = 2131689479;

  public static final int Advanced_Colorizer = 2131689480;

  public static final int Advanced_Correction = 2131689481;

  public static final int Advanced_Enhancer = 2131689482;

  public static final int Advanced_Image_Beautification = 2131689483;

  public static final int Advanced_Image_Enhancement = 2131689484;

  public static final int Advanced_Photo_Colorization = 2131689485;

  public static final int Advanced_Repair = 2131689486;

  public static final int Advertising_failure = 2131689487;

  public static final int Age_transition = 2131689488;

  public static final int Agree_And_Continue = 2131689489;

  public static final int Ai_photo_Enhancer = 2131689490;

  public static final int All = 2131689491;

  public static final int All_features_of_Home_will_be_ad_free = 2131689492;

  public static final int All_pictures = 2131689493;

  public static final int Allow = 2131689494;

  public static final int Allow_access_to_all_photos = 2131689495;

  public static final int An_ad_will_display_before_the_task_is_completed = 2131689496;

  public static final int Angel = 2131689497;

  public static final int Animate = 2131689498;

  public static final int Animate_the_Image = 2131689499;

  /**
   * Sentence-length names like this one are plain keys; the displayed sentence lives in the string
   * resources and may differ from the words in the name.
   */
  public static final int App_will_encrypt_and_transmit_the_file_you_specify_to_the_AI_server_for_processing = 2131689500;

  public static final int App_will_not_access_or_upload_any_files_not_specified_by_you = 2131689501;

  public static final int App_will_not_modify_or_delete_the_original_file_and_the_processed_files_will_be_saved_in_a_private_safe_directory = 2131689502;

  public static final int Are_you_sure_to_exit_App = 2131689503;

  public static final int Are_you_sure_you_want_to_close_the_page = 2131689504;

  public static final int Are_you_sure_you_want_to_exit = 2131689505;

  public static final int BGremover = 2131689506;

  public static final int Baby = 2131689507;

  public static final int Baby_face = 2131689508;

  public static final int Back_Home = 2131689509;

  public static final int Back_PRO = 2131689510;

  public static final int Background_Removal = 2131689511;

  public static final int Best_Review = 2131689512;

  public static final int Brush_width = 2131689513;

  public static final int Buy = 2131689514;

  public static final int Buy_Gems = 2131689515;

  public static final int By_continuing_you_accept_our_Terms_of_Service_and_acknowledge_receipt_of_our_Privacy_Policy = 2131689516;

  public static final int Cancel = 2131689517;

  public static final int Cartoon_effect_easily_presented = 2131689518;

  public static final int Cartoonize_Yourself = 2131689519;

  public static final int Cartoonized = 2131689520;

  public static final int Change = 2131689521;

  public static final int Check = 2131689522;

  public static final int Click_again_to_exit_the_app = 2131689523;

  public static final int Click_to_unlock_and_discoverr_new_surprises = 2131689524;

  public static final int Close = 2131689525;

  public static final int Colorizer = 2131689526;

  public static final int Comming = 2131689527;

  public static final int Confirm = 2131689528;

  public static final int Congratulations_on_getting_5_diamonds = 2131689529;

  public static final int Congratulations_on_getting_GEMS = 2131689530;

  public static final int Consume_diamonds_to_see_the_effect = 2131689531;

  public static final int Continue = 2131689532;

  public static final int Correction = 2131689533;

  public static final int Cost = 2131689534;

  public static final int Crop = 2131689535;

  /**
   * D2to3D_Dynamically_Displayed and D3_Cartoon_Avatar are not d3_Cartoon. Case makes them
   * separate fields: D3_Cartoon_Avatar is 2131689537 and d3_Cartoon is 2131689813, because
   * lowercase names sort after every capitalized one.
   */
  public static final int D2to3D_Dynamically_Displayed = 2131689536;

  public static final int D3_Cartoon_Avatar = 2131689537;

  public static final int Delete = 2131689538;

  public static final int Demon = 2131689539;

  public static final int Disconnect_from_google = 2131689540;

  public static final int DollyZoom = 2131689541;

  public static final int Done = 2131689542;

  /**
   * The two busy-server messages are separate ids, this one 2131689543 and
   * The_current_server_is_busy_please_try_again_after_30_seconds_Use_again_without_watching_ads
   * 2131689707, so callers pick one by name.
   */
  public static final int Due_to_the_busy_server_please_use_the_function_after_30_seconds_without_watching_the_advertisement = 2131689543;

  public static final int Dynamic_Zoom = 2131689544;

  public static final int Edit = 2131689545;

  public static final int Effect = 2131689546;

  public static final int Effect_DEMO = 2131689547;

  public static final int Eliminate_Cluttered_Background_Patterns = 2131689548;

  public static final int Enhancer = 2131689549;

  public static final int Enjoy_a_day_free_trial_cancel_anytime = 2131689550;

  public static final int Example = 2131689551;

  public static final int Exit = 2131689552;

  public static final int Exiting_now_will_not_save_changes = 2131689553;

  public static final int Experience_Pixar_Style_Instantly = 2131689554;

  public static final int Experience_more_cool_effects = 2131689555;

  public static final int Export = 2131689556;

  public static final int Export_to_phone = 2131689557;

  public static final int Fast_image_processing = 2131689558;

  public static final int Faster_Processing_Speed = 2131689559;

  public static final int Feedback = 2131689560;

  public static final int Filters = 2131689561;

  public static final int Fluid_Imagery_Dynamic_Display = 2131689562;

  public static final int Freckles = 2131689563;

  public static final int Free = 2131689564;

  public static final int From_childhood_to_old_age = 2131689565;

  public static final int Gallery = 2131689566;

  public static final int Gems = 2131689567;

  public static final int Gems_Rules = 2131689568;

  public static final int Gems_unlock_all_features = 2131689569;

  public static final int Get_Start = 2131689570;

  /**
   * Get_Start, Get_Start_With_Ads and Start_With_Ads are three ids (2131689570, 2131689571,
   * 2131689689), so a button's text depends on which exact field it uses.
   */
  public static final int Get_Start_With_Ads = 2131689571;

  public static final int Go_ahead_and_use_it = 2131689572;

  public static final int Go_and_use_the_PRO_features_now = 2131689573;

  public static final int Heres_s_how_we_access_and_use_your_photos_and_videos = 2131689574;

  public static final int If_not_canceled_at_least_24_hours_before_the_trial_ends_the_service_will_automatically_start_once_the_trial_concludes_Price = 2131689575;

  public static final int If_you_cancel_during_the_trial_period_no_charges_will_be_made = 2131689576;

  public static final int Image_Enhance = 2131689577;

  public static final int Image_Flow = 2131689578;

  public static final int Image_Processing = 2131689579;

  public static final int Image_Repair = 2131689580;

  public static final int Image_will_be_processed_after_watching_rewarded_video = 2131689581;

  public static final int Incentive_AD_load_timeout_Please_check_the_network = 2131689582;

  public static final int Incentive_AD_loading_failed_Try_again_later = 2131689583;

  public static final int Intelligently_filters_images_that_contain_portraits = 2131689584;

  public static final int It_has_been_added_to_the_vault = 2131689585;

  public static final int It_has_been_automatically_saved_to_the_vault = 2131689586;

  public static final int It_would_be_greatly_appreciated_if_you_could_rate_us = 2131689587;

  public static final int Language_Options = 2131689588;

  public static final int Leading_image_processing_technology = 2131689589;

  public static final int Make_the_image_more_vibrant = 2131689590;

  public static final int Make_your_photos_stand_out = 2131689591;

  public static final int Make_your_selfies_more_charming = 2131689592;

  public static final int Makes_the_subject_stand_out = 2131689593;

  /**
   * Month_1, Month_6 and Year_1 are independent of per_month, per_six_month and per_year
   * (2131689932 to 2131689934). A plan label and its period text come from different fields.
   */
  public static final int Month_1 = 2131689594;

  public static final int Month_6 = 2131689595;

  public static final int Move_the_slider = 2131689596;

  public static final int Need_to_see_full_ad_to_get_images = 2131689597;

  public static final int Network_malfunction_please_check_your_network_connection = 2131689598;

  public static final int Next = 2131689599;

  public static final int No3_ads = 2131689600;

  /**
   * No_Ads (2131689601), No3_ads (2131689600), remove_ads (2131689936) and Ad_Free (2131689475)
   * are four distinct ids whose names overlap in meaning.
   */
  public static final int No_Ads = 2131689601;

  public static final int No_beautification_pictures = 2131689602;

  public static final int No_network_connection_detection = 2131689603;

  public static final int No_portrait_photos = 2131689604;

  public static final int No_score_cannot_be_submitted = 2131689605;

  public static final int No_watermark = 2131689606;

  public static final int Not_enough_diamonds = 2131689607;

  public static final int Not_enough_diamonds_to_use_this_feature = 2131689608;

  public static final int Obtaining_some_permissions_succeeded = 2131689609;

  public static final int Oh_No = 2131689610;

  public static final int Old = 2131689611;

  public static final int Once_the_app_is_uninstalled_the_diamond_count_will_be_completely_reset = 2131689612;

  public static final int Open_Eyes = 2131689613;

  public static final int Open_Eyes_No_More_Photo_Worries = 2131689614;

  public static final int Open_member = 2131689615;

  public static final int Overwrite_the_current_vault_successfully = 2131689616;

  /**
   * PRO (2131689617) and Pro (2131689653) differ only in case but are two resources, so swapping
   * them changes which text is shown.
   */
  public static final int PRO = 2131689617;

  public static final int Paid_content_is_still_being_configured_Please_wait = 2131689618;

  public static final int Paint_over_the_unwanted_parts_of_your_image = 2131689619;

  public static final int Patience_is_the_start_of_all_things_wonderful = 2131689620;

  public static final int Permanently_denied_authorization_please_manually_grant_permission = 2131689621;

  public static final int Permission_failure = 2131689622;

  public static final int Photo_AI = 2131689623;

  public static final int Photo_AI_image_processing_feature_requires_permission = 2131689624;

  public static final int Photo_AI_requires_this_permission_to_process_your_images_and_will_not_compromise_your_privacy = 2131689625;

  public static final int Photo_Cartoonization = 2131689626;

  public static final int Photo_Enhancement = 2131689627;

  public static final int Photos_turn_three_dimensional_more_vivid = 2131689628;

  public static final int Picture_Export = 2131689629;

  public static final int Picture_Export_failure = 2131689630;

  public static final int Picture_Export_successfully = 2131689631;

  public static final int Picture_abnormality = 2131689632;

  public static final int Picture_exception_reselect = 2131689633;

  public static final int Pictures = 2131689634;

  public static final int Pixar = 2131689635;

  public static final int Pixar_Effects = 2131689636;

  public static final int Please_go_buy_Gems = 2131689637;

  public static final int Please_grant_access_to_photos_and_videos = 2131689638;

  public static final int Please_install_and_try_again = 2131689639;

  public static final int Please_select_Delete_image = 2131689640;

  public static final int Please_select_Export_picture = 2131689641;

  public static final int Please_try_again = 2131689642;

  public static final int Please_wait_for_the_countdown_to_end = 2131689643;

  public static final int Popular = 2131689644;

  public static final int Popular_Features = 2131689645;

  public static final int Portrait = 2131689646;

  public static final int Portrait_Angel_Style = 2131689647;

  public static final int Portrait_Beautification = 2131689648;

  public static final int Portrait_Devil_Style = 2131689649;

  public static final int Portraut_Repair = 2131689650;

  public static final int Precise_Background_Removal = 2131689651;

  public static final int Privacy_policy = 2131689652;

  public static final int Pro = 2131689653;

  public static final int Processed_pictures_are_stored_in_Strongbox = 2131689654;

  public static final int Processing = 2131689655;

  public static final int Processing_Timeout = 2131689656;

  public static final int Processing_failed = 2131689657;

  /**
   * Processing_failed, Processing_failed_please_try_again and Processing_failure are three ids in
   * a row (2131689657 to 2131689659); nothing merges them.
   */
  public static final int Processing_failed_please_try_again = 2131689658;

  public static final int Processing_failure = 2131689659;

  public static final int Processing_for_the_best_results_please_wait = 2131689660;

  public static final int Processing_photo_now = 2131689661;

  public static final int Quit = 2131689662;

  public static final int Rate = 2131689663;

  public static final int Rate_on_Google = 2131689664;

  public static final int Readjust_the_clipping_box = 2131689665;

  public static final int Regular = 2131689666;

  public static final int Reject = 2131689667;

  public static final int Remove = 2131689668;

  public static final int Remove_Objects = 2131689669;

  public static final int Repair = 2131689670;

  public static final int Repair_Scratched_Photos = 2131689671;

  public static final int Replace_original = 2131689672;

  public static final int Request_Access_to_Photos_and_Videos = 2131689673;

  public static final int Result = 2131689674;

  public static final int Retry = 2131689675;

  public static final int Return = 2131689676;

  public static final int Return_home = 2131689677;

  public static final int Save_as_new = 2131689678;

  public static final int Save_to_new_vault_successfully = 2131689679;

  public static final int Select_Image = 2131689680;

  public static final int Select_style = 2131689681;

  public static final int Settings = 2131689682;

  public static final int Share = 2131689683;

  public static final int Sharing_failure = 2131689684;

  public static final int Skin_Whitening = 2131689685;

  public static final int Sorry_server_processing_failed_Please_try_again = 2131689686;

  public static final int Start = 2131689687;

  public static final int Start_Using = 2131689688;

  public static final int Start_With_Ads = 2131689689;

  public static final int Start_up = 2131689690;

  public static final int Stretch_Repair = 2131689691;

  public static final int Stunning_beautification_effects = 2131689692;

  public static final int Style = 2131689693;

  public static final int Subscription = 2131689694;

  public static final int Successful_purchase = 2131689695;

  public static final int Suggested = 2131689696;

  public static final int Super_HD = 2131689697;

  public static final int Terms_of_service = 2131689698;

  public static final int Thank_you_for_your_patience_well_be_ready_shortly = 2131689699;

  public static final int Thank_you_for_your_rating = 2131689700;

  public static final int Thanks_a_lot = 2131689701;

  public static final int Thanks_for_using_Photo_AI = 2131689702;

  public static final int Thanks_for_your_trust = 2131689703;

  public static final int The_above_effects_are_for_reference_only = 2131689704;

  public static final int The_advanced_feature_can_only_handle_one_function_at_a_time = 2131689705;

  public static final int The_current_image_is_not_suitable_for_this_function_processing_failed_Use_again_without_ads = 2131689706;

  public static final int The_current_server_is_busy_please_try_again_after_30_seconds_Use_again_without_watching_ads = 2131689707;

  public static final int The_current_vault_has_been_covered = 2131689708;

  public static final int The_currently_selected_picture_is_wrong_please_use_the_correct_picture_Use_again_without_watching_ads = 2131689709;

  public static final int The_following_pages_may_contain_ads = 2131689710;

  public static final int The_picture_format_is_incorrect_Please_reselect_the_photo = 2131689711;

  public static final int The_processing_has_timed_out_please_try_again = 2131689712;

  public static final int The_selected_image_is_too_large_Please_select_again = 2131689713;

  public static final int The_video_cannot_be_processed = 2131689714;

  public static final int The_video_is_not_allowed_to_be_overwritten = 2131689715;

  public static final int There_are_currently_not_enough = 2131689716;

  public static final int There_are_no_orders_to_process = 2131689717;

  public static final int These_are_all_your_photos_of_faces = 2131689718;

  public static final int Turn_your_photos_into_fun_and_unique_cartoons = 2131689719;

  public static final int Unable_to_access_camera_Please_authorize_retry = 2131689720;

  public static final int Unlock_all_effects = 2131689721;

  public static final int Unlock_all_features = 2131689722;

  public static final int Upgrade_to_VIP_Member = 2131689723;

  public static final int Upgraded = 2131689724;

  public static final int Using_gems_means_no_ads = 2131689725;

  public static final int Using_the_feature_will_consume_a_specific_number_of_diamonds_each_time = 2131689726;

  public static final int Vault = 2131689727;

  public static final int Video_Export_failure = 2131689728;

  public static final int Video_Export_successfully = 2131689729;

  public static final int Watch_advertisements = 2131689730;

  public static final int Watch_incentive_video_to_get_5_diamonds_for_free = 2131689731;

  public static final int Watch_or_remove_ads = 2131689732;

  /**
   * Watch_the_video (2131689733) and Watch_the_video1 (2131689734) are separate entries; the
   * suffix only keeps the names apart.
   */
  public static final int Watch_the_video = 2131689733;

  public static final int Watch_the_video1 = 2131689734;

  public static final int We_will_continue_to_work_hard = 2131689735;

  public static final int We_will_work_harder_to_make_you_more_satisfied = 2131689736;

  public static final int Year_1 = 2131689737;

  public static final int You_can_choose_other_functions_no_need_to_watch_advertisements_again = 2131689738;

  public static final int You_can_manage_your_subscription_and_turn_off_auto_renewal_anytime_via_your_Google_Play_Store_account_settings = 2131689739;

  public static final int You_gave_Photo_AI_access_to_selected_photos_only = 2131689740;

  public static final int You_have_become_a_Vip = 2131689741;

  public static final int You_have_subscribed_for_membership = 2131689742;

  public static final int You_may_opt_to_use_the_Popular_feature_instead = 2131689743;

  public static final int You_need_to_grant_permission_to_access_photos_and_videos_and_use_the_camera = 2131689744;

  public static final int Your_original_or_processed_files_are_not_stored_on_the_server = 2131689745;

  public static final int Your_rights_and_interests = 2131689746;

  public static final int Your_satifaction_makes_all_of_our_effort_worthwhile = 2131689747;

  /**
   * _sGEMS (2131689748) falls between the last capitalized name and the first lowercase one
   * (after, 2131689776), because an underscore sorts after capitals and before lowercase letters.
   */
  public static final int _sGEMS = 2131689748;

  public static final int after = 2131689776;

  public static final int app_name = 2131689778;

  public static final int before = 2131689780;

  public static final int being_processed = 2131689781;

  public static final int brvah_load_end = 2131689785;

  public static final int brvah_loading = 2131689787;

  public static final int custom = 2131689812;

  public static final int d3_Cartoon = 2131689813;

  /**
   * These entries, like default_web_client_id, gcm_defaultSenderId, google_api_key, google_app_id,
   * google_crash_reporting_api_key, google_storage_bucket and project_id, are only identifiers.
   * Their configured values are read from the string resources through getString like any other
   * text.
   */
  public static final int default_web_client_id = 2131689814;

  public static final int diamonds_to_use_this_feature = 2131689816;

  public static final int error = 2131689817;

  /**
   * The number-word names do not sort in numeric order: five5 is 2131689825, four4 is 2131689826,
   * one1 is 2131689926, three3 is 2131689951 and two2 is 2131689952. Picking one by count needs an
   * explicit mapping.
   */
  public static final int five5 = 2131689825;

  public static final int four4 = 2131689826;

  public static final int gcm_defaultSenderId = 2131689827;

  public static final int google_api_key = 2131689828;

  public static final int google_app_id = 2131689829;

  public static final int google_crash_reporting_api_key = 2131689830;

  public static final int google_storage_bucket = 2131689831;

  public static final int hello_blank_fragment = 2131689832;

  public static final int items_Selected = 2131689836;

  public static final int no_reward = 2131689915;

  public static final int one1 = 2131689926;

  public static final int per_month = 2131689932;

  public static final int per_six_month = 2131689933;

  public static final int per_year = 2131689934;

  public static final int project_id = 2131689935;

  public static final int remove_ads = 2131689936;

  public static final int save_85 = 2131689944;

  public static final int save_90 = 2131689945;

  public static final int start_page_subtitle = 2131689948;

  public static final int start_page_text = 2131689949;

  public static final int three3 = 2131689951;

  public static final int two2 = 2131689952;

  public static final int upgrade = 2131689953;

  public static final int watch_ad = 2131689954;

  public static final int what_a_pity = 2131689956;

  /**
   * The private constructor keeps this constant holder from being created.
   */
  private R$string() {}
}
