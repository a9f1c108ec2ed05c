package com.lge.wearable.common;

public final class R
{
  public static final class anim
  {
    public static final int generic_confirmation_generic_confirmation_animation = 2130968576;
    public static final int generic_confirmation_icon_animation = 2130968577;
    public static final int open_on_phone_arrow_animation = 2130968578;
    public static final int open_on_phone_path_1_animation = 2130968579;
    public static final int open_on_phone_path_2_animation = 2130968580;
  }

  public static final class layout
  {
    public static final int alert_dialog_wearable = 2130903040;
    public static final int dismiss_overlay = 2130903042;
    public static final int error_layout = 2130903043;
    public static final int header_input_methods = 2130903044;
    public static final int list_view_input_activity = 2130903045;
    public static final int recycler_view_item_layout = 2130903046;
    public static final int settings_list_item_one = 2130903047;
    public static final int settings_list_item_title = 2130903048;
    public static final int settings_list_item_two = 2130903049;
    public static final int settings_list_view = 2130903050;
    public static final int watch_card_content = 2130903051;
  }

  public static final class array
  {
    public static final int progress_spinner_sequence = 2131361794;
  }

  public static final class dimen
  {
    public static final int activity_title = 2131492864;
    public static final int card_content_padding_rect_top = 2131492865;
    public static final int circular_button_elevation = 2131492886;
    public static final int circular_button_elevation_pressed = 2131492887;
    public static final int close_button_diameter = 2131492888;
    public static final int confirmation_view_text = 2131492890;
    public static final int confirmation_which_city = 2131492891;
    public static final int diag_button_bottom_padding = 2131492892;
    public static final int diag_button_bottom_padding_round = 2131492893;
    public static final int diag_button_side_padding_right_round = 2131492894;
    public static final int diag_content_bottom_padding = 2131492895;
    public static final int diag_content_side_padding = 2131492896;
    public static final int diag_content_side_padding_round = 2131492897;
    public static final int diag_content_top_padding = 2131492898;
    public static final int diag_content_top_padding_round = 2131492899;
    public static final int diag_floating_height = 2131492900;
    public static final int diag_shade_height_rect = 2131492901;
    public static final int diag_shade_height_round = 2131492902;
    public static final int dismiss_padding = 2131492903;
    public static final int select_city_guide_marginTop = 2131492904;
    public static final int select_city_guide_text = 2131492905;
    public static final int select_list_item_text = 2131492906;
    public static final int select_list_text = 2131492907;
    public static final int worldclock_card_width = 2131492908;
  }

  public static final class style
  {
    public static final int CardText = 2131296256;
    public static final int CardTitle = 2131296257;
    public static final int DismissOverlayText = 2131296258;
    public static final int DotsPageIndicatorStyle = 2131296259;
    public static final int TextAppearance_Wearable_Large = 2131296260;
    public static final int TextAppearance_Wearable_Medium = 2131296261;
    public static final int TextAppearance_Wearable_Small = 2131296262;
    public static final int TextAppearance_WearDiag = 2131296271;
    public static final int TextAppearance_WearDiag_Button = 2131296272;
    public static final int TextAppearance_WearDiag_Message = 2131296273;
    public static final int TextAppearance_WearDiag_Title = 2131296274;
    public static final int TextView_Large = 2131296263;
    public static final int TextView_Large_Light = 2131296264;
    public static final int TextView_Medium = 2131296265;
    public static final int TextView_Medium_Light = 2131296266;
    public static final int TextView_Small = 2131296267;
    public static final int TextView_Small_Light = 2131296268;
    public static final int Theme_Transparent = 2131296281;
    public static final int Theme_Wearable = 2131296269;
    public static final int Theme_WearDiag = 2131296275;
    public static final int Theme_Wearable_Modal = 2131296270;
    public static final int TranslucentTheme = 2131296282;
    public static final int Widget_ActionPage = 2131296276;
    public static final int Widget_WearDiag_Button = 2131296277;
    public static final int Widget_WearDiag_TextView = 2131296278;
    public static final int Widget_WearDiag_TextView_Message = 2131296279;
    public static final int Widget_WearDiag_TextView_Title = 2131296280;
  }

  public static final class interpolator
  {
    public static final int generic_confirmation_animation_interpolator_0 = 2131099648;
    public static final int generic_confirmation_animation_interpolator_1 = 2131099649;
    public static final int generic_confirmation_animation_interpolator_2 = 2131099650;
    public static final int generic_confirmation_animation_interpolator_3 = 2131099651;
    public static final int open_on_phone_animation_interpolator_0 = 2131099652;
    public static final int open_on_phone_animation_interpolator_1 = 2131099653;
  }

