/*
 * Holds the reader's per-theme look-up tables and reads the current appearance settings from
 * ToolsPreferences. Most color and resource arrays have eight slots: slot 0 is the one the night
 * checks select, and slots 1 to 7 are day themes. The settingsThemeBg1 to settingsThemeBg7 and
 * settingsThemeBgSelected arrays have seven slots instead. The getters read either a stored value
 * directly, with a slot 1 default, or a stored theme index used to pick from a table, with night
 * forcing slot 0. Night is judged two ways: by the stored background color in isNightMode and by
 * the boolean "SettingThemeNight" in getBgId, so the writers of those keys must keep them in step.
 */
package com.welvodor.breader.bookview.view.menuView;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;

public class BookTheme {

    /**
     * Default index into fontSizeArray; slot 8 holds 24, which getFontSizeScale returns when no
     * index is stored.
     */
    public static final int fontSizeIndexDefault = 8;
    /**
     * Default index into lineSpaceArray; slot 1 is 1.0f, so spacing is unscaled unless the user
     * picks otherwise.
     */
    public static final int lineSpaceIndexDefault = 1;
    /**
     * Default stored theme index, slot 1, the first day theme; the slot 1 defaults of the other
     * getters match it.
     */
    public static final int themeIndexDefault = 1;

    public static final int brightnessNightValues = 10;
    /**
     * Values that getFontSizeScale returns as-is, as sizes rather than ratios. Valid stored
     * indices run 0 to 18. The array is not final, so reassigning it changes both the returned
     * sizes and the range check in getFontSizeScale.
     */
    public static int[] fontSizeArray = {13, 14, 15, 16, 17, 18, 19, 22, 24, 26, 28, 30, 32, 34, 36, 38, 39, 40, 41};
    /**
     * Index 0 is the widest spacing (1.2) and index 2 the tightest (0.9), so a higher index means
     * tighter lines. Valid stored indices are 0 to 2.
     */
    public static final float[] lineSpaceArray = {1.2f, 1.0f, 0.9f};
    /**
     * Colors are ARGB ints; a leading 0xFF means fully opaque. getProgressColor falls back to slot
     * 1 when nothing is stored.
     */
    public static final int[] progressColor = {0xFF43474A, 0xFF88765D, 0xFF8C7856, 0xFF717D72, 0xFF78786E, 0xFF797979, 0xFF5F6973, 0xFF6F6B69};
    /**
     * Default source for getFontColor (slot 1, 0xFF41290E). floatADTxtColor holds the same eight
     * values slot for slot.
     */
    public static final int[] fontColor = {0xFF676E73, 0xFF41290E, 0xFF40290C, 0xFF323232, 0xFF30302A, 0xFF323232, 0xFF1A1E23, 0xFF95938F};
    /**
     * Slot 0 does double duty as the night marker: isNightMode compares the stored background
     * color against bgColor[0]. Changing that value, or giving another slot the same value,
     * changes what counts as night.
     */
    public static final int[] bgColor = {0xFF191919, 0xFFECE1CB, 0xFFDDD0B8, 0xFFCCE8CE, 0xFFDFDFCE, 0xFFDCDDDC, 0xFFC3D4E4, 0xFF312C2E};
    /**
     * Matches bgColor except in slots 3, 4 and 7, where the menu background is a slightly
     * different shade from the page.
     */
    public static final int[] settingsBgColor = {0xFF191919, 0xFFECE1CB, 0xFFDDD0B8, 0xFFCEEBCD, 0xFFDEE3CD, 0xFFDCDDDC, 0xFFC3D4E4, 0xFF322D31};
    public static final int[] pushBooksLableColor = {0xFF4F555A, 0xFF624423, 0xFF714E22, 0xFF575757, 0xFF5E5E5E, 0xFF575757, 0xFF444E59, 0xFF7B7974};

    public static final int[] floatADBgColor = {0xFF131313, 0xFFE1D4BB, 0xFFECD9B1, 0xFFC2DFC4, 0xFFD9D9C7, 0xFFD4D5D4,0xFFB6CADC, 0xFF363032};


    public static final int[] chapterEndBooksBgColor = {0xFF151515, 0xFFE4D9C2, 0xFFEFDEB5, 0xFFC3DDC5, 0xFFD6D6C4, 0xFFD6D6D6, 0xFFB8CADA, 0xFF3B353A};



