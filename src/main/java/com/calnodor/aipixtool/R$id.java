/*
 * Maps view id names to the int identifiers that layouts assign to views and that
 * View.findViewById and Activity.findViewById search for. Each field is a compile-time constant
 * copied into the classes that read it, so those classes keep old numbers until rebuilt. Many ids
 * come in families that share a prefix or suffix across features, and their values rise with the
 * text order of the names. Members of one family are therefore spread across the range, and every
 * lookup must use the exact field name, including its case and underscores.
 */
package com.calnodor.aipixtool;

public final class R$id {
  /**
   * findViewById walks the hierarchy it is called on and returns the first view carrying the id,
   * or null if none does. An id used in several layouts therefore resolves relative to whichever
   * root is searched.
   */
  public static final int adBtn = 2131230795;

  public static final int adFreeTv = 2131230796;

  public static final int adImg = 2131230797;

  public static final int adTipsTv = 2131230798;

  public static final int adTv = 2131230799;

  public static final int addImg = 2131230801;

  public static final int advancedTv = 2131230804;

  public static final int afterImg = 2131230805;

  public static final int afterLayout = 2131230806;

  public static final int afterTv = 2131230807;

  public static final int albumMaxLayout = 2131230808;

  public static final int allowTv = 2131230813;

  /**
   * Eight features each have a Layout, StartLayout, Subtitle and Tv id: animation, beautification,
   * bgRemoval, colorizer, enhancer, repair, scroll and slider. proLayout, proSubtitle and proTv
   * have no StartLayout. correctionLayout, frecklesLayout, stretchRepairLayout and superHdLayout
   * have only the Layout id.
   */
  public static final int animationLayout = 2131230818;

  public static final int animationStartLayout = 2131230819;

  public static final int animationSubtitle = 2131230820;

  public static final int animationTv = 2131230821;

  /**
   * Ten feature prefixes repeat the suffixes contrastPathImg, contrastPathLayout,
   * contrastPictureLayout, contrastResultPathImg, contrast_max_layout and contrast_view:
   * animation, beautification, colorizer, correction, enhancer, freckles, repair, scroll,
   * stretchRepair and superHd. Code that looks these up by feature must switch on the feature and
   * name the fields; the values are not a fixed offset apart.
   */
  public static final int animation_contrastPathImg = 2131230822;

  public static final int animation_contrastPathLayout = 2131230823;

  public static final int animation_contrastPictureLayout = 2131230824;

  public static final int animation_contrastResultPathImg = 2131230825;

  public static final int animation_contrast_max_layout = 2131230826;

  public static final int animation_contrast_view = 2131230827;

  public static final int babyCheckMarkImg = 2131230841;

  public static final int babyImg = 2131230842;

  public static final int babyLayout = 2131230843;

  public static final int babyTitle = 2131230844;

  public static final int bannerTv = 2131230846;

  public static final int bannerViewPager = 2131230847;

  public static final int beautificationLayout = 2131230850;

  public static final int beautificationStartLayout = 2131230851;

  public static final int beautificationSubtitle = 2131230852;

  public static final int beautificationTv = 2131230853;

  /**
   * Only beautification, colorizer, enhancer, repair and scroll carry a prefixed contrastDrag id.
   * animation, correction, freckles, stretchRepair and superHd have none, so a per-feature drag
   * lookup has no constant for those five.
   */
  public static final int beautification_contrastDrag = 2131230854;

  public static final int beautification_contrastPathImg = 2131230855;

  public static final int beautification_contrastPathLayout = 2131230856;

  public static final int beautification_contrastPictureLayout = 2131230857;

  public static final int beautification_contrastResultPathImg = 2131230858;

  public static final int beautification_contrast_max_layout = 2131230859;

  public static final int beautification_contrast_view = 2131230860;

  public static final int before_after = 2131230861;

  public static final int beingProcessedLayout = 2131230867;

  public static final int beingProcessedRoundImg = 2131230868;

  public static final int bestLayout = 2131230870;

  public static final int bg1 = 2131230871;

  public static final int bg1View = 2131230872;

  public static final int bgImg = 2131230873;

  public static final int bgImg3 = 2131230874;

  public static final int bgLayout = 2131230875;

  public static final int bgRemovalBanner = 2131230876;

  public static final int bgRemovalImg = 2131230877;

  public static final int bgRemovalImgLayout = 2131230878;

