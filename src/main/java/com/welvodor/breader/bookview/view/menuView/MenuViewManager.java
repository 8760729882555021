/*
 * Builds and drives the reading screen's overlay menu. It inflates the menu from a ViewStub, sends
 * nearly every button to one onClick dispatcher, and slides a top bar, a bottom bar and an inner
 * settings panel in and out with reusable ObjectAnimators. Font size, line spacing, background
 * theme, night mode, page-flip mode and brightness are written to ToolsPreferences and passed to
 * the MenuViewListener, which reflows the page and may refuse a change. openMenu restores those
 * saved values into the controls, requests a comment count and, for ad-enabled books, fetches a
 * native ad that showMenuAd places into one of three lazily inflated layouts. Short flags cleared
 * by timed handler posts keep opens and closes from overlapping, and release drops the activity
 * and cancels the animators.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.manager.TtsPreferences;
import com.welvodor.breader.bookview.listenBook.view.BookViewMoreDialog;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.bookView.BookViewManager;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.config.MessageStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookViewOpenVipEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementExposureEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.PendantModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.request.CommunityCommentCountRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.AspectCheckBindPhone;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.utils.LightAsyncTaskThread;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.dialog.NightModeDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one instance can be the click handler for nearly every menu
 * control; onClick tells them apart by view id.
 */
public class MenuViewManager implements View.OnClickListener {
    /**
     * Index into BookTheme.fontSizeArray for the current font size. It is reloaded from
     * KeyFontSizeIndex each time the menu opens, and fontDec and fontInc keep it within the array
     * bounds.
     */
    private int fontIndex = 8;
    /**
     * Index into BookTheme.lineSpaceArray, 0 to 2 to match the three spacing buttons. It changes
     * only after the listener accepts a new spacing.
     */
    private int lineIndex = 1;
    private MenuViewListener menuViewListener;
    private final int listenSpeedDafaultValues = 3;
    /**
     * Holds the percent that initJump last applied to the chapter seek bar.
     */
    private float startPercent;
    protected Activity activity;
    private TextView mSettingNightText;
    private TextView mSettingText;
    private TextView mSettingMoneyText;
    private ImageButton mSettingBackView;
    private ImageButton mSettingCatalogView;
    /**
     * Mirrors the SettingThemeNight preference. changeTheme sets it, and the flip backgrounds and
     * brightness controls read it to choose night resources and the night brightness value.
     */
    private boolean isNight = false;
    private ImageButton mGetCash;
    private ImageButton mSettingMoneyView;
    private Button flipBtn1;
    private Button flipBtn2;
    private ImageView mMenuAddBook;
    private BookInfo mBookInfo;
    /**
     * Static, so every instance shares it. openMenu sets it when the book sits at the very start
     * of chapter one, and closeMenu clears it.
     */
    public static boolean isShowMenu;
    private static View mDecorView;
    /**
     * Debounce flags for openMenu and closeMenu. Each is raised on entry and cleared 310 ms later
     * on mHandler, and while either is raised both methods return at once.
     */
    private boolean isOpenMenu;
    private boolean isCloseMenu;
    /**
     * True while a top or bottom bar slide animation runs. When it is set, openMenu and closeMenu
     * notify the listener and then return, so no new slide starts over a running one.
     */
    private boolean mIsAnimating;
    private View mRlBottomListenBook;
    private ImageView mIvListenBookRedPoint;
    /**
     * True until the first openMenu finishes. It is passed to changeTheme as the save flag, so
     * only the first open re-saves and repaints the theme.
     */
    private boolean mFirstInit = true;
    private View mBigAdContent;
    private View mThreeAdContent;
    private View mSmallAdContent;
    private TextView mAdDesc;
    /**
     * Bound to the main looper, so the debounce resets, the delayed widget load and the seek bar
     * updates run on the UI thread whatever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ViewGroup mSettingTopMenu;
    private ViewGroup mSettingBottomMenu;
    private ViewGroup mSettingMenuView;
    private ImageButton mSettingNightView;
    private ImageButton mSettingView;
    private ImageButton mSettingListenView;
    private ImageView mSettingMoreView;
    private ImageView mSettingCommendView;
    private TextView mSettingTextSize;
    private TextView mSettingBgText;
    private TextView mSettingWidthText;
    private TextView mSettingAniText;
    private TextView mSettingMoreSettingsText;
    private Button mSettingFlipButton;
    private Button mSettingMoveButton;

    /**
     * Two ad containers that are shown and hidden together: showMenuAd makes both visible, and
     * closeMenu and the close icon hide both.
     */
    private RelativeLayout mRlAdContent;
    private RelativeLayout mRlAdContentTop;
    private RelativeLayout mWidgetRal;
    private ImageView mWidgetImg;
    private View mWidgetView;
    /**
     * Position in mPendantModelList of the widget being shown. It starts at -1 so that the first
     * rotation step lands on 0.
     */
    private int mShowMenuNum = -1;

    /**
     * Tells the hide animations whether to make rootView invisible when they end. closeMenu sets
     * it true and openSetting sets it false, so the root stays up while the settings panel
     * replaces the bars.
     */
    private boolean mHideRootView;

    private ImageView mSettingFeendView;
    private ImageView mSettingADView;
    /**
     * Dark cover over the menu ad, which changeAdTheme shows only in night mode.
     */
    private View mLightCoverMenuAd;

    private TextView mBookViewTotalComment;
    private TextView mSettingCommendBack;
    private TextView mSettingCommendPreChapter;
    private TextView mSettingCommendNextChapter;
    private TextView mSettingCommendText;
    private TextView mSettingFeedBackText;
    private TextView mSettingAdText;
    private TextView mSettingListenText;
    private TextView mSettingSystemText;
    private TextView mSettingEyesText;
    private CheckBox mEyesCheckBox;
    private CheckBox mSyetemCheckBox;

    private TextView tv_font_size;
    private TextView mSettingCatalogText;
    private TextView mSettingMoreText;
    private TextView mSettingLightText;
    private View mSettingThemeSpace1;
    private View mSettingThemeSpace2;
    private View mSettingThemeSpace3;
    private View mSettingThemeSpace4;
    private View mSettingThemeSpace5;
    private View mSettingThemeSpace6;

    private View mSettingsLine;
    private View mSettingsEyesLine;
    private View mSettingsSystemLine;
    private LinearLayout fy_menu_top_view;
    private LinearLayout fy_menu_bottom_view;
    private LinearLayout fy_menu_setting_view;
    private View topMoreLayout;
    private View topMoreDescTv;

    /**
     * A new dialog is assigned here on every tap of the more button; the previous instance is
     * simply replaced.
     */
    private BookViewMoreDialog bookViewMoreDialog;
    private SeekBar mSeekBarLight;
    /**
     * Cached so that changeTheme can recolor both bars. initJump and initLight still look the bars
     * up by id.
     */
    private SeekBar mSeekBarChapter;

    /**
     * Widget entries set through setPendantModelList. setMenuWidgetData shows one per menu open
     * and rotates through the list.
     */
    private List<PendantModel> mPendantModelList = new ArrayList<>();

    /**
     * Guide layout passed to openMenu. It is hidden after three seconds or when settings opens,
     * whichever comes first, and the timer sets the field back to null once it has hidden it.
     */
    private View mMenuOpenLayout;

    protected View rootView;

    /**
     * Inflates the menu from the fy_menu_view ViewStub and binds its views. A ViewStub inflates
     * only once, so one manager serves one activity. Any Throwable during setup is printed and
     * reported through CacheAdEventReportHelper rather than crashing the activity, which can leave
     * rootView null.
     */
    public MenuViewManager(Activity activity, MenuViewListener menuViewListener) {
        try {
            this.activity = activity;
            this.menuViewListener = menuViewListener;
            rootView = ((ViewStub) activity.findViewById(R.id.fy_menu_view)).inflate();
            initView();
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("MenuViewManager", e.getMessage());
        }
    }

    /**
     * Returns the inflated menu root, or null if the constructor failed before inflation finished.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Looks up every menu view once and caches it in fields. It registers this manager as the
     * click listener, applies visibility switches from static config, and sizes the gaps between
     * the theme buttons.
     */
    private void initView() {
        // Hands the activity to ThemeManager before any view is bound.
        setupTheme(rootView);

        // Clicks on the fy_menu_root_view view itself reach onClick, which closes the menu.
        rootView.findViewById(R.id.fy_menu_root_view).setOnClickListener(this);
        mMenuAddBook = (ImageView) rootView.findViewById(R.id.iv_addBook);
        fy_menu_top_view = (LinearLayout) rootView.findViewById(R.id.ly_menu_top_view);
        fy_menu_bottom_view = (LinearLayout) rootView.findViewById(R.id.fy_menu_bottom_view);
        fy_menu_setting_view = (LinearLayout) rootView.findViewById(R.id.fy_menu_setting_view);
        tv_font_size = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_tv_font_size);
        topMoreLayout = rootView.findViewById(R.id.fy_menu_top_view_btn_more);
        topMoreDescTv = rootView.findViewById(R.id.fy_menu_top_view_btn_more_tv);
        mLightCoverMenuAd = rootView.findViewById(R.id.light_cover_menu_ad);
        mRlAdContent = (RelativeLayout) rootView.findViewById(R.id.rl_ad_content);
        mRlAdContentTop = (RelativeLayout) rootView.findViewById(R.id.rl_ad_content_top);