    public static final int[] floatADTxtColor = {0xFF676E73, 0xFF41290E, 0xFF40290C, 0xFF323232, 0xFF30302A, 0xFF323232, 0xFF1A1E23, 0xFF95938F};
    /**
     * Slot 2 alone has alpha 0x33, about 20% opacity, so its line blends over the background;
     * every other slot is opaque.
     */
    public static final int[] floatADLineColor = {0xFF131313, 0xFFDBCDB1, 0x33BEAE8C, 0xFFBAD8BD, 0xFFD4D5D4, 0xFFCFCFCF, 0xFFB0C3D3, 0xFF312C2E};

    public static final int[] bottomADDesTxtColor = {0xFF43474A, 0xFF88765D, 0xFF8C7856, 0xFF717D72, 0xFF78786E, 0xFF797979, 0xFF5F6973, 0xFF6F6B69};
    /**
     * Same RGB as bottomADDesTxtColor slot for slot, with alpha 0x8C (140 of 255, about 55%
     * opacity). getFontBottomAdTransparentDesColor selects from it.
     */
    public static final int[] bottomADDesTxtTransparentColor = {0x8C43474A, 0x8C88765D, 0x8C8C7856, 0x8C717D72, 0x8C78786E, 0x8C797979, 0x8C5F6973, 0x8C6F6B69};
    public static final int[] bottomADBgColor = {0xFF151515, 0xFFE4D9C2, 0xFFEFDEB5, 0xFFC2DFC4, 0xFFD4D8C3, 0xFFD6D6D6, 0xFFB8CADA, 0xFF3E383A};
    /**
     * Only two images are used: the night image in slots 0 and 7 and the day image in slots 1 to
     * 6.
     */
    public static final int[] bottomADBg = {R.mipmap.book_view_bottom_ad_bg_night, R.mipmap.book_view_bottom_ad_bg_day, R.mipmap.book_view_bottom_ad_bg_day,
            R.mipmap.book_view_bottom_ad_bg_day, R.mipmap.book_view_bottom_ad_bg_day, R.mipmap.book_view_bottom_ad_bg_day,
            R.mipmap.book_view_bottom_ad_bg_day, R.mipmap.book_view_bottom_ad_bg_night};

    /**
     * Slot 0 is opaque, while slots 1 to 7 use alpha 0x4D (77 of 255, about 30%), so the highlight
     * tints the page beneath it.
     */
    public static final int[] selectColor = {0xFF202020, 0x4DE1B38C, 0x4DCA963A, 0x4DF09191, 0x4D86BD4A, 0x4D61B8F1, 0x4D61B8F1, 0x4D61B8F1};
    public static final int[] seekBarBgColor = {0xFF272727, 0xFFE1D5BC, 0xFFE5D3AA, 0xFFBCD0BE, 0xFFD2D2C2, 0xFFD2D2D2, 0xFFBBCCDC, 0xFF40373A};
    /**
     * Slot 0 shares its value with slots 3 to 7; only slots 1 and 2 differ.
     */
    public static final int[] settingsDefaultTextColor = {0xFFE1D5BC, 0xFFCCBC9A, 0xFFD7C59A, 0xFFE1D5BC, 0xFFE1D5BC, 0xFFE1D5BC, 0xFFE1D5BC, 0xFFE1D5BC};