  public static final class animator
  {
    public static final int circular_image_button_anim = 2131034112;
  }

  public static final class drawable
  {
    public static final int card_background = 2130837543;
    public static final int card_frame = 2130837544;
    public static final int card_frame_pressed = 2130837545;
    public static final int close_button = 2130837546;
    public static final int generic_confirmation = 2130837548;
    public static final int generic_confirmation_animation = 2130837549;
    public static final int ic_full_cancel = 2130837553;
    public static final int ic_full_sad = 2130837554;
    public static final int input_clock = 2130837555;
    public static final int input_keypad = 2130837556;
    public static final int input_mic = 2130837557;
    public static final int open_on_phone = 2130837558;
    public static final int open_on_phone_animation = 2130837559;
    public static final int roundcorners = 2130837560;
    public static final int scrollbar = 2130837561;
  }

  public static final class attr
  {
    public static final int buttonRippleColor = 2130771989;
    public static final int circle_border_color = 2130771982;
    public static final int circle_border_width = 2130771981;
    public static final int circle_color = 2130771978;
    public static final int circle_padding = 2130771983;
    public static final int circle_radius = 2130771979;
    public static final int circle_radius_pressed = 2130771980;
    public static final int circular_layout_gravity = 2130772016;
    public static final int circular_text_size = 2130772017;
    public static final int color_sequence = 2130772005;
    public static final int dotColor = 2130771995;
    public static final int dotColorSelected = 2130771996;
    public static final int dotFadeInDuration = 2130772000;
    public static final int dotFadeOutDelay = 2130771998;
    public static final int dotFadeOutDuration = 2130771999;
    public static final int dotFadeWhenIdle = 2130771997;
    public static final int dotRadius = 2130771993;
    public static final int dotRadiusSelected = 2130771994;
    public static final int dotShadowColor = 2130772001;
    public static final int dotShadowDx = 2130772003;
    public static final int dotShadowDy = 2130772004;
    public static final int dotShadowRadius = 2130772002;
    public static final int dotSpacing = 2130771992;
    public static final int imageScaleMode = 2130771988;
    public static final int image_circle_percentage = 2130771985;
    public static final int image_horizontal_offcenter_percentage = 2130771986;
    public static final int image_tint = 2130771987;
    public static final int layout_box = 2130771977;
    public static final int layout_gravityRound = 2130772008;
    public static final int layout_heightRound = 2130772010;
    public static final int layout_marginBottomRound = 2130772015;
    public static final int layout_marginLeftRound = 2130772012;
    public static final int layout_marginRightRound = 2130772014;
    public static final int layout_marginRound = 2130772011;
    public static final int layout_marginTopRound = 2130772013;
    public static final int layout_widthRound = 2130772009;
    public static final int maxTextSize = 2130771969;
    public static final int minTextSize = 2130771968;
    public static final int pressedButtonTranslationZ = 2130771990;
    public static final int rectLayout = 2130772006;
    public static final int roundLayout = 2130772007;
    public static final int shadow_width = 2130771984;
    public static final int update_interval = 2130771991;
  }

  public static final class color
  {
    public static final int action_button_background = 2131427328;
    public static final int black = 2131427329;
    public static final int black_54p = 2131427330;
    public static final int black_86p = 2131427331;
    public static final int blue = 2131427332;
    public static final int card_default_background = 2131427333;
    public static final int circular_button = 2131427381;
    public static final int circular_button_disabled = 2131427349;
    public static final int circular_button_normal = 2131427350;
    public static final int circular_button_pressed = 2131427351;
    public static final int command_normal = 2131427352;
    public static final int command_pressed = 2131427353;
    public static final int confirmation_circle_color = 2131427354;
    public static final int dark_blue = 2131427355;
    public static final int dark_grey = 2131427356;
    public static final int dark_red = 2131427357;
    public static final int dialog_background = 2131427358;
    public static final int dialog_shade_background = 2131427359;
    public static final int disabled_text_light = 2131427360;
    public static final int dismiss_close = 2131427361;
    public static final int dismiss_close_pressed = 2131427362;
    public static final int dismiss_overlay_bg = 2131427363;
    public static final int green = 2131427364;
    public static final int grey = 2131427365;
    public static final int light_grey = 2131427366;
    public static final int list_on_center_text_color = 2131427367;
    public static final int list_on_non_center_text_color = 2131427368;
    public static final int orange = 2131427369;
    public static final int red = 2131427372;
    public static final int primary_text_dark = 2131427370;
    public static final int primary_text_light = 2131427371;
    public static final int secondary_text_light = 2131427373;
    public static final int semitransparent_grey = 2131427374;
    public static final int transparent = 2131427377;
    public static final int white = 2131427378;
    public static final int wl_blue = 2131427379;
    public static final int wl_gray = 2131427380;
  }

