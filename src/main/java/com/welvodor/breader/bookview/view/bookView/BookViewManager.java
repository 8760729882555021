/*
 * Runs the reading page on top of a PageView and a BookManage pager. It turns raw touches into
 * menu opens, bookmark pull-downs and page flips, and reacts to flips with coin progress, ads,
 * lucky prizes, chapter-end recommendation panels and listen-along syncing. The constructor
 * inflates the layout and builds BookManage with a ComposeCallback that forwards to the
 * BookViewManagerListener. openChapter sets canNotTouch, so onTouch swallows input until
 * renderFinish or renderError. PageView pulls screens and reports flips through bookViewListener,
 * whose startAutoAnim leads into the ad, prize and recommendation logic, and closeView nulls the
 * page objects.
 */
package com.welvodor.breader.bookview.view.bookView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.listenBook.manager.ListenAndReadCallback;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.bookview.listenBook.view.ListenBookView;
import com.welvodor.breader.bookview.model.ChapterEndVideoModel;
import com.welvodor.breader.bookview.request.BKChapterEndPushBookRequest;
import com.welvodor.breader.bookview.request.BKChapterEndPushVideoRequest;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.bookview.view.ad.ChapterHeaderAdManager;
import com.welvodor.breader.bookview.view.ad.FloatAdViewDisplayWrapper;
import com.welvodor.breader.bookview.view.bookView.bookmark.BookMarkListener;
import com.welvodor.breader.bookview.view.bookView.bookmark.BookMarkView;
import com.welvodor.breader.bookview.view.bookView.pageView.CircleBarView;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.bookview.view.bookView.pageView.PageViewListener;
import com.welvodor.breader.bookview.view.bookView.parser.BookManage;
import com.welvodor.breader.bookview.view.bookView.parser.BookManagerListener;
import com.welvodor.breader.bookview.view.bookView.parser.compose.ComposeCallback;
import com.welvodor.breader.bookview.view.bookView.parser.model.LineInfo;
import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;
import com.welvodor.breader.bookview.view.bookView.utils.TagViewUtils;
import com.welvodor.breader.bookview.view.coinDialog.RoundRectProgressBar;
import com.welvodor.breader.bookview.view.dialog.BookViewAdExpireDialog;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.bookview.view.menuView.MenuViewManager;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByDay;
import com.welvodor.breader.commonlib.advertisement.InterstitialAdManager;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.MisTouchManager;
import com.welvodor.breader.commonlib.advertisement.SplashAdStrategyManager;
import com.welvodor.breader.commonlib.advertisement.UserReadTimeUtil;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizePageContext;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.Opt2LuckyPrizeCache;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.request.SpecialLuckyPrizeRequest;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.bus.GoToBookShelfEvent;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.helper.BookshelfMarkHelper;
import com.welvodor.breader.commonlib.helper.ErrCodeHelper;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookChapterReadEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookViewOpenVipEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ChapterEndPushEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.PushChapterEndInfo;
import com.welvodor.breader.commonlib.model.TaskBookViewModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.request.other.BKFlipPageRequest;
import com.welvodor.breader.commonlib.request.task.TaskBookViewGetRequest;
import com.welvodor.breader.commonlib.request.task.TaskBookViewRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.statistics.AspectCheckBindPhone;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.theme.ThemeUtils;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.utils.LightAsyncTaskThread;
import com.welvodor.breader.commonlib.utils.StringUtil;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered in the constructor as the PageView's touch listener, so every gesture on the page
 * passes through onTouch, including the synthetic taps from nextPage and perPage.
 */
public class BookViewManager implements View.OnTouchListener {

    private static final String TAG = "BookViewManager";

    /**
     * Held weakly so the manager does not keep the activity alive; code that needs the activity
     * reads it with get(), and many methods return early when that yields null.
     */
    private WeakReference<Activity> mWeakReferenceActivity;
    /**
     * Book id given at construction, used for the chapter-read event in renderFinish and for the
     * flip-chapter statistics, while openChapter works with the bookId passed to it.
     */
    private String bookID;
    /**
     * Set on ACTION_DOWN in the middle third column or the top-left corner; a drag beyond
     * scrollMin clears it, otherwise ACTION_UP opens the menu.
     */
    private boolean isTounchMenu = false; // 点中菜单按钮
    /**
     * Becomes true once a horizontal drag passes the flip thresholds; from then on each MOVE goes
     * to PageView.mTouchEventMove without rechecking distance, and UP skips the tap-style
     * mTouchEventDown(0, ...).
     */
    private boolean isFliping = false; // 是滑动事件
    /**
     * Set to null by closeView, which is why the touch and repaint paths test it first.
     */
    private PageView bookView;
    private View rootView;
    private ViewGroup mBottomAdLayout;
    /**
     * Second bottom-ad container, handed together with mBottomAdLayout to
     * BottomAdDisplayWrapper.init.
     */
    private final ViewGroup mMultBottomAdLayout;

    private BookViewManagerListener bookViewManagerListener;
    private BookMarkView bookMarkView;

    /**
     * Looked up directly in the activity layout; it holds the coin label, the circular progress
     * and the rounded bar, and is shown or hidden by the coin switch and user-risk checks.
     */
    private View mReadTaskProgressView;
    private TextView tvCoinNum;
    private CircleBarView coinProgressView;
    private RoundRectProgressBar progressBar;
    private TextView mTvAnimCoin;
    private Animation mAnimation;

    /**
     * Gesture thresholds in pixels. A MOVE with horizontal travel under scrollMin and vertical
     * travel of at least scrollYMin opens the bookmark pull-down. Horizontal travel of at least
     * twice scrollMin with vertical travel of at least scrollXMin starts a flip. With scrollMin 6
     * px and scrollXMin 3 px, a drag 13 px sideways and 4 px down starts a flip. A drag 8 px
     * sideways matches neither rule, so the next move decides.
     */
    private final int scrollMin = Tools.dipToPixel(2);  // 移动超过一定阈值方判定为滑动
    private final int scrollXMin = Tools.dipToPixel(1);
    private final int scrollYMin = Tools.dipToPixel(5);
    /**
     * Position of the last ACTION_DOWN. Both are reset to 0 after UP and on the swallow path, and
     * a non-DOWN event arriving while both are 0 is consumed with no effect, so a MOVE or UP
     * without its recorded DOWN never reaches PageView. A real DOWN exactly at (0, 0) is treated
     * the same way.
     */
    private float touchDownX = 0;
    private float touchDownY = 0;
    /**
     * Y of the last DOWN; both flip callbacks reset it to 0 after each page turn.
     */
    private float mMistouchY;

    private BookManage bookManage;

    /**
     * Sentinel chapter numbers passed to openNewChapter by flipChapter when there is no current
     * screen; being negative, they cannot equal a chapter number such as the ones composePre
     * clamps to at least 1.
     */
    public static final int ERR_FLIP_NEXT_PAGE = -1; // 翻下一页
    public static final int ERR_FLIP_PRE_PAGE = -2;  // 翻上一页

    /**
     * While true, onTouch swallows every event. openChapter sets it until renderFinish or
     * renderError, and a bookmark ACTION_UP sets it until bookMarkEnd.
     */
    private boolean canNotTouch = false;

    /**
     * Set by closeView. renderFinish and renderError check it, so a render that completes after
     * teardown skips repainting and toasts, though both still clear canNotTouch.
     */
    private boolean isClose = false;
    /**
     * True when ACTION_DOWN hit a block that PageView.onBaseBlockTouchEvent(event, null) accepts;
     * moves within scrollMin keep the gesture on that block and moves beyond that distance clear
     * it.
     */
    private boolean isTouchImgBlock = false;

    /**
     * Main-looper handler for repaints, the delayed lucky-prize and coin-animation tasks and
     * bottom-ad visibility; closeView removes all its pending callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards initHeadChapterAd so that only the first openChapter after construction or closeView
     * can initialise the chapter-head ad.
     */
    private boolean mHasOpenBook;
    private boolean showNativeAd;

    /**
     * Time of the last chapter transition used by isRightReadChapter; it starts at 0, so the first
     * transition after construction always counts as a valid read.
     */
    private long mChapterReadStartTime;
    /**
     * Owns the bottom banner ads; created and initialised in the constructor, and recreated by
     * checkBottomAdWrapperIsNull if it is ever null.
     */
    private BottomAdDisplayWrapper mBottomAdDisplayWrapper;
    /**
     * Per-instance guard so firstFlipPageRequest checks the new-user preference only on the first
     * flip this manager sees.
     */
    private boolean firstFlipPage = false;

    //听书相关属性
    private ListenBookView mListenBookView;
    /**
     * Listen-along overlay and its widgets, all filled lazily by getListenBookView; they stay null
     * until it first runs, so the theme and text setters test each one for null.
     */
    private View mListenBookViewParent;
    private View mRlListenCurrentPage;
    private TextView listenLuckyDesc;
    private TextView listenLuckyTime;
    private ImageView mListenLuckyImg;
    private View llListenDescTime;
    /**
     * Lets only the first renderFinish seed the circular coin progress from the screen's percent;
     * later chapters are reset to 0 and grown by flipNextPage.
     */
    private boolean mCoinProgressInited;
    /**
     * Values cached by getReadTaskProgressView and showReadTask and read later by the strip's
     * click handlers and by setReadTaskProgressColor when it picks the label.
     */
    private boolean isShowReadTaskProgress;
    private boolean isCanClick;
    private int userId;
    private int registerDay;
    private int coinNum;
    private View night_ad_coverView;
    /**
     * Type of the recommendation panel last shown (1 single book, 2 short video, 3 three books),
     * so setPushViewHide knows which cached model to drop.
     */
    private int pushType;

    /**
     * 跳转书籍view管理相关属性
     */
    private List<PushChapterEndInfo> chapterEndPushFirstBookModel; //单本书推荐数据集合
    /**
     * Filled by requestChapterEnd(1) and requestChapterEnd(3), read by getChapterEndData and
     * showPushBookView, and nulled when their panel is dismissed or the reader jumps to another
     * book.
     */
    private List<PushChapterEndInfo> chapterEndPushBookModel; //囤书推荐数据集合
    private ChapterEndVideoModel chapterEndVideoModel; //短视频推荐
    /**
     * Cancelled and cleared in closeView and at the end of flipAnimOut.
     */
    private ScaleAnimation mScaleAnimation;
    /**
     * Chapter number seen by the last getChapterEndData call; a change resets the flip count and
     * the per-chapter request flags.
     */
    public int chapterEndNum = 0;
    /**
     * Number of getChapterEndData calls on the same chapter after the first. It is compared with
     * the configured page for the single-book panel and with 1 for the three-book request.
     */
    public int chapterEndCurrentFlipCount = 0;
    private View mPushBookRootView;
    /**
     * Let the single-book (or video) request and the three-book request fire at most once per
     * chapter; getChapterEndData clears them when the chapter changes.
     */
    private boolean isRequestFirstBook;
    private boolean isRequestThreeBook;
    /**
     * Saved by jumpBookView and consumed by backPreBook, which zeroes them after reopening the
     * previous book.
     */
    private int preChapterNum; //跳转之前阅读书籍的章节
    private int preElementOffset; //跳转之前的阅读书籍的element值
    public String preBookId = "";
    /**
     * Counters for the alternation rules in getChapterEndData: each showing of a single book or of
     * a video increments one, and reaching the configured video limit resets it.
     */
    private int oneBookShowCount; //单本书连续显示次数
    private int oneVideoShowCount; //短视频连续显示次数
    /**
     * Flip-flop used when the video limit is 1 or -1 to alternate between requesting a single book
     * and a short video.
     */
    private boolean alternating = false;
    /**
     * Total chapter count from setChapterTotalNum; while it is 0, the near-end three-book rule in
     * getChapterEndData never applies.
     */
    private int chapterTotalNum;

    /**
     * Static, so the flag is shared by every manager instance and outlives them; in this file it
     * is read and written only through the static accessors.
     */
    private static boolean mIsCoverMaskAD;