    /**
     * Page background images picked by getBgId: slot 0 for night, otherwise the stored theme
     * index.
     */
    public static final int[] bgId = {R.mipmap.reader_bg_night, R.mipmap.reader_bg_one, R.mipmap.reader_bg_two, R.mipmap.reader_bg_three,
            R.mipmap.reader_bg_four, R.mipmap.reader_bg_five, R.mipmap.reader_bg_six, R.mipmap.reader_bg_seven};
    public static final int[] settingsBackId = {R.mipmap.settings_back_night, R.mipmap.settings_back_default, R.mipmap.settings_back_cow,
            R.mipmap.settings_back_green, R.mipmap.settings_back_yellow, R.mipmap.settings_back_gray, R.mipmap.settings_back_blue,
            R.mipmap.settings_back_brown};
    public static final int[] settingsCommendId = {R.mipmap.settings_commends_night, R.mipmap.settings_commends_default,
            R.mipmap.settings_commends_cow, R.mipmap.settings_commends_green, R.mipmap.settings_commends_yellow, R.mipmap.settings_commends_gray,
            R.mipmap.settings_commends_blue, R.mipmap.settings_commends_brown};
    public static final int[] settingsFeedsId = {R.mipmap.settings_feeds_night, R.mipmap.settings_feeds_default, R.mipmap.settings_feeds_cow,
            R.mipmap.settings_feeds_green, R.mipmap.settings_feeds_yellow, R.mipmap.settings_feeds_gray, R.mipmap.settings_feeds_blue,
            R.mipmap.settings_feeds_brown};
    public static final int[] settingsADId = {R.mipmap.settings_ad_night, R.mipmap.settings_ad_default, R.mipmap.settings_ad_cow,
            R.mipmap.settings_ad_green, R.mipmap.settings_ad_yellow, R.mipmap.settings_ad_gray, R.mipmap.settings_ad_blue,
            R.mipmap.settings_ad_brown};
    public static final int[] settingsMoreId = {R.mipmap.settings_more_night, R.mipmap.settings_more_default, R.mipmap.settings_more_cow,
            R.mipmap.settings_more_green, R.mipmap.settings_more_yellow, R.mipmap.settings_more_gray, R.mipmap.settings_more_blue,
            R.mipmap.settings_more_brown};
    public static final int[] settingsCatalogId = {R.mipmap.settings_catelog_night, R.mipmap.settings_catelog_default, R.mipmap.settings_catelog_cow,
            R.mipmap.settings_catelog_green, R.mipmap.settings_catelog_yellow, R.mipmap.settings_catelog_gray, R.mipmap.settings_catelog_blue,
            R.mipmap.settings_catelog_brown};
    /**
     * Slot 0 holds the day icon, while slots 1 to 7 hold night icons.
     */
    public static final int[] settingsNightId = {R.mipmap.settings_day_icon, R.mipmap.settings_night_default, R.mipmap.settings_night_cow,
            R.mipmap.settings_night_green, R.mipmap.settings_night_yellow, R.mipmap.settings_night_gray, R.mipmap.settings_night_blue,
            R.mipmap.settings_night_brown};
    public static final int[] settingsListenId = {R.mipmap.settings_listen_night, R.mipmap.settings_listen_default, R.mipmap.settings_listen_cow,
            R.mipmap.settings_listen_green, R.mipmap.settings_listen_yellow, R.mipmap.settings_listen_gray, R.mipmap.settings_listen_blue,
            R.mipmap.settings_listen_brown};
    public static final int[] settingsIconId = {R.mipmap.settings_icon_night, R.mipmap.settings_icon_default, R.mipmap.settings_icon_cow,
            R.mipmap.settings_icon_green, R.mipmap.settings_icon_yellow, R.mipmap.settings_icon_gray, R.mipmap.settings_icon_blue,
            R.mipmap.settings_icon_brown};
    public static final int[] settingsMoneyId = {R.mipmap.settings_vip_night, R.mipmap.settings_vip_default, R.mipmap.settings_vip_cow,
            R.mipmap.settings_vip_green, R.mipmap.settings_vip_yellow, R.mipmap.settings_vip_gray, R.mipmap.settings_vip_blue,
            R.mipmap.settings_vip_brown};
    /**
     * Seven entries, not eight, so reading it with slot 7 throws ArrayIndexOutOfBoundsException;
     * the same holds for settingsThemeBg2 to settingsThemeBg7 and settingsThemeBgSelected.
     */
    public static final int[] settingsThemeBg1 = {R.mipmap.settings_theme1_1, R.mipmap.settings_theme2_1, R.mipmap.settings_theme3_1, R.mipmap.settings_theme4_1,
            R.mipmap.settings_theme5_1, R.mipmap.settings_theme6_1, R.mipmap.settings_theme7_1};
    /**
     * Only index 1 has its own image; every other index repeats settings_theme1_2.
     */
    public static final int[] settingsThemeBg2 = {R.mipmap.settings_theme1_2, R.mipmap.settings_theme2_2, R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2,
            R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2, R.mipmap.settings_theme1_2, };
    public static final int[] settingsThemeBg3 = {R.mipmap.settings_theme1_3, R.mipmap.settings_theme2_3, R.mipmap.settings_theme3_3, R.mipmap.settings_theme4_3,
            R.mipmap.settings_theme5_3, R.mipmap.settings_theme6_3, R.mipmap.settings_theme7_3};
    public static final int[] settingsThemeBg4 = {R.mipmap.settings_theme1_4, R.mipmap.settings_theme2_4, R.mipmap.settings_theme3_4, R.mipmap.settings_theme4_4,
            R.mipmap.settings_theme5_4, R.mipmap.settings_theme6_4, R.mipmap.settings_theme7_4};
    public static final int[] settingsThemeBg5 = {R.mipmap.settings_theme1_5, R.mipmap.settings_theme2_5, R.mipmap.settings_theme3_5, R.mipmap.settings_theme4_5,
            R.mipmap.settings_theme5_5, R.mipmap.settings_theme6_5, R.mipmap.settings_theme7_5};
    public static final int[] settingsThemeBg6 = {R.mipmap.settings_theme1_6, R.mipmap.settings_theme2_6, R.mipmap.settings_theme3_6, R.mipmap.settings_theme4_6,
            R.mipmap.settings_theme5_6, R.mipmap.settings_theme6_6, R.mipmap.settings_theme7_6};
    public static final int[] settingsThemeBg7 = {R.mipmap.settings_theme1_7, R.mipmap.settings_theme2_7, R.mipmap.settings_theme3_7, R.mipmap.settings_theme4_7,
            R.mipmap.settings_theme5_7, R.mipmap.settings_theme6_7, R.mipmap.settings_theme7_7};