  public static final int bgRemovalLayout = 2131230879;

  public static final int bgRemovalStartLayout = 2131230880;

  public static final int bgRemovalSubtitle = 2131230881;

  public static final int bgRemovalTv = 2131230882;

  public static final int biasView = 2131230883;

  public static final int bottomFunctionLayout = 2131230886;

  public static final int bracketsEndTv = 2131230893;

  public static final int bracketsStartTv = 2131230894;

  public static final int btnLayout = 2131230900;

  public static final int btnRate = 2131230901;

  public static final int buyBtn = 2131230904;

  public static final int buyDiamondTv = 2131230905;

  public static final int cameraImg = 2131230909;

  public static final int cancelAd = 2131230910;

  public static final int cancelTv = 2131230911;

  public static final int cancel_button = 2131230912;

  public static final int clearDoodleView = 2131230934;

  public static final int closeImg = 2131230939;

  public static final int closeWatermarkImg = 2131230940;

  public static final int colorizerLayout = 2131230944;

  public static final int colorizerStartLayout = 2131230945;

  public static final int colorizerSubtitle = 2131230946;

  public static final int colorizerTv = 2131230947;

  public static final int colorizer_contrastDrag = 2131230948;

  public static final int colorizer_contrastPathImg = 2131230949;

  public static final int colorizer_contrastPathLayout = 2131230950;

  public static final int colorizer_contrastPictureLayout = 2131230951;

  public static final int colorizer_contrastResultPathImg = 2131230952;

  public static final int colorizer_contrast_max_layout = 2131230953;

  public static final int colorizer_contrast_view = 2131230954;

  public static final int confirmBtn = 2131230956;

  public static final int confirmTv = 2131230957;

  public static final int content1Img = 2131230962;

  public static final int content1Img1 = 2131230963;

  public static final int content1Tv = 2131230964;

  public static final int content2Img = 2131230965;

  public static final int content2Img1 = 2131230966;

  public static final int content2Tv = 2131230967;

  public static final int content3Img = 2131230968;

  public static final int content3Img1 = 2131230969;

  public static final int content3Tv = 2131230970;

  public static final int contentImg1 = 2131230971;

  public static final int contentImg2 = 2131230972;

  public static final int contentImg3 = 2131230973;

  public static final int contentLayout1 = 2131230974;

  public static final int contentLayout2 = 2131230975;

  public static final int contentLayout3 = 2131230976;

  public static final int contentTv = 2131230978;

  public static final int continueBtn = 2131230980;

  public static final int continueLayout = 2131230981;

  public static final int continueTv = 2131230982;

  /**
   * The unprefixed contrast family is larger than the prefixed ones. It adds contrastBottomDrag,
   * contrastGaussianBlur, contrastTipsLayout, contrastTransparencyImg, contrastVideoLayout,
   * contrastVideoView, contrast_path_text and contrast_resultPathLayout to the six shared suffixes
   * and contrastDrag.
   */
  public static final int contrastBottomDrag = 2131230984;

  public static final int contrastDrag = 2131230985;

  public static final int contrastGaussianBlur = 2131230986;

  public static final int contrastPathImg = 2131230987;

  public static final int contrastPathLayout = 2131230988;

  public static final int contrastPictureLayout = 2131230989;

  public static final int contrastResultPathImg = 2131230990;

  public static final int contrastTipsLayout = 2131230991;

  public static final int contrastTransparencyImg = 2131230992;

  public static final int contrastVideoLayout = 2131230993;

  public static final int contrastVideoView = 2131230994;

  public static final int contrast_max_layout = 2131230995;

  public static final int contrast_path_text = 2131230996;

  /**
   * contrast_resultPathLayout (2131230997) and resultPathLayout (2131231470) are two ids, so a
   * view tagged with one is not found by searching for the other.
   */
  public static final int contrast_resultPathLayout = 2131230997;

  public static final int contrast_view = 2131230998;

  public static final int correctionLayout = 2131231000;

  public static final int correction_contrastPathImg = 2131231001;

  public static final int correction_contrastPathLayout = 2131231002;

  public static final int correction_contrastPictureLayout = 2131231003;

  public static final int correction_contrastResultPathImg = 2131231004;

  public static final int correction_contrast_max_layout = 2131231005;

  public static final int correction_contrast_view = 2131231006;

  public static final int countDownLayout = 2131231008;

