/*
 * Connects a book's pagination engine (BookManage) to the on-screen page view, the bookmark
 * pull-down view and a reading-progress ring, and turns raw touches on the page into menu taps,
 * bookmark pulls or page flips. openChapter hands the paint and chapter data to BookManage, whose
 * render callbacks clear the touch lock and trigger repaint. During a flip, PageView pulls screens
 * and reports progress back through bookViewListener. onTouch keeps gesture state across DOWN,
 * MOVE and UP in touchDownX/Y, isFliping, isTounchMenu and isTouchImgBlock, and canNotTouch blocks
 * all input while a chapter opens or the bookmark view runs. closeView must be the last call: it
 * sets isClose and drops the views and engine, so later posted work finds nulls and skips.
 */
package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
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
import com.welvodor.breader.bookview.view.coinDialog.RoundRectProgressBar;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.helper.ErrCodeHelper;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 *
 * 描述：SCBookViewManager - Book View管理器
 */
public class SCBookViewManager implements View.OnTouchListener{

    /**
     * 书籍ID
     */
    private final String bookID;

    /**
     * 前一页
     */
    public static final int ERR_FLIP_PRE_PAGE = -2;

    /**
     * 下一页
     */
    public static final int ERR_FLIP_NEXT_PAGE = -1;

    /**
     * 书籍管理
     */
    private BookManage bookManage;
    /**
     * 阅读View
     */
    private PageView bookView;
    /**
     * 阅读书签view
     */
    private BookMarkView bookMarkView;

    /**
     * 阅读管理器的回调的监听
     */
    private BookViewManagerListener bookViewManagerListener;
    /**
     * 宿主Activity的弱引用
     */
    private WeakReference<Activity> mWeakReferenceActivity;
    /**
     * 阅读页面根view
     */
    private View rootView;

    /**
     * 正在点击菜单
     */
    private boolean isTounchMenu=false;

    /**
     * 正在翻书
     */
    private boolean isFliping=false;

    /**
     * 最小的Scroll
     */
    private final int scrollMin = Tools.dipToPixel(2.0F);

    /**
     * Y方向最小的Scroll
     */
    private final int scrollYMin = Tools.dipToPixel(5.0F);

    /**
     * 当前触摸Touch下X的位置
     */
    private float touchDownX = 0;
    /**
     * 当前触摸Touch下Y的位置
     */
    private float touchDownY = 0;
    /**
     * 是否禁止触摸
     */
    private boolean canNotTouch = false;
    /**
     * 是否点击图片块
     */
    private boolean isTouchImgBlock;
    /**
     * 是否已关闭
     */
    private boolean isClose = false;

    /**
     * Bound to the main looper so that repaint and setRootViewShow run their view work on the UI
     * thread whatever thread calls them; closeView clears every pending callback on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CircleBarView coinProgressView;
    private ScaleAnimation mScaleAnimation;
    /**
     * Set to the touch-down Y on every ACTION_DOWN and reset to 0 once a page flip in either
     * direction completes.
     */
    private float mMistouchY;
    private View mReadTaskProgressView;
    private RoundRectProgressBar progressBar;

    private ViewGroup mBottomAdLayout;
    private final ViewGroup mMultBottomAdLayout;

    /**
     * Passes four of the colours to the page view, then repaints with recomposition; does nothing
     * before the view exists or after closeView has nulled it.
     */
    public void setTheme(int themeBgColor, int themeTextColor, int themeMarkColor, int themeSubColor, int themeExtraColor) {
        if(bookView != null){
            bookView.setTheme(themeBgColor, themeTextColor, themeMarkColor, themeSubColor);
            repaint(true);
        }
    }

    /**
     * repaint(true) asks bookManage to flush its screens before the view redraws, so the new font
     * size and line spacing take effect on the visible page.
     */
    public void setFontLine(float fontSizeScale, float lineHightScale) {
        if(bookView != null){
            bookView.setFontLine(fontSizeScale, lineHightScale);
            repaint(true);
        }
    }