    /**
     * Wires everything in a fixed order. The page layout stub is inflated first because the page
     * view, ad containers and bookmark view are looked up inside it. A ViewStub can be inflated
     * only once, so this layout supports one manager per activity layout. The listener passed in
     * is captured by the compose callback and the bottom-ad wrapper.
     */
    public BookViewManager(WeakReference<Activity> mWeakActivity, String bookID, BookViewManagerListener bookViewManagerListener) {
        this.mWeakReferenceActivity = mWeakActivity;
        this.bookViewManagerListener = bookViewManagerListener;
        this.bookID = bookID;
        Activity activity = mWeakActivity.get();
        rootView = ((ViewStub) activity.findViewById(R.id.fy_book_view)).inflate();
        // Answers BookManage's composing questions from the listener; the null-guarded queries
        // report false or 0 when no listener is set.
        this.bookManage = new BookManage(new ComposeCallback() {
            @Override
            public boolean isAdChapter(int chapterNum) {
                return bookViewManagerListener != null && bookViewManagerListener.isAdChapter(chapterNum);
            }

            @Override
            public boolean rewardVideoTaskState() {
                return bookViewManagerListener != null && bookViewManagerListener.rewardVideoTaskState();
            }

            @Override
            public boolean insertAdTaskState() {
                return bookViewManagerListener != null && bookViewManagerListener.insertAdTaskState();
            }

            @Override
            public boolean nativeAdTaskState() {
                return bookViewManagerListener != null && bookViewManagerListener.nativeAdTaskState();
            }

            @Override
            public int adType() {
                return bookViewManagerListener.adType();
            }

            @Override
            public boolean ChapterEndValidRead() {
                return bookViewManagerListener != null && bookViewManagerListener.ValidRead();
            }

            @Override
            public int ChapterEndStartNum() {
                return bookViewManagerListener != null ? bookViewManagerListener.ChapterEndStartNum() : 0;
            }

            @Override
            public void setChangeInterstitialState() {
                if (bookViewManagerListener != null) {
                    bookViewManagerListener.setChangeInterstitialState();
                }
            }

            @Override
            public boolean getChapterEndTaskFinishState() {
                return bookViewManagerListener != null && bookViewManagerListener.getChapterEndTaskFinishState();
            }

            @Override
            public boolean isVip() {
                return bookViewManagerListener != null && bookViewManagerListener.isVip();
            }

            @Override
            public int getChapterEndBtnCoin() {
                return bookViewManagerListener.getChapterEndBtnCoin();
            }

            @Override
            public void setInterstitialState(int state) {
                bookViewManagerListener.setInterstitialState(state);
            }

            @Override
            public Drawable getBookCoverUrl() {
                return bookViewManagerListener.getBookCoverUrl();
            }

            @Override
            public boolean adAuthorRewardType() {
                return bookViewManagerListener.adAuthorRewardType();
            }

            @Override
            public void setAuthorRewardChangeAdType() {
                bookViewManagerListener.setAuthorRewardChangeAdType();
            }

            @Override
            public boolean getAuthorRewardFinishState() {
                return bookViewManagerListener.getAuthorRewardFinishState();
            }

            @Override
            public boolean getAuthorRewardInsertAdTaskState() {
                return bookViewManagerListener.getAuthorRewardInsertAdTaskState();
            }

            @Override
            public boolean getAuthorRewardDialogTaskState() {
                return bookViewManagerListener.getAuthorRewardDialogTaskState();
            }

            @Override
            public boolean getAuthorRewardVideoAdTaskState() {
                return bookViewManagerListener.getAuthorRewardVideoAdTaskState();
            }

            @Override
            public void setAuthorRewardChangeAdType(boolean changeAdType) {
                bookViewManagerListener.setAuthorRewardChangeAdType(changeAdType);
            }

            @Override
            public boolean isAuthorRewardShowInterval() {
                return bookViewManagerListener.isAuthorRewardShowInterval();
            }

            @Override
            public void isAuthorRewardShowFailForHeight() {
                bookViewManagerListener.isAuthorRewardShowFailForHeight();
            }

            @Override
            public boolean getShowAuthorReward() {
                return bookViewManagerListener.getShowAuthorReward();
            }

            @Override
            public BookDetailModel getBookCoverDetails() {
                return bookViewManagerListener.getBookCoverDetails();
            }

            @Override
            public void setShowOrHideBottomAd(boolean isShow) {
                // Logs through the listener before toggling the bottom ad, so the report precedes
                // each show or hide requested during composition.
                bookViewManagerListener.setReportLog();
                mBottomAdDisplayWrapper.showOrHideBottomAd(isShow);
            }

            @Override
            public boolean getShowChapterEndOpenVip(int chapterNum) {
                return bookViewManagerListener.getShowChapterEndOpenVip(chapterNum);
            }
        }, this.mWeakReferenceActivity);


        // Pages are drawn by this PageView; it pulls screens through bookViewListener and sends
        // all its touches to onTouch.
        bookView = rootView.findViewById(R.id.fy_bookview);
        mBottomAdLayout = rootView.findViewById(R.id.book_view_bottom_ad_layout);
        mMultBottomAdLayout = rootView.findViewById(R.id.book_view_mult_bottom_ad_layout);
        bookView.setListener(bookViewListener);
        bookView.setOnTouchListener(this);

        // Bookmark pull-down; onTouch forwards gestures to it while it is shown, and it reports
        // back through bookMarkListener.
        bookMarkView = rootView.findViewById(R.id.fy_bookmarkview);
        bookMarkView.setListener(bookMarkListener);


        mReadTaskProgressView = activity.findViewById(R.id.read_task_view_progress_stub);
        tvCoinNum = mReadTaskProgressView.findViewById(R.id.tv_read_task_progress);
        coinProgressView = mReadTaskProgressView.findViewById(R.id.fy_coin_progress_view);
        progressBar = mReadTaskProgressView.findViewById(R.id.rect_read_task_progress);
        // The circular progress gets mOnClickListener, while the whole strip gets its own listener
        // further down.
        coinProgressView.setOnClickListener(mOnClickListener);
        mTvAnimCoin = activity.findViewById(R.id.anim_coin_get_view);
        //当前用户是否为高风险用户
        if (CommonStaticConfigManager.getInstance().getHomeTabTaskCoinSwitch()
                && !CommonDataCenter.getInstance().isUserRisk()) {
            if (mReadTaskProgressView != null) {
                mReadTaskProgressView.setVisibility(View.VISIBLE);
            }
        } else {
            hideReadTaskProgressView();
        }

        if(mListenBookView != null) {
            mListenBookView.setFontLine(BookTheme.getFontSizeScale()
                    , BookTheme.getLineHightScale()
                    , TtsManager.getInstance().isListening());
        }

        // Paints the background before any chapter is composed, so the page is not blank while
        // openChapter loads.
        bookView.flushSrcBg();

        // The wrapper needs the page view and the listener as well as both ad containers, so it is
        // built after bookView is found.
        mBottomAdDisplayWrapper = new BottomAdDisplayWrapper();
        mBottomAdDisplayWrapper.init(mWeakReferenceActivity,mBottomAdLayout, mMultBottomAdLayout,bookView,bookViewManagerListener);
        //刷新阅读页广告配置
        AdDisplayInBookViewByDay.getInstance().refreshConfig();

        if (ThemeManager.getInstance().isNight() && night_ad_coverView != null) {
            night_ad_coverView.setVisibility(View.VISIBLE);
        } else {
            if (night_ad_coverView != null) {
                night_ad_coverView.setVisibility(View.GONE);
            }
        }
        //阅读任务进度条点击
        mReadTaskProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read-task progress the strip only offers phone binding; the click is
                // still tracked before returning.
                if (!isShowReadTaskProgress) {
                    if (BKAppConstant.needBindPhone()) {
                        RouterHelper.startBindPhoneActivity();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // With progress shown, only an isCanClick value of true from
                // getReadTaskProgressView opens the welfare tasks and reports the cached user id,
                // register day and coin count.
                if (isCanClick) {
                    RouterHelper.startWelfareTaskActivity("formReadPrO");
                    HashMap map = new HashMap<String, String>();
                    map.put("taskId", userId + "");
                    map.put("registerDay", registerDay + "");
                    map.put("coinNum", coinNum + "");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_READ_EXCITATION_PROGRESS_CLICK", map);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Starts the read timer that pauseBottomAd, resumeBottomAd and closeView later pause,
        // resume and end.
        UserReadTimeUtil.getInstance().initTime();
    }

    /**
     * Stores the flag before any early return, so click handlers see it even for risky users; this
     * method can show the strip but never hides it when the coin switch is off.
     */
    public void showReadTask(boolean isShowReadTaskProgress) {
        this.isShowReadTaskProgress = isShowReadTaskProgress;
        if (CommonDataCenter.getInstance().isUserRisk()) {
            hideReadTaskProgressView();
            return;
        }
        if (CommonStaticConfigManager.getInstance().getHomeTabTaskCoinSwitch()) {
            if (mReadTaskProgressView != null) {
                mReadTaskProgressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the strip label when no progress is shown: a server-provided binding text, else the
     * default bind-phone string, or the make-money string when no binding is needed. Does nothing
     * while the coin switch is off or progress is shown, and prints any exception.
     */
    public void bindPhone() {
        try {
            if (!CommonStaticConfigManager.getInstance().getHomeTabTaskCoinSwitch()) {
                return;
            }
            if (isShowReadTaskProgress) {
                return;
            }
            if (BKAppConstant.needBindPhone()) {
                String bindPhoneForTextContent = BKAppStaticConfigManager.getInstance().getBindPhoneForTextContent();
                if (!TextUtils.isEmpty(bindPhoneForTextContent)) {
                    tvCoinNum.setText(bindPhoneForTextContent);
                } else {
                    tvCoinNum.setText(R.string.book_view_bind_phone);
                }
            } else {
                tvCoinNum.setText(R.string.book_view_make_money);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses bottom ads and the read timer together; resumeBottomAd undoes both.
     */
    public void pauseBottomAd() {
        checkBottomAdWrapperIsNull();
        mBottomAdDisplayWrapper.pauseBottomAd();
        UserReadTimeUtil.getInstance().readPause();
    }

    /**
     * Applies reading colours to the page and listen views and recomposes. Night mode uses index 0
     * of BookTheme's colour arrays. Day mode indexes floatADTxtColor by the stored KeyThemeIndex
     * (default 1) but bottomADBgColor by the themeIndex argument. In the unlimited group, fixed
     * colours replace the array values for the listen texts.
     */
    public void setTheme(int fontColor, int lineColor, int bkColor, int subColor, int themeIndex) {
        if (bookView != null) {
            bookView.setTheme(fontColor, lineColor, bkColor, subColor);
            // Passing true makes repaint re-run BookManage.flushSrc before drawing, so the new
            // colours reach freshly composed screens.
            repaint(true);
        }
        if (mListenBookView != null) {
            mListenBookView.setTheme(fontColor, lineColor, bkColor, subColor, themeIndex);
        }
        int indexTheme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (ThemeManager.getInstance().isNight()) {
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                if (listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(BookTheme.floatADTxtColor[0]);
                }
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(BookTheme.floatADTxtColor[0]);
                }
            } else {
                if (listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(Color.parseColor("#361D09"));
                }
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(Color.parseColor("#361D09"));
                }
            }

            if (mBottomAdLayout != null) {
                mBottomAdLayout.setBackgroundColor(BookTheme.bottomADBgColor[0]);
            }

            if (mListenLuckyImg != null) {
                mListenLuckyImg.setImageResource(R.mipmap.book_view_lucky_time_open_vip_night);
            }
        } else {
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                if(listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(BookTheme.floatADTxtColor[indexTheme]);
                }
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(BookTheme.floatADTxtColor[indexTheme]);
                }
            } else {
                if (listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(Color.parseColor("#FF5A00"));
                }
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(Color.parseColor("#FF5A00"));
                }
            }

            if (mBottomAdLayout != null) {
                mBottomAdLayout.setBackgroundColor(BookTheme.bottomADBgColor[themeIndex]);
            }

            if (mListenLuckyImg != null) {
                mListenLuckyImg.setImageResource(R.mipmap.book_view_lucky_time_open_vip_day);
            }
        }

        // The wrapper is recreated if needed so themeChanged is never called on null.
        checkBottomAdWrapperIsNull();
        mBottomAdDisplayWrapper.themeChanged();
    }

    /**
     * Lazily creates a wrapper without calling init, so every caller can use
     * mBottomAdDisplayWrapper without its own null check.
     */
    private void checkBottomAdWrapperIsNull() {
        if (mBottomAdDisplayWrapper == null) {
            mBottomAdDisplayWrapper = new BottomAdDisplayWrapper();
        }
    }

    /**
     * Font and line scales change how text breaks into pages, so the page view repaints with
     * recomposition; the listen view also gets whether TTS is playing.
     */
    public void setFontLine(float fontScale, float lineScale) {
        if (bookView != null) {
            bookView.setFontLine(fontScale, lineScale);
            repaint(true);
        }
        if(mListenBookView != null) {
            mListenBookView.setFontLine(fontScale, lineScale, TtsManager.getInstance().isListening());
        }
    }

    /**
     * Null once closeView has cleared bookManage.
     */
    public ChapterInfo getCurrentChapterInfo() {
        return bookManage != null ? bookManage.getCurChapterInfo() : null;
    }

    /**
     * 打开章节
     */
    public void openChapter(final String bookName, final String bookId, final int chapterNum, final int charSeq, final boolean reloadChapter) {
        // Opens a chapter at a character position. Touch is blocked first, then the pager composes
        // and reports through the BookManagerListener below. Meanwhile the coin task, bottom ad
        // and chapter-head ad state are refreshed for chapterNum. Returns without doing anything
        // when the activity is gone.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        canNotTouch = true;
        //重置当前章节的金币进度
        if (coinProgressView != null && !coinProgressView.isDisable() && charSeq == 0) {
            // Opening at character 0 means reading starts at the chapter start, so the coin
            // progress is reset; posting runs the reset on the view's UI queue.
            coinProgressView.post(new Runnable() {
                @Override
                public void run() {
                    if (coinProgressView != null) {
                        coinProgressView.setProgress(0);
                    }
                }
            });
        }

        // From chapter 2 on, the bottom ad container is made visible for non-VIP readers.
        if (chapterNum > 1) {
            setRootViewShow();
        }

        // Composition uses the page view's paint, so text is measured the same way it is drawn.
        bookManage.openBook(bookView.getPaint(), bookName, bookId, chapterNum, charSeq, reloadChapter, new BookManagerListener() {
            @Override
            public String getChapterName(String bookId, int chapterNum) {
                String chapterName = "";
                if (bookViewManagerListener != null) {
                    chapterName = bookViewManagerListener.getChapterName(chapterNum);
                }
                return chapterName;
            }

            @Override
            public String getChapterPath(String bookId, int chapterNum) {
                // A path is returned only when the listener reports the chapter available and the
                // .bz file exists on disk; otherwise null.
                String chapterPath = null;
                if (bookViewManagerListener != null) {
                    if (bookViewManagerListener.isChapterAvailable(chapterNum)) {
                        chapterPath = BookViewUtils.getChapterPath(bookId, chapterNum, ".bz");
                        File file = new File(chapterPath);
                        if (!file.exists()) {
                            chapterPath = null;
                        }
                    }
                }
                return chapterPath;
            }

            // Runs once the screens are composed. After teardown it only re-enables touch;
            // otherwise it draws without recomposing, notifies the listener, re-enables touch and
            // reports the chapter read.
            @Override
            public void renderFinish() {
                try {
                    if (isClose) {
                        canNotTouch = false;
                        return;
                    }
                    repaint(false);
                    if (bookViewManagerListener != null) {
                        bookViewManagerListener.renderFinish();
                    }
                    canNotTouch = false;
                    final ScreenInfo curScreenInfo = bookManage.getCurSrc();
                    final ChapterInfo chapterInfo = curScreenInfo.getChapter();
                    //每打开一个新的章节就上报一次
                    BookChapterReadEvent.trackBookChapterReadEvent(bookID, chapterInfo.getChapterNum(),
                            curScreenInfo.getChapter().getChapterName(), false, false,
                            curScreenInfo.getChapter().isAd());
                    //章节读取完成之后，设置阅读进度条的位置
                    if (!mCoinProgressInited && coinProgressView != null && !coinProgressView.isDisable()) {
                        // Seeds the coin progress once per manager from the current screen's
                        // percent, and only while the chapter task is enabled.
                        coinProgressView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (coinProgressView != null && curScreenInfo != null) {
                                    coinProgressView.setProgress(curScreenInfo.getPercentInt());
                                    mCoinProgressInited = true;
                                }
                            }
                        });
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Unless closed, shows a toast and sends an event with the book, chapter and message
            // on the UI thread; touch is re-enabled either way, so the reader is not left locked
            // out.
            @Override
            public void renderError(final String errorMsg) {
                if (!isClose) {
                    mWeakReferenceActivity.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ErrCodeHelper.showToast();
                            HashMap map = new HashMap<String, String>();
                            map.put("bookId", bookId);
                            map.put("bookName", bookName);
                            map.put("chapterNum", chapterNum + "");
                            map.put("errMsg", errorMsg);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_ERROR_RENDER_ERROR", map);
                        }
                    });
                }
                canNotTouch = false;
            }
        });

        // When tasks are on, the server decides per chapter whether the coin progress runs: only a
        // nextResult of exactly 100 enables it, and any other value or a failure disables it.
        if (BKAppConfigManager.getInstance().isTaskSwitchOn()) {
            new TaskBookViewRequest(bookId, String.valueOf(chapterNum), new RequestListener() {
                @Override
                public void success(Object object) {
                    if (object instanceof TaskBookViewModel && coinProgressView != null) {
                        TaskBookViewModel taskBookViewModel = (TaskBookViewModel) object;
                        if (taskBookViewModel.nextResult == 100) {
                            coinProgressView.setDisable(false);
                        } else {
                            coinProgressView.setDisable(true);
                        }
                    }
                }

                @Override
                public void fail(String error) {
                    if (coinProgressView != null) {
                        coinProgressView.setDisable(true);
                    }
                }
            });
        }
        // Bottom ad visibility is recomputed for the chapter being opened.
        checkBottomAdWrapperIsNull();
        mBottomAdDisplayWrapper.showBottomAdIfMeet(chapterNum);
        //刷新章头广告配置数据
        initHeadChapterAd(chapterNum);
    }

    //初始化章头广告
    private void initHeadChapterAd(int chapterNum) {
        // Only the first open after construction or closeView matters. If it is beyond chapter 1,
        // the chapter-head ad is initialised and shown. Either way mHasOpenBook is set, so a first
        // open of chapter 1, and every later open, does nothing here. For example, opening chapter
        // 1 and then moving to chapter 5 never shows the head ad from this method.
        if (chapterNum > 1 && !mHasOpenBook) {
            mHasOpenBook = true;
            ChapterHeaderAdManager.getInstance().initChapterHeadAd(mWeakReferenceActivity);
            ChapterHeaderAdManager.getInstance().displayHeadChapterAd();
            return;
        }
        mHasOpenBook = true;
    }

    /**
     * Schedules the lucky prize for an ad chapter in the unlimited group while ads are on.
     * getChapterEndData is not a pure query: it advances the chapter-end flip count and may show a
     * recommendation panel, returning true when it did, which skips the prize.
     */
    public void showLuckyPrize(boolean inValidChapter, final ChapterInfo chapterInfo, final boolean isAdChapter) {
        if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
            return;
        }