    public static final int[] settingsLineSmall = {R.mipmap.settings_line_small_0, R.mipmap.settings_line_small_1, R.mipmap.settings_line_small_2,
            R.mipmap.settings_line_small_3, R.mipmap.settings_line_small_4, R.mipmap.settings_line_small_5, R.mipmap.settings_line_small_6,
            R.mipmap.settings_line_small_7};
    public static final int[] settingsLineMid = {R.mipmap.settings_line_mid_0, R.mipmap.settings_line_mid_1, R.mipmap.settings_line_mid_1,
            R.mipmap.settings_line_mid_3, R.mipmap.settings_line_mid_4, R.mipmap.settings_line_mid_5,
            R.mipmap.settings_line_mid_6, R.mipmap.settings_line_mid_7};
    public static final int[] settingsLineMax = {R.mipmap.settings_line_max_0, R.mipmap.settings_line_max_1, R.mipmap.settings_line_max_2,
            R.mipmap.settings_line_max_3, R.mipmap.settings_line_max_4, R.mipmap.settings_line_max_5,
            R.mipmap.settings_line_max_6, R.mipmap.settings_line_max_7};
    public static final int[] themeMenu = {R.mipmap.settings_menu_0, R.mipmap.settings_menu_1, R.mipmap.settings_menu_2,
            R.mipmap.settings_menu_3, R.mipmap.settings_menu_4, R.mipmap.settings_menu_5,
            R.mipmap.settings_menu_6, R.mipmap.settings_menu_7};
    public static final int[] themeAddBook = {R.mipmap.settings_addbook_0, R.mipmap.settings_addbook_1, R.mipmap.settings_addbook_2,
            R.mipmap.settings_addbook_3, R.mipmap.settings_addbook_4, R.mipmap.settings_addbook_5,
            R.mipmap.settings_addbook_6, R.mipmap.settings_addbook_7};
    public static final int[] readTaskTheme = {R.mipmap.bk_read_task_default_0, R.mipmap.bk_read_task_default_1, R.mipmap.bk_read_task_default_2,
            R.mipmap.bk_read_task_default_3, R.mipmap.bk_read_task_default_4, R.mipmap.bk_read_task_default_5,
            R.mipmap.bk_read_task_default_6, R.mipmap.bk_read_task_default_7};
    public static final int[] readTaskProgressTheme = {R.mipmap.bk_read_task_progress_0, R.mipmap.bk_read_task_progress_1, R.mipmap.bk_read_task_progress_2,
            R.mipmap.bk_read_task_progress_3, R.mipmap.bk_read_task_progress_4, R.mipmap.bk_read_task_progress_5,
            R.mipmap.bk_read_task_progress_6, R.mipmap.bk_read_task_progress_7};