  public static final int coverTv = 2131231010;

  public static final int cropImg = 2131231011;

  public static final int currentLanguageTv = 2131231012;

  public static final int diamondContentLayout = 2131231033;

  public static final int diamondCountLayout = 2131231034;

  public static final int diamondCountTv = 2131231035;

  public static final int diamondFunctionCount = 2131231036;

  public static final int diamondFunctionImg = 2131231037;

  public static final int diamondImg = 2131231038;

  /**
   * diamondImg1 to diamondImg5 happen to follow diamondImg as 2131231039 to 2131231043. That
   * spacing is not kept across the class: content1Img is 2131230962 but content2Img is 2131230965,
   * so ids must never be derived by adding an index.
   */
  public static final int diamondImg1 = 2131231039;

  public static final int diamondImg2 = 2131231040;

  public static final int diamondImg3 = 2131231041;

  public static final int diamondImg4 = 2131231042;

  public static final int diamondImg5 = 2131231043;

  public static final int diamondTipsTv = 2131231044;

  public static final int doneTv = 2131231053;

  public static final int drawerLayout = 2131231063;

  public static final int editTv = 2131231071;

  public static final int endImg = 2131231078;

  public static final int enhancerLayout = 2131231080;

  public static final int enhancerStartLayout = 2131231081;

  public static final int enhancerSubtitle = 2131231082;

  public static final int enhancerTv = 2131231083;

  public static final int enhancer_contrastDrag = 2131231084;

  public static final int enhancer_contrastPathImg = 2131231085;

  public static final int enhancer_contrastPathLayout = 2131231086;

  public static final int enhancer_contrastPictureLayout = 2131231087;

  public static final int enhancer_contrastResultPathImg = 2131231088;

  public static final int enhancer_contrast_max_layout = 2131231089;

  public static final int enhancer_contrast_view = 2131231090;

  public static final int exampleBtn = 2131231094;

  public static final int exampleRecycler = 2131231095;

  public static final int exit_button = 2131231097;

  public static final int explainLayout = 2131231100;

  public static final int explainTv2 = 2131231101;

  public static final int expressionImg = 2131231102;

  public static final int extrudeImg = 2131231103;

  public static final int extrudeLayout = 2131231104;

  /**
   * famaleImg (2131231106) and maleImg (2131231253) are far apart because the values follow name
   * order, not pairing by meaning.
   */
  public static final int famaleImg = 2131231106;

  public static final int fast = 2131231107;

  public static final int feedbackLayout = 2131231108;

  public static final int firstTimeLayout = 2131231113;

  public static final int flContainer = 2131231120;

  public static final int frecklesLayout = 2131231125;

  public static final int freckles_contrastPathImg = 2131231126;

  public static final int freckles_contrastPathLayout = 2131231127;

  public static final int freckles_contrastPictureLayout = 2131231128;

  public static final int freckles_contrastResultPathImg = 2131231129;

  public static final int freckles_contrast_max_layout = 2131231130;

  public static final int freckles_contrast_view = 2131231131;

  public static final int freeRegularNoListLayout = 2131231132;

  public static final int freeRegularRecycler = 2131231133;

  public static final int freeTipsTv = 2131231134;

  public static final int freeTv = 2131231135;

  public static final int freeUpgradedNoListLayout = 2131231136;

  public static final int freeUpgradedRecycler = 2131231137;

  public static final int functionDiamondCountTv = 2131231141;

  public static final int functionImg = 2131231142;

  public static final int functionLayout = 2131231143;

  public static final int functionName = 2131231144;

  public static final int functionRecycler = 2131231145;

  public static final int galleryTv = 2131231146;

  /**
   * goodsBtn1 to goodsBtn3 and goodsName1 to goodsName3 form two parallel runs. Each button and
   * its name share an index suffix but nothing else links their values: goodsBtn1 is 2131231155
   * and goodsName1 is 2131231158.
   */
  public static final int goodsBtn1 = 2131231155;

  public static final int goodsBtn2 = 2131231156;

  public static final int goodsBtn3 = 2131231157;

  public static final int goodsName1 = 2131231158;

  public static final int goodsName2 = 2131231159;

  public static final int goodsName3 = 2131231160;

  public static final int guideTv = 2131231166;

  public static final int guide_return_img = 2131231167;

  public static final int history_toolbar = 2131231172;