    /**
     * 获得当前章节
     * @return
     */
    public ChapterInfo getCurrentChapterInfo(){
        // Null after closeView, which drops bookManage.
        if(bookManage != null){
            return bookManage.getCurChapterInfo();
        }
        return null;
    }

    private TextView tvCoinNum;

    /**
     * 创建阅读视图管理器
     * @param bookViewManagerListener
     */
    public SCBookViewManager(WeakReference<Activity> activity, String bookID, BookViewManagerListener bookViewManagerListener){
        // The activity must still be alive and its layout must hold an uninflated
        // R.id.fy_book_view stub: inflating replaces the stub, so a second construction on the
        // same layout would find no stub.
        this.mWeakReferenceActivity = activity;
        this.bookViewManagerListener = bookViewManagerListener;

        this.bookID = bookID;

        //创建书籍管理实例
        Activity hostActivity = activity.get();
        rootView = ((ViewStub) hostActivity.findViewById(R.id.fy_book_view)).inflate();
        // Every query BookManage makes while composing is answered by the manager listener. The
        // boolean and count queries that check for null answer false or 0 without a listener; the
        // remaining ones call it directly, so a non-null listener is required.
        bookManage = new BookManage(new ComposeCallback() {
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
                if(bookViewManagerListener != null){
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
            public void setAuthorRewardChangeAdType(boolean type) {
                bookViewManagerListener.setAuthorRewardChangeAdType(type);
            }

            @Override
            public boolean isAuthorRewardShowInterval() {
                return bookViewManagerListener.isAuthorRewardShowInterval();
            }

            @Override
            public void isAuthorRewardShowFailForHeight() {
                bookViewManagerListener.isAuthorRewardShowFailForHeight();
            }

            // Bottom-ad show/hide requests from the compose engine are ignored here.
            @Override
            public void setShowOrHideBottomAd(boolean isHide) {
            }

            @Override
            public boolean getShowAuthorReward() {
                return bookViewManagerListener.getShowAuthorReward();
            }

            @Override
            public BookDetailModel getBookCoverDetails() {
                return bookViewManagerListener.getBookCoverDetails();
            }

            // Always false, so the compose engine never gets a chapter-end open-VIP request from
            // this manager.
            @Override
            public boolean getShowChapterEndOpenVip(int chapterNum) {
                return false;
            }
        }, mWeakReferenceActivity);
        // All of these views belong to the inflated root. From here on, every touch on the page
        // view goes to onTouch and every screen request goes to bookViewListener.
        bookView = rootView.findViewById(R.id.fy_bookview);
        mBottomAdLayout = rootView.findViewById(R.id.book_view_bottom_ad_layout);

        mMultBottomAdLayout = rootView.findViewById(R.id.book_view_mult_bottom_ad_layout);
        bookView.setListener(bookViewListener);
        bookView.setOnTouchListener(this);

        bookMarkView = rootView.findViewById(R.id.fy_bookmarkview);
        bookMarkView.setListener(bookMarkListener);

        // The progress widgets are looked up in the activity layout, not in the inflated root, and
        // the container starts hidden.
        mReadTaskProgressView = hostActivity.findViewById(R.id.read_task_view_progress_stub);
        tvCoinNum = mReadTaskProgressView.findViewById(R.id.tv_read_task_progress);
        coinProgressView = mReadTaskProgressView.findViewById(R.id.fy_coin_progress_view);
        mReadTaskProgressView.setVisibility(View.GONE);
        progressBar = mReadTaskProgressView.findViewById(R.id.rect_read_task_progress);
        //获取金币动效显示view
        TextView mCircleAnimView = hostActivity.findViewById(R.id.anim_coin_get_view);
        hideReadTaskProgressView();

        //设置字号和行间距
        setFontLine(BookTheme.getFontSizeScale(), BookTheme.getLineHightScale());
        bookView.flushSrcBg();

        // The click handler only reports the click to the analytics tracker; it takes no reading
        // action.
        mReadTaskProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Becomes true the first time renderFinish pushes the chapter percentage into the progress
     * ring. After that, only flipNextPage moves the ring, and only forward.
     */
    private boolean mCoinProgressInited ;
    /**
     * 打开章节
     * @param bookID
     * 书籍ID
     * @param chapterer
     * @param chapterNumer
     * 当前章节
     * @param drawID
     * 绘制ID
     * @param autoPrice
     */
    public void openChapter(final String bookID, final String chapterer, final int chapterNumer, final int drawID, boolean autoPrice) {
        // Nothing happens once the host activity has been collected. From here, canNotTouch stays
        // true until renderFinish or renderError clears it, so taps during loading are eaten by
        // onTouch.
        if(mWeakReferenceActivity == null || mWeakReferenceActivity.get() == null){
            return;
        }
        canNotTouch = true;
        // A drawID of 0 resets the ring to 0. The reset is posted to the ring's own queue, so it
        // runs after the current frame work.
        if(coinProgressView != null && !coinProgressView.isDisable() && drawID == 0) {
            coinProgressView.post(new Runnable() {
                @Override
                public void run() {
                    if(coinProgressView !=null) {
                        coinProgressView.setProgress(0);
                    }
                }
            });
        }
        // Chapters after the first reveal the bottom ad layout straight away; for chapter 1,
        // composeNext reveals it on the first forward compose.
        if(chapterNumer > 1) {
            setRootViewShow();
        }
        bookManage.openBook(bookView.getPaint(), bookID, chapterer, chapterNumer, drawID, autoPrice, new BookManagerListener() {
            @Override
            public String getChapterName(String bookID, int chapterNum) {
                if(bookViewManagerListener != null) {
                    return bookViewManagerListener.getChapterName(chapterNum);
                }
                return "";
            }

            // A path is returned only when the listener reports the chapter as available and the
            // ".bz" file really exists on disk; any other case yields null.
            @Override
            public String getChapterPath(String bookID, int chapterNum) {
                String path;
                if (bookViewManagerListener != null
                        && bookViewManagerListener.isChapterAvailable(chapterNum)) {
                    // 章节存在，则访问本地文件
                    path = BookViewUtils.getChapterPath(bookID, chapterNum, ".bz");
                    File file = new File(path);
                    if (file.exists()) {
                        return path;
                    }
                }
                return null;
            }

            @Override
            public void renderFinish() {
                // 渲染成功，刷新UI
                try {
                    // Once closeView has run, the UI must not be touched, but the touch lock is
                    // still released.
                    if (isClose) { // 防止activity已关闭后,修改UI
                        canNotTouch = false;
                        return;
                    }
                    // The text is already laid out by openBook, so the repaint is a plain redraw
                    // without recompose.
                    repaint(false);
                    if(bookViewManagerListener != null){
                        bookViewManagerListener.renderFinish();
                    }
                    canNotTouch = false;
                    // Any failure from here on, including a missing current screen, is caught and
                    // printed, after canNotTouch has already been cleared.
                    final ScreenInfo curScreenInfo = bookManage.getCurSrc();
                    curScreenInfo.getChapter();
                    // Only the first completed render seeds the ring. For example, opening at 37%
                    // of a chapter sets the ring to 37, and later renders leave it as it is.
                    if(!mCoinProgressInited && coinProgressView != null && !coinProgressView.isDisable()) {
                        coinProgressView.post(new Runnable() {
                            @Override
                            public void run() {
                                if(coinProgressView !=null && curScreenInfo != null) {
                                    coinProgressView.setProgress(curScreenInfo.getPercentInt());
                                    mCoinProgressInited = true;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //章节渲染错误后回调
            @Override
            public void renderError(String msg) {
                // The error toast runs on the UI thread while the view is open; the lock is
                // released either way, so the user can retry.
                if(!isClose){
                    mWeakReferenceActivity.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ErrCodeHelper.showToast();
                        }
                    });
                }
                canNotTouch = false;
            }
        });

    }

    public void hideReadTaskProgressView() {
        if(mReadTaskProgressView != null && mReadTaskProgressView.getVisibility() == View.VISIBLE) {
            mReadTaskProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * 屏幕重绘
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
                    } catch (Exception e) {
                        if (bookView != null) {
                            bookView.flushSrcBg();
                        }
                        e.printStackTrace();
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
     * 向右翻页
     */
    public void nextPage(){
        // Fakes a tap 20 px from the right edge at mid-height and runs it through onTouch,
        // including the listener's intercept check. With a 1080 px screen, x = 1060 gives
        // 1060*3/1080 = 2, outside the middle menu third, and mid-height is below the 66 dp corner
        // box. Because down and up share a position, the UP branch starts a flip with code 0 at
        // that point. Both events are recycled after use.
        if(bookView == null){
            return;
        }
        //模拟点击屏幕
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, bookView.getWidth() - 20, bookView.getHeight() / 2, 0);
        onTouch(bookView, downEvent);
        long upTime = SystemClock.uptimeMillis();
        MotionEvent upEvent = MotionEvent.obtain(upTime, upTime,
                MotionEvent.ACTION_UP, bookView.getWidth() - 20, bookView.getHeight() / 2, 0);
        onTouch(bookView, upEvent);
        upEvent.recycle();
        downEvent.recycle();
    }
    /**
     * 向左翻页
     */
    public void perPage(){
        //模拟点击屏幕
        long downTime = SystemClock.uptimeMillis();
        // Same synthetic tap 20 px from the left edge; 20*3/1080 = 0, so it is also outside the
        // menu third.
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, 20, bookView.getHeight() / 2, 0);
        onTouch(bookView, downEvent);
        long upTime = SystemClock.uptimeMillis();
        MotionEvent upEvent = MotionEvent.obtain(upTime, upTime,
                MotionEvent.ACTION_UP, 20, bookView.getHeight() / 2, 0);
        onTouch(bookView, upEvent);
        upEvent.recycle();
        downEvent.recycle();
    }
    /**
     * 处理触屏事件
     * 1. 弹出菜单
     * 2. 变更书签
     * 3. 翻页动画
     * 禁止触屏: 翻页动画中, canNotTouch, 正在打开章节
     */
    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        // Returns true on every path, so the page view always gets the whole gesture and nothing
        // falls through to other handlers.
        try {
            // Outside both menu areas, the listener may swallow any event before this class sees
            // it.
            if (!isMenuArea(event) && !isLeftTopMenuArea(event) &&bookViewManagerListener.interceptFlipEvent(v, event)) {
                return true;
            }
            // MOVE events can be swallowed by the listener even inside the menu areas.
            if (event.getAction() == MotionEvent.ACTION_MOVE && bookViewManagerListener.interceptFlipEvent(v,event)){
                return true;
            }
            // While a flip animation runs, touch is locked or a chapter is opening, events are
            // eaten and gesture state is reset. Without the reset, the stale down position would
            // skew the next gesture.
            if (bookView == null || bookView.isFlipPageAnimation || canNotTouch
                    || (bookViewManagerListener != null && bookViewManagerListener.isOpenChaptering())) {
                touchDownX = 0;//禁止点击时，up的位置无法重置坐标，下次点击的判断会异常
                touchDownY = 0;
                isFliping = false;
                isTounchMenu = false;
                Log.e(TAG, " Eat onTouch event, reason ::: " + ( bookView.isFlipPageAnimation ?
                        "bookView.isFlipPageAnimation" :  (canNotTouch ? "canNotTouch" : "isOpenChaptering")));
                return true;
            }
            // A down position of (0,0) marks "no gesture in progress", so MOVE and UP events
            // without a handled DOWN are dropped.
            if(event.getAction() != MotionEvent.ACTION_DOWN && (0 == touchDownX && 0 == touchDownY)){
                return true;    //up状态未处理时，不响应事件
            }
            float dx = 0;
            float dy = 0;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    mMistouchY = touchDownY;
                    isFliping = false;
                    isTounchMenu = false;

                    // An image block under the finger takes priority; only otherwise is the menu
                    // area tested.
                    if(bookView.onBaseBlockTouchEvent(event, null)) {
                        isTouchImgBlock = true;
                    } else if (isMenuArea(event)||isLeftTopMenuArea(event)) {
                        isTounchMenu = true;
                    }
                    if(mWeakReferenceActivity != null && mWeakReferenceActivity.get() instanceof BKBookViewActivity) {
                        ((BKBookViewActivity)mWeakReferenceActivity.get()).setPageViewEvent(MotionEvent.ACTION_DOWN);
                    }
                    break;

                // A menu tap opens the menu, passing whether it hit the left-top corner. When the
                // bookmark view is up, touch stays locked until bookMarkEnd fires. Any other
                // release finishes or starts a flip.
                case MotionEvent.ACTION_UP:
                    if (isTounchMenu) {
                        bookViewManagerListener.openMenu(isLeftTopMenuArea(event));
                        isTounchMenu = false;
                    } else if (bookMarkView.isShow()) {
                        canNotTouch = true;
                        bookMarkView.mTouchEvent(event);
                    } else {
                        dx = Math.abs(event.getX() - touchDownX);
                        dy = Math.abs(event.getY() - touchDownY);

                        if (dx < scrollMin) {
                            if(dy < scrollMin){

                            }else if(dy == scrollMin){

                            }else{

                            }
                        }

                        // When no MOVE crossed the flip threshold, the gesture is a tap, so a flip
                        // with direction code 0 starts at the down position and ends at the
                        // release point.
                        if (!isFliping) {//未进入翻页状态时，以按下位置开始翻页
                            bookView.mTouchEventDown(0, touchDownX, touchDownY);
                        }
                        bookView.mTouchEventUp(event.getX(), event.getY());
                    }
                    // Resetting the down position restores the no-gesture marker checked above.
                    isFliping = false;
                    isTounchMenu = false;
                    touchDownX = 0;
                    touchDownY = 0;

                    if(mWeakReferenceActivity != null && mWeakReferenceActivity.get() instanceof BKBookViewActivity) {
                        ((BKBookViewActivity)mWeakReferenceActivity.get()).setPageViewEvent(MotionEvent.ACTION_UP);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Once the finger moves more than scrollMin, the image-block state is cleared.
                    // This event is still skipped; the next MOVE takes the normal path.
                    if(isTouchImgBlock) {
                        if((float) Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY) > scrollMin) {
                            isTouchImgBlock = false;
                        }
                        break;
                    }
                    // Moving more than scrollMin turns a menu tap into an ordinary drag, taking
                    // effect from the next MOVE.
                    if (isTounchMenu) {
                        if((float) Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY) > scrollMin) {
                            isTounchMenu = false;
                        }
                        break;
                    }
                    if (bookMarkView.isShow()) {
                        //书签显示时由书签view处理移动事件
                        bookMarkView.mTouchEvent(event);
                        isFliping = false;
                        break;
                    }

                    if (isFliping) {
                        bookView.mTouchEventMove(event.getX(), event.getY());
                        break;
                    }

                    dx = Math.abs(event.getX() - touchDownX);
                    dy = Math.abs(event.getY() - touchDownY);

                    // A mostly vertical drag shows the bookmark pull view, with a snapshot of the
                    // current screen and whether it is already bookmarked. At a density of 3, that
                    // means less than 6 px across and at least 15 px down or up.
                    if (dx < scrollMin && dy >= scrollYMin) {
                        Bitmap bitmap = getCurrentScreenBitmap();
                        bookMarkView.showView(bitmap, isHaveBookmark(bookManage.getCurSrc()), event.getY());
                        break;
                    }

                    // A horizontal drag of at least 1.5 × scrollMin with at least 1 dp of vertical
                    // motion starts a flip. Code 1 is passed when the finger moved right of the
                    // down point and 2 when it moved left. For example, down at x=500 and a move
                    // to x=520 at density 3 passes the 9 px threshold and gives code 1.
                    if (dx >= scrollMin * 1.5 && dy >= Tools.dipToPixel(1.0F)) {
                        isFliping = true;
                        float x = event.getX();
                        bookView.mTouchEventDown(x - touchDownX > 0 ? 1 : 2, touchDownX, touchDownY);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static final String TAG = "BookViewManager";

    public Bitmap getCurrentScreenBitmap(){
        return bookView.getScreenBitmap(bookManage.getCurSrc(), false);
    }

    /**
     * 判断触摸事件是否在主菜单的响应区域中
     * @param event
     * @return
     */
    private boolean isMenuArea(MotionEvent event){
        // Maps X to a screen third; only the middle third counts. For example, x=540 on a 1080 px
        // screen gives 1620/1080 = 1.
        int x = (int)(event.getX() * 3 / Tools.getScreenWidth());
        int y = (int)(event.getY() / Tools.getScreenHeight());
        return x == 1 ;
    }

    //判断触摸事件是否在左上角菜单区域中
    private boolean isLeftTopMenuArea(MotionEvent event){
        float x = event.getX();
        float y = event.getY();
        // The left-top box is 88 dp wide and 66 dp high, measured from the view's own origin.
        return x <Tools.dipToPixel(88.0F) && y <Tools.dipToPixel(66.0F);
    }

    /**
     * 判断是否已有书签
     * @param curSrc
     * @return
     */
    private boolean isHaveBookmark(ScreenInfo curSrc){
        // The listener gets the chapter number and the screen's start and end offsets, each offset
        // paired with the constant 1.
        int chapterNum = curSrc.getChapter().getChapterNum();
        return bookViewManagerListener.isHaveBookmark(chapterNum, 1, curSrc.getStartOffset(), 1, curSrc.getEndOffset());
    }

    /**
     * 获得当前页
     * @return
     */
    public ScreenInfo getCurSrc(){
        if(bookManage != null){
            return bookManage.getCurSrc();
        }
        return null;
    }


    /**
     * 书签的回调处理
     */
    private BookMarkListener bookMarkListener = new BookMarkListener() {
        @Override
        public void addBookMark() {
            // The first line of the current screen is the bookmark's text; no bookmark is added
            // when that line is missing or its text is empty.
            if(bookManage == null){
                return;
            }
            ScreenInfo curSrc = bookManage.getCurSrc();
            LineInfo lineInfo = curSrc.getContent(0);
            if(lineInfo != null && !TextUtils.isEmpty(lineInfo.toString())){
                bookViewManagerListener.addBookMark(curSrc.getChapter().getChapterName(), curSrc.getChapter().getChapterNum(), curSrc.getChapter().getChapterOffset(), lineInfo.toString());
            }
        }

        @Override
        public void deleteBookMark() {
            // The same chapter and offset range as isHaveBookmark, so deleting clears exactly the
            // mark that check reports.
            ScreenInfo srcInfo = bookManage.getCurSrc();
            bookViewManagerListener.deleteBookMark(srcInfo.getChapter().getChapterNum(), 1, srcInfo.getStartOffset(), 1, srcInfo.getEndOffset());
        }

        @Override
        public void bookMarkEnd() {
            // Releases the lock set in onTouch's UP branch while the bookmark view was shown.
            canNotTouch = false;
        }
    };


    /**
     * PageView calls back here to fetch the current, next and previous screens during a flip and
     * to report compose and flip events.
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

        @Override
        public void flushSrc(boolean compose) {
            repaint(compose);
        }

        @Override
        public boolean isHaveBookMark(ScreenInfo screenInfo) {
            return SCBookViewManager.this.isHaveBookmark(screenInfo);
        }

        @Override
        public void flipChapter(boolean needNext) {
            // Without a current screen, the listener gets the ERR_FLIP_* code instead of a chapter
            // number. Going forward from a chapter's last screen opens the next chapter with the
            // third flag set, so a flip forward from the end of chapter 5 requests 6. Forward
            // before the end reopens the current chapter, and backward requests the previous
            // chapter with the second flag set.
            ScreenInfo screenInfo = bookManage.getCurSrc();
            if (screenInfo == null) {
                bookViewManagerListener.openNewChapter(needNext ? ERR_FLIP_NEXT_PAGE : ERR_FLIP_PRE_PAGE, false, false);
            } else {
                int nextChapterNum = screenInfo.getChapter().getChapterNum();
                ChapterInfo tempChapterInfo = screenInfo.getChapter();
                if (needNext) {
                    if (screenInfo.isChapterEnd()) {//最后一页
                        //打开下一章
                        bookViewManagerListener.openNewChapter(nextChapterNum + 1, false, true);
                    } else {
                        bookViewManagerListener.openNewChapter(tempChapterInfo.getChapterNum(), false, false);
                    }
                } else {
                    bookViewManagerListener.openNewChapter(nextChapterNum - 1, true, false);
                }


            }
        }

        @Override
        public void flipNextPage() {
            if (bookManage == null) {
                return;
            }
            //更新阅读进度
            ScreenInfo curSrc = bookManage.getCurSrc();
            // The ring only moves forward: at 40 with the new screen at 35, it stays at 40.
            if(curSrc != null) {
                int percent = curSrc.getPercentInt();
                if(coinProgressView != null && coinProgressView.getProgress() <= percent){
                    coinProgressView.setProgress(percent);
                }
            }
            countFlipPage();
            ChapterInfo curChapterInfo = bookManage.getCurChapterInfo();
            if (curChapterInfo == null) {
                return;
            }
            if (bookViewManagerListener == null) {
                return;
            }
            // The remaining checks only gate the reset of mMistouchY; the counter above is already
            // updated.
            mMistouchY = 0;
        }

        @Override
        public void flipBeforePage() {
            if (bookManage == null) {
                return;
            }
            ChapterInfo curChapterInfo = bookManage.getCurChapterInfo();
            if (curChapterInfo == null) {
                return;
            }
            if (bookViewManagerListener == null) {
                return;
            }
            mMistouchY = 0;
        }

        @Override
        public void composeNext() throws Exception {
            if (bookManage == null) {
                return;
            }
            if (bookViewManagerListener == null) {
                return;
            }
            ChapterInfo curChapterInfo = bookManage.getCurChapterInfo();
            ScreenInfo curSrc = bookManage.getCurSrc();
            // At a chapter's last screen, the listener hears about the next chapter number before
            // BookManage composes it.
            if (curChapterInfo != null && curSrc != null && curSrc.isChapterEnd()) {
                bookViewManagerListener.openToNewChapter(curChapterInfo.getChapterNum() + 1);
            }
            setRootViewShow();
            bookManage.composeNext();
        }

        @Override
        public void composePre() throws Exception {
            if (bookManage == null) {
                return;
            }
            if (bookViewManagerListener == null) {
                return;
            }
            ChapterInfo curChapterInfo =  bookManage.getCurChapterInfo();
            ScreenInfo curSrc = bookManage.getCurSrc();

            // Both chapters are read before composePre changes the screens, and getPreSrc must be
            // non-null. Any exception reaches PageView through the throws clause.
            ChapterInfo preSrcChapterInfo = bookManage.getPreSrc().getChapter();
            ChapterInfo curSrcChapterInfo = bookManage.getCurSrc().getChapter();
            if (curChapterInfo != null && curSrc != null && curSrc.isChapterStart()) {
                // Clamped to 1, so backing up from the start of chapter 1 still reports chapter 1.
                bookViewManagerListener.openToNewChapter(Math.max(curChapterInfo.getChapterNum() - 1, 1));
            }
            bookManage.composePre();
            //如果前一页的章节小于当前页的章节，那么做一次渲染
            if (preSrcChapterInfo.getChapterNum() < curSrcChapterInfo.getChapterNum()) {
                // The previous screen lies in an earlier chapter, so the new screens are
                // recomposed and redrawn.
                repaint(true);
            }
        }

        @Override
        public void startAutoAnim(boolean next) {
            //获取本地章节信息是否为激励章节
            if(bookViewManagerListener == null){
                return;
            }
            // Defaults used when the directory table has no row for the chapter: not an ad
            // chapter, lock value -1.
            boolean isLuckyPrize = false;
            int isLuckyPrizeLock = -1;
            try {
                ChapterInfo curSrcChapter = bookManage.getCurSrc().getChapter();
                if(curSrcChapter != null) {
                    BookDirectoryTable directoryTable = new BookDirectoryTable();
                    ChapterInfo curSrcChapterInfo = directoryTable.find(curSrcChapter.getBookID(), curSrcChapter.getChapterNum());
                    if (curSrcChapterInfo != null) {
                        isLuckyPrize = curSrcChapterInfo.isAd();
                        isLuckyPrizeLock = curSrcChapterInfo.getIsLuckyPrizeLock();
                    }
                }
                curSrcChapter.setIsAd(isLuckyPrize);
                curSrcChapter.setIsLuckyPrizeLock(isLuckyPrizeLock);
                ChapterInfo nextSrcChapter = bookManage.getNextSrc().getChapter();
                int chapterNum = curSrcChapter.getChapterNum();
                // Moving forward into a later chapter lets BookManage recycle its bitmaps.
                if (next && (nextSrcChapter.getChapterNum() > chapterNum)) {
                    //进入下一章，清理无用的内存
                    bookManage.recycledBitMap();
                } else {
                    bookManage.getPreSrc().getChapter();
                }

                if(bookViewManagerListener != null) {
                    bookViewManagerListener.ChangeInterstitialState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private void countFlipPage(){
        // A stored flip counter that stops growing at 12: a stored 11 becomes 12, and from then on
        // the method returns without writing.
        int count = BKPreference.getPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", 0);
        if(count > 11)return;
        count = count + 1;
        BKPreference.setPreferences("KEY_TODAY_USER_FLIP_PAGE_COUNT", count);
    }

    public void closeView(){
        // Set first, so a render callback still in flight takes its isClose branch. Views and the
        // engine are then dropped, and pending handler work is cancelled.
        isClose = true;
        if(bookView != null){
            bookView.closeBookView();
            bookView = null;
        }
        if(bookMarkView != null){
            bookMarkView.closeView();
            bookMarkView = null;
        }
        if(bookManage != null){
            bookManage = null;
        }
        if(coinProgressView != null){
            coinProgressView.closeView();
            coinProgressView = null;
        }

        if(mScaleAnimation != null){
            mScaleAnimation.cancel();
            mScaleAnimation = null;
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void changeFlipPage(){
        // Rebuilds the flip animation for the current setting, then redraws with recomposition;
        // bookView must still exist.
        bookView.initAnimation();
        repaint(true);
    }

    //显示底部广告布局
    public void setRootViewShow()
    {
        // The visibility change is posted to the main handler, and only a GONE layout is shown.
        if(mBottomAdLayout != null && mBottomAdLayout.getVisibility() == View.GONE){
            mHandler.post(()->mBottomAdLayout.setVisibility(View.VISIBLE));
        }
    }
}
