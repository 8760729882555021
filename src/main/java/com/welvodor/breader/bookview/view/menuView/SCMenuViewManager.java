/*
 * Drives the reading screen's pop-up menu: it inflates the menu layout from a ViewStub, wires
 * every button to a single click handler, slides the top, bottom and settings panels in and out
 * with cached ObjectAnimators, and repaints icons, text colours, selectors and seek bars from
 * BookTheme arrays indexed by theme number, where 0 means night. User choices are persisted
 * through ToolsPreferences and forwarded to MenuViewListener, and many buttons only open an
 * SCDialog. The animator listeners share mIsAnimating, which makes openMenu and closeMenu return
 * early, and mHideRootView, set by closeMenu, which lets the hide animations make the whole root
 * invisible. The constructor must have inflated rootView before openMenu is called, and release
 * cancels all cached animators.
 */
package com.welvodor.breader.bookview.view.menuView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.BKBookViewShortActivity;
import com.welvodor.breader.bookview.view.bookView.BookViewManager;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.LightAsyncTaskThread;
import com.welvodor.breader.commonlib.view.dialog.SCDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * One instance is the click listener for every menu control; onClick branches on the view id, so a
 * newly wired view also needs its own branch there.
 */
public class SCMenuViewManager implements View.OnClickListener {
    /**
     * Comment-count badge; changeTheme gives it the theme's font colour and a rounded background
     * drawable.
     */
    private TextView mBookViewTotalComment;
    /**
     * 关闭时，是否隐藏RootView
     */
    private boolean mHideRootView;
    /**
     * Top bar. The back action only fires while this is VISIBLE, and hideTopSettingMenu sets it
     * INVISIBLE when its slide-out ends.
     */
    private LinearLayout fy_menu_top_view;
    /**
     * Bottom bar that slides in from below the screen in openMenu and out again in closeMenu.
     */
    private LinearLayout fy_menu_bottom_view;
    /**
     * Inner settings panel. The top and bottom hide animations only make rootView invisible while
     * this panel is INVISIBLE or GONE.
     */
    private LinearLayout fy_menu_setting_view;
    /**
     * Layout inflated from the ViewStub. It stays null if the constructor's try block throws
     * first, because the exception is caught there.
     */
    protected View rootView;
    protected Activity activity;
    /**
     * Shows the entry of BookTheme.fontSizeArray at fontIndex and is recoloured with the theme's
     * font colour.
     */
    private TextView tv_font_size;

    /**
     * Icon views whose image resources changeTheme swaps per theme; each is null-checked there
     * before use.
     */
    private ImageButton mSettingBackView;
    private ImageView mSettingFeendView;
    private ImageView mSettingADView;
    private ImageView mSettingMoreView;
    private ImageButton mSettingCatalogView;
    private ImageButton mSettingListenView;
    private ImageButton mSettingView;
    private ImageButton mSettingNightView;
    private ImageButton mSettingMoneyView;
    private ImageView mSettingCommendView;
    private ImageView mMenuAddBook;
    /**
     * Chapter-jump and brightness seek bars; changeTheme recolours their thumb and progress
     * layers.
     */
    private SeekBar mSeekBarChapter;
    private SeekBar mSeekBarLight;

    /**
     * Labels that changeTheme recolours with BookTheme.fontColor for the active theme.
     */
    private TextView mSettingCommendBack;
    private TextView mSettingCommendText;
    private TextView mSettingFeedBackText;
    private TextView mSettingAdText;
    private TextView mSettingMoreText;
    private TextView mSettingCommendPreChapter;
    private TextView mSettingCommendNextChapter;
    private TextView mSettingCatalogText;
    private TextView mSettingNightText;
    private TextView mSettingListenText;
    private TextView mSettingText;
    private TextView mSettingMoneyText;

    private TextView mSettingLightText;
    private TextView mSettingEyesText;
    private TextView mSettingSystemText;
    private TextView mSettingTextSize;
    private TextView mSettingBgText;
    private TextView mSettingWidthText;
    private TextView mSettingAniText;
    private TextView mSettingMoreSettingsText;

    /**
     * Divider views painted with BookTheme.seekBarBgColor for the active theme.
     */
    private View mSettingsLine;
    private View mSettingsEyesLine;
    private View mSettingsSystemLine;

    /**
     * Spacers between the seven theme buttons; initView gives all six the same minimum width from
     * the screen width.
     */
    private View mSettingThemeSpace1;
    private View mSettingThemeSpace2;
    private View mSettingThemeSpace3;
    private View mSettingThemeSpace4;
    private View mSettingThemeSpace5;
    private View mSettingThemeSpace6;

    private View topMoreLayout;
    /**
     * Guide view passed into openMenu; a delayed task hides it 3 seconds later and then drops the
     * reference.
     */
    private View mMenuOpenLayout;//底部长按和点击阅读的提示引导
    /**
     * Receives back, chapter, directory, jump, font/line-spacing and theme requests;
     * changeFontSize's boolean decides whether a spacing change is kept.
     */
    private MenuViewListener menuViewListener;
    /**
     * Index into BookTheme.fontSizeArray; openMenu reloads it from "KeyFontSizeIndex" with 8 as
     * the default.
     */
    private int fontIndex = 8;
    /**
     * Committed spacing choice (0 large, 1 mid, 2 small); it changes only after the listener
     * accepts a new value in changeLine.
     */
    private int lineIndex = 1;
    private boolean isNight = false;
    /**
     * Passed as changeTheme's flush argument from openMenu, so only the first open repaints the
     * theme; it is cleared at the end of openMenu.
     */
    private boolean mFirstInit = true;
    /**
     * Set when a top or bottom slide animation starts and cleared when it ends; openMenu and
     * closeMenu return at once while it is true.
     */
    private boolean mIsAnimating;
    /**
     * Bound to the main looper so setJumpPercent can be called from any thread and still touch the
     * seek bar on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Book of the current menu session; closeMenu uses its bookId to check shelf history.
     */
    private BookInfo mBookInfo;
    private View mLightCoverMenuAd;//菜单下的遮罩
    /**
     * Eye-protection and follow-system check boxes; changeTheme replaces their button drawables
     * with state lists built from theme resources.
     */
    private CheckBox mEyesCheckBox;
    private CheckBox mSyetemCheckBox;

    /**
     * Containers whose backgrounds change with the theme; they are looked up by the same ids as
     * the top bar and the settings panel.
     */
    private ViewGroup mSettingTopMenu;
    private ViewGroup mSettingBottomMenu;
    private ViewGroup mSettingMenuView;