  public static final int homeBannerImg = 2131231175;

  public static final int homeRefreshLayout = 2131231176;

  public static final int home_recycler = 2131231177;

  public static final int image = 2131231187;

  public static final int imageRepairText = 2131231188;

  public static final int imgLayout = 2131231189;

  public static final int img_crop = 2131231190;

  public static final int isSelectedAll = 2131231196;

  public static final int itemRedTipsView = 2131231198;

  public static final int item_history_image_img = 2131231199;

  public static final int item_history_recycler = 2131231200;

  public static final int item_history_time = 2131231201;

  public static final int ivImage = 2131231203;

  /**
   * Each tab has an iv, ll and tv id (Home, Mine, Strongbox), but they are grouped by prefix
   * rather than by tab. ivNaviHome is 2131231204, llNaviHome is 2131231224 and tvNaviHome is
   * 2131231715.
   */
  public static final int ivNaviHome = 2131231204;

  public static final int ivNaviMine = 2131231205;

  public static final int ivNaviStrongbox = 2131231206;

  public static final int languageLayout = 2131231211;

  public static final int languageName = 2131231212;

  public static final int llNaviHome = 2131231224;

  public static final int llNaviMine = 2131231225;

  public static final int llNaviStrongbox = 2131231226;

  /**
   * The llRect family has six ids. llRect16_9 (2131231227) comes before llRect1_2 (2131231228)
   * because "6" sorts before "_", and llRectCustom (2131231232) closes the set.
   */
  public static final int llRect16_9 = 2131231227;

  public static final int llRect1_2 = 2131231228;

  public static final int llRect3_2 = 2131231229;

  public static final int llRect4_3 = 2131231230;

  public static final int llRect9_16 = 2131231231;

  public static final int llRectCustom = 2131231232;

  public static final int ll_dots = 2131231233;

  public static final int loadLayout = 2131231234;

  public static final int loadingTv = 2131231240;

  public static final int lockImg = 2131231245;

  public static final int lockLayout = 2131231246;

  public static final int lottieAnimation = 2131231247;

  public static final int mCropImageView = 2131231250;

  public static final int mRootView = 2131231251;

  public static final int mainSelectedImag = 2131231252;

  public static final int maleImg = 2131231253;

  public static final int maxLayout = 2131231277;

  /**
   * minutes_tv (2131231281) and seconds_tv (2131231522) are separate views from timer (2131231676)
   * and countDownLayout (2131231008); each is looked up on its own.
   */
  public static final int minutes_tv = 2131231281;

  /**
   * Plan rows come in Btn and Layout pairs (month6, month, year). The matching price and currency
   * text use the tv6Month, tvMonth and tvYear prefixes, and the matching names use payMonthName,
   * pay6MonthName and payYearName, so one plan touches ids spread across the range.
   */
  public static final int month6Btn = 2131231282;

  public static final int month6Layout = 2131231283;

  public static final int monthBtn = 2131231284;

  public static final int monthLayout = 2131231285;

  public static final int nativeHomeLayout = 2131231320;

  public static final int nativeIcon = 2131231321;

  public static final int nativeLayout = 2131231322;

  public static final int nativeProLayout = 2131231323;

  /**
   * The five native_ad_ ids (app_icon, body, btn, call_to_action, headline) are separate from
   * nativeIcon, nativeLayout, nativeHomeLayout and nativeProLayout, even though some names overlap
   * in meaning.
   */
  public static final int native_ad_app_icon = 2131231324;

  public static final int native_ad_body = 2131231325;

  public static final int native_ad_btn = 2131231326;

  public static final int native_ad_call_to_action = 2131231327;

  public static final int native_ad_headline = 2131231328;

  public static final int networkErrorLayout = 2131231338;

  public static final int newImg = 2131231342;

  public static final int nextAndPrevionsLayout = 2131231343;

  public static final int nextCountTv = 2131231344;

  public static final int nextImg = 2131231345;

  public static final int nextTv = 2131231346;

  /**
   * The old group (CheckMarkImg, Img, Layout, Title) mirrors the baby group with the same four
   * suffixes. Their values are unrelated: babyImg is 2131230842 and oldImg is 2131231360.
   */
  public static final int oldCheckMarkImg = 2131231359;

  public static final int oldImg = 2131231360;

  public static final int oldLayout = 2131231361;

  public static final int oldTitle = 2131231362;