  public static final class id
  {
    public static final int alertTitle = 2131623954;
    public static final int all = 2131623936;
    public static final int animatedWrapperContainer = 2131623953;
    public static final int bottom = 2131623937;
    public static final int buttonPanel = 2131623955;
    public static final int center = 2131623941;
    public static final int center_horizontal = 2131623943;
    public static final int center_vertical = 2131623944;
    public static final int clip_horizontal = 2131623945;
    public static final int clip_vertical = 2131623946;
    public static final int container = 2131623964;
    public static final int dismiss_overlay_button = 2131623958;
    public static final int dismiss_overlay_explain = 2131623957;
    public static final int end = 2131623947;
    public static final int fill = 2131623948;
    public static final int fill_horizontal = 2131623949;
    public static final int fill_vertical = 2131623950;
    public static final int fit = 2131623942;
    public static final int input_keyboard_btn = 2131623963;
    public static final int input_method_container = 2131623961;
    public static final int input_voice_btn = 2131623962;
    public static final int inputText = 2131623965;
    public static final int left = 2131623938;
    public static final int list_item_image = 2131623969;
    public static final int list_item_text = 2131623970;
    public static final int list_title = 2131623960;
    public static final int message = 2131623959;
    public static final int parentPanel = 2131623952;
    public static final int recycler_listview = 2131623966;
    public static final int recycler_listview_item_container = 2131623968;
    public static final int right = 2131623939;
    public static final int scrollbar = 2131623967;
    public static final int setting_list = 2131623975;
    public static final int setting_list_title = 2131623973;
    public static final int settings_item_image = 2131623971;
    public static final int settings_item_title = 2131623972;
    public static final int settings_item_value = 2131623974;
    public static final int start = 2131623951;
    public static final int text = 2131623977;
    public static final int title = 2131623976;
    public static final int top = 2131623940;
  }

  public static final class integer
  {
    public static final int action_text_faded_alpha = 2131558400;
  }

  public static final class string
  {
    public static final int app_name = 2131230724;
    public static final int default_city = 2131230759;
    public static final int dismiss_overlay_button_label = 2131230721;
  }

