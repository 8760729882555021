/*
 * Maps drawable names to fixed int identifiers, one public static final int per name, so other
 * code can name a drawable through a compile-time constant instead of a string. The class holds no
 * mutable state and no methods, so there is no call order to keep. Because every field is a
 * constant variable with a literal initializer, javac copies the value into each class that reads
 * it; changing a number here has no effect on already compiled callers until they are rebuilt. The
 * same rule lets these fields serve as case labels in a switch on an int.
 */
package cn.brasavik.sdk;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and acts purely as a namespace for static constants. The '$' is part of the class name, so
 * source code and reflection both use the exact name R$drawable, for example
 * Class.forName("cn.brasavik.sdk.R$drawable").
 */
public final class R$drawable {
    /**
     * Values rise strictly from the first field to the last, and in this opening run they are
     * consecutive: this field is 2131230728 and the next is 2131230729, a step of 1. The run does
     * not stay consecutive, so no code should derive one identifier by adding an offset to
     * another; always read the named field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    /**
     * Digits at the end of a name are part of the identifier text only and say nothing about the
     * value. This field ends in 000 and the next ends in 015, a difference of 15 in the names, yet
     * their values 2131230733 and 2131230734 differ by only 1.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    /**
     * Same rule for longer suffixes: 00001 here and 00012 on the next line, 11 apart in the name,
     * map to 2131230741 and 2131230742, just 1 apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    /**
     * The first gap in the sequence: the field above is 2131230790 and this one is 2131230793, so
     * 2131230791 and 2131230792 are not defined in this class. Arithmetic on neighbouring
     * identifiers would land on values with no field here.
     */
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    /**
     * Another gap, from 2131230797 above to 2131230801 here, leaving three values without a field;
     * gaps vary in size, which is why offsets from one field to another cannot be assumed.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    public static final int abc_vector_test = 2131230806;
    /**
     * The value jumps from 2131230806 on the previous line to 2131230838, skipping 31 values,
     * where the adsail_ names begin. Fields sharing a prefix sit together in a mostly consecutive
     * run, from 2131230838 to 2131230888 for this prefix.
     */
    public static final int adsail_ad = 2131230838;
    public static final int adsail_ad_background_left_top_round = 2131230839;
    public static final int adsail_ad_background_right_top_round = 2131230840;
    public static final int adsail_bg_alpha_oval = 2131230841;
    public static final int adsail_bg_button_blue = 2131230842;
    public static final int adsail_bg_button_border_blue = 2131230843;
    public static final int adsail_bg_button_gray = 2131230844;
    public static final int adsail_bg_button_green = 2131230845;
    public static final int adsail_bg_button_shake_cancel = 2131230846;
    public static final int adsail_bg_button_shake_open = 2131230847;
    public static final int adsail_bg_button_white = 2131230848;
    /**
     * Constant names must be matched character for character when referenced; this one ends in
     * botton, and any other spelling does not compile because no such field exists.
     */
    public static final int adsail_bg_draw_botton = 2131230849;
    public static final int adsail_bg_gray = 2131230850;
    public static final int adsail_bg_logo_shape = 2131230851;
    public static final int adsail_bg_oval_blue = 2131230852;
    public static final int adsail_bg_oval_gray = 2131230853;
    public static final int adsail_bg_splash_download = 2131230854;
    public static final int adsail_bg_white = 2131230855;
    public static final int adsail_black_oval_gray = 2131230856;
    public static final int adsail_close = 2131230857;
    public static final int adsail_close_btn = 2131230858;
    public static final int adsail_detail_background = 2131230859;
    /**
     * These three adsail_download_confirm_ fields have names that end the same way as
     * download_confirm_background_confirm, _landscape and _portrait further down, but they are
     * separate fields with separate values, 2131230860 here against 2131231431 there. Picking the
     * field without the prefix gives a different drawable.
     */
    public static final int adsail_download_confirm_background_confirm = 2131230860;
    public static final int adsail_download_confirm_background_landscape = 2131230861;
    public static final int adsail_download_confirm_background_portrait = 2131230862;
    public static final int adsail_download_round = 2131230863;
    public static final int adsail_ic_back = 2131230864;
    public static final int adsail_ic_download_confirm_close = 2131230865;
    public static final int adsail_ic_express_close = 2131230866;
    public static final int adsail_ic_express_close_big = 2131230867;
    public static final int adsail_pause = 2131230868;
    public static final int adsail_pause_btn_style = 2131230869;
    public static final int adsail_pause_pressed = 2131230870;
    public static final int adsail_play = 2131230871;
    public static final int adsail_play_btn_style = 2131230872;
    public static final int adsail_play_pressed = 2131230873;
    public static final int adsail_player_center_play = 2131230874;
    public static final int adsail_reward_close = 2131230875;
    public static final int adsail_reward_video_bar_shape = 2131230876;
    public static final int adsail_reward_video_creative_button_shape = 2131230877;
    public static final int adsail_rock_btn = 2131230878;
    public static final int adsail_score = 2131230879;
    public static final int adsail_shake_bottom = 2131230880;
    public static final int adsail_shape_alpha_white_round_bg = 2131230881;
    public static final int adsail_shape_download_alertdialog = 2131230882;
    public static final int adsail_shape_skip_btn = 2131230883;
    public static final int adsail_video_player_chevron_left_white_36dp_new = 2131230884;
    public static final int adsail_video_player_icon_audio_vol_mute_new = 2131230885;
    public static final int adsail_video_player_icon_audio_vol_new = 2131230886;
    public static final int adsail_voice_closed = 2131230887;
    public static final int adsail_voice_open = 2131230888;
    /**
     * The value jumps again, from 2131230888 to 2131230911, at the change of name prefix. Each new
     * prefix in this file starts after a gap of this kind, so the position of a field in the list
     * gives its relative order only, never its exact value.
     */
    public static final int avd_hide_password = 2131230911;
    public static final int avd_show_password = 2131230912;
    /**
     * Within the bd_ group the values are not consecutive either: 2131230924 here, then
     * 2131230927, then 2131231002, a jump of 75 between the second and third fields.
     */
    public static final int bd_bg_blur_white = 2131230924;
    public static final int bd_bg_square_round_corner_blue = 2131230927;
    public static final int bd_progress_bar_horizontal_blue = 2131231002;
    public static final int bd_rsp_big_red_heart = 2131231003;
    public static final int bd_rsp_small_red_heart = 2131231004;
    /**
     * The four btn_checkbox_ fields run 2131231238 to 2131231241, but the btn_radio_ fields that
     * follow start at 2131231243, so 2131231242 is skipped between the two groups even though
     * their names are adjacent.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231238;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231239;
    public static final int btn_checkbox_unchecked_mtrl = 2131231240;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231241;
    public static final int btn_radio_off_mtrl = 2131231243;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231244;
    public static final int btn_radio_on_mtrl = 2131231245;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231246;
    public static final int design_bottom_navigation_item_background = 2131231327;
    public static final int design_fab_background = 2131231328;
    public static final int design_ic_visibility = 2131231329;
    public static final int design_ic_visibility_off = 2131231330;
    public static final int design_password_eye = 2131231331;
    public static final int design_snackbar_background = 2131231332;
    /**
     * Shares its name endings with the adsail_download_confirm_ fields near the top; see there.
     * These values, 2131231431 to 2131231433, are unrelated to those.
     */
    public static final int download_confirm_background_confirm = 2131231431;
    public static final int download_confirm_background_landscape = 2131231432;
    public static final int download_confirm_background_portrait = 2131231433;
    /**
     * Only two gdt_ fields are present, a pause and a play pair with consecutive values 2131231535
     * and 2131231536.
     */
    public static final int gdt_ic_express_pause = 2131231535;
    public static final int gdt_ic_express_play = 2131231536;
    public static final int ic_mtrl_chip_checked_black = 2131231555;
    public static final int ic_mtrl_chip_checked_circle = 2131231556;
    public static final int ic_mtrl_chip_close_circle = 2131231557;
    /**
     * Name starts with ic_stat rather than ic_mtrl, and its value 2131231561 follows the
     * ic_mtrl_chip run, which ends at 2131231557, with three values skipped.
     */
    public static final int ic_stat_bd_notif_download = 2131231561;
    /**
     * Start of the jad_ fields, 2131231616 through 2131231635. A gap sits inside the run, between
     * jad_feed_border_view at 2131231621 and jad_feed_logo_default at 2131231624, so even fields
     * with closely related names need not have adjacent values.
     */
    public static final int jad_back_close = 2131231616;
    public static final int jad_back_ic = 2131231617;
    public static final int jad_banner_logo_default = 2131231618;
    public static final int jad_btn_skip_background = 2131231619;
    public static final int jad_feed_border_download_btn = 2131231620;
    public static final int jad_feed_border_view = 2131231621;
    public static final int jad_feed_logo_default = 2131231624;
    public static final int jad_interstitial_close_view = 2131231625;
    public static final int jad_interstitial_logo_default = 2131231626;
    public static final int jad_logo_no_ic = 2131231628;
    public static final int jad_logo_normal = 2131231629;
    public static final int jad_shake_background = 2131231630;
    public static final int jad_shake_template = 2131231631;
    public static final int jad_splash_click_area_arrow = 2131231632;
    public static final int jad_splash_logo_default = 2131231633;
    public static final int jad_swipe = 2131231634;
    public static final int jad_swipe_background = 2131231635;
    /**
     * Start of the ksad_ fields, the longest run in the class, from 2131231707 to 2131231913
     * across many smaller gaps, for example from 2131231709 on the line below to 2131231711 on the
     * line after it.
     */
    public static final int ksad_ad_dislike_bottom = 2131231707;
    public static final int ksad_ad_dislike_gray = 2131231708;
    public static final int ksad_ad_hand = 2131231709;
    public static final int ksad_ad_live_end = 2131231711;
    public static final int ksad_api_default_app_icon = 2131231712;
    public static final int ksad_arrow_left = 2131231713;
    public static final int ksad_author_icon_bg = 2131231714;
    public static final int ksad_click_wave_bg = 2131231716;
    public static final int ksad_compliance_view_bg = 2131231718;
    public static final int ksad_compliance_white_bg = 2131231719;
    public static final int ksad_coupon_dialog_action_btn_bg = 2131231720;
    public static final int ksad_coupon_dialog_bg = 2131231721;
    public static final int ksad_default_app_icon = 2131231722;
    public static final int ksad_download_progress_mask_bg = 2131231723;
    public static final int ksad_draw_bottom_bg = 2131231724;
    public static final int ksad_draw_card_close = 2131231725;
    public static final int ksad_draw_card_white_bg = 2131231726;
    public static final int ksad_draw_concert_light_bg = 2131231727;
    public static final int ksad_draw_convert_light_press = 2131231728;
    public static final int ksad_draw_convert_light_unpress = 2131231729;
    public static final int ksad_draw_convert_normal_bg = 2131231730;
    public static final int ksad_draw_download_progress = 2131231731;
    public static final int ksad_feed_app_download_before_bg = 2131231732;
    public static final int ksad_feed_download_progress = 2131231733;
    public static final int ksad_feed_immerse_image_bg = 2131231734;
    public static final int ksad_feed_immerse_video_bg = 2131231735;
    public static final int ksad_feed_shake_bg = 2131231736;
    public static final int ksad_feed_webview_bg = 2131231737;
    public static final int ksad_ic_arrow_right = 2131231738;
    public static final int ksad_ic_arrow_right_main_color = 2131231739;
    public static final int ksad_ic_clock = 2131231740;
    public static final int ksad_ic_clock_grey = 2131231741;
    public static final int ksad_ic_default_user_avatar = 2131231742;
    public static final int ksad_ic_fire = 2131231743;
    /**
     * This field, ksad_ic_reflux_recommend, and ksad_reward_reflux_recommand further down have
     * different spellings and are distinct constants, 2131231744 and 2131231833; a reference must
     * use the exact name of the one it wants.
     */
    public static final int ksad_ic_reflux_recommend = 2131231744;
    public static final int ksad_ic_rotate_line = 2131231745;
    public static final int ksad_ic_rotate_phone = 2131231746;
    public static final int ksad_ic_shake_hand = 2131231747;
    public static final int ksad_ic_shake_phone = 2131231748;
    public static final int ksad_icon_auto_close = 2131231749;
    /**
     * The skip from ksad_icon_auto_close at 2131231749 to 2131231752 here leaves two values
     * undefined inside the ksad_ run.
     */
    public static final int ksad_install_dialog_bg = 2131231752;
    public static final int ksad_install_tips_bg = 2131231753;
    public static final int ksad_install_tips_bottom_bg = 2131231754;
    public static final int ksad_install_tips_btn_install_bg = 2131231755;
    public static final int ksad_install_tips_btn_install_bottom_bg = 2131231756;
    public static final int ksad_install_tips_ic_close = 2131231757;
    public static final int ksad_interstitial_actionbar_app_progress = 2131231758;
    public static final int ksad_interstitial_btn_bg = 2131231759;
    public static final int ksad_interstitial_btn_voice = 2131231760;
    public static final int ksad_interstitial_btn_watch_continue_bg = 2131231761;
    public static final int ksad_interstitial_close = 2131231762;
    public static final int ksad_interstitial_intercept_dialog_bg = 2131231763;
    public static final int ksad_interstitial_left_arrow = 2131231764;
    public static final int ksad_interstitial_left_slide_bg = 2131231765;
    public static final int ksad_interstitial_mute = 2131231766;
    public static final int ksad_interstitial_playable_timer_bg = 2131231767;
    public static final int ksad_interstitial_right_arrow = 2131231768;
    public static final int ksad_interstitial_right_slide_bg = 2131231769;
    public static final int ksad_interstitial_toast_bg = 2131231770;
    public static final int ksad_interstitial_toast_logo = 2131231771;
    public static final int ksad_interstitial_unmute = 2131231772;
    public static final int ksad_interstitial_video_play = 2131231773;
    public static final int ksad_jinniu_light_sweep = 2131231774;
    /**
     * The next three names repeat the prefix as ksad_ksad_; code that refers to them must include
     * both copies, because a single ksad_reward_btn_blue_bg field does not exist here.
     */
    public static final int ksad_ksad_reward_btn_blue_bg = 2131231775;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131231776;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131231777;
    public static final int ksad_live_icon_corner_badge_bg = 2131231778;
    public static final int ksad_live_top_back = 2131231779;
    public static final int ksad_logo_bg_big_radius = 2131231780;
    public static final int ksad_logo_gray = 2131231781;
    public static final int ksad_logo_white = 2131231782;
    public static final int ksad_main_color_card_bg = 2131231783;
    public static final int ksad_message_toast_2_bg = 2131231784;
    public static final int ksad_message_toast_bg = 2131231785;
    public static final int ksad_native_video_duration_bg = 2131231786;
    public static final int ksad_navi_back_selector = 2131231787;
    public static final int ksad_navi_close_selector = 2131231788;
    public static final int ksad_navigation_back = 2131231789;
    public static final int ksad_navigation_back_pressed = 2131231790;
    public static final int ksad_navigation_close = 2131231791;
    public static final int ksad_navigation_close_pressed = 2131231792;
    public static final int ksad_notification_control_btn_bg_checked = 2131231793;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131231794;
    public static final int ksad_notification_default_icon = 2131231795;
    public static final int ksad_notification_install_bg = 2131231796;
    public static final int ksad_notification_progress = 2131231797;
    public static final int ksad_notification_small_icon = 2131231798;
    public static final int ksad_page_close = 2131231799;
    public static final int ksad_photo_video_play_icon_2 = 2131231800;
    public static final int ksad_play_again_dialog_img = 2131231801;
    public static final int ksad_play_again_dialog_img_bg = 2131231802;
    public static final int ksad_playable_pre_tips_bg = 2131231803;
    public static final int ksad_reward_apk_stars_divider = 2131231804;
    public static final int ksad_reward_apk_tags_divider = 2131231805;
    public static final int ksad_reward_call_bg = 2131231806;
    public static final int ksad_reward_card_bg = 2131231807;
    public static final int ksad_reward_card_close = 2131231808;
    public static final int ksad_reward_card_tag_bg = 2131231809;
    public static final int ksad_reward_card_tag_white_bg = 2131231810;
    public static final int ksad_reward_deep_task_icon_bg = 2131231811;
    public static final int ksad_reward_deep_task_view_bg = 2131231812;
    public static final int ksad_reward_follow_add = 2131231813;
    public static final int ksad_reward_follow_arrow_down = 2131231814;
    public static final int ksad_reward_gift = 2131231815;
    public static final int ksad_reward_install_btn_bg = 2131231816;
    public static final int ksad_reward_jinniu_close = 2131231817;
    public static final int ksad_reward_live_action_bottom_bg = 2131231818;
    public static final int ksad_reward_live_app_download_bg = 2131231819;
    public static final int ksad_reward_live_download_progress = 2131231820;
    public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131231821;
    public static final int ksad_reward_live_end_bottom_bg = 2131231822;
    public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131231823;
    public static final int ksad_reward_open_land_page_time_bg = 2131231824;
    public static final int ksad_reward_order_card_coupon_divider = 2131231825;
    /**
     * Two fields named ksad_reward_origrin_live_ take the values 2131231826 and 2131231827; the
     * spelling of the middle word has to be copied exactly when referring to them.
     */
    public static final int ksad_reward_origrin_live_actionbar_bg = 2131231826;
    public static final int ksad_reward_origrin_live_button_bg = 2131231827;
    /**
     * Gap of four values, from 2131231827 above to 2131231832 here.
     */
    public static final int ksad_reward_red_right_arrow = 2131231832;
    public static final int ksad_reward_reflux_recommand = 2131231833;
    public static final int ksad_reward_reflux_title_close = 2131231834;
    /**
     * Name ends in forground; as with every field, only that exact spelling resolves.
     */
    public static final int ksad_reward_step_big_icon_forground = 2131231835;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131231836;
    public static final int ksad_reward_step_icon_checked = 2131231837;
    public static final int ksad_reward_task_dialog_bg = 2131231838;
    public static final int ksad_sdk_logo = 2131231839;
    /**
     * Values skip from ksad_sdk_logo at 2131231839 to 2131231841 here, and later from 2131231847
     * to 2131231850 and from 2131231851 to 2131231854, so the ksad_ run is broken in several
     * places.
     */
    public static final int ksad_seekbar_btn_slider = 2131231841;
    public static final int ksad_seekbar_btn_slider_gray = 2131231842;
    public static final int ksad_shake_center_bg = 2131231843;
    public static final int ksad_shake_layout_bg = 2131231844;
    public static final int ksad_shake_tips_bg = 2131231845;
    public static final int ksad_shake_tips_icon_bg = 2131231846;
    public static final int ksad_skip_view_bg = 2131231847;
    public static final int ksad_splash_actionbar_bg = 2131231850;
    public static final int ksad_splash_bg_slide = 2131231851;
    public static final int ksad_splash_endcard_btn_bg = 2131231854;
    public static final int ksad_splash_endcard_close = 2131231855;
    public static final int ksad_splash_endcard_close_bg = 2131231856;
    public static final int ksad_splash_endcard_giftbox = 2131231857;
    public static final int ksad_splash_endcard_title = 2131231858;
    public static final int ksad_splash_float_white_bg = 2131231859;
    /**
     * The four hand variants with suffixes lb, lt, rb and rt follow the base ksad_splash_hand
     * field at consecutive values 2131231860 to 2131231864; the suffixes are plain text in the
     * name and carry no numeric meaning.
     */
    public static final int ksad_splash_hand = 2131231860;
    public static final int ksad_splash_hand_lb = 2131231861;
    public static final int ksad_splash_hand_lt = 2131231862;
    public static final int ksad_splash_hand_rb = 2131231863;
    public static final int ksad_splash_hand_rt = 2131231864;
    public static final int ksad_splash_logo = 2131231865;
    public static final int ksad_splash_logo_bg = 2131231866;
    public static final int ksad_splash_mute = 2131231867;
    public static final int ksad_splash_mute_pressed = 2131231868;
    public static final int ksad_splash_side_bg = 2131231869;
    public static final int ksad_splash_sound_selector = 2131231870;
    public static final int ksad_splash_unmute = 2131231871;
    public static final int ksad_splash_unmute_pressed = 2131231872;
    public static final int ksad_splash_vplus_close = 2131231873;
    public static final int ksad_split_mini_video_close_btn = 2131231874;
    public static final int ksad_star_checked = 2131231875;
    public static final int ksad_star_half = 2131231876;
    public static final int ksad_star_unchecked = 2131231877;
    public static final int ksad_tips_card_bg = 2131231878;
    public static final int ksad_toast_corner_bg = 2131231879;
    public static final int ksad_toast_text = 2131231880;
    public static final int ksad_video_actionbar_app_progress = 2131231881;
    public static final int ksad_video_actionbar_cover_bg = 2131231882;
    public static final int ksad_video_actionbar_cover_normal = 2131231883;
    public static final int ksad_video_actionbar_cover_pressed = 2131231884;
    public static final int ksad_video_actionbar_h5_bg = 2131231885;
    /**
     * Numbers inside these names, 12, 16 and 20, do not scale the values, which are simply
     * 2131231886, 2131231887 and 2131231888 in list order.
     */
    public static final int ksad_video_app_12_bg = 2131231886;
    public static final int ksad_video_app_16_bg = 2131231887;
    public static final int ksad_video_app_20_bg = 2131231888;
    public static final int ksad_video_btn_bg = 2131231889;
    public static final int ksad_video_closedialog_bg = 2131231890;
    public static final int ksad_video_install_bg = 2131231891;
    /**
     * Likewise 165 and 176 in the next two names map to 2131231892 and 2131231893, adjacent values
     * despite the names differing by 11.
     */
    public static final int ksad_video_play_165 = 2131231892;
    public static final int ksad_video_play_176 = 2131231893;
    public static final int ksad_video_player_back_btn = 2131231894;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131231895;
    public static final int ksad_video_player_fullscreen_btn = 2131231896;
    public static final int ksad_video_player_pause_btn = 2131231897;
    public static final int ksad_video_player_pause_center = 2131231898;
    public static final int ksad_video_player_play_btn = 2131231899;
    public static final int ksad_video_progress = 2131231900;
    public static final int ksad_video_progress_normal = 2131231901;
    public static final int ksad_video_reward_deep_task_icon = 2131231902;
    public static final int ksad_video_reward_icon = 2131231903;
    public static final int ksad_video_skip_icon = 2131231904;
    public static final int ksad_video_sound_close = 2131231905;
    public static final int ksad_video_sound_open = 2131231906;
    public static final int ksad_video_sound_selector = 2131231907;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131231908;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131231909;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131231910;
    public static final int ksad_web_reward_task_img = 2131231911;
    public static final int ksad_web_reward_task_text_bg = 2131231912;
    /**
     * Last of the ksad_ fields at 2131231913; the mimo_ fields that follow start at 2131232095,
     * 182 values later.
     */
    public static final int ksad_web_tip_bar_close_button = 2131231913;
    /**
     * Start of the mimo_ fields, 2131232095 to 2131232165. This run has larger internal gaps than
     * the others, for instance from 2131232104 to 2131232123 between mimo_dsp_background and
     * mimo_internal_webview_back.
     */
    public static final int mimo_activate_popup_bg = 2131232095;
    public static final int mimo_activate_popup_cancel_btn_selector = 2131232096;
    public static final int mimo_activate_popup_close = 2131232097;
    public static final int mimo_activate_popup_open_btn_selector = 2131232098;
    public static final int mimo_banner_download_solid_bg = 2131232099;
    public static final int mimo_banner_download_stroke_bg = 2131232100;
    public static final int mimo_dsp_background = 2131232104;
    public static final int mimo_internal_webview_back = 2131232123;
    public static final int mimo_internal_webview_close = 2131232124;
    public static final int mimo_interstitial_count_down_bg = 2131232126;
    public static final int mimo_interstitial_dsp_bg = 2131232127;
    public static final int mimo_interstitial_video_bottom_bg = 2131232134;
    public static final int mimo_reward_banner_btn_bg = 2131232144;
    public static final int mimo_reward_end_bg = 2131232145;
    public static final int mimo_reward_round_btn_small = 2131232150;
    public static final int mimo_reward_video_tips_abandon_btn_selector = 2131232153;
    public static final int mimo_reward_video_tips_bg = 2131232154;
    public static final int mimo_reward_video_tips_continue_btn_selector = 2131232155;
    public static final int mimo_skip_background = 2131232160;
    public static final int mimo_start_download_btn_bg = 2131232165;
    public static final int mtrl_snackbar_background = 2131232226;
    public static final int mtrl_tabs_default_indicator = 2131232227;
    public static final int navigation_empty_icon = 2131232229;
    /**
     * The notification_ fields run 2131232248 to 2131232260 with a gap after
     * notification_icon_background at 2131232255, and notify_panel_notification_icon_bg at
     * 2131232261 continues straight on from notification_tile_bg at 2131232260.
     */
    public static final int notification_action_background = 2131232248;
    public static final int notification_bg = 2131232249;
    public static final int notification_bg_low = 2131232250;
    public static final int notification_bg_low_normal = 2131232251;
    public static final int notification_bg_low_pressed = 2131232252;
    public static final int notification_bg_normal = 2131232253;
    public static final int notification_bg_normal_pressed = 2131232254;
    public static final int notification_icon_background = 2131232255;
    public static final int notification_template_icon_bg = 2131232258;
    public static final int notification_template_icon_low_bg = 2131232259;
    public static final int notification_tile_bg = 2131232260;
    public static final int notify_panel_notification_icon_bg = 2131232261;
    /**
     * A single plain word as a field name; a static import of it sits in the same namespace as
     * local names, so a local variable called progress in the importing code hides this field
     * inside its scope.
     */
    public static final int progress = 2131232286;
    public static final int tooltip_frame_dark = 2131232499;
    public static final int tooltip_frame_light = 2131232500;
    /**
     * Two neighbouring groups use different prefixes, tt_appdownloader_ here and ttdownloader_
     * from the line after the last of them; they are separate fields, and their values continue
     * without a break from 2131232508 to 2131232509.
     */
    public static final int tt_appdownloader_action_bg = 2131232502;
    public static final int tt_appdownloader_action_new_bg = 2131232503;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131232504;
    public static final int tt_appdownloader_detail_download_success_bg = 2131232505;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131232506;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131232507;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131232508;
    public static final int ttdownloader_bg_appinfo_btn = 2131232509;
    public static final int ttdownloader_bg_appinfo_dialog = 2131232510;
    public static final int ttdownloader_bg_button_blue_corner = 2131232511;
    public static final int ttdownloader_bg_kllk_btn1 = 2131232512;
    public static final int ttdownloader_bg_kllk_btn2 = 2131232513;
    public static final int ttdownloader_bg_transparent = 2131232514;
    public static final int ttdownloader_bg_white_corner = 2131232515;
    public static final int ttdownloader_dash_line = 2131232516;
    public static final int ttdownloader_icon_back_arrow = 2131232517;
    public static final int ttdownloader_icon_download = 2131232518;
    /**
     * Last and highest value, 2131232519. Counting from the first field at 2131230728, the values
     * span 1791, yet the class declares 421 fields, so most integers in that range have no field
     * here. Every value is below Integer.MAX_VALUE, 2147483647, so all fit in a signed int without
     * wrapping.
     */
    public static final int ttdownloader_icon_yes = 2131232519;

    /**
     * The private constructor is the only constructor, so no other class can create an instance;
     * together with the final modifier this keeps the class a holder for static constants only,
     * and none of the fields depends on an instance.
     */
    private R$drawable() {
    }
}