  public static final int ordinary = 2131231365;

  public static final int overlay_crop = 2131231368;

  public static final int pathImg = 2131231379;

  public static final int pay6MonthName = 2131231381;

  /**
   * payBtnLayout1 to payBtnLayout3, payDiamondImg1 to payDiamondImg3 and payLayout1 to payLayout3
   * are three indexed runs. The plain payLayout (2131231388) is a fourth, separate id, not the
   * first of its run.
   */
  public static final int payBtnLayout1 = 2131231382;

  public static final int payBtnLayout2 = 2131231383;

  public static final int payBtnLayout3 = 2131231384;

  public static final int payDiamondImg1 = 2131231385;

  public static final int payDiamondImg2 = 2131231386;

  public static final int payDiamondImg3 = 2131231387;

  public static final int payLayout = 2131231388;

  public static final int payLayout1 = 2131231389;

  public static final int payLayout2 = 2131231390;

  public static final int payLayout3 = 2131231391;

  public static final int payMonthName = 2131231392;

  public static final int payYearName = 2131231393;

  public static final int permissionTitle = 2131231396;

  public static final int pictureBtnLayout = 2131231398;

  public static final int pictureCountTv = 2131231399;

  public static final int pictureImg = 2131231400;

  public static final int pictureNameTv = 2131231401;

  public static final int pictureProcessImg = 2131231402;

  public static final int pictureShowImg = 2131231403;

  public static final int pictureShowLayout = 2131231404;

  public static final int previousCountTv = 2131231410;

  public static final int previousImg = 2131231411;

  public static final int privacyPolicyLayout = 2131231412;

  public static final int privacyPolicyTv = 2131231413;

  public static final int proAfterContentLayout = 2131231414;

  public static final int proAfterDiamondCountLayout = 2131231415;

  public static final int proAfterDiamondCountTv = 2131231416;

  public static final int proAfterImg = 2131231417;

  public static final int proAfterLayout = 2131231418;

  public static final int proAfterRecycler = 2131231419;

  public static final int proAfterTv = 2131231420;

  public static final int proDiamondCountTv = 2131231421;

  public static final int proImg = 2131231422;

  public static final int proLayout = 2131231423;

  public static final int proLockLayout = 2131231424;

  public static final int proRecycler = 2131231425;

  public static final int proRefreshLayout = 2131231426;

  public static final int proSubtitle = 2131231427;

  public static final int proTv = 2131231428;

  public static final int processCheckTv = 2131231429;

  public static final int processNoVipLayout = 2131231430;

  public static final int processPercentageTv = 2131231431;

  public static final int processProgressBar = 2131231432;

  public static final int processReturnTv = 2131231433;

  public static final int processedContentLayout = 2131231434;

  public static final int processedFailureAdImg = 2131231435;

  public static final int processedFailureImg = 2131231436;

  public static final int processedFailureLayout = 2131231437;

  public static final int processingFailCloseImg = 2131231438;

  public static final int processingFailLayout = 2131231439;

  public static final int processingFailTitle = 2131231440;

  public static final int prodDiamondCountImg = 2131231441;

  public static final int prodDiamondCountLayout = 2131231442;

  public static final int progressTipsProgress = 2131231443;

  public static final int prolockImg = 2131231446;

  public static final int quitTv = 2131231447;

  public static final int recyclerView = 2131231452;

  public static final int redTipsView = 2131231453;

  public static final int rejectTv = 2131231454;

  public static final int removeTv = 2131231455;

  public static final int repairLayout = 2131231456;

  public static final int repairStartLayout = 2131231457;

  public static final int repairSubtitle = 2131231458;

  public static final int repairTv = 2131231459;

  public static final int repair_contrastDrag = 2131231460;

  public static final int repair_contrastPathImg = 2131231461;

  public static final int repair_contrastPathLayout = 2131231462;

  public static final int repair_contrastPictureLayout = 2131231463;

  public static final int repair_contrastResultPathImg = 2131231464;

  public static final int repair_contrast_max_layout = 2131231465;

  public static final int repair_contrast_view = 2131231466;

  public static final int resultPathImg = 2131231469;

  public static final int resultPathLayout = 2131231470;

  public static final int retryHomeTv = 2131231471;

  public static final int retryTv = 2131231472;

  public static final int returnHome = 2131231473;

  public static final int returnHomeImg = 2131231474;