    /**
     * Paired with settingsEyesChecked slot for slot: this array gives the closed-eye images and
     * the other the open-eye images for the same theme.
     */
    public static final int[] settingsEyes = {R.mipmap.settings_eyes_close0, R.mipmap.settings_eyes_close1, R.mipmap.settings_eyes_close2,
            R.mipmap.settings_eyes_close3, R.mipmap.settings_eyes_close4, R.mipmap.settings_eyes_close5,
            R.mipmap.settings_eyes_close6, R.mipmap.settings_eyes_close7};
    public static final int[] settingsEyesChecked = {R.mipmap.settings_eyes_open0, R.mipmap.settings_eyes_open1, R.mipmap.settings_eyes_open2,
            R. mipmap.settings_eyes_open3, R.mipmap.settings_eyes_open4, R.mipmap.settings_eyes_open5,
            R.mipmap.settings_eyes_open6, R.mipmap.settings_eyes_open7};

    /**
     * Paired with settingsSystemChecked slot for slot, as unchecked and checked images per theme.
     */
    public static final int[] settingsSystem = {R.mipmap.settings_system_0, R.mipmap.settings_system_1, R.mipmap.settings_system_2,
            R.mipmap.settings_system_3, R.mipmap.settings_system_4, R.mipmap.settings_system_5,
            R.mipmap.settings_system_6, R.mipmap.settings_system_7};
    public static final int[] settingsSystemChecked = {R.mipmap.settings_system_checked_0, R.mipmap.settings_system_checked_1, R.mipmap.settings_system_checked_2,
            R.mipmap.settings_system_checked_3, R.mipmap.settings_system_checked_4, R.mipmap.settings_system_checked_5,
            R.mipmap.settings_system_checked_6, R.mipmap.settings_system_checked_7};
    public static final int[] settingsTextDes = {R.mipmap.settings_textsize_des0, R.mipmap.settings_textsize_des1, R.mipmap.settings_textsize_des2,
            R.mipmap.settings_textsize_des3, R.mipmap.settings_textsize_des4, R.mipmap.settings_textsize_des5,
            R.mipmap.settings_textsize_des6, R.mipmap.settings_textsize_des7};
    public static final int[] settingsTextInc = {R.mipmap.settings_textsize_inc0, R.mipmap.settings_textsize_inc1, R.mipmap.settings_textsize_inc2,
            R.mipmap.settings_textsize_inc3, R.mipmap.settings_textsize_inc4, R.mipmap.settings_textsize_inc5,
            R.mipmap.settings_textsize_inc6, R.mipmap.settings_textsize_inc7};

    public static final int[] settingsTextDesPress = {R.mipmap.settings_textsize_des0, R.mipmap.settings_textsize_des1_pressed, R.mipmap.settings_textsize_des2_pressed,
            R.mipmap.settings_textsize_des3_pressed, R.mipmap.settings_textsize_des4_pressed, R.mipmap.settings_textsize_des5_pressed,
            R.mipmap.settings_textsize_des6_pressed, R.mipmap.settings_textsize_des7_pressed};
    public static final int[] settingsTextIncPress = {R.mipmap.settings_textsize_des0, R.mipmap.settings_textsize_inc1_pressed, R.mipmap.settings_textsize_inc2_pressed,
            R.mipmap.settings_textsize_inc3_pressed, R.mipmap.settings_textsize_inc4_pressed, R.mipmap.settings_textsize_inc5_pressed,
            R.mipmap.settings_textsize_inc6_pressed, R.mipmap.settings_textsize_inc7_pressed};
    /**
     * The move and flip arrays, with their checked forms below, are indexed by theme slot, not by
     * page mode.
     */
    public static final int[] settingsMoveMode = {R.mipmap.settings_move_0, R.mipmap.settings_move_1, R.mipmap.settings_move_2,
            R.mipmap.settings_move_3, R.mipmap.settings_move_4, R.mipmap.settings_move_5, R.mipmap.settings_move_6, R.mipmap.settings_move_7};
    public static final int[] settingsFlipMode = {R.mipmap.settings_flip_0, R.mipmap.settings_flip_1, R.mipmap.settings_flip_2,
            R.mipmap.settings_flip_3, R.mipmap.settings_flip_4, R.mipmap.settings_flip_5, R.mipmap.settings_flip_6, R.mipmap.settings_flip_7};
    public static final int[] settingsMoveCheckedMode = {R.mipmap.settings_move_checked_0, R.mipmap.settings_move_checked_1, R.mipmap.settings_move_checked_2,
            R.mipmap.settings_move_checked_3, R.mipmap.settings_move_checked_4, R.mipmap.settings_move_checked_5, R.mipmap.settings_move_checked_6, R.mipmap.settings_move_checked_7};
    public static final int[] settingsFlipCheckedMode = {R.mipmap.settings_flip_checked_0, R.mipmap.settings_flip_checked_1, R.mipmap.settings_flip_checked_2,
            R.mipmap.settings_flip_checked_3, R.mipmap.settings_flip_checked_4, R.mipmap.settings_flip_checked_5, R.mipmap.settings_flip_checked_6, R.mipmap.settings_flip_checked_7};