    private ImageButton mNightMode;
    private ImageButton mGetCash;

    /**
     * Ad containers that closeMenu sets to GONE each time the menu closes.
     */
    private RelativeLayout mRlAdContent;
    private RelativeLayout mRlAdContentTop;
    /**
     * Listen-book red dot; changeTheme switches it between the day and the night drawable.
     */
    private ImageView mIvListenBookRedPoint;

    /**
     * Listen-book row; it is forced VISIBLE both in initView and on every openMenu.
     */
    private View mRlBottomListenBook;
    /**
     * Slide animators are created lazily on first use and then restarted on later calls, so their
     * start and end values are fixed when they are first built.
     */
    private ObjectAnimator mTopAnimator;
    private ObjectAnimator mObjectAnimator;
    private ObjectAnimator mBottomAnimator;
    ObjectAnimator mBottomAnimatorOut;
    ObjectAnimator mSettingInternalAnimatorIn;
    ObjectAnimator mSettingInternalAnimatorOut;

    /**
     * Stores the activity and listener, inflates the menu from the ViewStub and binds the views.
     * Any Throwable is caught and printed, so construction never throws, but a failed inflation
     * leaves rootView null.
     */
    public SCMenuViewManager(Activity activity, MenuViewListener listener) {
        try {

            this.activity = activity;
            menuViewListener = listener;
            // The cast requires R.id.fy_menu_view in this activity to be a ViewStub; inflate
            // replaces it with the menu layout and returns that layout.
            rootView = ((ViewStub) activity.findViewById(R.id.fy_menu_view)).inflate();
            initView();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public View getView() {
        return rootView;
    }

    /**
     * Runs once from the constructor: theme setup first, then view lookups and click wiring, and
     * last the theme spacer widths, which need the spacer fields set just above.
     */
    private void initView() {

        setupTheme(rootView);
        // 点关闭菜单栏
        rootView.findViewById(R.id.fy_menu_root_view).setOnClickListener(this);
        // Cached because changeTheme swaps its image and the add-to-shelf tip animations run on
        // it.
        mMenuAddBook = (ImageView) rootView.findViewById(R.id.iv_addBook);

        fy_menu_top_view = (LinearLayout) rootView.findViewById(R.id.ly_menu_top_view);
        fy_menu_bottom_view = (LinearLayout) rootView.findViewById(R.id.fy_menu_bottom_view);
        fy_menu_setting_view = (LinearLayout) rootView.findViewById(R.id.fy_menu_setting_view);
        tv_font_size = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_tv_font_size);

        topMoreLayout = rootView.findViewById(R.id.fy_menu_top_view_btn_more);
        mLightCoverMenuAd = rootView.findViewById(R.id.light_cover_menu_ad);
        mRlAdContent = (RelativeLayout) rootView.findViewById(R.id.rl_ad_content);
        mRlAdContentTop = (RelativeLayout) rootView.findViewById(R.id.rl_ad_content_top);

        // mSettingTopMenu uses the same id as fy_menu_top_view and mSettingMenuView the same id as
        // fy_menu_setting_view, so these are the same views under different fields.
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

        mSettingCommendBack = (TextView)rootView.findViewById(R.id.tv_menu_bottom_back);
        mSettingCommendText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_circle_tv);
        mSettingFeedBackText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_feedBack);
        mSettingAdText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_ad);
        mSettingMoreText = (TextView)rootView.findViewById(R.id.fy_menu_top_view_btn_more_tv);
        mSettingCommendPreChapter = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_pre_chapter);
        mSettingCommendNextChapter = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_next_chapter);
        mSettingCatalogText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu_tv);
        mSettingNightText = (TextView)rootView.findViewById(R.id.fy_menu_day_night_mode_tv);
        mSettingListenText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_tv);
        mSettingText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting_tv);
        mSettingMoneyText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash_tv);

        mSettingLightText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_light);
        mSettingEyesText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light_text);
        mSettingSystemText = (TextView)rootView.findViewById(R.id.fy_menu_bottom_view_cb_system_light_text);
        mSettingTextSize = (TextView)rootView.findViewById(R.id.tv_menu_bottom_textSize);
        mSettingBgText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_bgText);
        mSettingWidthText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_widthText);
        mSettingAniText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_aniText);
        mSettingMoreSettingsText = (TextView)rootView.findViewById(R.id.tv_menu_bottom_moreSettings);

        mSeekBarChapter = (SeekBar)rootView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        mSeekBarLight = (SeekBar)rootView.findViewById(R.id.fy_menu_bottom_view_sb_light);

        mSettingsLine = rootView.findViewById(R.id.view_settings_line);
        mSettingsEyesLine = rootView.findViewById(R.id.view_eyes_line);
        mSettingsSystemLine = rootView.findViewById(R.id.view_system_line);

        mSettingThemeSpace1 = rootView.findViewById(R.id.fy_menu_theme_space_1);
        mSettingThemeSpace2 = rootView.findViewById(R.id.fy_menu_theme_space_2);
        mSettingThemeSpace3 = rootView.findViewById(R.id.fy_menu_theme_space_3);
        mSettingThemeSpace4 = rootView.findViewById(R.id.fy_menu_theme_space_4);
        mSettingThemeSpace5 = rootView.findViewById(R.id.fy_menu_theme_space_5);
        mSettingThemeSpace6 = rootView.findViewById(R.id.fy_menu_theme_space_6);

        mEyesCheckBox = (CheckBox)rootView.findViewById(R.id.fy_menu_bottom_view_cb_eyes_light);
        mSyetemCheckBox = (CheckBox)rootView.findViewById(R.id.fy_menu_bottom_view_cb_system_light);

        // Listeners are attached to both the icon and the label of most actions, and onClick
        // treats each such pair of ids as one action.
        mSettingMoreSettingsText.setOnClickListener(this);
        // 更多的View
        topMoreLayout.setOnClickListener(this);
        mSettingCommendBack.setOnClickListener(this);
        // 返回
        setOnClickListener(R.id.fy_menu_top_view_btn_back);

        // 上一章节
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_pre_chapter).setVisibility(View.GONE);
        // 下一章节
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_next_chapter).setVisibility(View.GONE);
        // 目录
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_menu_tv).setOnClickListener(this);
        // 夜间模式
        mNightMode = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_night);
        mNightMode.setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_day_night_mode_tv).setOnClickListener(this);
        // 设置
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_setting_tv).setOnClickListener(this);

        mGetCash = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash);
        mGetCash.setOnClickListener(this);
        TextView vipOpenView = (TextView) rootView.findViewById(R.id.fy_menu_bottom_view_ib_getcash_tv);
        // The whole VIP block is hidden when either config flag is set; the button and label below
        // still get the listener.
        if(CommonStaticConfigManager.getInstance().isForceCheck() || CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
            rootView.findViewById(R.id.ll_menu_bottom_view_vip).setVisibility(View.GONE);
        }
        // Label text is set from a string resource here, whatever the layout declares.
        vipOpenView.setText(R.string.book_view_get_vip);
        vipOpenView.setOnClickListener(this);

        // 字号减
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_dec).setOnClickListener(this);

        // 字号加
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_inc).setOnClickListener(this);

        // 翻页模式1
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip1).setOnClickListener(this);

        // 翻页模式2
        rootView.findViewById(R.id.fy_menu_bottom_view_btn_flip2).setOnClickListener(this);

        // 行间距-大
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_large).setOnClickListener(this);

        // 行间距-中
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_mid).setOnClickListener(this);

        // 行间距-小
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_small).setOnClickListener(this);

        // 主题1
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme1).setOnClickListener(this);

        // 主题2
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme2).setOnClickListener(this);

        // 主题3
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme3).setOnClickListener(this);

        // 主题4
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme4).setOnClickListener(this);

        // 主题5
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme5).setOnClickListener(this);

        // 主题6
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme6).setOnClickListener(this);

        // 主题7
        rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme7).setOnClickListener(this);

        //圈子
        rootView.findViewById(R.id.fy_menu_bottom_view_circle_ib).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_circle_tv).setOnClickListener(this);

        //听书
        rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_iv).setOnClickListener(this);
        rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_tv).setOnClickListener(this);
        // Kept so changeTheme can swap the dot drawable between day and night.
        mIvListenBookRedPoint = rootView.findViewById(R.id.fy_menu_bottom_view_listen_book_red_dot);
        mRlBottomListenBook = rootView.findViewById(R.id.rl_bottom_listen_book);
        mRlBottomListenBook.setOnClickListener(this);
        mRlBottomListenBook.setVisibility(View.VISIBLE);

        mBookViewTotalComment = rootView.findViewById(R.id.book_view_total_comment_count);

        // 屏蔽广告按钮
        View hideAd = rootView.findViewById(R.id.fy_menu_top_view_btn_hide_ad);
        // The hide-ad button follows the same two config flags as the VIP block: hidden if either
        // is set, visible otherwise.
        if(CommonStaticConfigManager.getInstance().isForceCheck() || CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
            hideAd.setVisibility(View.GONE);
        }else {
            hideAd.setVisibility(View.VISIBLE);
        }
        hideAd.setOnClickListener(this);

        // 反馈
        setOnClickListener(R.id.fy_menu_top_view_btn_feed_back);

        //添加到书架的按钮
        mMenuAddBook.setOnClickListener(this);

        // Spacer math. If dipToPixel(72) returns 216 on a 1080 px wide screen, subWidth is 864;
        // with dipToPixel(36) = 108 and dipToPixel(8) = 24 the buttons take 6*108+24 = 672,
        // leaving 192, so each of the six spacers gets at least 192/6 = 32 px.
        int subWidth = Tools.getScreenWidth() - Tools.dipToPixel(36 + 36);
        int sevenButtonTotalLength = 6 * Tools.dipToPixel(36) + Tools.dipToPixel(8);
        int freeSpaceWidth = subWidth - sevenButtonTotalLength;
        // Integer division drops the remainder, so up to 5 px of free space is left unassigned.
        int averageFreeSpaceWidth = freeSpaceWidth / 6;
        mSettingThemeSpace1.setMinimumWidth(averageFreeSpaceWidth);
        mSettingThemeSpace2.setMinimumWidth(averageFreeSpaceWidth);
        mSettingThemeSpace3.setMinimumWidth(averageFreeSpaceWidth);
        mSettingThemeSpace4.setMinimumWidth(averageFreeSpaceWidth);
        mSettingThemeSpace5.setMinimumWidth(averageFreeSpaceWidth);
        mSettingThemeSpace6.setMinimumWidth(averageFreeSpaceWidth);
    }

    /**
     * 为一组View注册点击监听器。
     *
     * @param viewId_s View ID
     */
    private void setOnClickListener(int... viewId_s) {
        // findViewById returns null for an id missing from rootView, which would make this loop
        // throw a NullPointerException.
        for (int viewId : viewId_s) {
            rootView.findViewById(viewId).setOnClickListener(this);
        }
    }

    /**
     * 配置主题。
     *
     * @param view View
     */
    private void setupTheme(View view) {
        ThemeManager.getInstance().setActivity(activity);
    }

    /**
     * 按键点击回调事件
     *
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.fy_menu_root_view) {
            // A tap on the dimmed background outside the panels closes the menu.
            closeMenu();
        } else if (id == R.id.fy_menu_top_view_btn_more) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_top_view_btn_back || id == R.id.tv_menu_bottom_back) {
            // Back is ignored unless the top bar is visible, so a tap after the top bar has
            // finished sliding out does nothing.
            if (fy_menu_top_view.getVisibility() == View.VISIBLE) {
                menuViewListener.back();
            }
        } else if (id == R.id.fy_menu_bottom_view_ib_pre_chapter) {
            menuViewListener.preChapter();
        } else if (id == R.id.fy_menu_bottom_view_ib_next_chapter) {
            menuViewListener.nextChapter();
        } else if (id == R.id.fy_menu_bottom_view_ib_menu || id == R.id.fy_menu_bottom_view_ib_menu_tv) {
            // closeMenu may return early while an animation runs, but openDirectory is still
            // called either way.
            closeMenu();
            menuViewListener.openDirectory();
        } else if (id == R.id.fy_menu_bottom_view_ib_night || id == R.id.fy_menu_day_night_mode_tv) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_ib_setting || id == R.id.fy_menu_bottom_view_ib_setting_tv) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_ib_getcash || id == R.id.fy_menu_bottom_view_ib_getcash_tv) {
            //开通vip
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_btn_font_dec) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_btn_font_inc) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_btn_flip1) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_btn_flip2) {
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_ib_large) {
            // Button to index mapping is large 0, mid 1, small 2; flush true makes a tap on the
            // already committed spacing return without work.
            changeLine(0, true);
        } else if (id == R.id.fy_menu_bottom_view_ib_mid) {
            changeLine(1, true);
        } else if (id == R.id.fy_menu_bottom_view_ib_small) {
            changeLine(2, true);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme1) {
            // Theme buttons 1 to 7 map straight to theme indexes 1 to 7; index 0 is only reached
            // through night mode in openMenu. The ad-mask flag is cleared before each change.
            cancelAdMask();
            changeTheme(1, true, false);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme2) {
            cancelAdMask();
            changeTheme(2, true, false);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme3) {
            cancelAdMask();
            changeTheme(3, true, false);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme4) {
            cancelAdMask();
            changeTheme(4, true, false);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme5) {
            cancelAdMask();
            changeTheme(5, true, false);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme6) {
            cancelAdMask();
            changeTheme(6, true, false);
        } else if (id == R.id.fy_menu_bottom_view_ib_theme7) {
            cancelAdMask();
            changeTheme(7, true, false);
        } else if (id == R.id.fy_menu_bottom_view_circle_tv || id == R.id.fy_menu_bottom_view_circle_ib) {
            // Circle icon and label both go to the listener's bookCircle.
            menuViewListener.bookCircle();
        } else if (id == R.id.fy_menu_top_view_btn_feed_back) {
            //反馈
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_top_view_btn_hide_ad) {
            new SCDialog(activity).show();
        } else if (id == R.id.iv_addBook) {
            //添加到书架
            new SCDialog(activity).show();
        } else if (id == R.id.fy_menu_bottom_view_listen_book_iv||id == R.id.fy_menu_bottom_view_listen_book_tv) {
            //听书
            new SCDialog(activity).show();
        } else if (id == R.id.rl_bottom_listen_book) {
            new SCDialog(activity).show();
        } else if (id == R.id.tv_menu_bottom_moreSettings) {
            // 更多设置
            new SCDialog(activity).show();
        }

        // Runs after the branch, so it still runs even when a branch opened a dialog or closed the
        // menu.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears the static cover-mask flag in BookViewManager before a theme is applied.
     */
    private void cancelAdMask() {
        BookViewManager.setmIsCoverMaskAD(false);
    }

    /**
     * True only for VISIBLE; once closed, the hide animations leave the root INVISIBLE, so this
     * returns false.
     */
    public boolean isShow() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the book even when the animation gate returns early. It then shows the status bar and
     * panels, loads the saved progress, spacing, font size and theme, and shows the add-to-shelf
     * tip when the book has no history row.
     */
    public void openMenu(BookInfo bookInfo, int startChapterIndex, View menuOpenLayout) {
        mBookInfo = bookInfo;
        // Returns while a slide runs, so a second open during an open or close animation is
        // dropped.
        if (mIsAnimating) {
            return;
        }
        mRlBottomListenBook.setVisibility(View.VISIBLE);
        // When a guide view is given, it is hidden 3000 ms later and the first-open preference is
        // set; the no-argument Handler uses the calling thread's Looper, so this must run on a
        // thread that has one.
        if (menuOpenLayout != null) {
            mMenuOpenLayout = menuOpenLayout;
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
        // Status bar is shown before the root becomes visible and the panels start sliding.
        DeviceScreenUtils.showStatusBar(activity);
        rootView.setVisibility(View.VISIBLE);
        showTopSettingMenu();
        showBottomSettingMenu();

        // Progress as a percentage. Chapter 5 of 20 gives 25; chapter 1 or less gives 0; chapter
        // 25 of 20 is capped at 100; any chapter with a total of 0 stays 0.
        float chapterNum = bookInfo.getChapterNum();
        float chapterTotalNum = bookInfo.getChapterTotalNum();

        float percent = 0;
        if(chapterNum <= 1) {
            percent = 0;
        } else if(chapterNum > chapterTotalNum && chapterTotalNum > 0) {
            // 最多100
            percent = 100;
        } else if(chapterNum > 0 && chapterTotalNum > 0) {
            percent = ((float)chapterNum / chapterTotalNum)*100;
        }

        // initJump multiplies by 100 again, so 25 percent becomes seek bar progress 2500.
        initJump(percent);

        // Spacing is reapplied with flush false, so only the three buttons are redrawn and the
        // listener is not called.
        lineIndex = ToolsPreferences.getPreferences("KeyLineSpaceIndex", 1);

        changeLine(lineIndex, false);
        // The stored index must be valid for BookTheme.fontSizeArray, because it is used directly
        // as an array index.
        fontIndex = ToolsPreferences.getPreferences("KeyFontSizeIndex", 8);
        tv_font_size.setText(String.valueOf(BookTheme.fontSizeArray[fontIndex]));

        // init night mode
        isNight = ToolsPreferences.getPreferences("SettingThemeNight", false);

        ImageButton ib_night_mode = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_night);
        // Night uses theme 0, day uses the stored theme index (default 1). flush is mFirstInit, so
        // preferences and views are rewritten only on the first open, and calledByOpenMenu true
        // keeps the listener from being told.
        if (isNight) {
            changeTheme(0, mFirstInit, true);
            ThemeManager.getInstance().setMenuNightMode(0);
        } else {
            changeTheme(ToolsPreferences.getPreferences("KeyThemeIndex", 1), mFirstInit, true);
            ThemeManager.getInstance().setMenuDayMode(0);
        }

        // Called on every open, including later opens where changeTheme did nothing because flush
        // was false.
        ThemeManager.getInstance().initFlipSelectStatusAndTheme(rootView);

        int size = 0;
        // History is queried synchronously on the calling thread here, while closeMenu does the
        // same lookup on a background thread; no history row means the add-to-shelf tip is shown.
        if (new BookHistoryTable().findHistory(mBookInfo.bookId) == null) {
            size = 0;
        } else {
            size = 1;
        }
        if (size == 0) {
            showAddBookshelfTip();
        }
        ((BKBookViewShortActivity) activity).showListenFloatView();
        mFirstInit = false;
    }

    /**
     * Blocked while a slide runs. Otherwise it checks shelf history in the background to hide the
     * add-to-shelf tip, marks the root for hiding, slides all panels out, hides the status bar and
     * removes both ad containers.
     */
    public void closeMenu() {
        if (mIsAnimating) {
            return;
        }
        if (mBookInfo != null) {
            new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
                // Written in doInThread and read in onUiThread, which carries the lookup result
                // across threads.
                private boolean isExist;

                @Override
                public Object doInThread() {
                    BookHistoryTable historyTable = new BookHistoryTable();
                    BookInfo clientBookInfo = historyTable.findHistory(mBookInfo.bookId);
                    isExist = clientBookInfo != null;
                    return null;
                }

                @Override
                public void onUiThread(Object o) {
                    if (!isExist) {
                        // The tip is hidden only when the book has no history row, which matches
                        // the case where openMenu showed it.
                        hideAddBookShelfTip();
                    }
                }
            });
        }
        // Must be set before the hide calls below, because their end listeners read it to decide
        // whether rootView becomes invisible.
        mHideRootView = true;
        hideTopSettingMenu();
        hideBottomSettingMenu();
        hideSettingInternalMenu();
        DeviceScreenUtils.hideStatusBar(activity);
        mRlAdContent.setVisibility(View.GONE);
        mRlAdContentTop.setVisibility(View.GONE);
    }

    /**
     * The jump seek bar is set to GONE yet still gets its progress and listener; each call
     * replaces the previous listener.
     */
    private void initJump(float percent) {
        // 跳转
        final SeekBar seekbar = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_jump);
        seekbar.setVisibility(View.GONE);
        seekbar.setProgress((int) (percent*100));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Converts progress back to a percentage: 2500 becomes 25.0, which is
                        // passed to bookJump when the finger is lifted.
                        final float per = ((float) ( seekbar.getProgress() ) / 100);
                        menuViewListener.bookJump(per);
                        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }
                }

        );
    }

    /**
     * Posts to the main-thread handler so progress can be set from a worker thread; the cast
     * truncates, so 33.337 becomes 3333.
     */
    public void setJumpPercent(final float percent) {

        final SeekBar seekbar = (SeekBar) rootView.findViewById(R.id.fy_menu_bottom_view_sb_jump);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(seekbar != null) {
                    seekbar.setProgress((int) (percent*100));
                }
            }
        });
    }

    /**
     * With flush false it only redraws the three buttons. With flush true (a user tap) it asks the
     * listener to apply the new spacing, and keeps both the field and the preferences only if the
     * listener returns true.
     */
    private void changeLine(int lineIndex, boolean flush) {
        if (this.lineIndex == lineIndex && flush) {
            return;
        }
        // Picks the drawable column: the stored day theme, or column 0 when ThemeManager reports
        // night.
        int index = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (ThemeManager.getInstance().isNight()) {
            index = 0;
        }

        ImageButton ib_large = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_large);
        ImageButton ib_mid = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_mid);
        ImageButton ib_small = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_small);
        ib_large.setSelected(false);
        ib_mid.setSelected(false);
        ib_small.setSelected(false);

        // All three buttons are reset to unselected drawables first, so exactly one is marked
        // selected after the switch for indexes 0 to 2; the large button uses the
        // settingsLineSmall arrays and the small button the settingsLineMax arrays.
        ib_large.setBackgroundResource(BookTheme.settingsLineSmallUnSelected[index]);
        ib_mid.setBackgroundResource(BookTheme.settingsLineMidUnSelected[index]);
        ib_small.setBackgroundResource(BookTheme.settingsLineMaxUnSelected[index]);

        switch (lineIndex) {
            case 0:
                ib_large.setSelected(true);
                ib_large.setBackgroundResource(BookTheme.settingsLineSmall[index]);
                break;
            case 1:
                ib_mid.setSelected(true);
                ib_mid.setBackgroundResource(BookTheme.settingsLineMid[index]);
                break;
            case 2:
                ib_small.setSelected(true);
                ib_small.setBackgroundResource(BookTheme.settingsLineMax[index]);
                break;
        }
        if (flush) {
            // Sends the current font size with the new spacing; the field and the stored scale and
            // index change only on success.
            if (menuViewListener.changeFontSize(BookTheme.fontSizeArray[fontIndex], BookTheme.lineSpaceArray[lineIndex], lineIndex)) {
                this.lineIndex = lineIndex;
                ToolsPreferences.setPreferences("KeyLineSpaceScale", BookTheme.lineSpaceArray[lineIndex]);
                ToolsPreferences.setPreferences("KeyLineSpaceIndex", lineIndex);
            } else {
                // On rejection the previous committed index is redrawn with flush false, which
                // cannot recurse again.
                changeLine(this.lineIndex, false);// 恢复前一个的状态
            }
        }
    }

    /**
     * 点击主题
     * @param themeIndex 主题序号，0为夜间模式
     * @param flush 是否立即生效
     * @param calledByOpenMenu 是否是调用openMenu()时调起此方法
     */
    private void changeTheme(final int themeIndex, boolean flush, boolean calledByOpenMenu) {
        // With flush false nothing happens; openMenu depends on this to skip repainting after the
        // first open.
        if (flush) {
            // Only theme 1 counts as the default theme for the listener.
            boolean isDefaultTheme = (themeIndex == 1);

            ImageButton ib_theme1 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme1);
            ImageButton ib_theme2 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme2);
            ImageButton ib_theme3 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme3);
            ImageButton ib_theme4 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme4);
            ImageButton ib_theme5 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme5);
            ImageButton ib_theme6 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme6);
            ImageButton ib_theme7 = (ImageButton) rootView.findViewById(R.id.fy_menu_bottom_view_ib_theme7);

            Button btn_font_dec = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_dec);
            Button btn_font_inc = (Button) rootView.findViewById(R.id.fy_menu_bottom_view_btn_font_inc);

            // Colour and catalogue preferences are written for every theme, night included, before
            // any view is repainted.
            ToolsPreferences.setPreferences("ProgressColor", BookTheme.progressColor[themeIndex]);
            ToolsPreferences.setPreferences("KeyFontColor", BookTheme.fontColor[themeIndex]);
            ToolsPreferences.setPreferences("KeyBgColor1", BookTheme.bgColor[themeIndex]);     //背景颜色

            ToolsPreferences.setPreferences("catalogueTopColor", BookTheme.catalogueTopColor[themeIndex]);//目录的头部背景颜色
            ToolsPreferences.setPreferences("catalogueBtmColor", BookTheme.catalogueBtmColor[themeIndex]);//目录的底部背景颜色

            ToolsPreferences.setPreferences("catalogueOnBgId", BookTheme.catalogueOnBgId[themeIndex]);//升序的选中背景图片 id
            ToolsPreferences.setPreferences("catalogueOffBgId", BookTheme.catalogueOffBgId[themeIndex]);//升序的未选中的背景颜色



            // Follow-system brightness defaults to true when nothing is stored.
            boolean isFollowSystem = ToolsPreferences.getPreferences("KeySystemLight", true);
            if (themeIndex != 0) {
                // Only day themes overwrite the stored theme index, so leaving night later
                // restores the last day theme.
                ToolsPreferences.setPreferences("KeyThemeIndex", themeIndex);
                // 普通主题
                int brightness = ToolsPreferences.getPreferences("SettingLightValue", Tools.getSystemBrightness());

                if (isFollowSystem) {
                    Tools.setBackLightNormalPolicy(activity); //恢复系统亮度，并将其动作设置为系统默认。
                } else {
                    Tools.setBackLightGradual(activity, brightness);
                }
                // 改变红点样式
                if(mIvListenBookRedPoint != null){
                    mIvListenBookRedPoint.setImageResource(R.drawable.common_red_dot);
                }

                // 改变夜间模式相关配置
                isNight = false;
                // 改变配置
                ToolsPreferences.setPreferences("SettingThemeNight", isNight);
                // Each day theme chosen also turns off the follow-system night setting.
                ToolsPreferences.setPreferences("KeyThemeNightFollowSystem", false);//每次设置阅读主题都将跟随系统关闭
            } else {
                // 改变红点样式
                if(mIvListenBookRedPoint != null) {
                    mIvListenBookRedPoint.setImageResource(R.drawable.common_red_dot_night);
                }
                {
                    // 夜间模式
                    int brightness = ToolsPreferences.getPreferences("SettingNightLightValue", 10);
                    if (isFollowSystem) {
                        Tools.setBackLightNormalPolicy(activity); //恢复系统亮度，并将其动作设置为系统默认。
                    } else {
                        Tools.setBackLightGradual(activity, brightness);
                    }

                    // 改变夜间模式相关配置
                    isNight = true;
                    // 改变配置
                    ToolsPreferences.setPreferences("SettingThemeNight", isNight);
                }
            }
            // 应用主题
            if (!calledByOpenMenu) {
                // The listener gets the colours and background id for this theme, except when
                // called from openMenu.
                menuViewListener.changeTheme(isDefaultTheme, BookTheme.progressColor[themeIndex],
                        BookTheme.fontColor[themeIndex], BookTheme.bgColor[themeIndex], BookTheme.bgId[themeIndex], themeIndex);
            }
            // Redraws the spacing buttons with the committed index so they pick up the new theme
            // column.
            changeLine(lineIndex, false);

            // Day-mode menu state is set only for day themes; night mode is set in openMenu
            // instead.
            if(themeIndex != 0) {
                ThemeManager.getInstance().setMenuDayMode(100);
            }

            ThemeManager.getInstance().initFlipSelectStatusAndTheme(rootView);

            // Column is themeIndex minus 1. For theme 3 the other six buttons take column 2 of
            // their own arrays and button 3 takes settingsThemeBgSelected[2]. Theme 0 hits default
            // and leaves the buttons unchanged.
            switch (themeIndex) {
                case 1: {
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBg2[0]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBg3[0]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBg4[0]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBg5[0]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBg6[0]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBg7[0]);
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBgSelected[0]);
                }
                break;
                case 2: {
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBg1[1]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBg3[1]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBg4[1]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBg5[1]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBg6[1]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBg7[1]);
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBgSelected[1]);
                }
                break;
                case 3: {
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBg1[2]);
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBg2[2]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBg4[2]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBg5[2]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBg6[2]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBg7[2]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBgSelected[2]);
                }
                break;
                case 4: {
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBg1[3]);
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBg2[3]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBg3[3]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBg5[3]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBg6[3]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBg7[3]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBgSelected[3]);
                }
                break;
                case 5: {
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBg1[4]);
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBg2[4]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBg3[4]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBg4[4]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBg6[4]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBg7[4]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBgSelected[4]);
                }
                break;
                case 6: {
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBg1[5]);
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBg2[5]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBg3[5]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBg4[5]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBg5[5]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBg7[5]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBgSelected[5]);
                }
                break;
                case 7: {
                    ib_theme1.setBackgroundResource(BookTheme.settingsThemeBg1[6]);
                    ib_theme2.setBackgroundResource(BookTheme.settingsThemeBg2[6]);
                    ib_theme3.setBackgroundResource(BookTheme.settingsThemeBg3[6]);
                    ib_theme4.setBackgroundResource(BookTheme.settingsThemeBg4[6]);
                    ib_theme5.setBackgroundResource(BookTheme.settingsThemeBg5[6]);
                    ib_theme6.setBackgroundResource(BookTheme.settingsThemeBg6[6]);
                    ib_theme7.setBackgroundResource(BookTheme.settingsThemeBgSelected[6]);
                }
                break;
                default:
                    break;
            }

            //改变设置栏的背景颜色
            if (themeIndex == 2) {
                // Theme 2 gets image backgrounds from mipmaps; every other theme uses a solid
                // colour from settingsBgColor.
                mSettingTopMenu.setBackgroundResource(R.mipmap.settings_top_menu_bg);
                mSettingBottomMenu.setBackgroundResource(R.mipmap.settings_bottom_menu_bg);
                mSettingMenuView.setBackgroundResource(R.mipmap.settings_menu_view_bg);
            } else {
                mSettingTopMenu.setBackgroundColor(BookTheme.settingsBgColor[themeIndex]);
                mSettingBottomMenu.setBackgroundColor(BookTheme.settingsBgColor[themeIndex]);
                mSettingMenuView.setBackgroundColor(BookTheme.settingsBgColor[themeIndex]);
            }

            // The icon fields are null-checked because findViewById returns null for ids missing
            // from the layout.
            if (mSettingBackView != null) {
                mSettingBackView.setImageResource(BookTheme.settingsBackId[themeIndex]);
            }
            if(mSettingCommendView != null) {
                mSettingCommendView.setImageResource(BookTheme.settingsCommendId[themeIndex]);
            }
            if(mSettingFeendView != null) {
                mSettingFeendView.setImageResource(BookTheme.settingsFeedsId[themeIndex]);
            }
            if(mSettingADView != null) {
                mSettingADView.setImageResource(BookTheme.settingsADId[themeIndex]);
            }
            if(mSettingMoreView != null) {
                mSettingMoreView.setImageResource(BookTheme.settingsMoreId[themeIndex]);
            }
            if(mSettingCatalogView != null) {
                mSettingCatalogView.setImageResource(BookTheme.settingsCatalogId[themeIndex]);
            }
            if(mSettingNightView != null) {
                mSettingNightView.setImageResource(BookTheme.settingsNightId[themeIndex]);
            }
            if(mSettingListenView != null) {
                mSettingListenView.setImageResource(BookTheme.settingsListenId[themeIndex]);
            }
            if(mSettingView != null) {
                mSettingView.setImageResource(BookTheme.settingsIconId[themeIndex]);
            }
            if(mSettingMoneyView != null) {
                mSettingMoneyView.setImageResource(BookTheme.settingsMoneyId[themeIndex]);
            }

            if(mSettingCommendBack != null) {
                mSettingCommendBack.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingCommendText != null) {
                mSettingCommendText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingFeedBackText != null) {
                mSettingFeedBackText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingAdText != null) {
                mSettingAdText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingMoreText != null) {
                mSettingMoreText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            // Failures while building the badge background are caught here, so the recolouring
            // below still runs.
            try {
                if (mBookViewTotalComment != null) {
                    mBookViewTotalComment.setTextColor(BookTheme.fontColor[themeIndex]);
                    GradientDrawable drawable = new GradientDrawable();
                    // Radius is 10 dp converted to pixels, which rounds the badge corners.
                    drawable.setCornerRadius(Tools.dipToPixel(10));
                    // Theme 2 uses a fixed badge fill; other themes reuse the page background
                    // colour.
                    if(themeIndex == 2) {
                        drawable.setColor(Color.parseColor("#ECD9B1"));
                    }else {
                        drawable.setColor(BookTheme.bgColor[themeIndex]);
                    }
                    mBookViewTotalComment.setBackground(drawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(mSettingCommendPreChapter != null) {
                mSettingCommendPreChapter.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingCommendNextChapter != null) {
                mSettingCommendNextChapter.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingCatalogText != null) {
                mSettingCatalogText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingNightText != null) {
                mSettingNightText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingListenText != null) {
                mSettingListenText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingText != null) {
                mSettingText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingMoneyText != null) {
                mSettingMoneyText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingLightText != null) {
                mSettingLightText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingEyesText != null) {
                mSettingEyesText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingSystemText != null) {
                mSettingSystemText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingTextSize != null) {
                mSettingTextSize.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(tv_font_size != null) {
                tv_font_size.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingBgText != null) {
                mSettingBgText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingWidthText != null) {
                mSettingWidthText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingAniText != null) {
                mSettingAniText.setTextColor(BookTheme.fontColor[themeIndex]);
            }
            if(mSettingMoreSettingsText != null) {
                mSettingMoreSettingsText.setTextColor(BookTheme.fontColor[themeIndex]);
            }

            if(mSettingsLine != null) {
                mSettingsLine.setBackgroundColor(BookTheme.seekBarBgColor[themeIndex]);
            }
            if(mSettingsEyesLine != null) {
                mSettingsEyesLine.setBackgroundColor(BookTheme.seekBarBgColor[themeIndex]);
            }
            if(mSettingsSystemLine != null) {
                mSettingsSystemLine.setBackgroundColor(BookTheme.seekBarBgColor[themeIndex]);
            }

            if(mMenuAddBook != null) {
                mMenuAddBook.setImageResource(BookTheme.themeAddBook[themeIndex]);
            }

            // The casts in this block require a GradientDrawable thumb and a LayerDrawable
            // progress; a ClassCastException is caught and printed, and any remaining steps in the
            // block are skipped.
            try {
                setNewSelector(btn_font_dec, BookTheme.settingsTextDes[themeIndex], BookTheme.settingsTextDesPress[themeIndex]);
                setNewSelector(btn_font_inc, BookTheme.settingsTextInc[themeIndex], BookTheme.settingsTextIncPress[themeIndex]);
                setNewCheckBoxSelector(mEyesCheckBox, BookTheme.settingsEyes[themeIndex], BookTheme.settingsEyesChecked[themeIndex]);
                setNewCheckBoxSelector(mSyetemCheckBox, BookTheme.settingsSystem[themeIndex], BookTheme.settingsSystemChecked[themeIndex]);


                if(mSeekBarChapter != null) {
                    GradientDrawable drawableCursor = (GradientDrawable)mSeekBarChapter.getThumb();
                    LayerDrawable layer = (LayerDrawable) mSeekBarChapter.getProgressDrawable();
                    if (drawableCursor != null)
                        drawableCursor.setColor(BookTheme.fontColor[themeIndex]);

                    if (layer != null) {
                        // The three layers are found by id; the progress and secondary layers are
                        // ScaleDrawables that wrap GradientDrawables.
                        GradientDrawable drawableBg = (GradientDrawable) layer.findDrawableByLayerId(R.id.seekBar_background);
                        ScaleDrawable drawableProgress = (ScaleDrawable) layer.findDrawableByLayerId(R.id.seekBar_progress);
                        ScaleDrawable drawableSecond = (ScaleDrawable) layer.findDrawableByLayerId(R.id.seekBar_secondaryProgress);
                        if (drawableBg != null) {
                            // The track outline uses seekBarBgColor and the filled parts use the
                            // font colour, each with a 2 dp stroke.
                            drawableBg.setStroke(Tools.dipToPixel(2), BookTheme.seekBarBgColor[themeIndex]);
                        }
                        if (drawableProgress != null) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableProgress.getDrawable();
                            if (gradientDrawable != null) {
                                gradientDrawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[themeIndex]);
                            }

                        }
                        if (drawableSecond != null) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableSecond.getDrawable();
                            if (gradientDrawable != null) {
                                gradientDrawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[themeIndex]);
                            }
                        }
                    }

                }

                // Same recolouring as the chapter bar, applied to the brightness bar.
                if(mSeekBarLight != null) {
                    GradientDrawable drawableCursor = (GradientDrawable)mSeekBarLight.getThumb();
                    LayerDrawable layer = (LayerDrawable) mSeekBarLight.getProgressDrawable();
                    if (drawableCursor != null)
                        drawableCursor.setColor(BookTheme.fontColor[themeIndex]);

                    if (layer != null) {
                        GradientDrawable drawableBg = (GradientDrawable) layer.findDrawableByLayerId(R.id.seekBar_background);
                        ScaleDrawable drawableProgress = (ScaleDrawable) layer.findDrawableByLayerId(R.id.seekBar_progress);
                        ScaleDrawable drawableSecond = (ScaleDrawable) layer.findDrawableByLayerId(R.id.seekBar_secondaryProgress);
                        if (drawableBg != null) {
                            drawableBg.setStroke(Tools.dipToPixel(2), BookTheme.seekBarBgColor[themeIndex]);
                        }
                        if (drawableProgress != null) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableProgress.getDrawable();
                            if (gradientDrawable != null) {
                                gradientDrawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[themeIndex]);
                            }

                        }
                        if (drawableSecond != null) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableSecond.getDrawable();
                            if (gradientDrawable != null) {
                                gradientDrawable.setStroke(Tools.dipToPixel(2), BookTheme.fontColor[themeIndex]);
                            }
                        }
                    }
                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh StateListDrawable per call: unpressed and enabled shows unselectid, pressed
     * and enabled shows selectedId, and a disabled view matches neither entry.
     */
    private void setNewSelector(View view ,int unselectid, int selectedId){

        StateListDrawable drawable = new StateListDrawable();
        // The minus sign means the state must be absent, so this entry matches an enabled view
        // that is not pressed.
        drawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, ApplicationData.globalContext.getResources().getDrawable(unselectid));
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, ApplicationData.globalContext.getResources().getDrawable(selectedId));
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Same pattern as setNewSelector, but keyed on the checked state and set as the check box's
     * button drawable.
     */
    private void setNewCheckBoxSelector(CheckBox checkBox ,int unselectid, int selectedId){
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_checked, android.R.attr.state_enabled}, ApplicationData.globalContext.getResources().getDrawable(unselectid));
        drawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, ApplicationData.globalContext.getResources().getDrawable(selectedId));
        checkBox.setButtonDrawable(drawable);
    }

    /**
     * The view becomes visible when the slide-in animation starts, so it appears together with the
     * animation.
     */
    public void showAddBookshelfTip() {
        if (mMenuAddBook == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(activity,
                R.anim.bk_anim_add_book_in);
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
     * Visibility goes to INVISIBLE as soon as the slide-out animation starts.
     */
    public void hideAddBookShelfTip() {
        if (mMenuAddBook == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bk_anim_add_book_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mMenuAddBook.startAnimation(animation);
    }

    /**
     * Makes the top bar visible and slides it from 400 px above its place down to 0 over 300 ms,
     * raising and clearing mIsAnimating through the listener.
     */
    private void showTopSettingMenu() {
        if (fy_menu_top_view == null) {
            return;
        }
        fy_menu_top_view.setVisibility(View.VISIBLE);
        if (mTopAnimator == null) {
            mTopAnimator = ObjectAnimator.ofFloat(fy_menu_top_view,"translationY",-400,0);
        }
        mTopAnimator.setDuration(300);
        mTopAnimator.start();
        // A new listener is added on each call to the cached animator.
        mTopAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
    /**
     * Slides the top bar up 400 px over 500 ms, then makes it INVISIBLE and hides the root if
     * closing and the settings panel is not shown. If the bar is already hidden, the root check
     * runs at once.
     */
    private void hideTopSettingMenu(){
        if (fy_menu_top_view.getVisibility() == View.VISIBLE) {
            if (mObjectAnimator == null) {
                mObjectAnimator = ObjectAnimator.ofFloat(fy_menu_top_view,"translationY",0,-400);
            }
            mObjectAnimator.setDuration(500);
            mObjectAnimator.start();
            mObjectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsAnimating = false;
                    fy_menu_top_view.setVisibility(View.INVISIBLE);
                    if (mHideRootView
                            && (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE)) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }else if (mHideRootView
                && (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE)) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Slides the bottom bar up from screen height plus 500 px to 0 over 300 ms. On a 1920 px
     * screen it starts at 2420, and that value stays fixed in the cached animator.
     */
    private void showBottomSettingMenu() {
        fy_menu_bottom_view.setVisibility(View.VISIBLE);
        final float start = Tools.getScreenHeight() + 500;
        final float end = 0;
        if (mBottomAnimator == null) {
            mBottomAnimator = ObjectAnimator.ofFloat(fy_menu_bottom_view,"translationY",start,end);
        }
        mBottomAnimator.setDuration(300);
        mBottomAnimator.start();
        mBottomAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
    /**
     * Slides the bottom bar down to screen height plus 500 px over 800 ms, the longest of the
     * slides, then applies the same root-hiding rule as the top bar.
     */
    private void hideBottomSettingMenu(){
        if (fy_menu_bottom_view.getVisibility() == View.VISIBLE) {
            final float start = 0;
            final float end = Tools.getScreenHeight() + 500;
            if (mBottomAnimatorOut == null) {
                mBottomAnimatorOut = ObjectAnimator.ofFloat(fy_menu_bottom_view,"translationY",start,end);
            }
            mBottomAnimatorOut.setDuration(800);
            mBottomAnimatorOut.start();
            mBottomAnimatorOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mIsAnimating = false;
                    fy_menu_bottom_view.setVisibility(View.INVISIBLE);
                    if (mHideRootView
                            && (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE)) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
        }else if (mHideRootView
                && (fy_menu_setting_view.getVisibility() == View.INVISIBLE || fy_menu_setting_view.getVisibility() == View.GONE)) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slides the settings panel off screen over 400 ms without touching mIsAnimating; when it
     * ends, it hides rootView whether or not mHideRootView is set.
     */
    private void hideSettingInternalMenu(){
        if (fy_menu_setting_view.getVisibility() == View.VISIBLE) {
            final float start = 0;
            final float end = Tools.getScreenHeight() + 500;
            if (mSettingInternalAnimatorOut == null) {
                mSettingInternalAnimatorOut = ObjectAnimator.ofFloat(fy_menu_setting_view,"translationY",start,end);
            }
            mSettingInternalAnimatorOut.setDuration(400);
            mSettingInternalAnimatorOut.start();
            mSettingInternalAnimatorOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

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
            });
        }
    }

    /**
     * Drops the activity and cancels and discards every cached animator. Cancelling a running
     * animator also delivers onAnimationEnd, so the end listeners above may still change
     * visibility.
     */
    public void release() {
        activity = null;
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
}