  public static final class styleable
  {
    public static final int[] ActionLabel = { 16842902, 16842903, 16842904, 16842927, 16843087, 16843091, 16843287, 16843288, 16843692, 2130771968, 2130771969 };
    public static final int ActionLabel_android_fontFamily = 8;
    public static final int ActionLabel_android_gravity = 3;
    public static final int ActionLabel_android_lineSpacingExtra = 6;
    public static final int ActionLabel_android_lineSpacingMultiplier = 7;
    public static final int ActionLabel_android_maxLines = 5;
    public static final int ActionLabel_android_text = 4;
    public static final int ActionLabel_android_textColor = 2;
    public static final int ActionLabel_android_textStyle = 1;
    public static final int ActionLabel_android_typeface = 0;
    public static final int ActionLabel_maxTextSize = 10;
    public static final int ActionLabel_minTextSize = 9;
    public static final int[] ActionPage = { 16842902, 16842903, 16842904, 16842927, 16843033, 16843087, 16843091, 16843173, 16843287, 16843288, 16843692, 16843840, 16843848, 2130771968, 2130771969, 2130771988, 2130771989, 2130771990 };
    public static final int ActionPage_android_color = 7;
    public static final int ActionPage_android_elevation = 11;
    public static final int ActionPage_android_fontFamily = 10;
    public static final int ActionPage_android_gravity = 3;
    public static final int ActionPage_android_lineSpacingExtra = 8;
    public static final int ActionPage_android_lineSpacingMultiplier = 9;
    public static final int ActionPage_android_maxLines = 6;
    public static final int ActionPage_android_src = 4;
    public static final int ActionPage_android_stateListAnimator = 12;
    public static final int ActionPage_android_text = 5;
    public static final int ActionPage_android_textColor = 2;
    public static final int ActionPage_android_textStyle = 1;
    public static final int ActionPage_android_typeface = 0;
    public static final int ActionPage_buttonRippleColor = 16;
    public static final int ActionPage_imageScaleMode = 15;
    public static final int ActionPage_maxTextSize = 14;
    public static final int ActionPage_minTextSize = 13;
    public static final int ActionPage_pressedButtonTranslationZ = 17;
    public static final int[] BoxInsetLayout_Layout = { 2130771977 };
    public static final int BoxInsetLayout_Layout_layout_box = 0;
    public static final int[] CircledImageView = { 16843033, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987 };
    public static final int CircledImageView_android_src = 0;
    public static final int CircledImageView_circle_border_color = 5;
    public static final int CircledImageView_circle_border_width = 4;
    public static final int CircledImageView_circle_color = 1;
    public static final int CircledImageView_circle_padding = 6;
    public static final int CircledImageView_circle_radius = 2;
    public static final int CircledImageView_circle_radius_pressed = 3;
    public static final int CircledImageView_image_circle_percentage = 8;
    public static final int CircledImageView_image_horizontal_offcenter_percentage = 9;
    public static final int CircledImageView_image_tint = 10;
    public static final int CircledImageView_shadow_width = 7;
    public static final int[] CircularButton = { 16843033, 16843173, 16843840, 16843848, 2130771988, 2130771989, 2130771990 };
    public static final int CircularButton_android_color = 1;
    public static final int CircularButton_android_elevation = 2;
    public static final int CircularButton_android_src = 0;
    public static final int CircularButton_android_stateListAnimator = 3;
    public static final int CircularButton_buttonRippleColor = 5;
    public static final int CircularButton_imageScaleMode = 4;
    public static final int CircularButton_pressedButtonTranslationZ = 6;
    public static final int[] DelayedConfirmationView = { 2130771991 };
    public static final int DelayedConfirmationView_update_interval = 0;
    public static final int[] DotsPageIndicator = { 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004 };
    public static final int DotsPageIndicator_dotColor = 3;
    public static final int DotsPageIndicator_dotColorSelected = 4;
    public static final int DotsPageIndicator_dotFadeInDuration = 8;
    public static final int DotsPageIndicator_dotFadeOutDelay = 6;
    public static final int DotsPageIndicator_dotFadeOutDuration = 7;
    public static final int DotsPageIndicator_dotFadeWhenIdle = 5;
    public static final int DotsPageIndicator_dotRadius = 1;
    public static final int DotsPageIndicator_dotRadiusSelected = 2;
    public static final int DotsPageIndicator_dotShadowColor = 9;
    public static final int DotsPageIndicator_dotShadowDx = 11;
    public static final int DotsPageIndicator_dotShadowDy = 12;
    public static final int DotsPageIndicator_dotShadowRadius = 10;
    public static final int DotsPageIndicator_dotSpacing = 0;
    public static final int[] ProgressSpinner = { 2130772005 };
    public static final int ProgressSpinner_color_sequence = 0;
    public static final int[] WatchViewStub = { 2130772006, 2130772007 };
    public static final int WatchViewStub_rectLayout = 0;
    public static final int WatchViewStub_roundLayout = 1;
    public static final int[] WearableFrameLayout = { 16843017, 16843018, 16843264, 16843885, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015 };
    public static final int WearableFrameLayout_android_foreground = 0;
    public static final int WearableFrameLayout_android_foregroundGravity = 2;
    public static final int WearableFrameLayout_android_foregroundTint = 3;
    public static final int WearableFrameLayout_android_measureAllChildren = 1;
    public static final int WearableFrameLayout_layout_gravityRound = 4;
    public static final int WearableFrameLayout_layout_heightRound = 6;
    public static final int WearableFrameLayout_layout_marginBottomRound = 11;
    public static final int WearableFrameLayout_layout_marginLeftRound = 8;
    public static final int WearableFrameLayout_layout_marginRightRound = 10;
    public static final int WearableFrameLayout_layout_marginRound = 7;
    public static final int WearableFrameLayout_layout_marginTopRound = 9;
    public static final int WearableFrameLayout_layout_widthRound = 5;
    public static final int[] WearableHeaderTextView = { 2130772016, 2130772017 };
    public static final int WearableHeaderTextView_circular_layout_gravity = 0;
    public static final int WearableHeaderTextView_circular_text_size = 1;
  }
}