        mSettingTopMenu = (ViewGroup)rootView.findViewById(R.id.ly_menu_top_view);
        mSettingBottomMenu = (ViewGroup)rootView.findViewById(R.id.fy_menu_bottom_setting_view);
        mSettingMenuView = (ViewGroup)rootView.findViewById(R.id.fy_menu_setting_view);
        mSettingBackView = (ImageButton)rootView.findViewById(R.id.fy_menu_top_view_btn_back);
        mSettingCommendView = (ImageView)rootView.findViewById(R.id.fy_menu_bottom_view_circle_ib);
        mSettingFeendView = (ImageView)rootView.findViewById(R.id.iv_book_view_feedback);
        mSettingADView = (ImageView)rootView.findViewById(R.id.iv_book_view_ad);
        mSettingMoreView = (ImageView)rootView.findViewById(R.id.iv_book_view_more);
        mSettingCatalogView = (ImageButton)rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu);
        mSettingNightView = (ImageButton)rootView.findViewById(R.id.fy_menu_bottom_view_ib_night);
        mSettingListenView = (ImageButton)rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_iv);
        mSettingView = (ImageButton)rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting);
        mSettingMoneyView = (ImageButton)rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash);

        mSettingCommendBack = (TextView) rootView.findViewById(R.id.tv_menu_bottom_back);
        mSettingCommendText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_circle_tv);
        mSettingFeedBackText = (TextView) rootView.findViewById(R.id.tv_menu_bottom_feedBack);
        mSettingAdText = (TextView) rootView.findViewById(R.id.tv_menu_bottom_ad);
        mSettingMoreText = (TextView) rootView.findViewById(R.id.fy_menu_top_view_btn_more_tv);
        mSettingCommendPreChapter = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_ib_pre_chapter);
        mSettingCommendNextChapter = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_ib_next_chapter);
        mSettingCatalogText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu_tv);
        mSettingNightText = (TextView)rootView.findViewById(R.id.fy_menu_day_night_mode_tv);
        mSettingListenText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_tv);
        mSettingText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting_tv);
        mSettingMoneyText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash_tv);
        mSettingLightText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_light);
        mSettingEyesText = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light_text);
        mSettingSystemText = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_cb_system_light_text);
        mSettingTextSize = (TextView)rootView.findViewById(R.id.tv_menu_bottom_textSize);
        mSettingBgText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_bgText);
        mSettingWidthText = (TextView) rootView.findViewById(R.id.tv_menu_bottom_widthText);
        mSettingAniText = (TextView) rootView.findViewById(R.id.tv_menu_bottom_aniText);
        mSettingFlipButton = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
        mSettingMoveButton = (Button)rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip2);
        mSettingMoreSettingsText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_moreSettings);


        mSeekBarChapter = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        mSeekBarLight = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_light);

        mSettingsLine = rootView.findViewById(R.id.view_settings_line);
        mSettingsEyesLine = rootView.findViewById(R.id.view_eyes_line);
        mSettingsSystemLine = rootView.findViewById(R.id.view_system_line);

        mSettingThemeSpace1 = rootView.findViewById(R.id.fy_menu_theme_space_1);
        mSettingThemeSpace2 = rootView.findViewById(R.id.fy_menu_theme_space_2);
        mSettingThemeSpace3 = rootView.findViewById(R.id.fy_menu_theme_space_3);
        mSettingThemeSpace4 = rootView.findViewById(R.id.fy_menu_theme_space_4);
        mSettingThemeSpace5 = rootView.findViewById(R.id.fy_menu_theme_space_5);
        mSettingThemeSpace6 = rootView.findViewById(R.id.fy_menu_theme_space_6);

        mEyesCheckBox = (CheckBox) rootView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light);
        mSyetemCheckBox = (CheckBox) rootView.findViewById(R.id.fy_menu_bottom_view_cb_system_light);

        mWidgetRal = (RelativeLayout) rootView.findViewById(R.id.menu_widget_ral);
        mWidgetImg = (ImageView) rootView.findViewById(R.id.menu_widget_img);

        mWidgetView = rootView.findViewById(R.id.menu_widget_night_view);

        mSettingMoreSettingsText.setOnClickListener(this);
        topMoreLayout.setOnClickListener(this);
        mSettingCommendBack.setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_top_view_btn_back).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_pre_chapter).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_next_chapter).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu_tv).setOnClickListener(this);
        // mNightMode is declared further down with the animator fields. Both night-mode click
        // paths pass it to changeNight.
        mNightMode = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_night);
        mNightMode.setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_day_night_mode_tv).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting_tv).setOnClickListener(this);
        mGetCash = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash);
        mGetCash.setOnClickListener(this);
        TextView getCash = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash_tv);
        // Either static-config check hides the VIP entry. Its text and click listener are still
        // set below.
        if (CommonStaticConfigManager.getInstance().isForceCheck()
                || CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
            rootView.findViewById(R.id.ll_menu_bottom_view_vip).setVisibility(View.GONE);
        }
        getCash.setText(R.string.book_view_get_vip);
        getCash.setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_dec).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_inc).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip1).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip2).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_large).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_mid).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_small).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme1).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme2).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme3).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme4).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme5).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme6).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme7).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_circle_ib).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_circle_tv).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_iv).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_tv).setOnClickListener(this);
        mBookViewTotalComment = (TextView) rootView.findViewById(R.id.book_view_total_comment_count);
        // 听书红点
        mIvListenBookRedPoint = (ImageView)rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_red_dot);
        // 听书
        mRlBottomListenBook = rootView.findViewById(R.id.rl_bottom_listen_book);
        // The red dot shows until the listen entry is first tapped. onClick then saves false under
        // listen_book_guide, which defaults to true here.
        if (TtsPreferences.getPreferences("listen_book_guide", true)) {
            mIvListenBookRedPoint.setVisibility(View.VISIBLE);
        }

        // The listen entry starts visible here only when the message config switch is on. openMenu
        // and setListenSwitch later override it.
        if (MessageStaticConfigManager.getInstance().getListenBookSwitch()) {
            mRlBottomListenBook.setVisibility(View.VISIBLE);
        }
        View hideAd = rootView.findViewById(R.id.fy_menu_top_view_btn_hide_ad);


        // The hide-ad button is hidden here, but its click route to hideAd stays registered.
        hideAd.setVisibility(View.GONE);
        hideAd.setOnClickListener(this);
        setOnClickListener(R.id.fy_menu_top_view_btn_feed_back);
        mMenuAddBook.setOnClickListener(this);

        final int screenWidth = Tools.getScreenWidth();
        final int menuMargin = Tools.dipToPixel(72);
        final int themeSize = Tools.dipToPixel(36);
        final int themeMargin = Tools.dipToPixel(8);
        // Splits the width left after the 72 dp menu margin, six 36 dp theme buttons and one 8 dp
        // margin into six equal gaps. For example, if dipToPixel returned 216, 108 and 24 on a
        // 1080 px screen, each gap is (1080 - 216 - 648 - 24) / 6 = 32 px. Integer division drops
        // any remainder.
        final int space = (screenWidth - menuMargin - themeSize * 6 - themeMargin) / 6;

        // This sets a minimum width, not an exact one, so the layout can still widen these
        // spacers.
        mSettingThemeSpace1.setMinimumWidth(space);
        mSettingThemeSpace2.setMinimumWidth(space);
        mSettingThemeSpace3.setMinimumWidth(space);
        mSettingThemeSpace4.setMinimumWidth(space);
        mSettingThemeSpace5.setMinimumWidth(space);
        mSettingThemeSpace6.setMinimumWidth(space);
    }

    /**
     * Shorthand that registers this manager as the click listener for one view id under rootView.
     */
    private void setOnClickListener(int resId) {
        rootView.findViewById(resId).setOnClickListener(this);
    }

    private void setupTheme(View rootView) {
        ThemeManager.getInstance().setActivity(activity);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click by view id, and each branch logs its own analytics.
        // The auto-track call at the end runs for every id, including ids that no branch handles.
        int viewId = v.getId();
        // A tap on the backdrop closes the menu and records the settings the user left in place:
        // font scale, background index, line spacing index and flip mode.
        if (viewId == R.id.fy_menu_root_view) {
            closeMenu();
            PageElementClickEvent.trackPageElementValueClickEvent("菜单字号",
                    "阅读页面", BookTheme.getFontSizeScale() + "");
            PageElementClickEvent.trackPageElementValueClickEvent("菜单背景",
                    "阅读页面", ToolsPreferences.getPreferences("KeyThemeIndex", 1) + "");
            PageElementClickEvent.trackPageElementValueClickEvent("菜单间距",
                    "阅读页面", ToolsPreferences.getPreferences("KeyLineSpaceIndex", 1) + "");
            PageElementClickEvent.trackPageElementValueClickEvent("菜单翻页",
                    "阅读页面", BookTheme.getFilePageMode() + "");
        } else if (viewId == R.id.fy_menu_top_view_btn_more) {
            // The dialog is built with the book and listener from the latest openMenu.
            bookViewMoreDialog = new BookViewMoreDialog(activity, mBookInfo, menuViewListener);
            bookViewMoreDialog.show();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_TOP_MORE_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单更多", "阅读页面");
        } else if (viewId == R.id.fy_menu_top_view_btn_back || viewId == R.id.tv_menu_bottom_back) {
            // Leaves the book only while the top bar is showing. With the settings panel open the
            // top bar is invisible, so the tap is only logged.
            if (fy_menu_top_view.getVisibility() == View.VISIBLE) {
                menuViewListener.back();
            }

            PageElementClickEvent.trackPageElementClickEvent("菜单返回", "阅读页面");

        } else if (viewId == R.id.fy_menu_bottom_view_circle_tv || viewId == R.id.fy_menu_bottom_view_circle_ib) {
            menuViewListener.bookCircle();
            PageElementClickEvent.trackPageElementClickEvent("菜单评论", "阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_pre_chapter) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_PRE_CHAPTER_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单上一章", "阅读页面");
            menuViewListener.preChapter();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_next_chapter) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_NEXT_CHAPTER_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单下一章", "阅读页面");
            menuViewListener.nextChapter();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_menu || viewId == R.id.fy_menu_bottom_view_ib_menu_tv) {
            closeMenu();
            menuViewListener.openDirectory();
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_DIRECTORY_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单目录", "阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_night || viewId == R.id.fy_menu_day_night_mode_tv) {
            // While night mode still follows the system, which is the default, a tap goes through
            // NightModeDialog. Only when the user accepts the change is the follow flag cleared
            // and the mode toggled. When the flag is off, the mode toggles at once.
            boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
            boolean isFollow = ToolsPreferences.getPreferences("KeyThemeNightFollowSystem", true);

            if (isFollow) {
                NightModeDialog dialog = new NightModeDialog(activity, new NightModeDialog.OnCallback() {
                    @Override
                    public void onChange() {

                        ToolsPreferences.setPreferences("KeyThemeNightFollowSystem", false);
                        changeNight(mNightMode);
                    }

                    @Override
                    public void onClose() {
                    }
                });

                dialog.show();
            } else {
                changeNight(mNightMode);
            }

        } else if (viewId == R.id.fy_menu_bottom_view_ib_setting || viewId == R.id.fy_menu_bottom_view_ib_setting_tv) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_SET_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("菜单设置", "阅读页面");
            openSetting();
        } else if (viewId == R.id.fy_menu_bottom_view_ib_getcash || viewId == R.id.fy_menu_bottom_view_ib_getcash_tv) {
            showVipDialog();
        } else if (viewId == R.id.fy_menu_bottom_view_btn_font_dec) {
            fontDec();
        } else if (viewId == R.id.fy_menu_bottom_view_btn_font_inc) {
            fontInc();
        } else if (viewId == R.id.fy_menu_bottom_view_btn_flip1) {
            // Saves flip mode 0 and sends it to the listener. Both buttons are then looked up
            // again and repainted, with the checked drawable on the first one. Night mode forces
            // theme index 0 so the night drawables are used.
            ToolsPreferences.setPreferences("KeyFlipPageMode", 0);
            menuViewListener.changeFlipage(0);
            flipBtn1 = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
            flipBtn2 = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip2);
            flipBtn1.setSelected(true);
            flipBtn2.setSelected(false);
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (isNight) {
                themeIndex = 0;
            }
            // 翻页背景图
            flipBtn1.setBackgroundResource(BookTheme.settingsFlipCheckedMode[themeIndex]);
            flipBtn2.setBackgroundResource(BookTheme.settingsMoveMode[themeIndex]);

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_SIMULATION_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("翻页仿真", "阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_btn_flip2) {
            // Same as the branch above for flip mode 1, with the checked drawable moved to the
            // second button.
            ToolsPreferences.setPreferences("KeyFlipPageMode", 1);
            menuViewListener.changeFlipage(1);
            flipBtn1 = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip1);
            flipBtn2 = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip2);
            flipBtn2.setSelected(true);
            flipBtn1.setSelected(false);
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            if (isNight) {
                themeIndex = 0;
            }
            flipBtn1.setBackgroundResource(BookTheme.settingsFlipMode[themeIndex]);
            flipBtn2.setBackgroundResource(BookTheme.settingsMoveCheckedMode[themeIndex]);

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_HOERIZON_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("翻页平移", "阅读页面");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_large) {
            // Spacing buttons pass true, so changeLine asks the listener to reflow and saves only
            // on success. Tapping the spacing that is already selected does nothing.
            changeLine(0, true);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_mid) {
            changeLine(1, true);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_small) {
            changeLine(2, true);
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme1) {
            // Each background button first clears the cover-mask ad flag. It then applies and
            // saves theme n (1 to 7) and tells the listener to repaint the page.
            cancelAdMask();
            changeTheme(1, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "1");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme2) {
            cancelAdMask();
            changeTheme(2, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "2");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme3) {
            cancelAdMask();
            changeTheme(3, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "3");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme4) {
            cancelAdMask();
            changeTheme(4, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "4");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme5) {
            cancelAdMask();
            changeTheme(5, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "5");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme6) {
            cancelAdMask();
            changeTheme(6, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "6");
        } else if (viewId == R.id.fy_menu_bottom_view_ib_theme7) {
            cancelAdMask();
            changeTheme(7, true, false);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_BG_SELECT", "bgIndex", "7");
        } else if (viewId == R.id.fy_menu_top_view_btn_feed_back) {
            // Feedback is forwarded only while the bottom bar is visible.
            if (menuViewListener != null && fy_menu_bottom_view.getVisibility() == View.VISIBLE) {
                feedBack("READ_MENU_FEED_BACK_POSITION");
            }
        } else if (viewId == R.id.fy_menu_top_view_btn_hide_ad) {
            hideAd("READ_MENU_FREE_AD_POSITION");
        } else if (viewId == R.id.iv_addBook) {
            menuViewListener.addBookshelf();
        } else if (viewId == R.id.fy_menu_bottom_view_listen_book_iv || viewId == R.id.fy_menu_bottom_view_listen_book_tv) {
            // 听书
            mIvListenBookRedPoint.setVisibility(View.GONE);
            // The saved false keeps the red dot hidden on later menus. Listening starts
            // afterwards.
            TtsPreferences.setPreferences("listen_book_guide", false);
            menuViewListener.startListenBook();
        } else if (viewId == R.id.tv_menu_bottom_moreSettings) {
            moreSettings();
        }
        // Runs after whichever branch above handled the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The VIP, hide-ad, feedback and more-settings actions each call
     * AspectCheckBindPhone.needBindPhone with their position before handing off to the listener.
     * VIP and more settings pass an empty position.
     */
    public void showVipDialog() {
        AspectCheckBindPhone.needBindPhone("");
        menuViewListener.showVipDialog();
    }

    /**
     * Takes the position string from its caller; onClick passes READ_MENU_FREE_AD_POSITION.
     */
    public void hideAd(String position) {
        AspectCheckBindPhone.needBindPhone(position);
        menuViewListener.hideAd();
    }

    /**
     * Logs the feedback click to both analytics channels before asking the listener to open
     * feedback.
     */
    public void feedBack(String position) {
        AspectCheckBindPhone.needBindPhone(position);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_FEEDBACK_CLICK");
        PageElementClickEvent.trackPageElementClickEvent("菜单反馈", "阅读页面");
        menuViewListener.feedback();
    }

    public void moreSettings() {
        AspectCheckBindPhone.needBindPhone("");
        menuViewListener.moreSettings();
    }

    /**
     * 关闭蒙层广告
     */
    private void cancelAdMask() {
        // 取消遮罩广告
        BookViewManager.setmIsCoverMaskAD(false);
    }

    /**
     * Checks the visibility of the whole root. It stays true while only the settings panel is up,
     * and turns false once a hide step makes the root invisible.
     */
    public boolean isShow() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The force check hides the listen entry whatever the switch says. Otherwise status 0 shows it
     * and any other value hides it. Nothing happens if the entry view was never found.
     */
    public void setListenSwitch(int switchStatus) {
        if (mRlBottomListenBook != null) {
            boolean isForce = CommonStaticConfigManager.getInstance().isForceCheck();
            if (isForce) {
                mRlBottomListenBook.setVisibility(View.GONE);
            } else {
                mRlBottomListenBook.setVisibility(switchStatus == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * 处理在短时间内菜单连点问题
     **/
    private void handlerOpenMenu() {
        // Clears the open guard after 310 ms, slightly longer than the 300 ms bar slides, so a
        // second tap inside that window is ignored.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isOpenMenu = false;
            }
        }, 310L);
    }

    /**
     * The same 310 ms guard for closeMenu.
     */
    private void handlerCloseMenu() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCloseMenu = false;
            }
        }, 310L);
    }

    /**
     * Shows the menu for bookInfo. It guards against rapid repeats and syncs the listen entry. It
     * then positions the chapter bar and restores the font, spacing and theme controls. Last, it
     * loads the comment count and, for books flagged isAd, a menu ad. switchStatus follows
     * setListenSwitch's rule. The progress, history and ad steps read bookInfo directly, so it
     * must not be null.
     */
    public void openMenu(BookInfo bookInfo, int switchStatus, View menuOpenLayout) {
        // Both flags are checked, so an open cannot start while a close is inside its 310 ms
        // window, and the reverse holds too.
        if (isOpenMenu || isCloseMenu) {
            return;
        }
        handlerOpenMenu();
        isOpenMenu = true;

        mBookInfo = bookInfo;
        // The listener hears about the open before the animation check, so it is told even when
        // the slide is skipped.
        if (menuViewListener != null) {
            menuViewListener.openMenu();
        }
        if (mIsAnimating) {
            return;
        }
        // 听书
        if (mRlBottomListenBook != null) {
            boolean isForce = CommonStaticConfigManager.getInstance().isForceCheck();
            if (isForce) {
                mRlBottomListenBook.setVisibility(View.GONE);
            } else {
                mRlBottomListenBook.setVisibility(switchStatus == 0 ? View.VISIBLE : View.GONE);
            }
        }

        // Sets the static isShowMenu only at the very start of the book: chapter 1, element offset
        // 0 and element count 0.
        if (bookInfo != null && bookInfo.chapterNum == 1 && bookInfo.getElementOffset() == 0 && bookInfo.getElementNum() == 0) {
            isShowMenu = true;
        }

        if (menuOpenLayout != null) {
            this.mMenuOpenLayout = menuOpenLayout;
            // This Handler uses the calling thread's looper, unlike mHandler. After 3 s it hides
            // the guide layout if openSetting has not already done so, and it saves the first-open
            // preference either way.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMenuOpenLayout != null) {
                        mMenuOpenLayout.setVisibility(View.GONE);
                        mMenuOpenLayout = null;
                    }

                    BKPreference.setPreferences("KEY_BOOK_VIEW_MENU_FIRST_OPEN", true);
                }
            }, 3000);
        }

        // The status bar shows together with the menu, and closeMenu hides it again.
        DeviceScreenUtils.showStatusBar(activity);

        // The root becomes visible before the bars start sliding, so their animations can be seen.
        rootView.setVisibility(View.VISIBLE);

        showTopSettingMenu();
        showBottomSettingMenu();

        //进度条百分比
        float tempPercent = 0.0f;
        // Progress percent comes from chapter numbers. Chapter 1 or lower gives 0, a chapter past
        // the last one gives 100, and anything else gives current / total * 100, so chapter 5 of
        // 20 gives 25.0. A total of 0 or less falls through to 0.
        float currentChapter = bookInfo.getChapterNum();
        float totalChapter = bookInfo.getChapterTotalNum();
        if (currentChapter <= 1.0f) {
            //第一章
            tempPercent = 0.0f;
        } else if (currentChapter > totalChapter && totalChapter > 0.0f) {
            tempPercent = 100.0f;
        } else if (currentChapter > 0.0f && totalChapter > 0.0f) {
            tempPercent = (currentChapter / totalChapter * 100.0f);
        } else {
            tempPercent = 0.0f;
        }
        // initJump multiplies by 100 again, so 25.0 becomes seek bar progress 2500.
        initJump(tempPercent);

        // 初始化行距
        lineIndex = ToolsPreferences.getPreferences("KeyLineSpaceIndex", 1);
        changeLine(lineIndex, false);
        // 初始化字号
        fontIndex = ToolsPreferences.getPreferences("KeyFontSizeIndex", 8);
        // Shows the size value itself, not the index. The default index 8 must lie inside
        // BookTheme.fontSizeArray.
        tv_font_size.setText(String.valueOf(BookTheme.fontSizeArray[fontIndex]));
        // 初始化背景
        isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        ImageButton night = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_night);
        if (isNight) {
            changeTheme(0, mFirstInit, true);
            ThemeManager.getInstance().setMenuNightMode(0);

        } else {
            int preTheme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            changeTheme(preTheme, mFirstInit, true);
            ThemeManager.getInstance().setMenuDayMode(0);

        }
        // The flip buttons take their selection and colors from ThemeManager on every open, even
        // when changeTheme skipped its body.
        ThemeManager.getInstance().initFlipSelectStatusAndTheme(rootView);
        // Looks up the book's history record on the UI thread. The add-to-bookshelf tip appears
        // only for books with no history record.
        if (new BookHistoryTable().findHistory(mBookInfo.bookId) == null) {
            //只有此书没有在书架才显示加入书架提示
            showAddBookshelfTip();
        }
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_MENU_SHOW");
        PageElementExposureEvent.trackBookMenuExposureEvent();
        //阅读菜单加载广告
        if (bookInfo.isAd) {
            initMenuAd(false);
        }

        ((BKBookViewActivity) activity).showListenFloatView();

        // The comment count is fetched again on every open, after the menu is already visible.
        requestCommentCount(bookInfo.bookId);
        // After the first full open, later opens no longer re-save the theme.
        mFirstInit = false;
    }

    /**
     * Keeps the caller's list reference as it is. A null or empty list hides the widget on the
     * next open.
     */
    public void setPendantModelList(List<PendantModel> list) {
        mPendantModelList = list;
    }

    /**
     * Moves to the next widget and shows it. With one entry the index stays 0; with three it goes
     * -1, 0, 1, 2, 0 over successive opens. The night overlay view follows ThemeManager's mode,
     * and the listen-book version check keeps the widget itself hidden.
     */
    private void setMenuWidgetData() {
        if (mPendantModelList != null && mPendantModelList.size() > 0) {
            if (mPendantModelList.size() == 1) {
                mShowMenuNum = 0;
            } else {
                mShowMenuNum += 1;
                if (mShowMenuNum > mPendantModelList.size() - 1) {
                    mShowMenuNum = 0;
                }
            }

            if (ThemeManager.getInstance().isNight()) {
                mWidgetView.setVisibility(View.VISIBLE);
            } else {
                mWidgetView.setVisibility(View.GONE);
            }
            if (!CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
                mWidgetRal.setVisibility(View.VISIBLE);
                BookViewOpenVipEvent.trackWidgetExposureEvent();
                // 显示挂件
                Glide.with(ApplicationData.globalContext)
                        .load(mPendantModelList.get(mShowMenuNum).imgUrl)
                        .dontAnimate()
                        .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 46))
                        .into(mWidgetImg);

                mWidgetImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookViewOpenVipEvent.trackWidgetClickEvent();
                        String url = mPendantModelList.get(mShowMenuNum).linkUrl;
                        if (!TextUtils.isEmpty(url)) {
                            if (url.equals("breader://vip/dialog")) {
                                if (menuViewListener != null) {
                                    menuViewListener.openVipDialog();
                                }
                            } else {
                                RouterHelper.navigationBreaderScheme(url, "", "");
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            mWidgetRal.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the community endpoint for the book's comment total and shows it on the badge. A
     * failure changes nothing, so the badge keeps whatever the last success set.
     */
    private void requestCommentCount(String bookId) {
        new CommunityCommentCountRequest(activity, bookId, new RequestListener() {
            @Override
            public void success(Object data) {
                // The success payload is cast straight to int. Above 999 the badge shows 999+, so
                // 1500 reads as 999+. Zero or less makes the badge INVISIBLE, which keeps its
                // layout space. Any other value shows the exact number, such as 42.
                int count = (int) data;
                if (count > 999) {
                    mBookViewTotalComment.setText("999+");
                    mBookViewTotalComment.setVisibility(View.VISIBLE);
                } else if (count <= 0) {
                    mBookViewTotalComment.setVisibility(View.INVISIBLE);
                } else {
                    mBookViewTotalComment.setText(String.valueOf(count));
                    mBookViewTotalComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String code) {

            }
        });
    }

    /**
     * Hides the bars, widget, settings panel and ad areas, and hides the status bar again. It also
     * hides the add-book tip when the book still has no history record.
     */
    public void closeMenu() {
        // Cleared before the debounce check, so even an ignored close resets isShowMenu.
        isShowMenu = false;
        if (isOpenMenu || isCloseMenu) {
            return;
        }
        //短时间内菜单连点问题
        handlerCloseMenu();
        isCloseMenu = true;
        // 菜单关闭回调
        if (menuViewListener != null) {
            menuViewListener.closeMenu();
        }
        if (mIsAnimating) {
            return;
        }
        if (mBookInfo != null) {
            // The history lookup runs off the UI thread. isExist is written in doInThread and read
            // in onUiThread, so the tip is hidden only for books still missing from history.
            new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
                private boolean isExist;
                @Override
                public Object doInThread() {
                    isExist = new BookHistoryTable().findHistory(mBookInfo.bookId) != null;
                    return null;
                }

                @Override
                public void onUiThread(Object object) {
                    if (!isExist) {
                        hideAddBookShelfTip();
                    }
                }
            });
        }
        // Set before the hide calls, so their end callbacks make rootView invisible once the
        // settings panel is not showing.
        mHideRootView = true;
        hideTopSettingMenu();
        hideBottomSettingMenu();
        if (mWidgetRal != null) {
            mWidgetRal.setVisibility(View.GONE);
        }
        hideSettingInternalMenu();
        DeviceScreenUtils.hideStatusBar(activity);
        // The ad areas disappear at once instead of sliding with the bars.
        mRlAdContent.setVisibility(View.GONE);
        mRlAdContentTop.setVisibility(View.GONE);
    }

    /**
     * 初始化进度条
     *
     * @param percent
     */
    private void initJump(float percent) {
        // Sets progress to percent * 100 and installs a listener that reports a jump only when the
        // drag ends. Dragging to progress 4210, for example, calls bookJump(42.1).
        startPercent = percent;
        SeekBar seekbar = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        seekbar.setProgress((int) (percent * 100));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dividing by 100.0f returns to the 0 to 100 percent range that openMenu works in.
                float percent = seekbar.getProgress() / 100.0f;
                menuViewListener.bookJump(percent);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_SEEKBAR_MOVE");
                PageElementClickEvent.trackPageElementClickEvent("菜单章节进度拖动", "阅读页面");
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    /**
     * Posts the update to the main looper, so it may be called off the UI thread; the seek bar is
     * looked up before posting. It uses the same percent * 100 scale as initJump, so 12.5 becomes
     * 1250.
     */
    public void setJumpPercent(final float percent) {
        final SeekBar seekbar = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (seekbar != null) {
                    seekbar.setProgress((int)(percent * 100));
                }
            }
        });
    }

    /**
     * 阅读页夜间模式
     */
    private void changeNight(ImageButton night) {
        // Toggles between night and day from the saved flag. Day restores the saved KeyThemeIndex
        // and night applies theme 0. Both paths save through changeTheme and refresh the
        // activity's dialogs, the flip buttons, the spacing buttons and the ad tint.
        boolean isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
        if (isNight) {
            if (mWidgetView != null) {
                mWidgetView.setVisibility(View.GONE);
            }
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_DAY_CLICK");
            PageElementClickEvent.trackPageElementValueClickEvent("菜单日间/夜间",
                    "阅读页面", "2");
            //切换白天
            BookViewManager.setmIsCoverMaskAD(false);
            // Day path: the mask ad flag is cleared, then the saved day theme is applied again
            // with saving on, which also writes SettingThemeNight false.
            int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            changeTheme(theme, true, false);
            ThemeManager.getInstance().setMenuDayMode(100);
            ((BKBookViewActivity) activity).changeDialogAndProgressViewTheme(false, theme);
            ThemeManager.getInstance().initFlipSelectStatusAndTheme(rootView);

            changeLine(lineIndex, false);

            changeAdTheme(false);
        } else {
            if (mWidgetView != null) {
                mWidgetView.setVisibility(View.VISIBLE);
            }

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_MENU_NIGHT_CLICK");
            PageElementClickEvent.trackPageElementValueClickEvent("菜单日间/夜间",
                    "阅读页面", "1");
            //切换黑夜
            BookViewManager.setmIsCoverMaskAD(true);
            // Night path: changeTheme(0) writes SettingThemeNight true, and the activity still
            // gets the saved day index for its dialogs.
            changeTheme(0, true, false);
            ThemeManager.getInstance().setMenuNightMode(100);
            ((BKBookViewActivity) activity).changeDialogAndProgressViewTheme(true, ToolsPreferences.getPreferences("KeyThemeIndex", 1));
            ThemeManager.getInstance().initFlipSelectStatusAndTheme(rootView);

            changeLine(lineIndex, false);

            changeAdTheme(true);
        }
    }

    /**
     * Swaps the two bars for the settings panel. With mHideRootView false, the root stays visible
     * when the bars finish hiding. The listen float view is hidden, and the brightness controls
     * reload from preferences on every open of the panel.
     */
    private void openSetting() {
        if (mMenuOpenLayout != null) {
            mMenuOpenLayout.setVisibility(View.GONE);
            BKPreference.setPreferences("KEY_BOOK_VIEW_MENU_FIRST_OPEN", true);
        }
        showSettingInternalMenu();
        mHideRootView = false;
        hideTopSettingMenu();
        hideBottomSettingMenu();

        ((BKBookViewActivity) activity).hideListenFloatView();
        initLight();
    }

    /**
     * 初始化亮灯设置
     */
    private void initLight() {
        SeekBar seekbar = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_light);
        CheckBox cbSystem = (CheckBox) rootView.findViewById(R.id.fy_menu_bottom_view_cb_system_light);
        final TextView checkBoxText = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_cb_system_light_text);

        CheckBox eyesCb = (CheckBox) rootView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light);
        final TextView eyesCbText = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light_text);

        // Loads the day brightness (default: system brightness), the night brightness (default
        // 10), the system-light flag (default true) and the eye-care flag (default false).
        int value = ToolsPreferences.getPreferences("SettingLightValue", Tools.getSystemBrightness());
        int nightModeValue = ToolsPreferences.getPreferences("SettingNightLightValue", 10);
        boolean SystemValue = ToolsPreferences.getPreferences("KeySystemLight", true);
        boolean eyesValue = ToolsPreferences.getPreferences("KeyEyesLight", false);
        // The listener is removed before setProgress, so loading the saved value does not fire
        // onProgressChanged and change the backlight.
        seekbar.setOnSeekBarChangeListener(null);
        if (isNight) {
            seekbar.setProgress(nightModeValue);
        } else {
            seekbar.setProgress(value);
        }
        // States are set before the change listeners are attached, so restoring them writes no
        // preferences and makes no call to the activity.
        cbSystem.setChecked(SystemValue);
        checkBoxText.setSelected(SystemValue);
        eyesCb.setChecked(eyesValue);
        eyesCbText.setSelected(eyesValue);
        // Checked hands brightness back to the system policy. Unchecked applies the saved night or
        // day value for the current mode.
        cbSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToolsPreferences.setPreferences("KeySystemLight", isChecked);
                checkBoxText.setSelected(isChecked);
                if (isChecked) {//选中系統
                    Tools.setBackLightNormalPolicy(activity);
                } else {
                    if (isNight) {//夜间模式
                        int nightLightValue = ToolsPreferences.getPreferences("SettingNightLightValue", 10);
                        Tools.setBackLight(activity, nightLightValue);
                    } else {
                        int dayLightValue = ToolsPreferences.getPreferences("SettingLightValue", Tools.getSystemBrightness());
                        Tools.setBackLight(activity, dayLightValue);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Tapping the label flips the saved value through the box, so onCheckedChanged does the
        // saving and the brightness change. The tracked value is 1 when turning on and 2 when
        // turning off.
        checkBoxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean SystemValue = ToolsPreferences.getPreferences("KeySystemLight", true);
                cbSystem.setChecked(!SystemValue);
                PageElementClickEvent.trackPageElementValueClickEvent("菜单系统亮度",
                        "阅读页面", !SystemValue ? "1" : "2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Saves the eye-care flag and, when the activity is a BKBookViewActivity, asks it to add
        // or remove its eye-care mode.
        eyesCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ToolsPreferences.setPreferences("KeyEyesLight", isChecked);
                eyesCbText.setSelected(isChecked);
                if (activity != null && activity instanceof BKBookViewActivity) {
                    ((BKBookViewActivity) activity).addOrRemoveEyesMode(isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Tapping the label toggles the eye-care box from the saved flag, the same way as the
        // system label.
        eyesCbText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean eyesProtected = ToolsPreferences.getPreferences("KeyEyesLight", false);
                eyesCb.setChecked(!eyesProtected);
                PageElementClickEvent.trackPageElementValueClickEvent("菜单护眼模式",
                        "阅读页面", !eyesProtected ? "1" : "2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saved under the night or the day key depending on the current mode, matching the
                // value that was loaded.
                int value = seekbar.getProgress();
                if (isNight) {
                    ToolsPreferences.setPreferences("SettingNightLightValue", value);
                } else {
                    ToolsPreferences.setPreferences("SettingLightValue", value);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }

            // Starting a drag switches system brightness off, both in preferences and on the box,
            // which runs the box's listener once more.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ToolsPreferences.setPreferences("KeySystemLight", false);
                cbSystem.setChecked(false);
                PageElementClickEvent.trackPageElementClickEvent("菜单滑动亮度进度", "阅读页面");
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies brightness live on every change; the value is saved only when the drag
                // stops.
                int value = seekbar.getProgress();
                Tools.setBackLight(activity, value);
            }
        });
    }

    /**
     * 字号减小
     */
    private void fontDec() {
        // Moves one step down and asks the listener to reflow with the new size and the current
        // spacing. At index 0 the decrement is clamped back and the listener is not called. If the
        // listener returns false, the index is restored (8 to 7 and back to 8) and nothing is
        // saved.
        fontIndex--;
        if (fontIndex < 0) {
            fontIndex = 0;
        } else {
            boolean isOk = menuViewListener.changeFontSize(BookTheme.fontSizeArray[fontIndex], BookTheme.lineSpaceArray[lineIndex], lineIndex);
            if (isOk) {
                // On success both the size value and its index are saved; the value goes under
                // KEY_FONT_SIZE_SCALE.
                tv_font_size.setText(String.valueOf(BookTheme.fontSizeArray[fontIndex]));
                ToolsPreferences.setPreferences("KEY_FONT_SIZE_SCALE", BookTheme.fontSizeArray[fontIndex]);
                ToolsPreferences.setPreferences("KeyFontSizeIndex", fontIndex);
            } else {
                fontIndex++;
            }
        }
    }

    /**
     * 字号增大
     */
    private void fontInc() {
        // Works like fontDec in the other direction. At the last index the step is clamped with no
        // listener call, and a refused change restores the index.
        fontIndex++;
        if (fontIndex >= BookTheme.fontSizeArray.length) {
            fontIndex = BookTheme.fontSizeArray.length - 1;
        } else {
            boolean isOk = menuViewListener.changeFontSize(BookTheme.fontSizeArray[fontIndex], BookTheme.lineSpaceArray[lineIndex], lineIndex);
            if (isOk) {
                tv_font_size.setText(String.valueOf(BookTheme.fontSizeArray[fontIndex]));
                ToolsPreferences.setPreferences("KEY_FONT_SIZE_SCALE", BookTheme.fontSizeArray[fontIndex]);
                ToolsPreferences.setPreferences("KeyFontSizeIndex", fontIndex);
            } else {
                fontIndex--;
            }
        }
    }

    /**
     * 换行距
     *
     * @param index
     */
    private void changeLine(int index, boolean isLineSpace) {
        // Repaints the three spacing buttons for index and, when isLineSpace is true, asks the
        // listener to reflow. A user tap on the current spacing returns here. If the listener
        // refuses, a recursive call with isLineSpace false repaints the previous selection, and
        // lineIndex and the preferences stay unchanged.
        if (lineIndex == index && isLineSpace) {
            return;
        }
        ImageButton line_max;
        ImageButton line_min;
        ImageButton line_mid;
        // Button drawables are picked per theme, and night forces index 0.
        int theme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (ThemeManager.getInstance().isNight()) {
            theme = 0;
        }
        // Index 0 selects the button with id ib_large, 1 selects ib_mid and 2 selects ib_small;
        // the locals are named line_min, line_mid and line_max.
        line_min = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_large);
        line_mid = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_mid);
        line_max = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_small);

        // All three buttons are reset to unselected first, so exactly one ends up selected for
        // indexes 0 to 2. Any other index leaves none selected.
        line_min.setSelected(false);
        line_mid.setSelected(false);
        line_max.setSelected(false);

        line_min.setBackgroundResource(BookTheme.settingsLineSmallUnSelected[theme]);
        line_mid.setBackgroundResource(BookTheme.settingsLineMidUnSelected[theme]);
        line_max.setBackgroundResource(BookTheme.settingsLineMaxUnSelected[theme]);

        switch (index) {
            case 0:
                line_min.setSelected(true);
                line_min.setBackgroundResource(BookTheme.settingsLineSmall[theme]);
                break;
            case 1:
                line_mid.setSelected(true);
                line_mid.setBackgroundResource(BookTheme.settingsLineMid[theme]);
                break;
            case 2:
                line_max.setSelected(true);
                line_max.setBackgroundResource(BookTheme.settingsLineMax[theme]);
                break;
        }

        if (isLineSpace) {
            // The font size stays at fontIndex; only the spacing changes.
            boolean isOk = menuViewListener.changeFontSize(BookTheme.fontSizeArray[fontIndex], BookTheme.lineSpaceArray[index], index);
            if (isOk) {
                lineIndex = index;
                // Both the spacing value and its index are saved; openMenu restores from the
                // index.
                ToolsPreferences.setPreferences("KeyLineSpaceScale", BookTheme.lineSpaceArray[index]);
                ToolsPreferences.setPreferences("KeyLineSpaceIndex", lineIndex);
            } else {
                changeLine(lineIndex, false);
            }
        }
    }

    /**
     * Applies theme index theme, where 0 is night and 1 to 7 are day backgrounds. Nothing happens
     * when isNeedSave is false. Otherwise it saves the color set, sets brightness, writes the
     * night flag and tells the listener unless isFirst. It then restyles every cached menu view
     * from BookTheme arrays indexed by theme.
     */
    private void changeTheme(int theme, boolean isNeedSave, boolean isFirst) {
        // Theme 1 counts as white and is passed to the listener that way.
        boolean isWhite = theme == 1;
        boolean SystemValue;
        if (isNeedSave) {

            // Colors and catalogue resources are saved for whichever theme is applied, night
            // included.
            ToolsPreferences.setPreferences("ProgressColor", BookTheme.progressColor[theme]);
            ToolsPreferences.setPreferences("KeyFontColor", BookTheme.fontColor[theme]);
            ToolsPreferences.setPreferences("KeyBgColor1", BookTheme.bgColor[theme]);
            ToolsPreferences.setPreferences("catalogueTopColor", BookTheme.catalogueTopColor[theme]);
            ToolsPreferences.setPreferences("catalogueBtmColor", BookTheme.catalogueBtmColor[theme]);
            ToolsPreferences.setPreferences("catalogueOnBgId", BookTheme.catalogueOnBgId[theme]);
            ToolsPreferences.setPreferences("catalogueOffBgId", BookTheme.catalogueOffBgId[theme]);
            SystemValue = ToolsPreferences.getPreferences("KeySystemLight", true);
            // A day theme becomes the saved KeyThemeIndex and clears the night and follow-system
            // flags. Brightness uses the system policy when KeySystemLight is on, and otherwise
            // moves gradually to the saved day value.
            if (theme != 0) {
                ToolsPreferences.setPreferences("KeyThemeIndex", theme);
                int dayLightValue = ToolsPreferences.getPreferences("SettingLightValue", Tools.getSystemBrightness());
                if (SystemValue) {
                    Tools.setBackLightNormalPolicy(activity);
                } else {
                    Tools.setBackLightGradual(activity, dayLightValue);
                }
                if (mIvListenBookRedPoint != null) {
                    mIvListenBookRedPoint.setImageResource(R.drawable.common_red_dot);
                }
                isNight = false;
                //保存夜间模式的标志，用户下次进来的时候判断
                ToolsPreferences.setPreferences("SettingThemeNight", isNight);
                ToolsPreferences.setPreferences("KeyThemeNightFollowSystem", false);
            } else {
                // Night leaves KeyThemeIndex untouched so day can be restored later. It uses the
                // night red dot and moves brightness to the saved night value (default 10), unless
                // the system policy is on.
                if (mIvListenBookRedPoint != null) {
                    mIvListenBookRedPoint.setImageResource(R.drawable.common_red_dot_night);
                }
                int nightLightValue = ToolsPreferences.getPreferences("SettingNightLightValue", 10);
                if (SystemValue) {//选中系統
                    Tools.setBackLightNormalPolicy(activity);
                } else {
                    Tools.setBackLightGradual(activity, nightLightValue);
                }
                isNight = true;
                ToolsPreferences.setPreferences("SettingThemeNight", isNight);
            }
            if (!isFirst) {
                // isFirst suppresses the page repaint; openMenu passes true because the page
                // already shows the saved theme.
                menuViewListener.changeTheme(isWhite, BookTheme.progressColor[theme], BookTheme.fontColor[theme], BookTheme.bgColor[theme], BookTheme.bgId[theme], theme);
            }
            // The spacing buttons repaint with the new theme's drawables.
            changeLine(lineIndex, false);

            // Only day themes refresh ThemeManager and the activity's dialogs here; for night,
            // changeNight does it.
            if (theme != 0) {
                ThemeManager.getInstance().setMenuDayMode(100);
                ((BKBookViewActivity) activity).changeDialogAndProgressViewTheme(false, theme);
            }
            ThemeManager.getInstance().initFlipSelectStatusAndTheme(rootView);

            ImageButton bgImg1 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme1);
            ImageButton bgImg2 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme2);
            ImageButton bgImg3 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme3);
            ImageButton bgImg4 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme4);
            ImageButton bgImg5 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme5);
            ImageButton bgImg6 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme6);
            ImageButton bgImg7 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme7);
            Button des = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_dec);
            Button inc = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_inc);
            // Theme n highlights button n with settingsThemeBgSelected[n - 1], and every other
            // button takes its own array at n - 1. Night (0) leaves the buttons as they were.
            switch (theme) {
                case 1:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBgSelected[0]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBg2[0]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBg3[0]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBg4[0]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBg5[0]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBg6[0]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBg7[0]);
                    break;
                case 2:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBg1[1]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBgSelected[1]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBg3[1]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBg4[1]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBg5[1]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBg6[1]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBg7[1]);
                    break;
                case 3:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBg1[2]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBg2[2]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBgSelected[2]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBg4[2]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBg5[2]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBg6[2]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBg7[2]);
                    break;
                case 4:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBg1[3]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBg2[3]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBg3[3]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBgSelected[3]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBg5[3]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBg6[3]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBg7[3]);
                    break;
                case 5:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBg1[4]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBg2[4]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBg3[4]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBg4[4]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBgSelected[4]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBg6[4]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBg7[4]);
                    break;
                case 6:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBg1[5]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBg2[5]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBg3[5]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBg4[5]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBg5[5]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBgSelected[5]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBg7[5]);
                    break;
                case 7:
                    bgImg1.setBackgroundResource(BookTheme.settingsThemeBg1[6]);
                    bgImg2.setBackgroundResource(BookTheme.settingsThemeBg2[6]);
                    bgImg3.setBackgroundResource(BookTheme.settingsThemeBg3[6]);
                    bgImg4.setBackgroundResource(BookTheme.settingsThemeBg4[6]);
                    bgImg5.setBackgroundResource(BookTheme.settingsThemeBg5[6]);
                    bgImg6.setBackgroundResource(BookTheme.settingsThemeBg6[6]);
                    bgImg7.setBackgroundResource(BookTheme.settingsThemeBgSelected[6]);
                    break;
                case 0:
                    break;
            }

            // Theme 2 uses image backgrounds for the three panels; every other theme uses a flat
            // color from settingsBgColor.
            if (theme == 2) {
                mSettingTopMenu.setBackgroundResource(R.mipmap.settings_top_menu_bg);
                mSettingBottomMenu.setBackgroundResource(R.mipmap.settings_bottom_menu_bg);
                mSettingMenuView.setBackgroundResource(R.mipmap.settings_menu_view_bg);
            } else {
                mSettingTopMenu.setBackgroundColor(BookTheme.settingsBgColor[theme]);
                mSettingBottomMenu.setBackgroundColor(BookTheme.settingsBgColor[theme]);
                mSettingMenuView.setBackgroundColor(BookTheme.settingsBgColor[theme]);
            }
            // Each cached view is null-checked, so a view missing from the layout is skipped
            // rather than failing.
            if (mSettingBackView != null) {
                mSettingBackView.setImageResource(BookTheme.settingsBackId[theme]);
            }
            if (mSettingCommendView != null) {
                mSettingCommendView.setImageResource(BookTheme.settingsCommendId[theme]);
            }
            if (mSettingFeendView != null) {
                mSettingFeendView.setImageResource(BookTheme.settingsFeedsId[theme]);
            }
            if (mSettingADView != null) {
                mSettingADView.setImageResource(BookTheme.settingsADId[theme]);
            }
            if (mSettingMoreView != null) {
                mSettingMoreView.setImageResource(BookTheme.settingsMoreId[theme]);
            }
            if (mSettingCatalogView != null) {
                mSettingCatalogView.setImageResource(BookTheme.settingsCatalogId[theme]);
            }
            if (mSettingNightView != null) {
                mSettingNightView.setImageResource(BookTheme.settingsNightId[theme]);
            }
            if (mSettingListenView != null) {
                mSettingListenView.setImageResource(BookTheme.settingsListenId[theme]);
            }
            if (mSettingView != null) {
                mSettingView.setImageResource(BookTheme.settingsIconId[theme]);
            }
            if (mSettingMoneyView != null) {
                mSettingMoneyView.setImageResource(BookTheme.settingsMoneyId[theme]);
            }

            if (mSettingCommendBack != null) {
                mSettingCommendBack.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingCommendText != null) {
                mSettingCommendText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingFeedBackText != null) {
                mSettingFeedBackText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingAdText != null) {
                mSettingAdText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingMoreText != null) {
                mSettingMoreText.setTextColor(BookTheme.fontColor[theme]);
            }

            // The comment badge gets a rounded background: a fixed color for theme 2, and the page
            // background color otherwise. Failures only print.
            try {
                if (mBookViewTotalComment != null) {
                    mBookViewTotalComment.setTextColor(BookTheme.fontColor[theme]);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    //设置4个角的半径
                    gradientDrawable.setCornerRadius(Tools.dipToPixel(10));
                    //设置背景颜色
                    if (theme == 2) {
                        gradientDrawable.setColor(Color.parseColor("#ECD9B1"));
                    } else {
                        gradientDrawable.setColor(BookTheme.bgColor[theme]);
                    }
                    mBookViewTotalComment.setBackground(gradientDrawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mSettingCommendPreChapter != null) {
                mSettingCommendPreChapter.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingCommendNextChapter != null) {
                mSettingCommendNextChapter.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingCatalogText != null) {
                mSettingCatalogText.setTextColor(BookTheme.fontColor[theme]);
            }
            if (mSettingNightText != null) {
                mSettingNightText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingListenText != null) {
                mSettingListenText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingText != null) {
                mSettingText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingMoneyText != null) {
                mSettingMoneyText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingLightText != null) {
                mSettingLightText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingEyesText != null) {
                mSettingEyesText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingSystemText != null) {
                mSettingSystemText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingTextSize != null) {
                mSettingTextSize.setTextColor(BookTheme.fontColor[theme]);
            }

            if (tv_font_size != null) {
                tv_font_size.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingBgText != null) {
                mSettingBgText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingWidthText != null) {
                mSettingWidthText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingAniText != null) {
                mSettingAniText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingMoreSettingsText != null) {
                mSettingMoreSettingsText.setTextColor(BookTheme.fontColor[theme]);
            }

            if (mSettingsLine != null) {
                mSettingsLine.setBackgroundColor(BookTheme.seekBarBgColor[theme]);
            }
            if (mSettingsEyesLine != null) {
                mSettingsEyesLine.setBackgroundColor(BookTheme.seekBarBgColor[theme]);
            }
            if (mSettingsSystemLine != null) {
                mSettingsSystemLine.setBackgroundColor(BookTheme.seekBarBgColor[theme]);
            }

            if (mMenuAddBook != null) {
                mMenuAddBook.setImageResource(BookTheme.themeAddBook[theme]);
            }

            // The selectors and the seek bar recoloring share one try block, so a drawable of an
            // unexpected type stops the rest of this block without undoing the saved theme.
            try {
                setNewSelector(des, BookTheme.settingsTextDes[theme], BookTheme.settingsTextDesPress[theme]);
                setNewSelector(inc, BookTheme.settingsTextInc[theme], BookTheme.settingsTextIncPress[theme]);

                setNewCheckBoxSelector(mEyesCheckBox, BookTheme.settingsEyes[theme], BookTheme.settingsEyesChecked[theme]);
                setNewCheckBoxSelector(mSyetemCheckBox, BookTheme.settingsSystem[theme], BookTheme.settingsSystemChecked[theme]);

                if (mSeekBarChapter != null) {
                    // The thumb is cast to GradientDrawable and the progress drawable to
                    // LayerDrawable. The track gets a 2 dp stroke in seekBarBgColor, and the
                    // progress and secondary layers get 2 dp strokes in the font color.
                    GradientDrawable thumb = (GradientDrawable) mSeekBarChapter.getThumb();
                    LayerDrawable progressDrawable = (LayerDrawable) mSeekBarChapter.getProgressDrawable();
                    if (thumb != null) {
                        thumb.setColor(BookTheme.fontColor[theme]);
                    }

                    if (progressDrawable != null) {
                        GradientDrawable background = (GradientDrawable) progressDrawable.findDrawableByLayerId(R.id.seekBar_background);
                        ScaleDrawable second = (ScaleDrawable) progressDrawable.findDrawableByLayerId(R.id.seekBar_secondaryProgress);
                        ScaleDrawable progress = (ScaleDrawable) progressDrawable.findDrawableByLayerId(R.id.seekBar_progress);

                        if (background != null) {
                            background.setStroke(Tools.dipToPixel(2), BookTheme.seekBarBgColor[theme]);
                        }

                        if (progress != null) {
                            GradientDrawable drawable = (GradientDrawable) progress.getDrawable();
                            if (drawable != null) {
                                drawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[theme]);
                            }
                        }

                        if (second != null) {
                            GradientDrawable drawable = (GradientDrawable) second.getDrawable();
                            if (drawable != null) {
                                drawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[theme]);
                            }
                        }
                    }

                }

                // The same recoloring for the brightness bar.
                if (mSeekBarLight != null) {
                    GradientDrawable thumb = (GradientDrawable) mSeekBarLight.getThumb();
                    LayerDrawable progressDrawable = (LayerDrawable) mSeekBarLight.getProgressDrawable();
                    if (thumb != null) {
                        thumb.setColor(BookTheme.fontColor[theme]);
                    }

                    if (progressDrawable != null) {
                        GradientDrawable background = (GradientDrawable) progressDrawable.findDrawableByLayerId(R.id.seekBar_background);
                        ScaleDrawable second = (ScaleDrawable) progressDrawable.findDrawableByLayerId(R.id.seekBar_secondaryProgress);
                        ScaleDrawable progress = (ScaleDrawable) progressDrawable.findDrawableByLayerId(R.id.seekBar_progress);

                        if (background != null) {
                            background.setStroke(Tools.dipToPixel(2), BookTheme.seekBarBgColor[theme]);
                        }

                        if (progress != null) {
                            GradientDrawable drawable = (GradientDrawable) progress.getDrawable();
                            if (drawable != null) {
                                drawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[theme]);
                            }
                        }

                        if (second != null) {
                            GradientDrawable drawable = (GradientDrawable) second.getDrawable();
                            if (drawable != null) {
                                drawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[theme]);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a two-entry state list: unpressed and enabled shows pic1, pressed and enabled shows
     * pic2. A disabled view matches neither entry. The drawables come from the application
     * context's resources.
     */
    private void setNewSelector(View view, int pic1, int pic2) { //bottomSettings
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = ApplicationData.globalContext.getResources().getDrawable(pic1);
        bg.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, normal);

        Drawable selected = ApplicationData.globalContext.getResources().getDrawable(pic2);
        bg.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, selected);

        view.setBackgroundDrawable(bg);
    }

    /**
     * Same as setNewSelector, but keyed on the checked state and set as the CheckBox's button
     * drawable. The view must be a CheckBox or the cast throws.
     */
    private void setNewCheckBoxSelector(View view, int pic1, int pic2) { //bottomSettings
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = ApplicationData.globalContext.getResources().getDrawable(pic1);
        bg.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, normal);

        Drawable selected = ApplicationData.globalContext.getResources().getDrawable(pic2);
        bg.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, selected);

        ((CheckBox) view).setButtonDrawable(bg);
    }

    /**
     * Plays the in animation on the add-to-bookshelf icon, which becomes visible as the animation
     * starts.
     */
    public void showAddBookshelfTip() {
        if (mMenuAddBook == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bk_anim_add_book_in);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mMenuAddBook.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMenuAddBook.startAnimation(anim);
    }

    /**
     * Sets the icon INVISIBLE as the out animation starts, which keeps its layout space.
     */
    public void hideAddBookShelfTip() {
        if (mMenuAddBook == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.bk_anim_add_book_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mMenuAddBook != null) {
                    mMenuAddBook.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mMenuAddBook.startAnimation(anim);
    }

    /**
     * The animators are created on first use with fixed start and end values, then reused for
     * every show or hide.
     */
    private ImageButton mNightMode;
    private ObjectAnimator mTopAnimator;
    private ObjectAnimator mObjectAnimator;
    private ObjectAnimator mBottomAnimator;
    ObjectAnimator mBottomAnimatorOut;
    ObjectAnimator mSettingInternalAnimatorIn;
    ObjectAnimator mSettingInternalAnimatorOut;

    /**
     * Slides the top bar from -400 px to 0 over 300 ms, and mIsAnimating is set while it runs.
     */
    private void showTopSettingMenu() {
        if (fy_menu_top_view == null) return;
        fy_menu_top_view.setVisibility(View.VISIBLE);
        if (mTopAnimator == null) {
            mTopAnimator = ObjectAnimator.ofFloat(fy_menu_top_view, "translationY", -400, 0);
        }
        mTopAnimator.setDuration(300L);
        mTopAnimator.start();
        mTopAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Slides the top bar up by 400 px, then makes it INVISIBLE. When mHideRootView is set and the
     * settings panel is not showing, the root goes invisible too. If the bar was already hidden,
     * that check runs immediately.
     */
    private void hideTopSettingMenu() {
        if (fy_menu_top_view.getVisibility() == View.VISIBLE) {
            if (mObjectAnimator == null) {
                mObjectAnimator = ObjectAnimator.ofFloat(fy_menu_top_view, "translationY", 0, -400);
            }
            mObjectAnimator.setDuration(300L);
            mObjectAnimator.start();
            mObjectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsAnimating = false;
                    fy_menu_top_view.setVisibility(View.INVISIBLE);
                    if (mHideRootView) {
                        if (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE) {
                            rootView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            if (mHideRootView) {
                if (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE) {
                    rootView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Slides the bottom bar up from screen height plus 500 px, so it starts fully off screen. The
     * widget loads 300 ms later, once the slide has finished, and its errors only print.
     */
    private void showBottomSettingMenu() {
        fy_menu_bottom_view.setVisibility(View.VISIBLE);
        float toWhere = Tools.getScreenHeight() + 500;
        if (mBottomAnimator == null) {
            mBottomAnimator = ObjectAnimator.ofFloat(fy_menu_bottom_view, "translationY", toWhere, 0);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setMenuWidgetData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 300L);
        mBottomAnimator.setDuration(300L);
        mBottomAnimator.start();
        mBottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Slides the bar back to the same off-screen offset, then applies the same root-hiding rule as
     * hideTopSettingMenu.
     */
    private void hideBottomSettingMenu() {
        if (fy_menu_bottom_view.getVisibility() == View.VISIBLE) {
            float toWhere = Tools.getScreenHeight() + 500;
            if (mBottomAnimatorOut == null) {
                mBottomAnimatorOut = ObjectAnimator.ofFloat(fy_menu_bottom_view, "translationY", 0, toWhere);
            }
            mBottomAnimatorOut.setDuration(300L);
            mBottomAnimatorOut.start();
            mBottomAnimatorOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimating = true;

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsAnimating = false;
                    fy_menu_bottom_view.setVisibility(View.INVISIBLE);
                    if (mHideRootView) {
                        if (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE) {
                            rootView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            if (mHideRootView) {
                if (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE) {
                    rootView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Slides the settings panel up from off screen over 300 ms; this animation does not touch
     * mIsAnimating.
     */
    private void showSettingInternalMenu() {
        fy_menu_setting_view.setVisibility(View.VISIBLE);
        float toWhere = Tools.getScreenHeight() + 500;
        if (mSettingInternalAnimatorIn == null) {
            mSettingInternalAnimatorIn = ObjectAnimator.ofFloat(fy_menu_setting_view, "translationY", toWhere, 0);
        }
        mSettingInternalAnimatorIn.setDuration(300L);
        mSettingInternalAnimatorIn.start();

        mSettingInternalAnimatorIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Slides the panel out over 400 ms, longer than the bars. When it ends, the root is made
     * invisible if it is visible, whatever mHideRootView says.
     */
    private void hideSettingInternalMenu() {
        if (fy_menu_setting_view.getVisibility() == View.VISIBLE) {
            float toWhere = Tools.getScreenHeight() + 500;
            if (mSettingInternalAnimatorOut == null) {
                mSettingInternalAnimatorOut = ObjectAnimator.ofFloat(fy_menu_setting_view, "translationY", 0, toWhere);
            }
            mSettingInternalAnimatorOut.setDuration(400L);
            mSettingInternalAnimatorOut.start();
            mSettingInternalAnimatorOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    fy_menu_setting_view.setVisibility(View.INVISIBLE);
                    if (rootView.getVisibility() == View.VISIBLE) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Drops the activity reference, nulls the static mDecorView, and cancels and nulls every
     * animator. After this, showMenuAd returns early because activity is null.
     */
    public void release() {
        activity = null;
        mDecorView = null;

        if (mBottomAnimatorOut != null) {
            mBottomAnimatorOut.cancel();
            mBottomAnimatorOut = null;
        }

        if (mBottomAnimator != null) {
            mBottomAnimator.cancel();
            mBottomAnimator = null;
        }

        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mObjectAnimator = null;
        }
        if (mTopAnimator != null) {
            mTopAnimator.cancel();
            mTopAnimator = null;
        }
        if (mSettingInternalAnimatorIn != null) {
            mSettingInternalAnimatorIn.cancel();
            mSettingInternalAnimatorIn = null;
        }

        if (mSettingInternalAnimatorOut != null) {
            mSettingInternalAnimatorOut.cancel();
            mSettingInternalAnimatorOut = null;
        }
    }

    /**
     * Requests the menu ad again with increaseExposure true for ad-enabled books. mBookInfo must
     * already be set by openMenu.
     */
    public void resumeMenuAd() {
        if (mBookInfo.isAd) {
            initMenuAd(true);
        }
    }

    /**
     * 菜单广告
     */
    private void initMenuAd(boolean increaseExposure) {
        //SDK 获取广告数据
        int inMenuAdPos = AdvertisementStaticConfigManager.getInstance().getCurrentMenuAdPos();
        // Looks up the config for the current menu ad position; when there is none, a failure with
        // code -3 is tracked. The menu ad index advances after every attempt, found or not.
        AdInfoBean.AdPosItem adPosItem = BKAdDataManager.getInstance().getAdPosItemData(inMenuAdPos);
        if (adPosItem != null) {
            // increaseExposure reaches the ad layer as a string stat param.
            adPosItem.putStatParam("increaseExposure", String.valueOf(increaseExposure));
            fetchMenuNativeAd(adPosItem);
        } else {
            AdDataRequestEvent.newBookViewMenuEvent(inMenuAdPos).trackFailed(-3, "adPosItem is null");
        }
        //更新读取菜单广告Index
        BKAppStaticConfigManager.getInstance().updateMenuAdIndex();
    }

    private void fetchMenuNativeAd(AdInfoBean.AdPosItem adPosItem) {
        // The ad position is captured for success and failure tracking. Success tracks and
        // displays the ad. Failure is only tracked and leaves the ad area as it was.
        final int inMenuAdPos = BKEventUtils.getAdPosition(adPosItem);
        AdWrapper.getInstance().fetchNativeAd(ApplicationData.globalContext, adPosItem, new INativeAdCallback() {
            @Override
            public void onFetchSucc(CachedNativeAd cachedNativeAd) {
                AdDataRequestEvent.newBookViewMenuEvent(inMenuAdPos).trackSuccess(cachedNativeAd);
                showMenuAd(cachedNativeAd);

            }

            @Override
            public void onFetchFail(int errorCode, String msg, AdInfoBean.AdPosItem adPosItem) {
                AdDataRequestEvent.newBookViewMenuEvent(inMenuAdPos).trackFailed(errorCode, msg, adPosItem);
            }
        });
    }

    private void showMenuAd(CachedNativeAd ad) {
        // Skips display when the activity is released, destroyed or finishing, or when the ad or
        // its position item is missing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if(ad == null){
            return;
        }
        AdInfoBean.AdPosItem adPosItem = ad.adPosItem;
        if(adPosItem == null){
            return;
        }

        // Tags the ad with its category and logs the impression with value 1; clicks log value 2.
        BKEventUtils.setupAdCategory(ad, "book_view_menu");
        LogInfoHelper.getInstance().geneLog(ad, "menu_ad", "1");
        ad.setClickListener(new INativeAdClickListener() {
            @Override
            public void onClick(CachedNativeAd cachedNativeAd) {
                LogInfoHelper.getInstance().geneLog(cachedNativeAd, "menu_ad", "2");
            }
        });
        // Both ad areas become visible before the layout is filled in.
        mRlAdContentTop.setVisibility(View.VISIBLE);
        mRlAdContent.setVisibility(View.VISIBLE);
        
        ImageView closeImage = (ImageView) mRlAdContent.findViewById(R.id.iv_close_ad);
        // The close icon shows only when the ad config allows it. Tapping it hides both ad areas
        // until a later showMenuAd makes them visible again.
        if (AdvertisementStaticConfigManager.getInstance().getAdCloseSwitch()) {
            closeImage.setVisibility(View.VISIBLE);
        } else {
            closeImage.setVisibility(View.GONE);
        }
        
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlAdContent.setVisibility(View.GONE);
                mRlAdContentTop.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        final ViewGroup finalAdContainer;

        LinearLayout llAdBg = null;

        ImageView ivImg1;
        ImageView ivImg2;
        ImageView ivImg3;
        ViewGroup adContainer;
        // Ad position 181 uses the big layout, 182 the small one and 183 the three-image one. Each
        // layout is inflated from its ViewStub once, kept in a field and reused, and the other two
        // are hidden.
        if (adPosItem.getAdPos() == 181) {
            if (mSmallAdContent != null) {
                mSmallAdContent.setVisibility(View.GONE);
            }

            if (mThreeAdContent != null) {
                mThreeAdContent.setVisibility(View.GONE);
            }
            if (mBigAdContent == null) {
                mBigAdContent = ((ViewStub) rootView.findViewById(R.id.menu_ad_big)).inflate();
            }
            mBigAdContent.setVisibility(View.VISIBLE);
            adContainer = (ViewGroup) mBigAdContent.findViewById(R.id.ad_container);
            finalAdContainer = adContainer;
            ImageView ivImg = (ImageView) mBigAdContent.findViewById(R.id.iv_img);
            ImageView iconImg = (ImageView) mBigAdContent.findViewById(R.id.iv_logo);
            mAdDesc = (TextView) mBigAdContent.findViewById(R.id.tv_desc);
            TextView btn = (TextView) mBigAdContent.findViewById(R.id.tv_btn);

            // GUANG_DIAN_TONG ads are bound at an explicit 205 x 40 dp; other advertisers use
            // bindView with the position only.
            if (adPosItem != null && adPosItem.getAdvertiserId() == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                ad.bindViewWithSize(adContainer, Tools.dipToPixel(205), Tools.dipToPixel(40), adPosItem.getAdPos());
            } else {
                ad.bindView(adContainer, adPosItem.getAdPos());
            }

            // The content image loads as a rounded image through GlideUtils with the activity.
            GlideUtils.displayRoundImage(activity, ad.mContentImg, ivImg);

            mAdDesc.setText(ad.mDesc);
            btn.setText(ad.getBtnDesc());
            iconImg.setImageResource(ad.getAdvertiserLogo());

            // The call-to-action text passes its tap to the ad container that the ad was bound to
            // above.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalAdContainer.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            llAdBg = (LinearLayout) mBigAdContent.findViewById(R.id.ll_ad_bg);
        } else if (adPosItem.getAdPos() == 182) {
            if (mBigAdContent != null) {
                mBigAdContent.setVisibility(View.GONE);
            }
            if (mThreeAdContent != null) {
                mThreeAdContent.setVisibility(View.GONE);
            }
            if (mSmallAdContent == null) {
                mSmallAdContent = ((ViewStub) rootView.findViewById(R.id.menu_ad_small)).inflate();
            }
            mSmallAdContent.setVisibility(View.VISIBLE);
            adContainer = (ViewGroup) mSmallAdContent.findViewById(R.id.ad_container);
            finalAdContainer = adContainer;
            ImageView ivImg = (ImageView) mSmallAdContent.findViewById(R.id.iv_img);
            ImageView iconImg = (ImageView) mSmallAdContent.findViewById(R.id.iv_logo);
            mAdDesc = (TextView) mSmallAdContent.findViewById(R.id.tv_desc);
            TextView btn = (TextView) mSmallAdContent.findViewById(R.id.tv_btn);
            View tvAdText = mSmallAdContent.findViewById(R.id.tv_ad_text);
            llAdBg = (LinearLayout) mSmallAdContent.findViewById(R.id.ll_ad_bg);
            // The small layout also shows its ad label and background right away.
            tvAdText.setVisibility(View.VISIBLE);
            iconImg.setImageResource(ad.getAdvertiserLogo());

            // The small layout binds GUANG_DIAN_TONG ads at 205 x 50 dp.
            if (adPosItem != null && adPosItem.getAdvertiserId() == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                ad.bindViewWithSize(adContainer, Tools.dipToPixel(205), Tools.dipToPixel(50), adPosItem.getAdPos());
            } else {
                ad.bindView(adContainer, adPosItem.getAdPos());
            }

            GlideUtils.displayRoundImage(activity, ad.mContentImg, ivImg);

            mAdDesc.setText(ad.mDesc);
            btn.setText(ad.getBtnDesc());

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalAdContainer.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            llAdBg.setVisibility(View.VISIBLE);
        } else if (adPosItem.getAdPos() == 183) {
            if (mBigAdContent != null) {
                mBigAdContent.setVisibility(View.GONE);
            }
            if (mSmallAdContent != null) {
                mSmallAdContent.setVisibility(View.GONE);
            }
            if (mThreeAdContent == null) {
                mThreeAdContent = ((ViewStub) rootView.findViewById(R.id.menu_ad_three)).inflate();
            }
            mThreeAdContent.setVisibility(View.VISIBLE);
            adContainer = (ViewGroup) mThreeAdContent.findViewById(R.id.ad_container);
            finalAdContainer = adContainer;
            ivImg1 = (ImageView) mThreeAdContent.findViewById(R.id.iv_img_1);
            ivImg2 = (ImageView) mThreeAdContent.findViewById(R.id.iv_img_2);
            ivImg3 = (ImageView) mThreeAdContent.findViewById(R.id.iv_img_3);
            ImageView iconImg = (ImageView) mThreeAdContent.findViewById(R.id.iv_logo);
            mAdDesc = (TextView) mThreeAdContent.findViewById(R.id.tv_desc);
            TextView btn = (TextView) mThreeAdContent.findViewById(R.id.tv_btn);
            llAdBg = (LinearLayout) mThreeAdContent.findViewById(R.id.ll_ad_bg);

            iconImg.setImageResource(ad.getAdvertiserLogo());
            if (adPosItem != null && adPosItem.getAdvertiserId() == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                ad.bindViewWithSize(adContainer, Tools.dipToPixel(205), Tools.dipToPixel(40), adPosItem.getAdPos());
            } else {
                ad.bindView(adContainer, adPosItem.getAdPos());
            }

            List<String> listImg = ad.mMultiImg;
            if(listImg == null || listImg.size() == 0){
                return;
            }

            // Image i goes into slot i + 1 for the first three entries.
            for (int i = 0; i < listImg.size(); i++) {
                ImageView iv = null;
                if (i == 0) {
                    iv = ivImg1;
                }
                if (i == 1) {
                    iv = ivImg2;
                }
                if (i == 2) {
                    iv = ivImg3;
                }
                GlideUtils.displayRoundImage(activity, ad.mMultiImg.get(i), iv);
            }

            mAdDesc.setText(ad.mDesc);
            btn.setText(ad.getBtnDesc());

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalAdContainer.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        // The background and the day or night tint are applied last, so they match the current
        // ThemeManager mode.
        llAdBg.setVisibility(View.VISIBLE);

        changeAdTheme(ThemeManager.getInstance().isNight());
    }

    /**
     * Acts only while the ad area is visible. Night shows the dark cover and the night background
     * with gray text, and day hides the cover and uses the day background. Errors only print.
     */
    private void changeAdTheme(boolean isNight) {
        try {
            if (isNight) {
                if (mRlAdContent.getVisibility() == View.VISIBLE) {
                    mLightCoverMenuAd.setVisibility(View.VISIBLE);
                    mRlAdContent.setBackground(activity.getResources().getDrawable(R.drawable.menu_ad_bg_night));
                    mAdDesc.setTextColor(Color.parseColor("#707070"));
                }
            } else {
                if (mRlAdContent.getVisibility() == View.VISIBLE) {
                    mLightCoverMenuAd.setVisibility(View.GONE);
                    mRlAdContent.setBackground(activity.getResources().getDrawable(R.drawable.menu_ad_bg_day));
                    mAdDesc.setTextColor(Color.parseColor("#333333"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