  /**
   * returnImg (2131231475) and return_img (2131231476) differ only in case style yet are two ids.
   * The same holds for titleTv, title_tv and tv_title, so a lookup must match the exact spelling
   * used in its layout.
   */
  public static final int returnImg = 2131231475;

  public static final int return_img = 2131231476;

  public static final int ruleImg = 2131231488;

  public static final int saveTv = 2131231489;

  public static final int saveVaultTv = 2131231490;

  public static final int scrollLayout = 2131231499;

  public static final int scrollStartLayout = 2131231500;

  public static final int scrollSubtitle = 2131231501;

  public static final int scrollTv = 2131231502;

  public static final int scroll_contrastDrag = 2131231504;

  public static final int scroll_contrastPathImg = 2131231505;

  public static final int scroll_contrastPathLayout = 2131231506;

  public static final int scroll_contrastPictureLayout = 2131231507;

  public static final int scroll_contrastResultPathImg = 2131231508;

  public static final int scroll_contrast_max_layout = 2131231509;

  public static final int scroll_contrast_view = 2131231510;

  public static final int seconds_tv = 2131231522;

  public static final int seekBar = 2131231523;

  public static final int selectCircleLayout = 2131231524;

  public static final int selectDeleteImg = 2131231525;

  public static final int selectImg = 2131231526;

  public static final int selectLanguageLayout = 2131231527;

  public static final int selectTopDeleteLayout = 2131231528;

  public static final int selectedTv = 2131231531;

  public static final int separateView = 2131231533;

  public static final int settingImg = 2131231534;

  public static final int shareLayout = 2131231535;

  /**
   * The five share_ button ids (else, facebook, instance, save, tiktok) run from 2131231536 to
   * 2131231540 in name order.
   */
  public static final int share_else_btn = 2131231536;

  public static final int share_facebook_btn = 2131231537;

  public static final int share_instance_btn = 2131231538;

  public static final int share_save_btn = 2131231539;

  public static final int share_tiktok_btn = 2131231540;

  public static final int shimmerProgress = 2131231543;

  public static final int shimmer_max_layout = 2131231544;

  public static final int shimmer_view_container = 2131231545;

  public static final int showBtnLayout = 2131231547;

  public static final int showImg = 2131231550;

  public static final int showVideoBtn = 2131231552;

  public static final int sliderBanner = 2131231557;

  public static final int sliderImg = 2131231558;

  public static final int sliderImgLayout = 2131231559;

  public static final int sliderLayout = 2131231560;

  public static final int sliderStartLayout = 2131231561;

  public static final int sliderSubtitle = 2131231562;

  public static final int sliderTv = 2131231563;

  public static final int slow = 2131231566;

  public static final int srv_ratable = 2131231585;

  public static final int startDiamondTv = 2131231588;

  public static final int startImg = 2131231590;

  public static final int startLayout = 2131231591;

  public static final int startTv = 2131231593;

  public static final int stretchRepairLayout = 2131231599;

  public static final int stretchRepair_contrastPathImg = 2131231600;

  public static final int stretchRepair_contrastPathLayout = 2131231601;

  public static final int stretchRepair_contrastPictureLayout = 2131231602;

  public static final int stretchRepair_contrastResultPathImg = 2131231603;

  public static final int stretchRepair_contrast_max_layout = 2131231604;

  public static final int stretchRepair_contrast_view = 2131231605;

  public static final int strongboxDeleteBottomLayout = 2131231606;

  public static final int strongboxDeleteBottomTv = 2131231607;

  public static final int strongboxSaveBottomTv = 2131231608;

  public static final int strongboxSelectCancelImg = 2131231609;

  public static final int strongboxSelectCountTv = 2131231610;

  public static final int subTitle = 2131231611;

  /**
   * subTitle, subTitleTv, subTitleTv1 and subTitleTv2 are four distinct ids, and subTitleLayout1
   * and subTitleLayout2 sit between them in value.
   */
  public static final int subTitleLayout1 = 2131231612;

  public static final int subTitleLayout2 = 2131231613;

  public static final int subTitleTv = 2131231614;

  public static final int subTitleTv1 = 2131231615;

  public static final int subTitleTv2 = 2131231616;

  public static final int subscriptionBtn = 2131231619;

  public static final int subscriptionLayout = 2131231620;

  public static final int subscriptionTv = 2131231621;