    public static final int[] settingsThemeBgSelected = {R.mipmap.settings_theme1_selected, R.mipmap.settings_theme2_selected, R.mipmap.settings_theme3_selected,
            R.mipmap.settings_theme4_selected, R.mipmap.settings_theme5_selected, R.mipmap.settings_theme6_selected, R.mipmap.settings_theme7_selected};
    /**
     * Unselected forms of settingsLineSmall, settingsLineMid and settingsLineMax, indexed by the
     * same theme slot.
     */
    public static final int[] settingsLineSmallUnSelected = {R.mipmap.settings_line_small_unselected0, R.mipmap.settings_line_small_unselected1, R.mipmap.settings_line_small_unselected2,
            R.mipmap.settings_line_small_unselected3, R.mipmap.settings_line_small_unselected4, R.mipmap.settings_line_small_unselected5,
            R.mipmap.settings_line_small_unselected6, R.mipmap.settings_line_small_unselected7};
    public static final int[] settingsLineMidUnSelected = {R.mipmap.settings_line_mid_unselected0, R.mipmap.settings_line_mid_unselected1, R.mipmap.settings_line_mid_unselected2,
            R.mipmap.settings_line_mid_unselected3, R.mipmap.settings_line_mid_unselected4, R.mipmap.settings_line_mid_unselected5,
            R.mipmap.settings_line_mid_unselected6, R.mipmap.settings_line_mid_unselected7};
    public static final int[] settingsLineMaxUnSelected = {R.mipmap.settings_line_max_unselected0, R.mipmap.settings_line_max_unselected1, R.mipmap.settings_line_max_unselected2,
            R.mipmap.settings_line_max_unselected3, R.mipmap.settings_line_max_unselected4, R.mipmap.settings_line_max_unselected5,
            R.mipmap.settings_line_max_unselected6, R.mipmap.settings_line_max_unselected7};
    public static final int[] floatADIcon = {R.mipmap.bk_float_ad_icon_0, R.mipmap.bk_float_ad_icon_1, R.mipmap.bk_float_ad_icon_2,
            R.mipmap.bk_float_ad_icon_3, R.mipmap.bk_float_ad_icon_4, R.mipmap.bk_float_ad_icon_5,
            R.mipmap.bk_float_ad_icon_6, R.mipmap.bk_float_ad_icon_7};

    public static final int[] chapterADTips = {R.mipmap.chapter_end_tips_0, R.mipmap.chapter_end_tips_1, R.mipmap.chapter_end_tips_2,
            R.mipmap.chapter_end_tips_3, R.mipmap.chapter_end_tips_4, R.mipmap.chapter_end_tips_5,
            R.mipmap.chapter_end_tips_6, R.mipmap.chapter_end_tips_7};
    public static final int[] catalogueTopColor = {0xFF131313, 0xFFE7DAC2, 0xFFECD9B1, 0xFFC2DFC4, 0xFFD9D9C7, 0xFFD4D5D4,0xFFB6CADC, 0xFF363032};
    public static final int[] catalogueBtmColor = {0xFF1C1C1C, 0xFFF3E7D0, 0xFFFFEABE, 0xFFD1F0D3, 0xFFE4E4D2, 0xFFE2E2E2, 0xFFC8DAEA, 0xFF453E40};
    /**
     * Slot 0 takes the resource numbered 8, and slots 1 to 7 take the matching numbers, as in
     * catalogueOffBgId and the bookCover arrow arrays. getCatalogueOnBgId defaults to slot 1.
     */
    public static final int[] catalogueOnBgId = {R.mipmap.order_on_8, R.mipmap.order_on_1, R.mipmap.order_on_2, R.mipmap.order_on_3, R.mipmap.order_on_4,
            R.mipmap.order_on_5, R.mipmap.order_on_6, R.mipmap.order_on_7};
    public static final int[] catalogueOffBgId = {R.mipmap.order_off_8, R.mipmap.order_off_1, R.mipmap.order_off_2, R.mipmap.order_off_3, R.mipmap.order_off_4,
            R.mipmap.order_off_5, R.mipmap.order_off_6, R.mipmap.order_off_7};