        //不展示广告了，不显示抽奖了
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            return;
        }

        //不是广告章节，不显示抽奖信息
        if (!isAdChapter) {
            return;
        }

        //章末推荐页已展示，不显示抽奖
        if (getChapterEndData()) {
            return;
        }

        LuckyPrizePageContext.getInstance().setup(chapterInfo);
        final boolean finalInValidChapter1 = inValidChapter;
        // Runs 200 ms later on the main handler; the chapter is handed to the switcher only from
        // the configured start chapter on, but the prize call is made regardless.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int startChapterNum = Opt2LuckyPrizeCache.getInstance().getStartChapterNum();
                // 小于激活章节不显示
                if (chapterInfo.getChapterNum() >= startChapterNum) {
                    LuckyPrizeSwitcher.getInstance().setCurrentChapterInfo(chapterInfo);
                }
                showLuckyPrizeStag(finalInValidChapter1, isAdChapter);
            }
        }, 200);
    }

    /**
     * inValidChapter is passed through only while the coin progress is enabled; with it disabled
     * the switcher receives false.
     */
    private void showLuckyPrizeStag(boolean inValidChapter, boolean isAdChapter) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        LuckyPrizeSwitcher.getInstance().showNewLuckyPrize((FragmentActivity) mWeakReferenceActivity.get(),
                "SOURCE_FLAP_CHAPTER",
                true,
                isAdChapter,
                inValidChapter && !coinProgressView.isDisable(),
                false, true);
    }

    /**
     * Caches the task values for the click handlers and label, themes the strip from the stored
     * KeyThemeIndex (default 1), sets the bar to coin, logs an exposure and returns the strip for
     * the caller to place.
     */
    public View getReadTaskProgressView(boolean isShowReadTaskProgress, int coin, int coinNum,
                                        int userId, int registerDay, boolean isCanClick) {
        this.coinNum = coinNum;
        this.userId = userId;
        this.registerDay = registerDay;
        this.isCanClick = isCanClick;
        this.isShowReadTaskProgress = isShowReadTaskProgress;
        if (BookTheme.isNightMode()) {
            coinProgressView.setThemeChanged(true, ToolsPreferences.getPreferences("KeyThemeIndex", 1));
            setReadTaskProgressColor(true, ToolsPreferences.getPreferences("KeyThemeIndex", 1));
        } else {
            coinProgressView.setThemeChanged(false, ToolsPreferences.getPreferences("KeyThemeIndex", 1));
            setReadTaskProgressColor(false, ToolsPreferences.getPreferences("KeyThemeIndex", 1));
        }

        if (progressBar != null) {
            progressBar.setProgress(coin);
        }

        HashMap<String, String> value = new HashMap<>();
        value.put("style", "三期进度条");
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_READ_EXCITATION_PROGRESS_EXPOSURE", value);
        return mReadTaskProgressView;
    }

    /**
     * 开始动画
     */
    public void startAnimCoin() {
        // Shows a floating plus-N label, N being the configured chapter prize quantity, then hides
        // it and cancels the animation 1500 ms later. Risky users and a disabled coin switch get
        // the strip hidden instead.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (CommonStaticConfigManager.getInstance().getHomeTabTaskCoinSwitch()) {
            //当前用户是否为高风险用户
            if (CommonDataCenter.getInstance().isUserRisk()) {
                hideReadTaskProgressView();
                return;
            }
            String coinNumber = BKAppConfigManager.getInstance().getChapterPrizeCoinQuantity();
            if (mTvAnimCoin != null) {
                mTvAnimCoin.setVisibility(View.VISIBLE);
                mTvAnimCoin.setText("+" + coinNumber);
                mAnimation = AnimationUtils.loadAnimation(mWeakReferenceActivity.get().getApplicationContext(), R.anim.bk_book_view_add_coin_anim);
                mTvAnimCoin.setAnimation(mAnimation);
                mAnimation.start();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTvAnimCoin != null) {
                            mTvAnimCoin.setVisibility(View.GONE);
                            mAnimation.cancel();
                        }
                    }
                }, 1500);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "ADD_COIN_ANIM_EXPOSURE");
            }
        } else {
            hideReadTaskProgressView();
        }
    }

    /**
     * Hides the strip only when it is visible; hideCoinView performs the same check.
     */
    public void hideReadTaskProgressView() {
        if (mReadTaskProgressView != null && mReadTaskProgressView.getVisibility() == View.VISIBLE) {
            mReadTaskProgressView.setVisibility(View.GONE);
        }
    }

    private boolean getReadTaskProgressViewVisibility() {
        return mReadTaskProgressView != null && mReadTaskProgressView.getVisibility() == View.VISIBLE;
    }

    //当主题发生变化的时候，dialog和progressview也变化
    public void changeDialogAndProgressViewTheme(boolean isNight, int themeIndex) {
        // Re-themes only a visible strip; when no progress is shown the bar is emptied so a
        // previous value does not remain.
        if (getReadTaskProgressViewVisibility()) {
            if (isNight) {
                setReadTaskProgressColor(true, themeIndex);
                coinProgressView.setThemeChanged(true, themeIndex);
                progressBar.setPostInvalidate();
            } else {
                coinProgressView.setThemeChanged(false, themeIndex);
                setReadTaskProgressColor(false, themeIndex);
                progressBar.setPostInvalidate();
            }
            if (!isShowReadTaskProgress && progressBar != null) {
                progressBar.setProgress(0);
            }
        }
    }

    /**
     * Night uses the night colour set; day colours exist for theme indexes 1 to 7, and any other
     * index leaves the current colours in place. The label then shows coinNum with a coin suffix
     * when progress is shown with a non-zero count; otherwise bindPhone chooses it.
     */
    private void setReadTaskProgressColor(boolean isNight, int themeIndex) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        Activity activity = mWeakReferenceActivity.get();
        if (isNight) {
            tvCoinNum.setTextColor(activity.getResources().getColor(R.color.textColorNight));
            progressBar.setFillColor(activity.getResources().getColor(R.color.fillColorNight));
            progressBar.setFillProgressColor(activity.getResources().getColor(R.color.fillProgressColorNight));
        } else {
            if (themeIndex == 1) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme1TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme1FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme1FillProgressColorDay));
            } else if (themeIndex == 2) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme2TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme2FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme2FillProgressColorDay));
            } else if (themeIndex == 3) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme3TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme3FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme3FillProgressColorDay));
            } else if (themeIndex == 4) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme4TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme4FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme4FillProgressColorDay));
            } else if (themeIndex == 5) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme5TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme5FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme5FillProgressColorDay));
            } else if (themeIndex == 6) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme6TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme6FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme6FillProgressColorDay));
            } else if (themeIndex == 7) {
                tvCoinNum.setTextColor(activity.getResources().getColor(R.color.theme7TextColorDay));
                progressBar.setFillColor(activity.getResources().getColor(R.color.theme7FillColorDay));
                progressBar.setFillProgressColor(activity.getResources().getColor(R.color.theme7FillProgressColorDay));
            }
        }

        if (isShowReadTaskProgress && coinNum != 0) {
            tvCoinNum.setText(coinNum + "金币");
        } else {
            bindPhone();//设置手机绑定状态
        }
    }

    /**
     * After a valid chapter read, asks the server again whether the coin progress should run; as
     * in openChapter only 100 enables it, and a failure leaves the state unchanged.
     */
    private void uploadReadChapterTask() {
        if (bookManage == null || bookManage.getCurChapterInfo() == null) {
            return;
        }
        new TaskBookViewGetRequest(bookManage.getCurChapterInfo().getBookID(), String.valueOf(bookManage.getCurChapterInfo().getChapterNum()), new RequestListener() {
            @Override
            public void success(Object object) {
                if (object instanceof TaskBookViewModel) {
                    TaskBookViewModel taskBookViewModel = (TaskBookViewModel) object;
                    if (coinProgressView != null) {
                        coinProgressView.setDisable(taskBookViewModel.nextResult != 100);
                    }
                }
            }

            @Override
            public void fail(String error) {
            }
        });
    }


    /**
     * Posts to the main handler, so it can be called from any thread while drawing happens on the
     * main looper. With compose true, BookManage rebuilds its screens first; if that throws, the
     * background is flushed and the normal redraw still follows.
     */
    public void repaint(final boolean compose) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (compose) {
                    try {
                        if (bookManage != null) {
                            bookManage.flushSrc();
                        }
                    } catch (Exception ex) {
                        if (null != bookView) {
                            bookView.flushSrcBg();
                        }
                        ex.printStackTrace();
                    }
                }
                if (bookView != null) {
                    bookView.flushSrc();
                }
                Tools.log("BVM:repaint");
            }
        });
    }

    /**
     * Simulates a tap 20 px inside the right edge at mid-height by feeding DOWN and UP straight
     * into onTouch, so it obeys the same gates as a finger. With no MOVE between them, UP takes
     * the tap path and calls mTouchEventDown(0, ...) before mTouchEventUp. Both events are
     * recycled afterwards.
     */
    public void nextPage() {
        if (null == bookView) {
            return;
        }
        long time_ = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(time_, time_,
                MotionEvent.ACTION_DOWN, bookView.getWidth() - 20,
                bookView.getHeight() / 2, 0);
        onTouch(bookView, motionEvent);

        long timeUp = SystemClock.uptimeMillis();
        MotionEvent motionEventUp = MotionEvent.obtain(timeUp, timeUp,
                MotionEvent.ACTION_UP, bookView.getWidth() - 20,
                bookView.getHeight() / 2, 0);
        onTouch(bookView, motionEventUp);

        motionEventUp.recycle();
        motionEvent.recycle();
    }

    /**
     * Mirror of nextPage, tapping 20 px from the left edge.
     */
    public void perPage() {
        long time_ = SystemClock.uptimeMillis();
        MotionEvent motionEvent = MotionEvent.obtain(time_, time_,
                MotionEvent.ACTION_DOWN, 20, bookView.getHeight() / 2, 0);
        onTouch(bookView, motionEvent);

        long timeUp = SystemClock.uptimeMillis();
        MotionEvent motionEventUp = MotionEvent.obtain(timeUp, timeUp,
                MotionEvent.ACTION_UP, 20, bookView.getHeight() / 2, 0);
        onTouch(bookView, motionEventUp);

        motionEventUp.recycle();
        motionEvent.recycle();
    }

    /**
     * Every path returns true, so the page view never passes an event on. Checks run in order: ad
     * interception, the animation and loading gates, the missing-DOWN filter, the base-block tap,
     * then the DOWN, MOVE and UP state machine.
     */
    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        try {
            // 决定是否拦截广告event
            if(!isMenuArea(event) && !isLeftTopMenuArea(event)) {
                // Outside the centre column and the top-left corner, the listener may claim any
                // event for an ad; a claimed event ends here.
                if (bookViewManagerListener.interceptFlipEvent(v, event)) {
                    return true;
                }
            }
            int action = event.getAction();
            // Moves are offered to the interceptor even inside the menu areas; for a move outside
            // them the interceptor is asked twice.
            if(action == MotionEvent.ACTION_MOVE) {
                if (bookViewManagerListener.interceptFlipEvent(v, event)) {
                    return true;
                }
            }
            // 允许广告处理的event fall down到这里,或者不拦截广告流的場景下fall down
            if (bookView != null && !bookView.isFlipPageAnimation && !canNotTouch && !(bookViewManagerListener != null && bookViewManagerListener.isOpenChaptering())) {
                // 没有按下记录的后续事件直接吃掉
                if (event.getAction() != MotionEvent.ACTION_DOWN && 0 == touchDownX && 0 == touchDownY) {
                    return true;
                }
                // A fresh DOWN first goes to the page's base blocks with a callback that routes
                // button taps to the listener. If a block handles it, the DOWN position is not
                // recorded, so the following MOVE and UP are swallowed by the zero-position check.
                if (event.getAction() == MotionEvent.ACTION_DOWN && !isFliping) {
                    if (bookView.onBaseBlockTouchEvent(event, new CloseAdCallback() {
                        @Override
                        public void chapterEndBtnClick(int dialogType) {
                            chapterEndFreeAdClick("chapterEndButtonClick", dialogType);
                        }

                        @Override
                        public void closeAd() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.closeAd("bookViewClose");
                            }
                        }

                        @Override
                        public void chapterRewardBtnClick(int dialogType) {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.chapterRewardBtnClick(dialogType);
                            }
                        }

                        @Override
                        public void showInsetAd() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.showInsetAd();
                            }
                        }

                        @Override
                        public void showRewardAd() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.showRewardAd();
                            }
                        }

                        @Override
                        public void showNativeAd() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.showNativeAd();
                            }
                        }

                        @Override
                        public void showAuthorInsetAd() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.showAuthorInsetAd();
                            }
                        }

                        @Override
                        public void showAuthorRewardAd() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.showAuthorRewardAd();
                            }
                        }

                        @Override
                        public void showChapterEndOpenVip() {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.showChapterEndOpenVip();
                            }
                        }
                    })) {
                        return true;
                    }
                }
                switch (event.getAction()) {
                    // Records the start of a gesture and classifies it, with a base-block hit
                    // taking priority over the menu areas; the activity is told a page gesture
                    // began with 0 and ended with 1 on UP.
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        mMistouchY = touchDownY;
                        isFliping = false;
                        isTounchMenu = false;

                        if (bookView.onBaseBlockTouchEvent(event, null)) {
                            isTouchImgBlock = true;
                        } else if (isMenuArea(event) || isLeftTopMenuArea(event)) {
                            isTounchMenu = true;
                        }

                        if (mWeakReferenceActivity != null && mWeakReferenceActivity.get() instanceof BKBookViewActivity) {
                            ((BKBookViewActivity) mWeakReferenceActivity.get()).setPageViewEvent(0);
                        }

                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // A press on a block is dropped once the finger travels more than
                        // scrollMin; either way the move is consumed without flipping.
                        if (isTouchImgBlock) {
                            double moveDis = Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY);
                            if (((float) moveDis) > scrollMin) {
                                isTouchImgBlock = false;
                                return true;
                            }
                            isTouchImgBlock = true;
                            return true;
                        }

                        // Same rule for a press on a menu area: a drag beyond scrollMin clears the
                        // menu press, so UP will not open the menu and later moves fall through to
                        // the bookmark and flip checks.
                        if (isTounchMenu) {
                            double moveDis = Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY);
                            if (((float) moveDis) > scrollMin) {
                                isTounchMenu = false;
                                return true;
                            }
                            isTounchMenu = true;
                            return true;
                        }

                        // While the bookmark pull-down is visible it receives every move, and no
                        // flip can start.
                        if (bookMarkView.isShow()) {
                            bookMarkView.mTouchEvent(event);
                            isFliping = false;
                        } else {
                            // 已经进入滑动模式, 不检查移动阈值
                            if (isFliping) {
                                bookView.mTouchEventMove(event.getX(), event.getY());
                            } else {
                                // Undecided gesture: travel from the DOWN point chooses a bookmark
                                // pull (mostly vertical) or a flip (clearly horizontal), and a
                                // move that fits neither waits for the next move.
                                float scrollX = Math.abs(event.getX() - touchDownX);
                                float scrollY = Math.abs(event.getY() - touchDownY);
                                if (scrollX < scrollMin && scrollY >= scrollYMin) {
                                    // The pull-down gets a bitmap of the current screen, whether
                                    // that screen already has a bookmark, and the finger's y.
                                    Bitmap mBKImg = getCurrentScreenBitmap();
                                    boolean isHaveMark = isHaveBookmark(bookManage.getCurSrc());
                                    bookMarkView.showView(mBKImg, isHaveMark, event.getY());
                                } else {
                                    if (scrollX >= scrollMin * 2 && scrollY >= scrollXMin) {
                                        isFliping = true;
                                        // A rightward drag (positive dx) starts flip direction 1
                                        // and a leftward one direction 2, anchored at the DOWN
                                        // point.
                                        boolean direction = (event.getX() - touchDownX) > 0;
                                        int flipDirection = direction ? 1 : 2;
                                        bookView.mTouchEventDown(flipDirection, touchDownX, touchDownY);
                                    }
                                }
                            }
                        }
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // UP ends the gesture. A still-valid menu press opens the menu and says
                        // whether it was in the top-left corner. A bookmark gesture blocks touch
                        // until bookMarkEnd. Anything else goes to PageView as a flip, taps first
                        // getting a direction-0 down.
                        if (isTounchMenu) {
                            // 左上角点击,不显示两侧翻页, 显示字体面板
                            boolean isTopLeftMenuClick = isLeftTopMenuArea(event);
                            bookViewManagerListener.openMenu(isTopLeftMenuClick);
                            isTounchMenu = false;
                        } else {
                            if (bookMarkView.isShow()) {
                                canNotTouch = true;
                                bookMarkView.mTouchEvent(event);
                            } else {
                                if (!isFliping) {
                                    bookView.mTouchEventDown(0, touchDownX, touchDownY);
                                }
                                bookView.mTouchEventUp(event.getX(), event.getY());
                            }
                        }
                        // Reset for the next gesture; zero coordinates mark that no DOWN is
                        // pending.
                        isFliping = false;
                        isTounchMenu = false;
                        touchDownX = 0;
                        touchDownY = 0;

                        if (mWeakReferenceActivity != null && mWeakReferenceActivity.get() instanceof BKBookViewActivity) {
                            ((BKBookViewActivity) mWeakReferenceActivity.get()).setPageViewEvent(1);
                        }

                        return true;
                    }
                    default: {
                        return true;
                    }
                }
            }
            // Swallow path: clears gesture state so a gesture interrupted by an animation or
            // chapter load cannot resume later, then logs which gate caught it.
            touchDownX = 0;
            touchDownY = 0;
            isFliping = false;
            isTounchMenu = false;
            // Names the first true gate, checked in the same order as the condition above.
            String debugStr = bookView.isFlipPageAnimation ? "bookView.isFlipPageAnimation" :
                    canNotTouch ? "canNotTouch" : "isOpenChaptering";
            Log.e(TAG, " Eat onTouch event, reason ::: " + debugStr);
            // 当前出于动画阶段或者正在打开章节
            // 直接 Eat 掉用户输入事件
            return true;
        } catch (Exception ex) {
            // Any exception is printed and the event is still reported as handled.
            ex.printStackTrace();
        }
        return true;
    }

    //章节末尾关闭插屏广告,或者广告发生点击的时候触发事件
    public void chapterEndFreeAdClick(String from, int dialogType) {
        // Runs the bind-phone check for the source before asking the listener to close the ad.
        AspectCheckBindPhone.needBindPhone(from);
        if (bookViewManagerListener != null) {
            bookViewManagerListener.closeAd(from);
        }
    }

    public Bitmap getCurrentScreenBitmap() {
        return bookView.getScreenBitmap(bookManage.getCurSrc(), false);
    }

    /**
     * Splits the width into thirds and reports the middle one; the vertical position does not
     * affect the result. On a 1080 px screen x = 500 gives 3 × 500 / 1080 ≈ 1.39, truncated to 1,
     * a menu tap, while x = 800 gives 2.
     */
    private boolean isMenuArea(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        int screenWidth = Tools.getScreenWidth();
        int block = (int) (3 * x / screenWidth);
        int block2 = (int) (3 * y / Tools.getScreenHeight());
        return block == 1; // 中间的一部分
    }

    /**
     * Top-left corner of 88 by 66 dp from the view origin; a menu opened from here is flagged as
     * top-left by onTouch.
     */
    private boolean isLeftTopMenuArea(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x < Tools.dipToPixel(88) && y < Tools.dipToPixel(66);
    }

    /**
     * Teardown: marks the manager closed, releases the page, bookmark and coin views, drops
     * bookManage, cancels the scale animation, releases bottom ads, clears pending handler work
     * and ends the read timer. After it, bookManage and those views are null.
     */
    public void closeView() {
        isClose = true;
        if (bookView != null) {
            bookView.closeBookView();
            bookView = null;
        }
        if (bookMarkView != null) {
            bookMarkView.closeView();
            bookMarkView = null;
        }

        if (bookManage != null) {
            bookManage = null;
        }

        if (coinProgressView != null) {
            coinProgressView.closeView();
            coinProgressView = null;
        }

        if (null != mScaleAnimation) {
            mScaleAnimation.cancel();
            mScaleAnimation = null;
        }
        checkBottomAdWrapperIsNull();
        mBottomAdDisplayWrapper.release();
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        UserReadTimeUtil.getInstance().readExit();
        mHasOpenBook = false;
    }

    //修改翻页模式之后，重置一下
    public void changeFlipPage() {
        // A new flip mode needs fresh animation objects in PageView, followed by a recomposing
        // repaint.
        bookView.initAnimation();
        repaint(true);
    }

    /**
     * Bottom ads stay paused while the current page shows the cover image with the menu closed;
     * the read timer resumes either way.
     */
    public void resumeBottomAd() {
        checkBottomAdWrapperIsNull();
        if(!isCoverImg()) {
            mBottomAdDisplayWrapper.resumeBottomAd();
        }
        UserReadTimeUtil.getInstance().readResume();
    }

    private BookMarkListener bookMarkListener = new BookMarkListener() {
        // Adds a bookmark for the current screen labelled with the text of its first line; nothing
        // is saved when the pager is gone or the first line is missing or empty.
        @Override
        public void addBookMark() {
            // bookManage 已释放时不处理
            if (bookManage == null) {
                return;
            }
            ScreenInfo curSrc = bookManage.getCurSrc();
            LineInfo li = curSrc.getContent(0);
            // 书签标识为首行文本
            if (li == null) {
                return;
            }
            String content = li.toString();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            bookViewManagerListener.addBookMark(curSrc.getChapter().getChapterName(),
                    curSrc.getChapter().getChapterNum(),
                    curSrc.getChapter().getChapterOffset(), li.toString());
        }

        // Passes the current chapter and the screen's start and end offsets, the same arguments
        // isHaveBookmark uses.
        @Override
        public void deleteBookMark() {
            ScreenInfo curSrc = bookManage.getCurSrc();
            bookViewManagerListener.deleteBookMark(curSrc.getChapter().getChapterNum(),
                    1, curSrc.getStartOffset(), 1, curSrc.getEndOffset());
        }

        // Called when the pull-down finishes; releases the touch block set on its ACTION_UP.
        @Override
        public void bookMarkEnd() {
            canNotTouch = false;
        }
    };

    /**
     * PageView's window onto the pager and the flip lifecycle: it reads screens, asks for
     * repaints, and reports page and chapter flips here.
     */
    private PageViewListener bookViewListener = new PageViewListener() {

        @Override
        public ScreenInfo getCurSrc() {
            return bookManage.getCurSrc();
        }

        @Override
        public ScreenInfo getNextSrc() {
            return bookManage.getNextSrc();
        }

        @Override
        public ScreenInfo getPreSrc() {
            return bookManage.getPreSrc();
        }

        // needRefresh decides whether repaint recomposes before drawing.
        @Override
        public void flushSrc(boolean needRefresh) {
            repaint(needRefresh);
        }

        @Override
        public boolean isHaveBookMark(ScreenInfo curSrc) {
            return isHaveBookmark(curSrc);
        }

        // isForward 表示方向，true 向后翻（下一章）, false 向前翻（上一章）
        @Override
        public void flipChapter(boolean isForward) {
            // With no current screen, the sentinel asks for the next or previous page. Forward at
            // a chapter end opens the next chapter, forward elsewhere reopens the current one, and
            // backward opens the previous one; for chapter 7 these are 8, 7 and 6.
            ScreenInfo curSrc = bookManage.getCurSrc();
            if (curSrc == null) {
                bookViewManagerListener.openNewChapter(
                        isForward ? ERR_FLIP_NEXT_PAGE : ERR_FLIP_PRE_PAGE, false, false);
            } else {
                int chapterNum = curSrc.getChapter().getChapterNum();
                ChapterInfo chapterInfo = curSrc.getChapter();
                if (isForward) {
                    if (curSrc.isChapterEnd()) {
                        bookViewManagerListener.openNewChapter(chapterNum + 1, false, true);
                    } else {
                        bookViewManagerListener.openNewChapter(chapterInfo.getChapterNum(), false, false);
                    }
                } else {
                    bookViewManagerListener.openNewChapter(chapterNum - 1, true, false);
                }
            }
        }

        // After a forward page turn the coin progress can only grow to the new screen's percent,
        // then the flip count, first-flip report, read time and flip limits, bottom ad and listen
        // sync are updated. Leaving a cover page hides the bottom ad for non-VIP readers.
        @Override
        public void flipNextPage() {
            //避免BookManager为空指针
            if (bookManage == null) {
                return;
            }
            ScreenInfo curSrc = bookManage.getCurSrc();
            if (curSrc != null) {
                int percentInt = curSrc.getPercentInt();
                if (coinProgressView != null) {
                    float progress = coinProgressView.getProgress();
                    // Progress never moves backward: at 40, a screen at 35 leaves it at 40, while
                    // one at 55 raises it to 55.
                    if (progress <= percentInt) {
                        coinProgressView.setProgress(percentInt);
                    }
                }
                UserReadTimeUtil.getInstance().setCurrentReadPercent(percentInt);
            }
            //翻页统计
            countFlipPage();
            if (bookManage.getCurChapterInfo() == null) {
                return;
            }
            int curChapterNum = bookManage.getCurChapterInfo().getChapterNum();
            firstFlipPageRequest();
            UserReadTimeUtil.getInstance().setBookInfo(bookManage.getCurChapterInfo().getBookID(), curChapterNum);
            LimitUserManager.getInstance().userFlipPage();
            if (bookViewManagerListener == null) {
                return;
            }

            checkBottomAdWrapperIsNull();
            mBottomAdDisplayWrapper.showHideBottomAd(curChapterNum);
            mMistouchY = 0;
            checkReadFlipSync();
            //上一页为封面图时隐藏底部广告
            if (bookManage.getPreSrc() != null) {
                if (bookManage.getPreSrc().isShowCoverImg) {
                    if (bookViewManagerListener != null && !bookViewManagerListener.isVip()) {
                        mBottomAdDisplayWrapper.showOrHideBottomAd(false);
                    }
                }
            }
        }

        // After a backward turn, and after showHideBottomAd has set the ad for the chapter,
        // landing on a cover page with the menu closed shows the bottom ad, and any other page
        // hides it for non-VIP readers.
        @Override
        public void flipBeforePage() {
            //避免BookManager为空指针
            if (bookManage == null || bookManage.getCurChapterInfo() == null) {
                return;
            }
            if (bookViewManagerListener == null) {
                return;
            }
            int curChapterNum = bookManage.getCurChapterInfo().getChapterNum();
            firstFlipPageRequest();

            checkBottomAdWrapperIsNull();
            mBottomAdDisplayWrapper.showHideBottomAd(curChapterNum);
            mMistouchY = 0;
            checkReadFlipSync();
            ScreenInfo curScreenInfo = bookManage.getCurSrc();
            if (curScreenInfo != null) {
                if (curScreenInfo.isShowCoverImg && !MenuViewManager.isShowMenu) {
                    mBottomAdDisplayWrapper.showOrHideBottomAd(true);
                } else {
                    if (bookViewManagerListener != null && !bookViewManagerListener.isVip()) {
                        mBottomAdDisplayWrapper.showOrHideBottomAd(false);
                    }
                }
            }
        }

        // Before composing the next screen, tells the listener the next chapter number when the
        // current screen ends its chapter, and makes sure the bottom ad container is visible.
        @Override
        public void composeNext() throws Exception {
            if (bookManage != null && bookViewManagerListener != null) {
                ChapterInfo chapterInfo = bookManage.getCurChapterInfo();
                ScreenInfo curScreenInfo = bookManage.getCurSrc();
                boolean b = curScreenInfo != null && curScreenInfo.isChapterEnd();
                if (chapterInfo != null && b) {
                    bookViewManagerListener.openToNewChapter(chapterInfo.getChapterNum() + 1);
                }

                setRootViewShow();
                bookManage.composeNext();
            }
        }

        // At a chapter start, announces the previous chapter, clamped so chapter 1 announces 1,
        // before composing backward.
        @Override
        public void composePre() throws Exception {
            if (bookManage != null && bookViewManagerListener != null) {
                ChapterInfo chapterInfo = bookManage.getCurChapterInfo();
                ScreenInfo curScreenInfo = bookManage.getCurSrc();
                boolean b = curScreenInfo != null && curScreenInfo.isChapterStart();
                if (chapterInfo != null && b) {
                    bookViewManagerListener.openToNewChapter(Math.max(chapterInfo.getChapterNum() - 1, 1));
                }

                bookManage.composePre();
            }
        }

        // Runs when a flip animation starts. The chapter's ad flag and lucky-prize lock are
        // refreshed from its BookDirectoryTable row (defaults: not an ad, -1) and the report-log
        // statics set. Moving forward into a higher chapter takes the chapter-transition path. Any
        // other flip may show a floating ad, and a backward flip whose previous screen is in a
        // lower chapter notifies the listener.
        @Override
        public void startAutoAnim(boolean toNextChapter) {
            if (bookViewManagerListener == null) {
                return;
            }
            try {
                ChapterInfo chapterInfo = bookManage.getCurSrc().getChapter();
                if (chapterInfo == null) {
                    return;
                }
                ChapterInfo chapterInfoDB = new BookDirectoryTable().find(chapterInfo.getBookID(), chapterInfo.getChapterNum());
                boolean isAdChapter = false;
                int isLuckyPrizeLock = -1;      // 非抽奖章节
                if (chapterInfoDB != null) {
                    isAdChapter = chapterInfoDB.isAd();
                    isLuckyPrizeLock = chapterInfoDB.getIsLuckyPrizeLock();
                }

                chapterInfo.setIsAd(isAdChapter);
                chapterInfo.setIsLuckyPrizeLock(isLuckyPrizeLock);
                // Despite its name this holds the current screen's chapter number, which the next
                // screen's chapter is compared against.
                int nextChapterNum = chapterInfo.getChapterNum();
                AdConstant.sReportLogBookId = chapterInfo.getBookID();
                AdConstant.sReportLogChapterNum = String.valueOf(nextChapterNum);
                ChapterInfo nextChapterInfo = bookManage.getNextSrc().getChapter();
                if (toNextChapter && nextChapterInfo.getChapterNum() > nextChapterNum) {
                    bookManage.recycledBitMap();
                    displayLuckyPrizeOrChapterHeadFloatAd(chapterInfo, nextChapterInfo, isAdChapter);
                    //每阅读一个章节，就累计阅读数量
                    AdDisplayInBookViewByDay.getInstance().updateReadChapterCount();
                    MisTouchManager.getInstance().updateReadChapterCount();
                } else {
                    displayBookViewAd(toNextChapter, nextChapterNum, isAdChapter);
                    ScreenInfo preSrc = bookManage.getPreSrc();
                    if (preSrc != null) {
                        ChapterInfo preScreenInfo = preSrc.getChapter();
                        if (toNextChapter == false && preScreenInfo.getChapterNum() < chapterInfo.getChapterNum()) {
                            if (bookViewManagerListener != null) {
                                bookViewManagerListener.movePreChapter();
                            }
                        }
                    }
                }
                // The interstitial state is updated after every flip handled here.
                if (bookViewManagerListener != null) {
                    bookViewManagerListener.ChangeInterstitialState();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Reports true when the listener or the pager is missing.
     */
    public boolean isAdChapter() {
        if (bookViewManagerListener != null && bookManage != null) {
            return bookViewManagerListener.isAdChapter(bookManage.getCurChapterInfo().getChapterNum());
        }
        return true;
    }

    /**
     * Asks the listener whether a bookmark lies between the screen's start and end offsets in its
     * chapter.
     */
    private boolean isHaveBookmark(ScreenInfo curSrc) {
        int chapterNum = curSrc.getChapter().getChapterNum();
        int startOffset = curSrc.getStartOffset();
        int endOffset = curSrc.getEndOffset();

        return this.bookViewManagerListener.isHaveBookmark(chapterNum, 1, startOffset, 1, endOffset);
    }

    public ScreenInfo getCurSrc() {
        return bookManage != null ? bookManage.getCurSrc() : null;
    }

    /**
     * Click handler bound to the circular progress. With progress shown it only tracks the click;
     * otherwise a reader without a session or a bound phone is sent to bind one, and others open
     * the wallet URL.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isShowReadTaskProgress) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int id = v.getId();
            if (id == R.id.fy_coin_progress_view) {
                if (TextUtils.isEmpty(BKUserManager.getSession()) || !BKUserManager.getInstance().getUserInfo().isBindPhone()) {
                    RouterHelper.startBindPhoneActivity();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String walletUrl = BKAppConfigManager.getInstance().getWalletUrl();
                RouterHelper.startMainBrowser(walletUrl, "A4");
            } else if (id == R.id.tv_read_task_progress) {
                if (BKAppConstant.needBindPhone()) {
                    RouterHelper.startBindPhoneActivity();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void setChapterTotalNum(int chapterTotalNum) {
        this.chapterTotalNum = chapterTotalNum;
    }

    /**
     * Looks up the book's history row off the UI thread, then applies the purchase status to
     * bottom and interstitial ads. It re-evaluates the bottom ad for the history chapter, or for
     * bookInfo's own chapter when no row exists and that number is not negative.
     */
    public void updateBottomAdStatus(final BookInfo bookInfo, final boolean status) {
        checkBottomAdWrapperIsNull();
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                return new BookHistoryTable().findHistory(bookInfo.getBookId());
            }

            @Override
            public void onUiThread(Object object) {
                mBottomAdDisplayWrapper.updateBuyChapterStatus(status);
                InterstitialAdManager.getInstance().updateInterstitialAdStatus(status);
                if (object instanceof BookInfo) {
                    BookInfo bookInfo1 = (BookInfo) object;
                    int chapterNum = bookInfo1.getChapterNum();
                    mBottomAdDisplayWrapper.showBottomAdIfMeet(chapterNum);
                } else {
                    if (bookInfo != null) {
                        if (bookInfo.chapterNum >= 0) {
                            mBottomAdDisplayWrapper.showBottomAdIfMeet(bookInfo.chapterNum);
                        }
                    }
                }
            }
        });

    }


    public void forceHideBottomAd() {
        checkBottomAdWrapperIsNull();
        mBottomAdDisplayWrapper.forceHideBottomAd();
    }

    public static boolean ismIsCoverMaskAD() {
        return mIsCoverMaskAD;
    }

    public static void setmIsCoverMaskAD(boolean isCoverMaskAD) {
        mIsCoverMaskAD = isCoverMaskAD;
    }

    public void hideListenBookView() {
        if (mListenBookViewParent != null) {
            mListenBookViewParent.setVisibility(View.GONE);
        }
    }

    /**
     * Lazily builds and shows the listen-along overlay. The stub is inflated on the first call and
     * the current-page button is wired once, but child views, texts, theme and the TTS callback
     * are refreshed on every call. Exceptions are swallowed, and the parent is returned, null if
     * inflation never succeeded or the activity is gone.
     */
    public View getListenBookView() {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return null;
        }
        final Activity activity = mWeakReferenceActivity.get();
        try {
            if(mListenBookViewParent == null) {
                ViewStub listenBookViewStub = activity.findViewById(R.id.fy_listen_book_view);
                mListenBookViewParent = listenBookViewStub.inflate();
            }
            if (mRlListenCurrentPage == null) {
                mRlListenCurrentPage = activity.findViewById(R.id.rl_listen_current_page_btn);
                mRlListenCurrentPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts listening from the chapter and start offset of the page being
                        // read.
                        ScreenInfo curInfo = bookManage.getCurSrc();
                        TtsManager.getInstance().listenBookManager.openChapterToListen
                                (curInfo.getChapter().getChapterNum(), curInfo.getStartOffset(), false);

                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "LISTEN_BOOK_LISTEN_CURRENT_PAGE_CLICK");
                        PageElementClickEvent.trackPageElementClickEvent("听当前页点击", "阅读页面");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            mListenBookView = mListenBookViewParent.findViewById(R.id.listen_book_view);

            llListenDescTime = mListenBookViewParent.findViewById(R.id.ll_listen_desc_time);
            // On notched screens the time strip is pushed down by the notch height plus 5 dp.
            if(DeviceScreenUtils.getNotchHeight(activity) > 0) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llListenDescTime.getLayoutParams();
                params.topMargin = DeviceScreenUtils.getNotchHeight(activity) + Tools.dipToPixel(5);
                llListenDescTime.setLayoutParams(params);
            }
            listenLuckyDesc = mListenBookViewParent.findViewById(R.id.listen_view_lucky_desc);
            if (listenLuckyDesc != null) {
                // Texts start empty until showListenDesc and showListenTime fill them.
                listenLuckyDesc.setText("");
            }
            listenLuckyTime = mListenBookViewParent.findViewById(R.id.listen_view_lucky_time);
            if(listenLuckyTime != null) {
                listenLuckyTime.setText("");
            }
            mListenLuckyImg = mListenBookViewParent.findViewById(R.id.listen_view_lucky_time_open_vip);
            if (ThemeUtils.isNight()) {
                if (mListenLuckyImg != null) {
                    mListenLuckyImg.setImageResource(R.mipmap.book_view_lucky_time_open_vip_night);
                }
            } else {
                if (mListenLuckyImg != null) {
                    mListenLuckyImg.setImageResource(R.mipmap.book_view_lucky_time_open_vip_day);
                }
            }
            // The VIP image starts hidden; showListenTime reveals it outside the unlimited group.
            mListenLuckyImg.setVisibility(View.GONE);
            // Outside the unlimited group the strip is a VIP offer: its exposure is reported now,
            // and a tap asks the listener to show the VIP page.
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                BookViewOpenVipEvent.trackBookViewTopOpenVipExposure();
                llListenDescTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BookViewOpenVipEvent.trackBookViewTopOpenVipClick();
                        if (bookViewManagerListener != null) {
                            bookViewManagerListener.showListenerOpenVip("加时长");
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // Shows the TTS pager's current screen and subscribes to its page, progress and close
            // events.
            if(TtsManager.getInstance().listenBookManager != null) {
                mListenBookView.renderListenContent(TtsManager.getInstance().listenBookManager.bookManage.getCurSrc());
                TtsManager.getInstance().listenBookManager.setmListenAndReadCallback(new ListenAndReadCallback() {
                    // Page changes from TTS are posted to the UI thread before the overlay is
                    // synced.
                    @Override
                    public void listenToNewPage(ScreenInfo src) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkListenFlipSync(src);
                            }
                        });
                    }

                    @Override
                    public void listenProgressUpdate(int maxChar, int listenChar) {
                        mListenBookView.updateListenPosition(maxChar, listenChar);
                    }

                    // Closing TTS hides both the overlay and the listen-current-page button.
                    @Override
                    public void closeListen() {
                        mListenBookViewParent.setVisibility(View.GONE);
                        mRlListenCurrentPage.setVisibility(View.GONE);
                    }
                });
            }
            // The background follows the reading theme: an image resource when one is set,
            // otherwise the plain colour.
            int bgId = BookTheme.getBgId();
            if (bgId != -1) {
                mListenBookViewParent.setBackgroundResource(bgId);
            } else {
                mListenBookViewParent.setBackgroundColor(BookTheme.getBgColor());
            }
            mListenBookViewParent.setVisibility(View.VISIBLE);
            // Only ACTION_DOWN acts. The left third turns back and slides the overlay out to the
            // right, the right third turns forward and slides it out to the left, and the middle
            // toggles the reading menu; on a 1080 px screen the bounds are 360 and 720 px.
            mListenBookViewParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() != MotionEvent.ACTION_DOWN) {
                        return true;
                    }
                    float x = event.getX();
                    int screenWidth = Tools.getScreenWidth();
                    if(x < screenWidth / 3) {
                        perPage();
                        flipAnimOut(true, mListenBookViewParent, false);
                    }else if(x > screenWidth * 2 / 3) {
                        nextPage();
                        flipAnimOut(false, mListenBookViewParent, false);
                    }else {
                        if(bookViewManagerListener == null) {
                            return true;
                        }
                        if (bookViewManagerListener.bookViewMenuIsShow()) {
                            bookViewManagerListener.closeBookViewMenu();
                        } else {
                            bookViewManagerListener.openMenu(false);
                        }
                    }
                    return true;
                }
            });
            // If the reading menu is already open, the activity also shows its listen float view.
            if(bookViewManagerListener.bookViewMenuIsShow()) {
                ((BKBookViewActivity) activity).showListenFloatView();
            }
        }catch (Exception e) {

        }
        return mListenBookViewParent;
    }

    /**
     * Sets the description and colours it the way setTheme does for the current mode and group.
     */
    public void showListenDesc(String desc) {
        if(listenLuckyDesc != null) {
            listenLuckyDesc.setText(desc);
        }
        int indexTheme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (ThemeManager.getInstance().isNight()) {
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                if(listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(BookTheme.floatADTxtColor[0]);
                }
            } else {
                if (listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(Color.parseColor("#361D09"));
                }
            }
        } else {
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                if (listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(BookTheme.floatADTxtColor[indexTheme]);
                }
            } else {
                if (listenLuckyDesc != null) {
                    listenLuckyDesc.setTextColor(Color.parseColor("#FF5A00"));
                }
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the strip's space in the layout.
     */
    public void showListenDescTime(boolean show) {
        if(llListenDescTime != null) {
            llListenDescTime.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Sets the time text, its colour and the VIP image for the current mode, then shows the VIP
     * image only outside the unlimited group.
     */
    public void showListenTime(String time) {
        if(listenLuckyTime != null) {
            listenLuckyTime.setText(time);
        }

        int indexTheme = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        if (ThemeManager.getInstance().isNight()) {
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                if(listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(BookTheme.floatADTxtColor[0]);
                }
            } else {
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(Color.parseColor("#361D09"));
                }
            }

            if (mListenLuckyImg != null) {
                mListenLuckyImg.setImageResource(R.mipmap.book_view_lucky_time_open_vip_night);
            }
        } else {
            if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(BookTheme.floatADTxtColor[indexTheme]);
                }
            } else {
                if (listenLuckyTime != null) {
                    listenLuckyTime.setTextColor(Color.parseColor("#FF5A00"));
                }
            }

            if (mListenLuckyImg != null) {
                mListenLuckyImg.setImageResource(R.mipmap.book_view_lucky_time_open_vip_day);
            }
        }

        if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
            if(mListenLuckyImg != null) {
                mListenLuckyImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (mListenLuckyImg != null) {
                mListenLuckyImg.setVisibility(View.GONE);
            }
        }
    }

    public void hideCoinView(){
        if (mReadTaskProgressView!=null&&mReadTaskProgressView.getVisibility()==View.VISIBLE){
            mReadTaskProgressView.setVisibility(View.GONE);
        }
    }


    /**
     * Reports a valid chapter read together with the reading settings taken from preferences; the
     * font size is looked up in BookTheme.fontSizeArray by the stored index, default 8.
     */
    private void readFlipChapterUMStatistics (boolean isValidRead, int chapterNum){
        if (isValidRead) {
            HashMap<String, String> readChapter = new HashMap<>();
            readChapter.put("bookId", bookID);
            readChapter.put("chapterMum", String.valueOf(chapterNum));
            readChapter.put("flipPageModel", String.valueOf(BookTheme.getFilePageMode()));
            int lineIndex = ToolsPreferences.getPreferences("KeyLineSpaceIndex", 1);
            readChapter.put("lineIndex", String.valueOf(lineIndex));
            int fontSizeIndex = ToolsPreferences.getPreferences("KeyFontSizeIndex", 8);
            readChapter.put("fontSize", String.valueOf(BookTheme.fontSizeArray[fontSizeIndex]));
            boolean themeNight = ToolsPreferences.getPreferences("SettingThemeNight", false);
            readChapter.put("themeNight", themeNight ? "1" : "0");
            int themeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 2);
            readChapter.put("themeIndex", String.valueOf(themeIndex));
            boolean useSystemLight = ToolsPreferences.getPreferences("KeySystemLight", true);
            readChapter.put("useSystemLight", useSystemLight ? "1" : "0");
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "READ_FLIP_CHAPTER", readChapter);
        }
    }

    /**
     * Valid reads add to the limit-user chapter count; the listener is told the outcome either
     * way.
     */
    private void getReadExcitationState(boolean isValidRead) {
        if (isValidRead) {
            LimitUserManager.getInstance().calChapterCount();
        }
        bookViewManagerListener.effectiveRead(isValidRead);
    }

    /**
     * Decides whether the chapter just left was read long enough: more than chapterReadTime
     * seconds from config, or 15 s without config, since the previous call. The start time resets
     * on every call. With chapterReadTime 20, leaving after 18 s gives false and after 25 s true.
     * A valid read with the coin task enabled refreshes the task state.
     */
    private boolean isRightReadChapter(boolean isDisable) {
        AppConfigInfo.ChapterPrizeInfo chapterPrizeInfo = BKAppConfigManager.getInstance().getChapterPrizeInfo();
        int READ_TIME_MAX = 15 * 1000;
        if (chapterPrizeInfo != null) {
            READ_TIME_MAX = chapterPrizeInfo.chapterReadTime * 1000;
        }
        boolean isValidRead;
        isValidRead = System.currentTimeMillis() - mChapterReadStartTime > READ_TIME_MAX;
        mChapterReadStartTime = System.currentTimeMillis();
        if (isValidRead && !isDisable) {
            uploadReadChapterTask();
        }
        return isValidRead;
    }

    /**
     * Counts flips in a preference and reports each new count, stopping once it reaches 12: a
     * stored 11 becomes 12 and is reported, and a stored 12 returns at once.
     */
    private void countFlipPage() {
        int count = BKPreference.getPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", 0);
        if (count > 11) {
            return;
        }
        count++;
        BKPreference.setPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", count);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOK_VIEW_TODAY_READ_PAGE_COUNT", "read_page_count", String.valueOf(count));
    }

    /**
     * 按间隔章节数请求特殊抽奖，满足时展示抽奖弹窗，否则展示章头广告
     */
    private void showSpecialLuckyPrize(final boolean isSuccess, final ChapterInfo chapterInfo, ChapterInfo nextChapterInfo,
                                       final boolean isAdChapter) {
        // A preference counter of chapter transitions decides when to try the special prize: the
        // new value is the stored one plus 1, and only when it equals the configured interval is
        // the server asked. The counter is written back at once and reset to 0 when the request
        // answers. With interval 5 and a stored 4, this transition sends the request.
        if (chapterInfo == null) {
            return;
        }
        int chapterInterval = BKPreference.getPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", 0) + 1;
        if (chapterInterval == BKAppStaticConfigManager.getInstance().getSpecialPrizeInternal()) {
            new SpecialLuckyPrizeRequest(chapterInfo.getBookID(), String.valueOf(chapterInfo.getChapterNum()), new RequestListener() {
                @Override
                public void success(Object object) {
                    // The response is cast to Integer; 1 shows the prize dialog, and any other
                    // value shows the chapter-head ad instead.
                    if (((Integer) object).intValue() == 1) {
                        handleShowDialogType(isSuccess, chapterInfo);
                    } else {
                        showChapterHeadAd(isAdChapter, chapterInfo.getChapterNum());
                    }
                    BKPreference.setPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", 0);
                }

                @Override
                public void fail(String error) {
                    BKPreference.setPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", 0);
                }
            });
        } else {
            showChapterHeadAd(isAdChapter, chapterInfo.getChapterNum());
        }
        BKPreference.setPreferences("KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL", chapterInterval);
    }

    /**
     * Repeats the group and ad-switch gates because the request answers later, when they may have
     * changed.
     */
    private void handleShowDialogType(boolean isSuccess, ChapterInfo chapterInfo) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (!BKAppConfigManager.getInstance().isUnlimitedGroup()) {
            return;
        }
        if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
            return;
        }
        LuckyPrizePageContext.getInstance().setup(chapterInfo);
        LuckyPrizeSwitcher.getInstance().showNewLuckyPrize((FragmentActivity) mWeakReferenceActivity.get(),
                "SOURCE_SPECAIL_LUCKY_PRIZE",
                false,
                chapterInfo.isAd(),
                isSuccess && !coinProgressView.isDisable(),
                false, true);
    }

    /**
     * Shows a floating ad between pages unless a force check or the global ad switch blocks it, or
     * a forward flip just produced a chapter-end panel. When the splash strategy allows, a cached
     * splash ad wins and resets the wrapper index; otherwise the regular cache is used.
     */
    private void displayBookViewAd(boolean toNextChapter, int chapterNum, boolean isAdChapter) {
        if (CommonStaticConfigManager.getInstance().isForceCheck()
                || CommonDataCenter.getInstance().getAdTotalSwitch()) {
            return;
        }
        //章末推荐页已展示，不再展示广告
        if (toNextChapter && getChapterEndData()) {
            return;
        }
        // Because of the short-circuit above, only forward flips reach getChapterEndData here and
        // advance its counter; the wrapper then learns about the flip and may decline to show
        // anything.
        FloatAdViewDisplayWrapper.getInstance().updateBookViewState(toNextChapter, chapterNum, isAdChapter);
        if (!FloatAdViewDisplayWrapper.getInstance().displayBookViewAd()) {
            return;
        }
        if (SplashAdStrategyManager.getInstance().displayBookViewSplashAd()) {
            CachedAd splashAd = SplashAdStrategyManager.getInstance().getBookViewSplashAd();
            if (splashAd != null) {
                bookViewManagerListener.handleNativeAd(splashAd, toNextChapter);
                FloatAdViewDisplayWrapper.getInstance().resetIndex();
            } else {
                displayBookViewAdInternal(toNextChapter);
            }
        } else {
            displayBookViewAdInternal(toNextChapter);
        }
    }

    /**
     * Hands either a list or a single cached ad to the listener, depending on the multi-ad
     * setting; the display count rises only when something was handed over.
     */
    private void displayBookViewAdInternal(boolean toNextChapter) {
        if (FloatAdCache.getInstance().multAdDisplay()) {
            List<CachedAd> cachedAdList = FloatAdViewDisplayWrapper.getInstance().getBookCacheAdList();
            if (!cachedAdList.isEmpty()) {
                bookViewManagerListener.handleNativeAd(cachedAdList, toNextChapter);
                SplashAdStrategyManager.getInstance().updateBookFloatAdDisplayCount();
            }
        } else {
            CachedAd cachedAd = FloatAdViewDisplayWrapper.getInstance().getBookCacheAd();
            if (cachedAd != null) {
                bookViewManagerListener.handleNativeAd(cachedAd, toNextChapter);
                SplashAdStrategyManager.getInstance().updateBookFloatAdDisplayCount();
            }
        }
    }

    /**
     * Chapter-transition path from startAutoAnim. The coin progress restarts at 0,
     * isRightReadChapter judges the read and resets its timer, and the listener starts the next
     * chapter's animation with that verdict. Then the status bar is hidden and prizes or the
     * chapter-head ad, statistics and openNewChapter follow.
     */
    private void displayLuckyPrizeOrChapterHeadFloatAd(ChapterInfo curChapterInfo, ChapterInfo nextChapterInfo, boolean isAd) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (coinProgressView == null || bookViewManagerListener == null) {
            return;
        }
        coinProgressView.setProgress(0);
        boolean isRightRead = isRightReadChapter(coinProgressView.isDisable());
        bookViewManagerListener.startAutoAnimToNextChapter(nextChapterInfo.getChapterNum(), isRightRead);
        //隐藏状态栏
        DeviceScreenUtils.hideStatusBar(mWeakReferenceActivity.get());
        getReadExcitationState(isRightRead);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_END_COIN_PAGE_EXPOSURE");

        // In the unlimited group, ad chapters get the regular lucky prize and other chapters the
        // interval-based special prize; elsewhere only the chapter-head ad is tried.
        if (BKAppConfigManager.getInstance().isUnlimitedGroup()) {
            if (isAd) {
                showLuckyPrize(isRightRead, curChapterInfo, isAd);
            } else {
                showSpecialLuckyPrize(isRightRead, curChapterInfo, nextChapterInfo, isAd);
            }
        } else {
            showChapterHeadAd(isAd, curChapterInfo.getChapterNum());
        }
        //进行阅读记录统计
        readFlipChapterUMStatistics(isRightRead, curChapterInfo.getChapterNum());
        bookViewManagerListener.openNewChapter(isRightRead, curChapterInfo.getChapterNum());
    }

    /**
     * Passes true as toNextChapter, so displayBookViewAd also applies its chapter-end
     * recommendation check.
     */
    private void showChapterHeadAd(boolean isAd, int chapterNum) {
        //展示章头 AD
        final boolean isDisplay = true;
        if (isDisplay) {
            displayBookViewAd(isDisplay, chapterNum, isAd);
        }
    }

    /**
     * 判断是否是章节末尾
     */
    public boolean isChapterEnd() {
        // False when the pager has no current screen.
        if (bookManage.getCurSrc() == null) {
            return false;
        }
        return bookManage.getCurSrc().isChapterEnd();
    }

    public void setListenCurrentPageGone() {
        if (mRlListenCurrentPage != null) {
            mRlListenCurrentPage.setVisibility(View.GONE);
        }
    }

    /**
     * Called when TTS moves to a page. If the overlay is hidden, a listen page matching the
     * reading page by chapter and percent brings it back; a different page of the listened book
     * shows the listen-current-page button, and any other page hides it. The overlay then renders
     * the listen page, and exceptions are ignored.
     */
    private void checkListenFlipSync(ScreenInfo curInfo) {
        try {
            if (mListenBookView != null && TtsManager.getInstance().isCanListen()) {
                if (mListenBookViewParent != null && mListenBookViewParent.getVisibility() != View.VISIBLE) {
                    ScreenInfo newInfo = bookManage.getCurSrc();
                    if(newInfo.getPercentInt() == curInfo.getPercentInt() &&
                            newInfo.getChapter().getChapterNum() == curInfo.getChapter().getChapterNum()) {
                        mListenBookViewParent.setVisibility(View.VISIBLE);
                        mRlListenCurrentPage.setVisibility(View.GONE);
                    } else if (newInfo.getChapter() != null
                            && TextUtils.equals(newInfo.getChapter().getBookID(), TtsManager.getInstance().listenBookId)) {
                        mRlListenCurrentPage.setVisibility(View.VISIBLE);
                    } else {
                        mRlListenCurrentPage.setVisibility(View.GONE);
                    }
                }
            }
            mListenBookView.renderListenContent(curInfo);
        }catch (Exception e) {

        }
    }

    /**
     * Counterpart run after each reading flip: compares the reading page with the TTS pager's page
     * by chapter and percent and toggles the overlay and button the same way. Reading chapter 3 at
     * 40 while TTS is at chapter 3, 40 shows the overlay again.
     */
    public void checkReadFlipSync() {
        try {
            if (mListenBookView != null && TtsManager.getInstance().isCanListen()) {
                if (mListenBookViewParent != null && mListenBookViewParent.getVisibility() != View.VISIBLE) {
                    ScreenInfo curInfo = bookManage.getCurSrc();
                    ScreenInfo newInfo = TtsManager.getInstance().listenBookManager.bookManage.getCurSrc();
                    if(newInfo.getPercentInt() == curInfo.getPercentInt() &&
                            newInfo.getChapter().getChapterNum() == curInfo.getChapter().getChapterNum()) {
                        mListenBookViewParent.setVisibility(View.VISIBLE);
                        mRlListenCurrentPage.setVisibility(View.GONE);
                    } else if (curInfo.getChapter() != null
                            && TextUtils.equals(curInfo.getChapter().getBookID(), TtsManager.getInstance().listenBookId)) {
                        mRlListenCurrentPage.setVisibility(View.VISIBLE);
                    } else {
                        mRlListenCurrentPage.setVisibility(View.GONE);
                    }
                }
            }
        }catch (Exception e) {

        }
    }

    /**
     * Slides a view off screen in 250 ms, to the right when toRight is true; mIsAnimPlaying drops
     * calls while a slide runs. At the end a still-visible view is clicked if click is true,
     * hidden, and moved back to translation 0 so its next showing starts in place.
     */
    private void flipAnimOut(final boolean toRight, final View view, final boolean click) {
        if (view == null || mIsAnimPlaying) {
            return;
        }
        int wWidth = Tools.getScreenWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, toRight ? wWidth : -wWidth);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        mIsAnimPlaying = true;

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    if (click) {
                        view.performClick();
                    }
                    view.setVisibility(View.GONE);
                    view.setTranslationX(0);
                }
                if (mScaleAnimation != null) {
                    mScaleAnimation.cancel();
                    mScaleAnimation = null;
                }
                mIsAnimPlaying = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 首次翻屏，进行埋点
     */
    private void firstFlipPageRequest(){
        // Reports a new user's first flip to the server once, guarded by a persistent preference;
        // the instance flag stops the preference checks after this manager's first flip.
        if (firstFlipPage) {
            return;
        }
        // 新用户首次翻页埋点一次
        if (!ToolsPreferences.getPreferences("PREF_KEY_NEW_USER_FLIP_PAGE", false)
                && ToolsPreferences.getPreferences("KEY_NEW_USER", false)) {
            ToolsPreferences.setPreferences("PREF_KEY_NEW_USER_FLIP_PAGE", true);
            //第一次翻页记录起来
            new BKFlipPageRequest(null);
        }
        firstFlipPage = true;
    }

    /**
     * 非 VIP 时显示底部广告布局
     */
    public void setRootViewShow() {
        // Only a GONE container is shown, and only for non-VIP readers; the change is posted to
        // the main handler.
        if (mBottomAdLayout != null && mBottomAdLayout.getVisibility() == View.GONE) {
            if (bookViewManagerListener != null && !bookViewManagerListener.isVip()) {
                mHandler.post(() -> mBottomAdLayout.setVisibility(View.VISIBLE));
            }
        }
    }

    /**
     * 当前页是否为封面图
     * true 需要展示封面图， false 不需要展示封面图
     */
    private boolean isCoverImg() {
        // True when the current screen is the cover image and the reading menu is closed.
        ScreenInfo curSrc = bookManage.getCurSrc();
        if (curSrc != null) {
            if (curSrc.isShowCoverImg && !MenuViewManager.isShowMenu) {
                return true;
            }
        }
        return false;
    }

    /**
     * 展示章末推荐页
     */
    private void showPushBookView(int bookType, boolean isNextBook) {
        // Shows the chapter-end panel for a type: 1 single book, 2 short video, 3 up to three
        // books, returning when that type's data is missing. The stub is inflated on first use and
        // reused, so each showing resets scroll position, hidden slots and the x offset.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (bookType == 3) {
            if (chapterEndPushBookModel == null || chapterEndPushBookModel.size() == 0) {
                return;
            }
        }

        if (bookType == 1) {
            if (chapterEndPushFirstBookModel == null || chapterEndPushFirstBookModel.size() == 0) {
                return;
            }
        }
        //短剧推荐
        if (bookType == 2) {
            if (chapterEndVideoModel == null) {
                return;
            }
        }
        if (mPushBookRootView == null) {
            mPushBookRootView = ((ViewStub) mWeakReferenceActivity.get().findViewById(R.id.book_view_chapter_end_book_stub)).inflate();
        }
        if (mPushBookRootView == null) {
            return;
        }
        try {
            // Remembered so setPushViewHide drops the matching model.
            pushType = bookType;
            TextView tvBackBook = mWeakReferenceActivity.get().findViewById(R.id.tv_back_book);
            if (tvBackBook != null) {
                tvBackBook.setOnClickListener(v -> {
                    backPreBook();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // One-element arrays let the anonymous touch listener update these positions between
            // events.
            final float[] mXDown = new float[1];
            final float[] mXMove = new float[1];
            final float[] mLastX = new float[1];
            final float[] mXUp = new float[1];
            final int mSlideWidth = Tools.getScreenWidth();
            // Drag to dismiss: the panel follows the finger horizontally. On release, a rightward
            // travel over 2 dp animates it off to the right and anything else, a plain tap
            // included, off to the left. When the animation ends the panel is hidden and the model
            // for this type is dropped, so it does not show again.
            this.mPushBookRootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int actionMasked = event.getAction();
                    switch (actionMasked) {
                        case MotionEvent.ACTION_DOWN:
                            mXDown[0] = event.getRawX();
                            mLastX[0] = mXDown[0];
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mXMove[0] = event.getRawX();
                            float distanceX = mXMove[0] - mLastX[0];
                            view.setX(view.getX() + distanceX);
                            mLastX[0] = mXMove[0];
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            mXUp[0] = event.getRawX();
                            float slideWidth;
                            if (mXUp[0] - mXDown[0] > Tools.dipToPixel(2)) {
                                slideWidth = mSlideWidth;
                            } else {
                                slideWidth = -mSlideWidth;
                            }
                            view.animate()
                                    .x(slideWidth)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            view.setVisibility(View.GONE);
                                            if (bookType == 1) {
                                                chapterEndPushFirstBookModel = null;
                                            } else if (bookType == 2) {
                                                chapterEndVideoModel = null;
                                            } else if (bookType == 3) {
                                                chapterEndPushBookModel = null;
                                            }
                                        }
                                    });
                            break;
                    }
                    return true;
                }
            });

            final LinearLayout chapterEndRoot = mPushBookRootView.findViewById(R.id.chapter_end_root);
            //第一本推荐封面
            final ImageView img_top = mPushBookRootView.findViewById(R.id.img_top);
            final ImageView img_book_cover = mPushBookRootView.findViewById(R.id.img_book_cover);
            //中间一本推荐封面
            final ImageView img_center = mPushBookRootView.findViewById(R.id.img_center);
            //第三本推荐封面
            final ImageView img_btm = mPushBookRootView.findViewById(R.id.img_btm);

            //文本
            final TextView tv_title_top = mPushBookRootView.findViewById(R.id.tv_title_top);
            final TextView tvBookName = mPushBookRootView.findViewById(R.id.tv_book_name);
            final TextView tv_title_center = mPushBookRootView.findViewById(R.id.tv_title_center);
            final TextView tv_title_btm = mPushBookRootView.findViewById(R.id.tv_title_btm);
            final TextView tv_content_top = mPushBookRootView.findViewById(R.id.tv_content_top);
            final TextView tvChapterDesc = mPushBookRootView.findViewById(R.id.tv_chapter_desc);
            final TextView tv_content_center = mPushBookRootView.findViewById(R.id.tv_content_center);
            final TextView tv_content_btm = mPushBookRootView.findViewById(R.id.tv_content_btm);

            final TextView tvLabelTop = mPushBookRootView.findViewById(R.id.tv_label_top);
            final TextView tv_label_center = mPushBookRootView.findViewById(R.id.tv_label_center);
            final TextView tv_label_btm = mPushBookRootView.findViewById(R.id.tv_label_btm);

            final TextView tvOneBookDescCenter = mPushBookRootView.findViewById(R.id.tv_one_book_desc_center);

            final TextView tvAddBookTop = mPushBookRootView.findViewById(R.id.tv_add_book_top);
            final TextView tvAddBook = mPushBookRootView.findViewById(R.id.tv_add_book);
            final TextView tvChapterName = mPushBookRootView.findViewById(R.id.tv_chapter_name);
            final TextView tvAddBookCenter = mPushBookRootView.findViewById(R.id.tv_add_book_center);
            final TextView tvAddBookBtm = mPushBookRootView.findViewById(R.id.tv_add_book_btm);
            //布局
            final LinearLayout lay_top = mPushBookRootView.findViewById(R.id.lay_top);
            final LinearLayout lay_center = mPushBookRootView.findViewById(R.id.lay_center);
            final LinearLayout lay_btm = mPushBookRootView.findViewById(R.id.lay_btm);

            //标题
            final TextView chapter_end_title = mPushBookRootView.findViewById(R.id.chapter_end_title);
            //囤书推荐部分
            final LinearLayout chapter_end_lay = mPushBookRootView.findViewById(R.id.chapter_end_lay);
            //其他书推荐部分
            final View view_jump_book = mPushBookRootView.findViewById(R.id.view_jump_book);
            final ScrollView sv_chapter_info = mPushBookRootView.findViewById(R.id.sv_chapter_info);
            final ConstraintLayout chapterEndBookLay = mPushBookRootView.findViewById(R.id.chapter_end_book_lay);

            //短剧视频推荐部分
            final ConstraintLayout chapterEndVideoLay = mPushBookRootView.findViewById(R.id.chapter_end_video_lay);
            final ImageView imgVideoCover = mPushBookRootView.findViewById(R.id.img_video_cover);
            final ImageView ivPlayIcon = mPushBookRootView.findViewById(R.id.iv_play_icon);
            final TextView tvVideoName = mPushBookRootView.findViewById(R.id.tv_video_name);
            final TextView tvVideoDesc = mPushBookRootView.findViewById(R.id.tv_video_desc);
            final TextView tvTagName = mPushBookRootView.findViewById(R.id.tv_tag_name);
            final TextView tvVideoNum = mPushBookRootView.findViewById(R.id.tv_video_num);
            final TextView tvRightReadBtn = mPushBookRootView.findViewById(R.id.tv_right_read_btn);
            //立即阅读渐变背景
            GradientDrawable rightBtnDrawable = (GradientDrawable) tvRightReadBtn.getBackground();
            //单本书推荐背景
            GradientDrawable videoBgDrawable = (GradientDrawable) chapterEndBookLay.getBackground();

            //整体布局颜色
            int strokeWidth = Tools.dipToPixel(1); // 1dp 边框宽度
            // Holds the theme index despite its name and indexes the day-mode colour and arrow
            // arrays.
            int strokeColor = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
            // The stored background colour; matching the last entry of BookTheme.bgColor is
            // treated like night for the dim style.
            int gradientColor = ToolsPreferences.getPreferences("KeyBgColor1", BookTheme.bgColor[1]);
            boolean isNightStyle = false;
            // Night mode uses index 0 of the cover arrays. The arrow's bounds are set by hand
            // because setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing
            // without bounds.
            if (BookTheme.isNightMode()) {
                //夜间模式下背景为深灰
                videoBgDrawable.setColor(Color.parseColor("#222222"));
                //字体颜色
                tvRightReadBtn.setTextColor(BookTheme.bookCoverDesTxtColor[0]);
                //前往阅读左侧箭头
                Drawable leftDrawable = ContextCompat.getDrawable(ApplicationData.globalContext, BookTheme.bookCoverArrowBgId[0]);
                if (leftDrawable != null) {
                    leftDrawable.setBounds(0, Tools.dipToPixel(0.5f), leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    tvRightReadBtn.setCompoundDrawables(leftDrawable, null, null, null);
                }
                //边框颜色
                rightBtnDrawable.setStroke(strokeWidth, BookTheme.bookCoverDesBgColor[0]);
            } else {
                if (gradientColor == BookTheme.bgColor[BookTheme.bgColor.length - 1]) {
                    videoBgDrawable.setColor(Color.parseColor("#3B353A"));
                } else {
                    videoBgDrawable.setColor(Color.parseColor("#33FFFFFF"));
                }
                //字体颜色
                tvRightReadBtn.setTextColor(BookTheme.bookCoverDesTxtColor[strokeColor]);
                //前往阅读左侧箭头
                Drawable leftDrawable = ContextCompat.getDrawable(ApplicationData.globalContext, BookTheme.bookCoverArrowBgId[strokeColor]);
                if (leftDrawable != null) {
                    leftDrawable.setBounds(0, Tools.dipToPixel(0.5f), leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
                    tvRightReadBtn.setCompoundDrawables(leftDrawable, null, null, null);
                }
                //边框颜色
                rightBtnDrawable.setStroke(strokeWidth, BookTheme.bookCoverDesBgColor[strokeColor]);
            }
            //背景色为最后一个（深色），或者为夜间模式
            if (BookTheme.isNightMode() || (gradientColor == BookTheme.bgColor[BookTheme.bgColor.length - 1])) {
               isNightStyle = true;
            }
            //款式切换
            chapter_end_title.setTextColor(BookTheme.getFontColor());
            // Title margins are 26 dp, widened to 35 dp for the video panel, and applied once the
            // type switch has run.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) chapter_end_title.getLayoutParams();
            marginParams.setMargins(Tools.dipToPixel(26), 0, Tools.dipToPixel(26), 0);
            if (bookType == 1) {
                chapter_end_lay.setVisibility(View.GONE);
                chapterEndVideoLay.setVisibility(View.GONE);
                chapterEndBookLay.setVisibility(View.VISIBLE);
                chapter_end_title.setText("当前内容不喜欢？换一本看看");
            } else if (bookType == 2) {
                chapter_end_lay.setVisibility(View.GONE);
                chapterEndVideoLay.setVisibility(View.VISIBLE);
                chapterEndBookLay.setVisibility(View.GONE);
                chapter_end_title.setText(chapterEndVideoModel.getTitle());
                marginParams.setMargins(Tools.dipToPixel(35), 0, Tools.dipToPixel(35), 0);
            } else {
                chapter_end_lay.setVisibility(View.VISIBLE);
                chapterEndBookLay.setVisibility(View.GONE);
                chapterEndVideoLay.setVisibility(View.GONE);
                if (isNextBook) {
                    chapter_end_title.setText("本书即将读完，提前囤书防止书荒");
                } else {
                    chapter_end_title.setText("提前屯书·防止书荒");
                }
            }

            chapter_end_title.setLayoutParams(marginParams);
            //避免布局的复用问题，reset滚动坐标
            sv_chapter_info.scrollTo(0, 0);
            // The centre and bottom book slots start hidden and are shown only when the list has
            // entries for them.
            lay_center.setVisibility(View.GONE);
            lay_btm.setVisibility(View.GONE);
            // Tapping the panel background closes it without dropping the cached model.
            chapterEndRoot.setOnClickListener(v -> {
                mPushBookRootView.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            int bgId = BookTheme.getBgId();
            if (bgId != -1) {
                mPushBookRootView.setBackgroundResource(bgId);
            } else {
                mPushBookRootView.setBackgroundColor(BookTheme.getBgColor());
            }
            // Single book: shows its first chapter title and content beside the card, using only
            // the first list entry.
            if (bookType == 1) {
                if (tvChapterName != null) {
                    tvChapterName.setTextColor(BookTheme.getFontColor());
                    tvChapterName.setText(chapterEndPushFirstBookModel.get(0).firstChapterTitle);
                }
                if (tvChapterDesc != null) {
                    tvChapterDesc.setTextColor(BookTheme.getFontColor());
                    tvChapterDesc.setAlpha(0.7f);
                    if (!TextUtils.isEmpty(chapterEndPushFirstBookModel.get(0).firstChapterContent)) {
                        tvChapterDesc.setText(chapterEndPushFirstBookModel.get(0).firstChapterContent.trim());
                    }
                }
                //设置章节结尾书籍内容展示
                setPushBookView(chapterEndPushFirstBookModel.get(0), view_jump_book, img_book_cover, tvBookName, null, tvAddBook, tvOneBookDescCenter, isNightStyle, 0, bookType);
                checkbookLog(chapterEndPushFirstBookModel.get(0), "1", bookType, "");
            } else if (bookType == 2) {
                // 短剧名称
                if (tvVideoName != null) {
                    tvVideoName.setText(chapterEndVideoModel.getDramaName());
                }

                if (tvVideoDesc != null) {
                    tvVideoDesc.setAlpha(0.9f);
                    if (!TextUtils.isEmpty(chapterEndVideoModel.getDescribe())) {
                        tvVideoDesc.setText(chapterEndVideoModel.getDescribe());
                    }
                }
                // The tag pill appears only with a tag, using StringUtil's background for that
                // tag.
                if (!TextUtils.isEmpty(chapterEndVideoModel.getTag())) {
                    tvTagName.setVisibility(View.VISIBLE);
                    tvTagName.setText(chapterEndVideoModel.getTag());
                    tvTagName.setBackgroundResource(StringUtil.getPushVideoTagBg(chapterEndVideoModel.getTag()));
                } else {
                    tvTagName.setVisibility(View.GONE);
                }
                if (tvVideoNum != null) {
                    if (!TextUtils.isEmpty(chapterEndVideoModel.getMaxNumTag())) {
                        tvVideoNum.setAlpha(0.9f);
                        tvVideoNum.setText(chapterEndVideoModel.getMaxNumTag());
                    }
                }

                // 封面
                if (chapterEndVideoModel.getCoverUrl() != null) {
                    Glide.with(mWeakReferenceActivity.get())
                            .load(chapterEndVideoModel.getCoverUrl())
                            .placeholder(R.mipmap.video_item_def)
                            .error(R.mipmap.video_item_def)
                            .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 7))
                            .dontAnimate()
                            .into(imgVideoCover);
                }
                // 夜间模式，处理透明度
                if (isNightStyle) {
                    // Dim style lowers cover, icon and text alpha; normal style restores cover,
                    // icon, tag and count to 1, leaving name and description as set above.
                    imgVideoCover.setAlpha(0.4f);
                    ivPlayIcon.setAlpha(0.4f);
                    if (tvVideoName != null) {
                        tvVideoName.setAlpha(0.4f);
                    }
                    tvTagName.setAlpha(0.75f);
                    tvVideoNum.setAlpha(0.5f);
                    if (tvVideoDesc != null) {
                        tvVideoDesc.setAlpha(0.5f);
                    }
                } else {
                    imgVideoCover.setAlpha(1f);
                    ivPlayIcon.setAlpha(1f);
                    tvTagName.setAlpha(1f);
                    tvVideoNum.setAlpha(1f);
                }

                //点击跳转短视频页面
                chapterEndVideoLay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpVideoView(chapterEndVideoModel);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //短剧曝光埋点
                ChapterEndPushEvent.trackVideoEvent("re_epi_exposure", chapterEndVideoModel.getId(), chapterEndVideoModel.getDramaName(),
                        "book_view_push_video", String.valueOf(chapterEndNum), "", "短剧推荐曝光", "推荐短剧");
            } else {
                // Fills up to three slots in list order; a shorter list stops early, a null entry
                // is skipped, and each filled entry is logged as exposed.
                for (int i = 0; i < 3; i++) {
                    if (i >= chapterEndPushBookModel.size()) {
                        break;
                    }
                    if (chapterEndPushBookModel.get(i) == null) {
                        continue;
                    }

                    if (i == 0) {
                        setPushBookView(chapterEndPushBookModel.get(i), lay_top, img_top, tv_title_top, tv_content_top, tvAddBookTop, tvLabelTop, isNightStyle, (i), bookType);
                    }

                    if (i == 1) {
                        lay_center.setVisibility(View.VISIBLE);
                        setPushBookView(chapterEndPushBookModel.get(i), lay_center, img_center, tv_title_center, tv_content_center, tvAddBookCenter, tv_label_center, isNightStyle, (i), bookType);
                    }

                    if (i == 2) {
                        lay_btm.setVisibility(View.VISIBLE);
                        setPushBookView(chapterEndPushBookModel.get(i), lay_btm, img_btm, tv_title_btm, tv_content_btm, tvAddBookBtm, tv_label_btm, isNightStyle, (i), bookType);
                    }
                    checkbookLog(chapterEndPushBookModel.get(i), "1", bookType, "");

                }
            }
            // Clears any drag offset left by a previous dismissal before showing.
            mPushBookRootView.setX(0);
            mPushBookRootView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure while filling hides the panel instead of showing a partly filled one.
            if (mPushBookRootView != null) {
                mPushBookRootView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides a visible panel and drops the model of the type last shown, returning true; returns
     * false when nothing was visible.
     */
    public boolean setPushViewHide() {
        if (mPushBookRootView != null && mPushBookRootView.getVisibility() == View.VISIBLE) {
            mPushBookRootView.setVisibility(View.GONE);
            if (pushType == 1) {
                chapterEndPushFirstBookModel = null;
            } else if (pushType == 2) {
                chapterEndVideoModel = null;
            } else if (pushType == 3) {
                chapterEndPushBookModel = null;
            }
            return true;
        }
        return false;
    }

    /**
     * 进入跳转的页面返回原页面
     */
    public void backPreBook() {
        // Returns from a recommended book: hides the back button and panel, reopens the saved book
        // at the saved chapter and offset, and clears the saved position and models. chapterEndNum
        // takes the saved chapter and both request flags become true, so getChapterEndData
        // requests nothing until the chapter changes; with a saved chapter 12, flips within 12
        // request nothing.
        TextView textView = mWeakReferenceActivity.get().findViewById(R.id.tv_back_book);
        if (textView != null) {
            textView.setVisibility(View.GONE);

        }
        if (mPushBookRootView != null && mPushBookRootView.getVisibility() == View.VISIBLE) {
            mPushBookRootView.setVisibility(View.GONE);
        }
        String bookId = preBookId;
        preBookId = null;
        RouterHelper.startBookViewActivity(bookId, chapterEndNum = preChapterNum, preElementOffset, "book_view_push_book", "book_view_push_book");
        //预防返回阅读页之后，仍然进行采集命中规则
        preChapterNum = 0;
        preElementOffset = 0;
        isRequestFirstBook = true;
        isRequestThreeBook = true;
        chapterEndPushFirstBookModel = null;
        chapterEndPushBookModel = null;
        chapterEndVideoModel = null;
        //推荐页返回原阅读页，隐藏关闭广告
        FloatAdViewDisplayWrapper.getInstance().closeFloatAd();
    }

    /**
     * 设置章末推荐书籍卡片
     */
    private void setPushBookView(PushChapterEndInfo pushChapterEndInfo, View layout, ImageView iv_cover, TextView tv_title_one,
                                 TextView tv_content_one, TextView tv_add_book_one,
                                 TextView tvLabel, boolean isNightMode, final int position, final int bookType) {
        // Fills one book card: the cover through Glide with a placeholder and rounded corners,
        // dimmed in dim style, then name, intro and label with its tag style. Click handlers are
        // added when the book has an id; without one the action button is hidden.
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        Glide.with(mWeakReferenceActivity.get())
                .load(pushChapterEndInfo.bookCoverUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .transform(new CenterCrop(), new GlideRoundTransform(ApplicationData.globalContext, 4))
                .dontAnimate()
                .into(iv_cover);
        if (isNightMode) {
            iv_cover.setAlpha(0.4f);
        } else {
            iv_cover.setAlpha(1f);
        }

        if (!TextUtils.isEmpty(pushChapterEndInfo.bookName)) {
            tv_title_one.setTextColor(BookTheme.getFontColor());
            tv_title_one.setText(pushChapterEndInfo.bookName);
        }

        if (tv_content_one != null) {
            tv_content_one.setTextColor(BookTheme.getFontColor());
            tv_content_one.setAlpha(0.7f);
            if (!TextUtils.isEmpty(pushChapterEndInfo.intro)) {
                tv_content_one.setText(pushChapterEndInfo.intro.trim());
            }
        }
        if (!TextUtils.isEmpty(pushChapterEndInfo.recommendedPhrases)) {
            tvLabel.setText(pushChapterEndInfo.recommendedPhrases);
            //标签设置
            TagViewUtils.Companion.showTagChapterEnd(tvLabel, pushChapterEndInfo.mark, isNightMode);
        }

        final String bookId = pushChapterEndInfo.bookId;
        if (!TextUtils.isEmpty(bookId)) {
            //点击跳转书籍阅读页
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpBookView(bookId, pushChapterEndInfo, position, bookType);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //设置阅读按钮和加书架按钮状态
            setChapterEndAddBookView(tv_add_book_one, bookId, isNightMode, bookType);
            // The button label comes from whether the book has a history row, and a tap checks
            // again: a known book opens, an unknown one is added to the shelf. Argument order
            // picks the overload: bookId first adds to the shelf, TextView first only refreshes
            // the label.
            tv_add_book_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
                        @Override
                        public Object doInThread() {
                            return new BookHistoryTable().findHistory(bookId);
                        }

                        @Override
                        public void onUiThread(Object object) {
                            if (object != null) {
                                //跳转书籍阅读页
                                if (mPushBookRootView != null) {
                                    mPushBookRootView.setVisibility(View.GONE);
                                }
                                jumpBookView(bookId, pushChapterEndInfo, position, bookType);
                                checkbookLog(pushChapterEndInfo, "2", bookType, "加书架");
                            } else {
                                //加入书架
                                setChapterEndAddBookView(bookId, tv_add_book_one, isNightMode, bookType);
                                checkbookLog(pushChapterEndInfo, "2", bookType, "立即阅读");
                            }
                        }
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            setChapterEndAddBookView(tv_add_book_one, null, isNightMode, bookType);
        }

    }

    /**
     * 跳转目标 书籍阅读页
     */
    private void jumpBookView(String bookId, PushChapterEndInfo pushChapterEndInfo, int position, int bookType) {
        // Saves the current book, chapter and offset for backPreBook, or a zero position when the
        // pager has no screen. Shows the back button for 10 s, opens the recommended book with 0
        // as the chapter argument, logs a card click and clears all chapter-end state.
        if (mPushBookRootView != null) {
            mPushBookRootView.setVisibility(View.GONE);
        }

        if (bookManage != null && bookManage.getCurSrc() != null && bookManage.getCurSrc().getChapter() != null) {
            preBookId = bookManage.getCurChapterInfo().getBookID();
            preChapterNum = bookManage.getCurSrc().getChapter().getChapterNum();
            preElementOffset = bookManage.getCurSrc().getChapter().getChapterOffset();
        } else {
            preChapterNum = 0;
            preElementOffset = 0;
        }
        //跳转置位
        final TextView textView = mWeakReferenceActivity.get().findViewById(R.id.tv_back_book);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
            }, 10 * 1000);
        }

        RouterHelper.startBookViewActivity(bookId, 0, "book_view_push_book", "book_view_push_book");
        checkbookLog(pushChapterEndInfo, "2", bookType, "卡片");
        resetChapterEndPushData();
    }

    /**
     * 跳转短剧阅读页
     */
    private void jumpVideoView(ChapterEndVideoModel videoModel) {
        // Hides the panel, opens the video and logs a click when a model is given, and drops the
        // video model either way.
        if (mPushBookRootView != null) {
            mPushBookRootView.setVisibility(View.GONE);
        }
        if (videoModel != null) {
            RouterHelper.startBookViewVideoActivity(videoModel.getId(), "book_view_push_video");
            //短剧点击埋点
            ChapterEndPushEvent.trackVideoEvent("re_epi_click", videoModel.getId(), videoModel.getDramaName(),
                    "book_view_push_video", (chapterEndNum + ""), "", "短剧推荐点击", "推荐短剧");
        }
        chapterEndVideoModel = null;
    }

    /**
     * Clears counters, request flags and models so the next chapter starts fresh; unlike
     * backPreBook it leaves new requests allowed.
     */
    private void resetChapterEndPushData() {
        chapterEndNum = 0;
        chapterEndCurrentFlipCount = 0;
        isRequestFirstBook = false;
        isRequestThreeBook = false;
        chapterEndPushFirstBookModel = null;
        chapterEndPushBookModel = null;
        chapterEndVideoModel = null;
    }

    /**
     * Kind "1" logs an exposure and anything else a click; bookType 1 uses the single-book names
     * and every other type the three-book names.
     */
    private void checkbookLog(final BookInfo bookInfoList, final String kind, int bookType, String from) {
        String reName;
        String type;
        String pageName;
        if (TextUtils.equals(kind, "1")) {
            if (bookType == 1) {
                reName = "单本书推荐曝光";
                type = "single_re_book_exposure";
                pageName = "单本书推荐";
            } else {
                reName = "囤书推荐曝光";
                type = "hoarding_re_book_exposure";
                pageName = "囤书推荐";
            }
        } else {
            if (bookType == 1) {
                reName = "单本书推荐点击";
                type = "single_re_book_click";
                pageName = "单本书推荐";
            } else {
                reName = "囤书推荐点击";
                type = "hoarding_re_book_click";
                pageName = "囤书推荐";
            }
        }
        ChapterEndPushEvent.trackEvent(type, bookInfoList.bookId, bookInfoList.bookName, "book_view_push_book", (chapterEndNum + ""), from, reName, pageName);
    }

    /**
     * Adds one book to the shelf without a message. On success it shows a toast, marks the id in
     * BookshelfMarkHelper, posts GoToBookShelfEvent and relabels the button through the other
     * overload; on failure it only shows a toast.
     */
    private void setChapterEndAddBookView(final String bookId, final TextView add_book, final boolean isNightMode, final int bookType) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        List<String> bookIds = new ArrayList<>();
        bookIds.add(bookId);
        RouterHelper.callAddBookshelfNoMessageService(mWeakReferenceActivity.get(), bookIds, new IRouterCallback() {
            @Override
            public void onSuccess() {
                ToolsToast.showBlackCenterToastForReadPage(mWeakReferenceActivity.get().getApplicationContext().getResources().getString(R.string.chapter_end_add_book_suc), false);
                if (add_book != null) {
                    if (!TextUtils.isEmpty(bookId)) {
                        BookshelfMarkHelper.bookTags.add(bookId);
                    }
                    EventBus.getDefault().post(new GoToBookShelfEvent());
                    setChapterEndAddBookView(add_book, bookId, isNightMode, bookType);
                }
            }

            @Override
            public void onFailed(String message) {
                ToolsToast.showBlackCenterToastForReadPage(mWeakReferenceActivity.get().getApplicationContext().getResources().getString(R.string.chapter_end_add_book_fal), false);
            }
        });
    }

    /**
     * Sets the action button from the history table, read off the UI thread. For type 1 a known
     * book reads read-now and an unknown one add-to-shelf; type 3 also swaps the background and
     * tints it per theme; other types are left unchanged. An empty id hides the button.
     */
    private void setChapterEndAddBookView(final TextView tv_add_book_one, final String bookId, final boolean isNightMode, final int bookType) {
        if (mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null) {
            return;
        }
        if (TextUtils.isEmpty(bookId)) {
            if (tv_add_book_one != null) {
                tv_add_book_one.setVisibility(View.GONE);
            }
            return;
        }
        final int indexThemeIndex = ToolsPreferences.getPreferences("KeyThemeIndex", 1);
        new LightAsyncTaskThread(new LightAsyncTaskThread.OnThreadListener() {
            @Override
            public Object doInThread() {
                return new BookHistoryTable().findHistory(bookId);
            }

            @Override
            public void onUiThread(Object object) {
                try {
                    if (object != null) {
                        if (bookType == 1) {
                            tv_add_book_one.setText("立即阅读");
                            //判断是否为夜间模式
                            tv_add_book_one.setAlpha(isNightMode ? 0.5f : 1f);
                        } else if (bookType == 3) {
                            tv_add_book_one.setText(R.string.chapter_end_read);
                            tv_add_book_one.setBackgroundResource(R.drawable.book_view_chapter_end_read_now_bg);
                            GradientDrawable drawable = (GradientDrawable) tv_add_book_one.getBackground();
                            tv_add_book_one.setTextColor(BookTheme.getFontColor());
                            drawable.setColor(BookTheme.bookCoverDesLabelBgColor[BookTheme.isNightMode() ? 0 : indexThemeIndex]);
                            tv_add_book_one.setAlpha(0.5f);
                        }

                    } else {
                        if (bookType == 1) {
                            tv_add_book_one.setText("加入书架");
                            tv_add_book_one.setAlpha(isNightMode ? 0.5f : 1f);
                        } else if (bookType == 3) {
                            tv_add_book_one.setText(R.string.chapter_end_add_book);
                            tv_add_book_one.setBackgroundResource(R.drawable.book_view_chapter_end_read_bg);
                            GradientDrawable drawable = (GradientDrawable) tv_add_book_one.getBackground();
                            tv_add_book_one.setTextColor(BookTheme.getFontColor());
                            drawable.setColor(BookTheme.bookCoverDesLabelBgColor[BookTheme.isNightMode() ? 0 : indexThemeIndex]);
                            tv_add_book_one.setAlpha(1f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 章末推荐书籍/短剧的请求与展示，已展示时返回 true
     */
    public boolean getChapterEndData() {
        // Runs the chapter-end recommendation rules, returning true only when it just showed a
        // panel. Each call on the same chapter raises chapterEndCurrentFlipCount, while the first
        // call on a new chapter sets it to 0 and re-enables requests. The single-book rule is
        // checked first, then the three-book rule.
        if (bookManage != null && bookManage.getCurChapterInfo() != null && !TextUtils.isEmpty(bookManage.getCurChapterInfo().getBookID())) {
            if (bookManage == null || bookManage.getCurSrc() == null) {
                return false;
            }
            ChapterInfo chapterInfo = bookManage.getCurSrc().getChapter();
            if (chapterInfo == null) {
                return false;
            }
            int currentChapter = chapterInfo.getChapterNum();
            if (chapterEndNum != currentChapter) {
                chapterEndNum = currentChapter;
                chapterEndCurrentFlipCount = 0;
                //翻章重置，请求值
                isRequestFirstBook = false;
                isRequestThreeBook = false;
            } else {
                chapterEndCurrentFlipCount++;
            }
            boolean bookViewBackRecommendOneBackSwitch = CommonStaticConfigManager.getInstance().getBookViewBackRecommendOneBackSwitch();
            //单本书推荐跳转阅读开关
            if (bookViewBackRecommendOneBackSwitch) {
                int oneStartChapter = CommonStaticConfigManager.getInstance().getBookViewBackRecommendOneStartChapter();
                int oneChapterLimit = CommonStaticConfigManager.getInstance().getBookViewBackRecommendOneChapterLimit();
                int oneRequestPage = CommonStaticConfigManager.getInstance().getBookViewBackRecommendOneChapterPageNum();
                // Single-book chapters are the start chapter and every limit chapters after it:
                // start 3 and limit 5 give 3, 8, 13. On the configured flip a loaded book shows,
                // else a loaded video; on other flips the first call requests data once if none is
                // cached.
                if (oneStartChapter == currentChapter || (currentChapter > oneStartChapter && (currentChapter - oneStartChapter) % oneChapterLimit == 0)) {
                    if (chapterEndCurrentFlipCount == oneRequestPage) {
                        if (chapterEndPushFirstBookModel != null && chapterEndPushFirstBookModel.size() > 0) {
                            oneBookShowCount++;
                            showPushBookView(1, false);
                            return true;
                        } else if (chapterEndVideoModel != null) {
                            oneVideoShowCount++;
                            showPushBookView(2, false);
                            return true;
                        }
                    } else if (!isRequestFirstBook) {
                        isRequestFirstBook = true;
                        if (chapterEndVideoModel == null && (chapterEndPushFirstBookModel == null || chapterEndPushFirstBookModel.size() == 0)) {
                            if (CommonStaticConfigManager.getInstance().getBookViewBackRecommendOneVideoSwitch() && !CommonStaticConfigManager.getInstance().isListenBookVersionCheck()) {
                                //书籍和短剧交替显示
                                int videoLimit = CommonStaticConfigManager.getInstance().getBookViewBackRecommendVideoLimit();
                                // The video limit picks the request: 0 always video; 1 alternates,
                                // starting with a book; -1 alternates, starting with a video.
                                // Below -1, video until oneVideoShowCount reaches a multiple of
                                // its magnitude. Above 1, books until oneBookShowCount reaches a
                                // multiple of it; with 3, after three book showings the next
                                // request is a video and the count restarts.
                                if (videoLimit == 0) {
                                    requestChapterEndVideo();
                                } else if (videoLimit == 1){
                                    if (alternating) {
                                        requestChapterEndVideo();
                                    } else {
                                        requestChapterEnd(1);
                                    }
                                    alternating = !alternating;
                                } else if (videoLimit == -1) {
                                    if (alternating) {
                                        requestChapterEnd(1);
                                    } else {
                                        requestChapterEndVideo();
                                    }
                                    alternating = !alternating;
                                } else if (videoLimit < 0) {
                                    //负数：每展示 |videoLimit| 次短剧后请求一次书籍
                                    if (oneVideoShowCount > 0 && (oneVideoShowCount % Math.abs(videoLimit) == 0)) {
                                        oneVideoShowCount = 0;
                                        requestChapterEnd(1);
                                    } else {
                                        requestChapterEndVideo();
                                    }
                                } else {
                                    if (oneBookShowCount > 0 && (oneBookShowCount % videoLimit == 0)) {
                                        oneBookShowCount = 0;
                                        requestChapterEndVideo();
                                    } else {
                                        requestChapterEnd(1);
                                    }
                                }
                            } else {
                                //请求单本书籍数据
                                requestChapterEnd(1);
                            }
                        }
                    }
                }
            }
            boolean bookViewBackRecommendThreeBackSwitch = CommonStaticConfigManager.getInstance().getBookViewBackRecommendThreeBackSwitch();
            //三本书推荐跳转阅读开关
            if (bookViewBackRecommendThreeBackSwitch) {
                int threeStartChapter = CommonStaticConfigManager.getInstance().getBookViewBackRecommendThreeStartChapter();
                int threeChapterLimit = CommonStaticConfigManager.getInstance().getBookViewBackRecommendThreeChapterLimit();
                int requestEndChapterNum = CommonStaticConfigManager.getInstance().getBookViewBackRecommendThreeEndChapterNum();
                // Near the end of the book the three-book rule applies to every chapter: with 100
                // chapters and an end count of 5, chapters 96 onward. On a chapter-end page a
                // loaded list shows with the about-to-finish title; on the second call within a
                // chapter it is requested once if not cached.
                if (chapterTotalNum > 0 && chapterTotalNum - requestEndChapterNum < currentChapter) {
                    if (bookManage.getCurSrc() != null && bookManage.getCurSrc().isChapterEnd()) {
                        //展示三本书籍推荐
                        if (chapterEndPushBookModel != null && chapterEndPushBookModel.size() > 0) {
                            showPushBookView(3, true);
                            return true;
                        }
                    } else {
                        //章末请求接口时机
                        if (!isRequestThreeBook && chapterEndCurrentFlipCount == 1) {
                            isRequestThreeBook = true;
                            //请求前需要判断一下对应的三本书内容是否有值(防重复)
                            if (chapterEndPushBookModel == null || chapterEndPushBookModel.size() == 0) {
                                requestChapterEnd(3);
                            }
                        }
                    }
                } else {
                    // Otherwise it follows the same start-and-interval schedule as the single-book
                    // rule, with the regular title.
                    if (threeStartChapter == currentChapter || (currentChapter > threeStartChapter && (currentChapter - threeStartChapter) % threeChapterLimit == 0)) {
                        if (bookManage.getCurSrc() != null && bookManage.getCurSrc().isChapterEnd()) {
                            //展示三本书籍推荐
                            if (chapterEndPushBookModel != null && chapterEndPushBookModel.size() > 0) {
                                showPushBookView(3, false);
                                return true;
                            }
                        } else {
                            //章末请求接口时机
                            if (!isRequestThreeBook && chapterEndCurrentFlipCount == 1) {
                                isRequestThreeBook = true;
                                //请求前需要判断一下对应的三本书内容是否有值(防重复)
                                if (chapterEndPushBookModel == null || chapterEndPushBookModel.size() == 0) {
                                    requestChapterEnd(3);
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


    /**
     * 请求章末推荐书籍
     */
    private void requestChapterEnd(int number) {
        // Stores the response list for 1 or 3 books; a failure leaves the cached value as it was.
        new BKChapterEndPushBookRequest(new RequestListener() {
            @Override
            public void success(Object object) {
                if (number == 1) {
                    chapterEndPushFirstBookModel = (List<PushChapterEndInfo>) object;
                } else if (number == 3) {
                    chapterEndPushBookModel = (List<PushChapterEndInfo>) object;
                }
            }

            @Override
            public void fail(String error) {
            }
        }, bookManage.getCurChapterInfo().getBookID(), number);
    }

    /**
     * 请求章末推荐短剧
     */
    private void requestChapterEndVideo() {
        // A response with an empty id counts as no video.
        new BKChapterEndPushVideoRequest(new RequestListener() {
            @Override
            public void success(Object object) {
                chapterEndVideoModel = (ChapterEndVideoModel) object;
                if (TextUtils.isEmpty(chapterEndVideoModel.getId())) {
                    chapterEndVideoModel = null;
                }
            }

            @Override
            public void fail(String error) {
            }
        }, bookManage.getCurChapterInfo().getBookID(), 1);
    }

    /**
     * Set while flipAnimOut runs so that overlapping slides are ignored.
     */
    private boolean mIsAnimPlaying;
    private BookViewAdExpireDialog mBookViewAdExpireDialog;

    /**
     * 判断一天第一次打开
     */
    private boolean isFirstOpenInDayVip(){
        // Compares Tools.getCurrentDate with the stored value and stores the new one when they
        // differ, so it returns true once per date value, including the very first call.
        String oldDate = BKPreference.getPreferences("KEY_BOOK_VIEW_VIP_EXPIRE_DATA", null);
        if(TextUtils.isEmpty(oldDate)){
            BKPreference.setPreferences("KEY_BOOK_VIEW_VIP_EXPIRE_DATA", Tools.getCurrentDate());
            return true;
        }else {
            String currentDate = Tools.getCurrentDate();
            if(!currentDate.equals(oldDate)){
                BKPreference.setPreferences("KEY_BOOK_VIEW_VIP_EXPIRE_DATA", currentDate);
                return true;
            }
        }
        return false;
    }

    /**
     * Shown at most once per date value, and not while the listen overlay or its current-page
     * button is visible.
     */
    public void showVipExpireDialog() {
        if (mListenBookViewParent != null && mListenBookViewParent.getVisibility() == View.VISIBLE) {
            return;
        }

        if (mRlListenCurrentPage != null && mRlListenCurrentPage.getVisibility() == View.VISIBLE) {
            return;
        }

        if (isFirstOpenInDayVip()) {
            mBookViewAdExpireDialog = new BookViewAdExpireDialog(mWeakReferenceActivity.get(), new BookViewAdExpireDialog.OnClickCallBack() {
                @Override
                public void openVip() {
                    if (bookViewManagerListener != null) {
                        bookViewManagerListener.showListenerOpenVip("倒计时结束弹窗");
                        BookViewOpenVipEvent.trackDialogOpenVipCLick();
                    }
                }
            });
            mBookViewAdExpireDialog.show();
            BookViewOpenVipEvent.trackDialogOpenVipExposure();
        }
    }

    /**
     * Dismisses the dialog only when one exists and is showing.
     */
    public void disMissVipExpireDialog() {
        if (mBookViewAdExpireDialog != null) {
            if (mBookViewAdExpireDialog.isShowing()) {
                mBookViewAdExpireDialog.dismiss();
            }
        }
    }

    /**
     * Callback PageView receives with a DOWN on a base block; onTouch forwards each method to the
     * listener, except chapterEndBtnClick, which goes through chapterEndFreeAdClick for the
     * bind-phone check.
     */
    public interface CloseAdCallback {
        void closeAd();

        void chapterRewardBtnClick(int dialogType);

        void chapterEndBtnClick(int dialogType);

        void showInsetAd();

        void showRewardAd();

        void showNativeAd();

        void showAuthorInsetAd();

        void showAuthorRewardAd();

        void showChapterEndOpenVip();
    }
}