  public static final int superHdLayout = 2131231622;

  public static final int superHd_contrastPathImg = 2131231623;

  public static final int superHd_contrastPathLayout = 2131231624;

  public static final int superHd_contrastPictureLayout = 2131231625;

  public static final int superHd_contrastResultPathImg = 2131231626;

  public static final int superHd_contrast_max_layout = 2131231627;

  public static final int superHd_contrast_view = 2131231628;

  public static final int tabLayout = 2131231630;

  public static final int tab_item_name = 2131231632;

  public static final int termsOfServiceLayout = 2131231646;

  public static final int termsOfServiceTv = 2131231647;

  public static final int termsOfUserTv = 2131231648;

  /**
   * text1 to text5 are consecutive (2131231654 to 2131231658) only because the suffixes are single
   * digits and sort in numeric order.
   */
  public static final int text1 = 2131231654;

  public static final int text2 = 2131231655;

  public static final int text3 = 2131231656;

  public static final int text4 = 2131231657;

  public static final int text5 = 2131231658;

  public static final int timer = 2131231676;

  public static final int tipsTitle = 2131231677;

  public static final int titleTv = 2131231680;

  public static final int title_layout = 2131231681;

  public static final int title_tv = 2131231683;

  public static final int toBottom = 2131231684;

  public static final int toLeft = 2131231685;

  public static final int toRight = 2131231686;

  public static final int toTop = 2131231687;

  public static final int topContentImg = 2131231690;

  public static final int topImg = 2131231691;

  public static final int topImgLayout = 2131231692;

  public static final int topLayout = 2131231693;

  public static final int topTitleLayout = 2131231695;

  public static final int topTitleTv = 2131231696;

  public static final int transparencyImg = 2131231706;

  public static final int trialBtn = 2131231707;

  public static final int trialLayout = 2131231708;

  public static final int tv6MonthCurrencyName = 2131231710;

  public static final int tv6MonthPrice = 2131231711;

  public static final int tvConfirm = 2131231712;

  public static final int tvMonthCurrencyName = 2131231713;

  public static final int tvMonthPrice = 2131231714;

  public static final int tvNaviHome = 2131231715;

  public static final int tvNaviMine = 2131231716;

  public static final int tvNaviStrongbox = 2131231717;

  public static final int tvYearCurrencyName = 2131231718;

  public static final int tvYearPrice = 2131231719;

  public static final int tv_title = 2131231727;

  public static final int typeName = 2131231729;

  public static final int typeNameLayout = 2131231730;

  public static final int updateBtn = 2131231735;

  public static final int updateContentTv = 2131231736;

  /**
   * The upgraded group pairs an Img and a Layout id for five features: Beautification, BgRemoval,
   * Colorizer, Enhancer and Repair. Each pair is adjacent, for example upgradedRepairImg
   * 2131231745 and upgradedRepairLayout 2131231746.
   */
  public static final int upgradedBeautificationImg = 2131231737;

  public static final int upgradedBeautificationLayout = 2131231738;

  public static final int upgradedBgRemovalImg = 2131231739;

  public static final int upgradedBgRemovalLayout = 2131231740;

  public static final int upgradedColorizerImg = 2131231741;

  public static final int upgradedColorizerLayout = 2131231742;

  public static final int upgradedEnhancerImg = 2131231743;

  public static final int upgradedEnhancerLayout = 2131231744;

  public static final int upgradedRepairImg = 2131231745;

  public static final int upgradedRepairLayout = 2131231746;

  public static final int v_dot = 2131231752;

  public static final int vaultAiEffectsNoListLayout = 2131231753;

  public static final int vaultAiEffectsRecycler = 2131231754;

  public static final int vaultFrameLayout = 2131231755;

  public static final int videoView = 2131231758;

  public static final int video_Img_view = 2131231759;

  public static final int video_path_layout = 2131231760;

  public static final int view = 2131231761;

  public static final int view1 = 2131231762;

  public static final int viewPager2 = 2131231763;

  public static final int vipImg = 2131231770;

  public static final int vipKingImg = 2131231771;

  public static final int vipLayout = 2131231772;

  public static final int web_view = 2131231777;

  public static final int yearBtn = 2131231791;

  public static final int yearLayout = 2131231792;

  /**
   * The private constructor keeps this constant holder from being created.
   */
  private R$id() {}
}