    public static final int[] bookCoverDesTxtColor = {0xFF676E73, 0xFF41290E, 0xFF41290E, 0xFF323232, 0xFF30302A, 0xFF323232, 0xFF1A1E23, 0xFF95938F};
    /**
     * Same RGB as bookCoverDesTxtColor with alpha 0xD9 (217 of 255, about 85% opacity).
     */
    public static final int[] bookCoverDesTxtColor85 = {0xD9676E73, 0xD941290E, 0xD941290E, 0xD9323232, 0xD930302A, 0xD9323232, 0xD91A1E23, 0xD995938F};
    public static final int[] bookCoverDesTxtColor1 = {0xFF676E73, 0xFF88765D, 0xFF88765D, 0xFF818181, 0xFF818181, 0xFF818181, 0xFF6F7F8E, 0xFF7E7A78};
    public static final int[] bookCoverDesBgColor = {0xFF252628, 0xFFE4D9C2, 0xFFE6D3AC, 0xFFBED8C0, 0xFFD4D8C4, 0xFFD0CECE, 0xFFB3C3D2, 0xFF443D40};
    public static final int[] bookCoverDesLabelBgColor = {0xFF232323, 0xFFE4D9C2, 0xFFEDDBB0, 0xFFC3DDC5, 0xFFD6D6C4, 0xFFD3D3D3, 0xFFB0C4D7, 0xFF443D40};
    /**
     * These arrow arrays hold drawable ids, unlike the mipmap ids above.
     */
    public static final int[] bookCoverArrowBgId = {R.drawable.book_view_read_cover_arrow_right_icon8, R.drawable.book_view_read_cover_arrow_right_icon1, R.drawable.book_view_read_cover_arrow_right_icon2,
            R.drawable.book_view_read_cover_arrow_right_icon3, R.drawable.book_view_read_cover_arrow_right_icon4, R.drawable.book_view_read_cover_arrow_right_icon5,
            R.drawable.book_view_read_cover_arrow_right_icon6, R.drawable.book_view_read_cover_arrow_right_icon7};

    public static final int[] bookCoverRankArrowId = {R.drawable.book_cover_arrow_rank_right_icon8, R.drawable.book_cover_arrow_rank_right_icon1, R.drawable.book_cover_arrow_rank_right_icon2,
            R.drawable.book_cover_arrow_rank_right_icon3, R.drawable.book_cover_arrow_rank_right_icon4, R.drawable.book_cover_arrow_rank_right_icon5,
            R.drawable.book_cover_arrow_rank_right_icon6, R.drawable.book_cover_arrow_rank_right_icon7};
    /**
     * Returns the stored "KeyFlipPageMode" int, or 1 when none is stored; the meaning of each mode
     * value is set by whatever code reads it.
     */
    public static int getFilePageMode() {
        return ToolsPreferences.getPreferences("KeyFlipPageMode", 1);
    }

    /**
     * Returns a stored ARGB color, not a theme index, so a theme change must write this key
     * itself. With nothing stored, the result is fontColor[1], 0xFF41290E.
     */
    public static int getFontColor() {
        return ToolsPreferences.getPreferences("KeyFontColor", fontColor[1]);
    }

    /**
     * Night is judged here by the background color, not by the "SettingThemeNight" flag, and it
     * overrides the stored index with slot 0. Otherwise the stored index is used without a range
     * check, so it must lie in 0 to 7; for example, index 3 gives 0xFF717D72.
     */
    public static int getFontBottomAdDesColor() {
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", themeIndexDefault);
        if (isNightMode()) {
            return bottomADDesTxtColor[0];
        }
        return bottomADDesTxtColor[themeIndex];
    }

    /**
     * Same selection as getFontBottomAdDesColor, taken from the 55%-alpha table. For example,
     * index 3 gives 0x8C717D72 and night gives 0x8C43474A.
     */
    public static int getFontBottomAdTransparentDesColor() {
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", themeIndexDefault);
        if (isNightMode()) {
            return bottomADDesTxtTransparentColor[0];
        }
        return bottomADDesTxtTransparentColor[themeIndex];
    }

    /**
     * Like the other color getters, returns the stored color itself; the default is
     * progressColor[1].
     */
    public static int getProgressColor() {
        return ToolsPreferences.getPreferences("ProgressColor", progressColor[1]);
    }

    /**
     * Returns the stored catalogue top color; without one, slot 1 (0xFFE7DAC2).
     */
    public static int getCatalogueTopColor() {
        return ToolsPreferences.getPreferences("catalogueTopColor", catalogueTopColor[1]);
    }

    /**
     * Returns the stored catalogue bottom color; without one, slot 1 (0xFFF3E7D0).
     */
    public static int getCatalogueBtmColor() {
        return ToolsPreferences.getPreferences("catalogueBtmColor", catalogueBtmColor[1]);
    }

    /**
     * Reads the same key that isNightMode compares with bgColor[0], so writing bgColor[0] here
     * also switches the result of isNightMode.
     */
    public static int getBgColor() {
        return ToolsPreferences.getPreferences("KeyBgColor1", bgColor[1]);
    }

    /**
     * The stored value is a resource id saved in preferences; with nothing stored it is
     * catalogueOnBgId[1].
     */
    public static int getCatalogueOnBgId() {
        return ToolsPreferences.getPreferences("catalogueOnBgId", catalogueOnBgId[1]);
    }

    /**
     * Mirrors getCatalogueOnBgId for the off image, defaulting to catalogueOffBgId[1].
     */
    public static int getCatalogueOffBgId() {
        return ToolsPreferences.getPreferences("catalogueOffBgId", catalogueOffBgId[1]);
    }

    /**
     * Unlike isNightMode, night here comes from the boolean "SettingThemeNight" flag, which is
     * checked before any theme index is read.
     */
    public static int getBgId() {
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        if (isNight) {
            return BookTheme.bgId[0];
        }
        int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", themeIndexDefault);
        // Only the upper bound is checked: a stored index of 9 falls back to bgId[1], while 3
        // gives reader_bg_three.
        return (themeIndex < BookTheme.bgId.length) ? BookTheme.bgId[themeIndex] : BookTheme.bgId[1];
    }

    /**
     * Returns a size value, not a ratio. A stored index of 8 yields 24.0f and 0 yields 13.0f.
     */
    public static float getFontSizeScale() {
        try {
            int index = ToolsPreferences.getPreferences("KeyFontSizeIndex", fontSizeIndexDefault);
            // An out-of-range index, such as 19 or -1, skips the table and falls through to the
            // fallback key below.
            if (index >= 0 && index < fontSizeArray.length) {
                return fontSizeArray[index];
            }
        } catch (Exception e) {
            // Any exception while reading the index is printed and reported under the tag
            // "fontSizeScale", and the code then falls through to the fallback.
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("fontSizeScale", "" + e.getMessage());
        }
        // Reads a separate stored size under "KEY_FONT_SIZE_SCALE", defaulting to 24. This call is
        // outside the try, so an exception here reaches the caller.
        return ToolsPreferences.getPreferences("KEY_FONT_SIZE_SCALE", fontSizeArray[fontSizeIndexDefault]);
    }

    /**
     * Same pattern as getFontSizeScale over lineSpaceArray. Stored index 0 gives 1.2f and 2 gives
     * 0.9f.
     */
    public static float getLineHightScale() {
        try {
            int index = ToolsPreferences.getPreferences("KeyLineSpaceIndex", lineSpaceIndexDefault);
            // A stored index of 3 or more, or a negative one, skips the table and uses the
            // fallback key.
            if (index >= 0 && index < lineSpaceArray.length) {
                return lineSpaceArray[index];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reported under the tag "lineIndex"; control then continues to the fallback read.
            CacheAdEventReportHelper.commonExceptionEvent("lineIndex", "" + e.getMessage());
        }
        // Fallback "KeyLineSpaceScale", defaulting to 1.0f. It sits outside the try, so an
        // exception from this read is not caught.
        return ToolsPreferences.getPreferences("KeyLineSpaceScale", lineSpaceArray[lineSpaceIndexDefault]);
    }


    /**
     * Night is true only when the stored background color equals bgColor[0] exactly (0xFF191919).
     * Any other stored color, including a custom one, counts as day, and with nothing stored the
     * default bgColor[1] also gives false.
     */
    public static boolean isNightMode() {
        int curColor = ToolsPreferences.getPreferences("KeyBgColor1", bgColor[1]);
        return bgColor[0] == curColor;
    }
}
