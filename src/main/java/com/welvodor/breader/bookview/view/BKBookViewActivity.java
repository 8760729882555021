package com.welvodor.breader.bookview.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.common.BookTableManager;
import com.welvodor.breader.bookview.common.BookViewGuideAndDialogManager;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.bookview.request.BKAddBookshelfRequest;
import com.welvodor.breader.bookview.request.BKBookViewChapterLogRequest;
import com.welvodor.breader.bookview.request.BKChapterBatchBuyInfoRequest;
import com.welvodor.breader.bookview.request.BKChapterJumpRequest;
import com.welvodor.breader.bookview.request.BKChapterRequest;
import com.welvodor.breader.bookview.request.BKHistoryAddRequest;
import com.welvodor.breader.bookview.request.BKNewCacheChapterRequest;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.bookview.view.ad.ChapterHeaderAdManager;
import com.welvodor.breader.bookview.view.ad.FloatAdViewDisplayWrapper;
import com.welvodor.breader.bookview.view.ad.NewFloatAdViewManager;
import com.welvodor.breader.bookview.view.bookView.BookViewManager;
import com.welvodor.breader.bookview.view.bookView.BookViewManagerListener;
import com.welvodor.breader.bookview.view.bookView.ChapterEndOpenVipManager;
import com.welvodor.breader.bookview.view.directoryView.BKDirectoryActivity;
import com.welvodor.breader.bookview.view.directoryView.BookMarkManager;
import com.welvodor.breader.bookview.view.endview.BKBookEndActivity;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.bookview.view.menuView.BuyBatchView;
import com.welvodor.breader.bookview.view.menuView.MenuViewListener;
import com.welvodor.breader.bookview.view.menuView.MenuViewManager;
import com.welvodor.breader.commonlib.advertisement.InterstitialAdManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.BookRewardVideoDialogHelper;
import com.welvodor.breader.commonlib.advertisement.adhelper.VolumeFlipHelper;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.database.BookHistoryTable;
import com.welvodor.breader.commonlib.database.BookMarkTable;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader (route /bookview/bookread): opens a book at a chapter and character offset, fetches
 * chapters from the server (the file lands in the books folder and the directory table), lays them
 * out in the BookViewManager and reacts to its page turns, the menu and the purchase panel. The
 * reading position is kept in the history table and reported to the server.
 */
public class BKBookViewActivity extends BKBaseFragmentActivity implements BookViewManagerListener, MenuViewListener,
        BookViewGuideAndDialogManager.BookViewDialogCallBack {

    public static final int REQUEST_DIRECTORY = 101;
    public static final String RESULT_CHAPTER_NUM = "chapterNum";
    public static final String RESULT_OFFSET = "offset";
    private static final String KEY_READ_DAY = "KEY_READER_READ_DAY";
    private static final String KEY_READ_DAY_CHAPTERS = "KEY_READER_READ_DAY_CHAPTERS";

    // 路由参数
    public boolean mIsOpenFromPush;
    public boolean mFormWidget;
    public int mChapterNum;
    public int mOffset = -1;
    public String mBookId;
    public String mCodeSignal;
    public String mRefreshId;
    public String reportInfo;
    public String mSexSelect;
    public String source;

    private BookViewManager mBookViewManager;
    private MenuViewManager mMenuViewManager;
    private BuyBatchView mBuyBatchView;
    private ChapterEndOpenVipManager mChapterEndOpenVipManager;
    private final BookViewGuideAndDialogManager mGuideManager = new BookViewGuideAndDialogManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BookInfo mBookInfo;
    // 正在阅读的章节
    private int mReadingChapter;
    // 章节总数, 0 未知
    private int mChapterTotalNum;
    // 正在请求中的章节
    private int mLoadingChapter = -1;
    // the last chapter asked for, with where to open it: a tap on a failed load asks for it again
    private int mRetryChapter = -1;
    private int mRetryOffset;
    private boolean mRetryAtEnd;
    private boolean mHistoryChecked;
    // until the server's position has been compared, this one is not sent
    private boolean mCloudHistoryPending = true;
    private final List<BookMarkInfo> mBookMarks = new ArrayList<>();
    private TextView mLoadingView;
    private View mEyesCover;
    private View mListenFloatView;

    private final Runnable mClearKeepScreenOn = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    /**
     * The ad-free time a reward granted (its end is stored): no float, chapter-head, reward-dialog or
     * in-book interstitial ad while it lasts; looked at again when it ends, so that they come back.
     */
    private final Runnable mFreeAdCheck = new Runnable() {
        @Override
        public void run() {
            long left = BKPreference.getPreferences("rewardVideoFreeAdKey", 0L) - System.currentTimeMillis();
            FloatAdViewDisplayWrapper.getInstance().updateFreeAdStatus(left > 0);
            ChapterHeaderAdManager.getInstance().updateFreeAdStatus(left > 0);
            BookRewardVideoDialogHelper.getInstance().updateFreeAdStatus(left > 0);
            InterstitialAdManager.getInstance().updateInterstitialAdStatus(left > 0);
            mHandler.removeCallbacks(this);
            if (left > 0) {
                mHandler.postDelayed(this, left);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(mBookId)) {
            finish();
            return;
        }
        setContentView(R.layout.reader_book_view_activity);
        DeviceScreenUtils.hideStatusBar(this);
        mLoadingView = findViewById(R.id.book_view_loading);
        mEyesCover = findViewById(R.id.book_view_eyes_cover);
        mListenFloatView = findViewById(R.id.book_view_listen_float);
        mLoadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadingChapter < 0 && mRetryChapter > 0) {
                    loadChapter(mRetryChapter, mRetryOffset, mRetryAtEnd);
                }
            }
        });
        mListenFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BKBookViewActivity.this, com.welvodor.breader.bookview.listenBook.ListenBookActivity.class);
                intent.putExtra(RouterHelper.KEY_BOOK_ID, mBookId);
                startActivity(intent);
            }
        });

        mBookViewManager = new BookViewManager(new WeakReference<>(this), mBookId, this);
        FloatAdViewDisplayWrapper.getInstance().initFloatAdViewManager(new WeakReference<>(this), mFloatAdListener);
        mFreeAdCheck.run();
        mMenuViewManager = new MenuViewManager(this, this);
        mChapterEndOpenVipManager = new ChapterEndOpenVipManager(this);
        mGuideManager.showGuideView(this, "", this);
        addOrRemoveEyesMode(ToolsPreferences.getPreferences("KeyEyesLight", false));
        if (!ToolsPreferences.getPreferences("KeySystemLight", true)) {
            int light = ThemeManager.getInstance().isNight()
                    ? ToolsPreferences.getPreferences("SettingNightLightValue", 10)
                    : ToolsPreferences.getPreferences("SettingLightValue", Tools.getSystemBrightness());
            Tools.setBackLight(this, light);
        }
        loadBookMarks();
        openStartChapter();
    }

    /**
     * Opens the book where the route says, else where the history left it, else at its start.
     */
    private void openStartChapter() {
        new BookMarkManager.LightAsyThread(new BookMarkManager.OnThreadListener() {
            @Override
            public Object doInThread() {
                return new BookHistoryTable().findHistory(mBookId);
            }

            @Override
            public void onUiThread(Object object) {
                if (isFinishing()) {
                    return;
                }
                BookInfo history = object instanceof BookInfo ? (BookInfo) object : null;
                if (history != null) {
                    mBookInfo = history;
                    mChapterTotalNum = history.getChapterTotalNum();
                }
                int chapter = mChapterNum;
                int offset = mOffset;
                if (chapter <= 0) {
                    chapter = history != null && history.getChapterNum() > 0 ? history.getChapterNum() : 1;
                    offset = history != null && history.getChapterNum() > 0 ? history.getElementOffset() : 0;
                } else if (offset < 0) {
                    offset = history != null && history.getChapterNum() == chapter ? history.getElementOffset() : 0;
                }
                loadChapter(chapter, Math.max(offset, 0), false);
            }
        });
    }

    /**
     * Shows a chapter: from the books folder when it has been fetched, else after fetching it.
     * atEnd opens it at its last page (turning back into it).
     */
    private void loadChapter(final int chapterNum, final int offset, final boolean atEnd) {
        if (chapterNum < 1) {
            Tools.showToast(getString(R.string.reader_first_chapter), false);
            return;
        }
        if (mChapterTotalNum > 0 && chapterNum > mChapterTotalNum) {
            openBookEnd();
            return;
        }
        if (mLoadingChapter == chapterNum) {
            return;
        }
        mLoadingChapter = chapterNum;
        mRetryChapter = chapterNum;
        mRetryOffset = offset;
        mRetryAtEnd = atEnd;
        showLoading(getString(R.string.reader_loading));
        new BookMarkManager.LightAsyThread(new BookMarkManager.OnThreadListener() {
            @Override
            public Object doInThread() {
                ChapterInfo stored = new BookDirectoryTable().find(mBookId, chapterNum);
                boolean onDisk = new File(BookViewUtils.getChapterPath(mBookId, chapterNum, ".bz")).exists();
                return stored != null && onDisk ? stored : null;
            }

            @Override
            public void onUiThread(Object object) {
                if (isFinishing()) {
                    return;
                }
                if (object instanceof ChapterInfo) {
                    showChapter(chapterNum, offset, atEnd);
                    reportChapter(chapterNum);
                } else {
                    requestChapter(chapterNum, offset, atEnd);
                }
            }
        });
    }

    private void requestChapter(final int chapterNum, final int offset, final boolean atEnd) {
        BKChapterRequest.newChapterInfoRequest(mBookId, chapterNum, false, this, BKChapterRequest.TYPE_NORMAL, source,
                getUserPath(), mRefreshId, mReadingChapter, reportInfo, new BKChapterRequest.ChapterRequestListener() {
                    @Override
                    public void success(Object chapterInfo) {
                        if (isFinishing()) {
                            return;
                        }
                        BookInfo info = chapterInfo instanceof BookInfo ? (BookInfo) chapterInfo : null;
                        if (info == null) {
                            chapterFailed(getString(R.string.reader_chapter_fail));
                            return;
                        }
                        keepBookInfo(info);
                        if (!new File(BookViewUtils.getChapterPath(mBookId, chapterNum, ".bz")).exists()) {
                            // a chapter to be bought (code 149): no file came with it
                            mLoadingChapter = -1;
                            showLoading(getString(R.string.reader_chapter_need_buy));
                            showBuyPanel(chapterNum);
                            return;
                        }
                        showChapter(chapterNum, offset, atEnd);
                    }

                    @Override
                    public void fail(String errorInfo) {
                        chapterFailed(TextUtils.isEmpty(errorInfo) ? getString(R.string.reader_chapter_fail) : errorInfo);
                    }

                    @Override
                    public void noBook(int code, String path) {
                        mLoadingChapter = -1;
                        Tools.showToast(TextUtils.isEmpty(path) ? getString(R.string.reader_no_book) : path, false);
                        finish();
                    }

                    @Override
                    public void noMore(String msg) {
                        mLoadingChapter = -1;
                        hideLoading();
                        openBookEnd();
                    }
                });
    }

    private void keepBookInfo(BookInfo info) {
        if (mBookInfo == null) {
            mBookInfo = info;
        } else {
            if (!TextUtils.isEmpty(info.getBookName())) {
                mBookInfo.setBookName(info.getBookName());
            }
            if (!TextUtils.isEmpty(info.getBookCoverUrl())) {
                mBookInfo.setBookCoverUrl(info.getBookCoverUrl());
            }
            mBookInfo.isAd = info.isAd;
        }
        if (info.getChapterTotalNum() > 0) {
            mChapterTotalNum = info.getChapterTotalNum();
            mBookInfo.setChapterTotalNum(mChapterTotalNum);
            mBookViewManager.setChapterTotalNum(mChapterTotalNum);
        }
    }

    private void showChapter(int chapterNum, int offset, boolean atEnd) {
        mLoadingChapter = -1;
        mReadingChapter = chapterNum;
        InterstitialAdManager.getInstance().updateChapterNum();
        // the chapter is on disk: laying it out takes no wait worth showing
        hideLoading();
        if (mChapterTotalNum > 0) {
            mBookViewManager.setChapterTotalNum(mChapterTotalNum);
        }
        mBookViewManager.openChapter(mBookInfo != null ? mBookInfo.getBookName() : "", mBookId, chapterNum, offset, atEnd);
        prefetchAfter(chapterNum);
    }

    private void chapterFailed(String message) {
        mLoadingChapter = -1;
        showLoading(message + "\n" + getString(R.string.reader_tap_retry));
    }

    /**
     * Fetches the chapters after this one in the background, so that turning pages runs on
     * without waiting.
     */
    private void prefetchAfter(final int chapterNum) {
        if (mChapterTotalNum > 0 && chapterNum >= mChapterTotalNum) {
            return;
        }
        int count = Math.max(1, CommonStaticConfigManager.getInstance().getChapterCacheNum());
        BKNewCacheChapterRequest.newCacheChapterRequest(mBookId, chapterNum + 1, this, source, getUserPath(), chapterNum,
                reportInfo, count, new RequestListener() {
                    @Override
                    public void success(Object o) {
                        // the server asks for the one-by-one download
                        if (Boolean.TRUE.equals(o)) {
                            BKChapterRequest.newCacheChapterRequest(mBookId, chapterNum + 1, BKBookViewActivity.this, source,
                                    getUserPath(), chapterNum, reportInfo, new RequestListener() {
                                        @Override
                                        public void success(Object o) {
                                        }

                                        @Override
                                        public void fail(String message) {
                                        }
                                    });
                        }
                    }

                    @Override
                    public void fail(String message) {
                    }
                });
    }

    private void reportChapter(int chapterNum) {
        new BKBookViewChapterLogRequest(mBookId, chapterNum, this, source, getUserPath(), mReadingChapter, reportInfo, null);
    }

    private void showBuyPanel(final int chapterNum) {
        new BKChapterBatchBuyInfoRequest(this, mBookId, chapterNum, new RequestListener() {
            @Override
            public void success(Object o) {
                if (!(o instanceof BatchListInfo) || isFinishing()) {
                    return;
                }
                if (mBuyBatchView == null) {
                    mBuyBatchView = new BuyBatchView(BKBookViewActivity.this);
                    mBuyBatchView.setOnDismissListener(new BuyBatchView.OnDismissListener() {
                        @Override
                        public boolean onDismiss() {
                            return false;
                        }

                        @Override
                        public void onCLoseAllBuyView() {
                            loadChapter(chapterNum, 0, false);
                        }
                    });
                }
                mBuyBatchView.showView((BatchListInfo) o, mBookId, chapterNum);
            }

            @Override
            public void fail(String message) {
                Tools.showToast(message, false);
            }
        });
    }

    private void openBookEnd() {
        Intent intent = new Intent(this, BKBookEndActivity.class);
        intent.putExtra(RouterHelper.KEY_BOOK_ID, mBookId);
        startActivity(intent);
    }

    private void showLoading(String text) {
        mLoadingView.setText(text);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Keeps the reading position: in the history table (off the UI thread) and on the server.
     */
    private void saveHistory() {
        ChapterInfo chapter = mBookViewManager == null ? null : mBookViewManager.getCurrentChapterInfo();
        if (chapter == null) {
            return;
        }
        BookInfo info = mBookInfo != null ? mBookInfo : new BookInfo();
        info.setBookId(mBookId);
        info.setChapterNum(chapter.getChapterNum());
        info.setChapterName(chapter.getChapterName());
        info.setElementNum(0);
        info.setElementOffset(chapter.getChapterOffset());
        info.setChapterTotalNum(mChapterTotalNum);
        mBookInfo = info;
        BookTableManager.getInstance().updateShelfHistory(info, null);
        if (!mCloudHistoryPending) {
            new BKHistoryAddRequest(mBookId, chapter.getChapterNum(), 0, chapter.getChapterOffset(),
                    System.currentTimeMillis() / 1000, "read", this);
        }
    }

    // ---------------- bookmarks ----------------

    private void loadBookMarks() {
        BookMarkManager.getInstance().getBookMarkList(mBookId, new BookMarkManager.OnBookMarkListener() {
            @Override
            public void finish(Object object) {
                mBookMarks.clear();
                if (object instanceof List) {
                    for (Object o : (List<?>) object) {
                        if (o instanceof BookMarkInfo) {
                            mBookMarks.add((BookMarkInfo) o);
                        }
                    }
                }
                if (mBookViewManager != null) {
                    mBookViewManager.repaint(false);
                }
            }
        });
    }

    @Override
    public void addBookMark(String caption, int chapterIndex, int currentPage, String chapterLocalPath) {
        // called with the chapter name, number, the page's start offset and its first line
        final BookMarkInfo mark = new BookMarkInfo();
        mark.setBookId(mBookId);
        mark.setChapterName(caption);
        mark.setChapterNum(chapterIndex);
        mark.setElementNum(0);
        mark.setElementOffset(currentPage);
        mark.setFirstLine(chapterLocalPath);
        mark.setTime(Tools.getCurrentDateTime());
        new BookMarkManager.LightAsyThread(new BookMarkManager.OnThreadListener() {
            @Override
            public Object doInThread() {
                new BookMarkTable().save(mark);
                return null;
            }

            @Override
            public void onUiThread(Object object) {
                Tools.showToast(getString(R.string.reader_bookmark_added), false);
                loadBookMarks();
            }
        });
    }

    @Override
    public boolean isHaveBookmark(int bookmarkID, int chapterIndex, int currentPage, int startPos, int endPos) {
        // called with the chapter number, 1, the page's start offset, 1, its end offset
        for (BookMarkInfo mark : mBookMarks) {
            if (mark.getChapterNum() == bookmarkID && mark.getElementOffset() >= currentPage && mark.getElementOffset() < endPos) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteBookMark(int bookmarkID, int chapterIndex, int currentPage, int startPos, int endPos) {
        List<BookMarkInfo> onPage = new ArrayList<>();
        for (BookMarkInfo mark : mBookMarks) {
            if (mark.getChapterNum() == bookmarkID && mark.getElementOffset() >= currentPage && mark.getElementOffset() < endPos) {
                onPage.add(mark);
            }
        }
        for (int i = 0; i < onPage.size(); i++) {
            final boolean last = i == onPage.size() - 1;
            BookMarkManager.getInstance().deleteBookMark(onPage.get(i).getBookmarkId(), new BookMarkManager.OnBookMarkListener() {
                @Override
                public void finish(Object object) {
                    if (last) {
                        Tools.showToast(getString(R.string.reader_bookmark_deleted), false);
                        loadBookMarks();
                    }
                }
            });
        }
    }

    // ---------------- BookViewManagerListener ----------------

    @Override
    public String getChapterPath(int parseNum) {
        return BookViewUtils.getChapterPath(mBookId, parseNum, ".bz");
    }

    @Override
    public String getChapterName(int index) {
        ChapterInfo info = new BookDirectoryTable().find(mBookId, index);
        return info != null && info.getChapterName() != null ? info.getChapterName() : "";
    }

    @Override
    public String getBookPath() {
        return new File(BookViewUtils.getChapterPath(mBookId, 0, "")).getParent();
    }

    @Override
    public boolean isChapterAvailable(int readerPageIndex) {
        // a chapter is there once its download is complete: its directory row is written after the file
        return readerPageIndex >= 1 && (mChapterTotalNum <= 0 || readerPageIndex <= mChapterTotalNum)
                && new BookDirectoryTable().find(mBookId, readerPageIndex) != null;
    }

    @Override
    public void renderFinish() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                ChapterInfo chapter = mBookViewManager.getCurrentChapterInfo();
                if (chapter != null) {
                    mReadingChapter = chapter.getChapterNum();
                }
                if (!mHistoryChecked && chapter != null) {
                    // the position kept on the server is asked for before this one is sent there
                    mHistoryChecked = true;
                    BookInfo opened = new BookInfo();
                    opened.setBookId(mBookId);
                    opened.setChapterNum(chapter.getChapterNum());
                    mGuideManager.checkHistoryChapterJumpDialog(opened);
                }
                saveHistory();
            }
        });
    }

    @Override
    public void openToNewChapter(int catalogNum) {
        // the pages cross into another chapter of the buffer
        mReadingChapter = catalogNum;
        InterstitialAdManager.getInstance().updateChapterNum();
        reportChapter(catalogNum);
        prefetchAfter(catalogNum);
        mChapterEndOpenVipManager.moveChapter();
    }

    @Override
    public void movePreChapter() {
        ChapterInfo chapter = mBookViewManager.getCurrentChapterInfo();
        if (chapter != null) {
            mReadingChapter = chapter.getChapterNum();
        }
        saveHistory();
    }

    @Override
    public void openNewChapter(int newChapter, boolean isAnimation, boolean isLoadingAnnotation) {
        // a chapter the buffer does not hold: fetched and opened, at its end when turning back
        if (newChapter == BookViewManager.ERR_FLIP_NEXT_PAGE || newChapter == BookViewManager.ERR_FLIP_PRE_PAGE) {
            loadChapter(Math.max(mReadingChapter, 1), 0, false);
            return;
        }
        if (newChapter == mReadingChapter && !isLoadingAnnotation) {
            return;
        }
        loadChapter(newChapter, 0, isAnimation);
    }

    @Override
    public void openNewChapter(boolean isNext, int cataLogNum) {
        // a chapter was read through (isNext: it counted as a valid read)
        saveHistory();
    }

    @Override
    public void startAutoAnimToNextChapter(int chapterIndex, boolean isShowView) {
        mReadingChapter = chapterIndex;
    }

    @Override
    public void openMenu(boolean isOpenChapter) {
        if (mMenuViewManager.isShow()) {
            mMenuViewManager.closeMenu();
            return;
        }
        BookInfo info = mBookInfo != null ? mBookInfo : new BookInfo();
        info.setBookId(mBookId);
        if (info.bookId == null) {
            info.bookId = mBookId;
        }
        ChapterInfo chapter = mBookViewManager.getCurrentChapterInfo();
        if (chapter != null) {
            info.setChapterNum(chapter.getChapterNum());
            info.setElementOffset(chapter.getChapterOffset());
        }
        info.setChapterTotalNum(mChapterTotalNum);
        mMenuViewManager.openMenu(info, 0, null);
    }

    @Override
    public void closeMenu() {
        mBookViewManager.resumeBottomAd();
    }

    @Override
    public void closeBookViewMenu() {
        mMenuViewManager.closeMenu();
    }

    @Override
    public boolean bookViewMenuIsShow() {
        return mMenuViewManager.isShow();
    }

    @Override
    public boolean isOpenChaptering() {
        // no chapter-opening announcement is played over the page
        return false;
    }

    @Override
    public boolean isVip() {
        return BKUserManager.getInstance().isMonthVipUser();
    }

    @Override
    public boolean isAdChapter(int chapterNum) {
        ChapterInfo info = new BookDirectoryTable().find(mBookId, chapterNum);
        return info != null && info.isAd();
    }

    @Override
    public boolean getShowChapterEndOpenVip(int readingChapter) {
        return mChapterEndOpenVipManager.isShowChapterEndOpenVip(readingChapter);
    }

    @Override
    public void showChapterEndOpenVip() {
        RouterHelper.startVipActivity(this, "source_chapter_end_vip", -1);
    }

    @Override
    public void showListenerOpenVip(String advertisementId) {
        RouterHelper.startVipActivity(this, "source_listen_vip", -1);
    }

    @Override
    public void showBuyChapterView(int readingChapter) {
        showBuyPanel(readingChapter);
    }

    @Override
    public void effectiveRead(boolean isRead) {
        // a chapter read through: it counts for the first-read phase and today's reading tasks
        if (isRead) {
            mChapterEndOpenVipManager.setFirstRead();
            String today = Tools.getCurrentDate();
            int count = today.equals(ToolsPreferences.getPreferences(KEY_READ_DAY, "")) ? todayReadChapters() : 0;
            ToolsPreferences.setPreferences(KEY_READ_DAY, today);
            ToolsPreferences.setPreferences(KEY_READ_DAY_CHAPTERS, count + 1);
        }
    }

    /**
     * Chapters read through today, for the welfare page's reading tasks.
     */
    public static int todayReadChapters() {
        if (!Tools.getCurrentDate().equals(ToolsPreferences.getPreferences(KEY_READ_DAY, ""))) {
            return 0;
        }
        return ToolsPreferences.getPreferences(KEY_READ_DAY_CHAPTERS, 0);
    }

    @Override
    public void setReportLog() {
    }

    @Override
    public BookDetailModel getBookCoverDetails() {
        return null;
    }

    @Override
    public Drawable getBookCoverUrl() {
        return null;
    }

    @Override
    public boolean interceptFlipEvent(View mReader, MotionEvent event) {
        return false;
    }

    @Override
    public void taskFinish() {
        mBookViewManager.startAnimCoin();
        mFreeAdCheck.run();
    }

    @Override
    public void taskFinishNoAd() {
        mBookViewManager.startAnimCoin();
    }

    @Override
    public void listenChapterFinish(int readingChapter) {
    }

    @Override
    public void openBrowser(String clickUrl) {
        RouterHelper.startMainBrowser(clickUrl, getUserPath());
    }

    @Override
    public void closeAd(String s) {
        FloatAdViewDisplayWrapper.getInstance().closeFloatAd();
    }

    @Override
    public void handleNativeAd(CachedAd cachedAd, boolean isVipRead) {
        FloatAdViewDisplayWrapper.getInstance().showSinglePageAd(cachedAd, isVipRead);
    }

    @Override
    public void handleNativeAd(List<CachedAd> cachedAd, boolean isVipRead) {
        FloatAdViewDisplayWrapper.getInstance().showSinglePageAd(cachedAd, isVipRead);
    }

    // Ad-task states of the chapter end: this reader offers none of those tasks.
    @Override
    public void ChangeInterstitialState() {
    }

    @Override
    public int ChapterEndStartNum() {
        return 0;
    }

    @Override
    public boolean adAuthorRewardType() {
        return false;
    }

    @Override
    public void chapterRewardBtnClick(int type) {
    }

    @Override
    public boolean getAuthorRewardInsertAdTaskState() {
        return false;
    }

    @Override
    public boolean insertAdTaskState() {
        return false;
    }

    @Override
    public boolean ValidRead() {
        return false;
    }

    @Override
    public boolean nativeAdTaskState() {
        return false;
    }

    @Override
    public boolean getAuthorRewardDialogTaskState() {
        return false;
    }

    @Override
    public boolean rewardVideoTaskState() {
        return false;
    }

    @Override
    public boolean getAuthorRewardFinishState() {
        return false;
    }

    @Override
    public boolean getAuthorRewardVideoAdTaskState() {
        return false;
    }

    @Override
    public void showInsetAd() {
    }

    @Override
    public void showRewardAd() {
    }

    @Override
    public int getChapterEndBtnCoin() {
        return 0;
    }

    @Override
    public boolean isAuthorRewardShowInterval() {
        return false;
    }

    @Override
    public void showAuthorRewardAd() {
    }

    @Override
    public void isAuthorRewardShowFailForHeight() {
    }

    @Override
    public boolean getShowAuthorReward() {
        return false;
    }

    @Override
    public void setChangeInterstitialState() {
    }

    @Override
    public void setInterstitialState(int index) {
    }

    @Override
    public void setAuthorRewardChangeAdType() {
    }

    @Override
    public void setAuthorRewardChangeAdType(boolean isOpen) {
    }

    @Override
    public boolean getChapterEndTaskFinishState() {
        return false;
    }

    @Override
    public void handleBookViewSplashAd(AdConfigModel.AdPosItem adPosItem) {
    }

    @Override
    public void showAuthorInsetAd() {
    }

    @Override
    public void showNativeAd() {
    }

    @Override
    public int adType() {
        return 0;
    }

    @Override
    public void clickBottomDownloadAd() {
    }

    @Override
    public void clickBottomStrongOperationAd() {
    }

    // ---------------- MenuViewListener ----------------

    @Override
    public void openMenu() {
        mBookViewManager.pauseBottomAd();
    }

    @Override
    public void openVipDialog() {
        RouterHelper.startVipActivity(this, "source_menu_widget_vip", -1);
    }

    @Override
    public void showVipDialog() {
        RouterHelper.startVipActivity(this, "source_menu_vip", -1);
    }

    @Override
    public void openDirectory() {
        Intent intent = new Intent(this, BKDirectoryActivity.class);
        intent.putExtra(RouterHelper.KEY_BOOK_ID, mBookId);
        intent.putExtra(RouterHelper.KEY_CHAPTER_NUM, mReadingChapter);
        startActivityForResult(intent, REQUEST_DIRECTORY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DIRECTORY && resultCode == RESULT_OK && data != null) {
            int chapter = data.getIntExtra(RESULT_CHAPTER_NUM, -1);
            if (chapter > 0) {
                loadChapter(chapter, Math.max(0, data.getIntExtra(RESULT_OFFSET, 0)), false);
            }
        }
    }

    @Override
    public void bookJump(float targetPercent) {
        new BKChapterJumpRequest(mBookId, targetPercent, this, new BKChapterJumpRequest.jumpChapterRequestListener() {
            @Override
            public void success(Object chapterInfo) {
                if (chapterInfo instanceof BookInfo) {
                    BookInfo info = (BookInfo) chapterInfo;
                    keepBookInfo(info);
                    if (new File(BookViewUtils.getChapterPath(mBookId, info.getChapterNum(), ".bz")).exists()) {
                        showChapter(info.getChapterNum(), 0, false);
                    } else {
                        showBuyPanel(info.getChapterNum());
                    }
                }
            }

            @Override
            public void fail(String errorInfo) {
                Tools.showToast(errorInfo, false);
            }

            @Override
            public void noBook(int code, String path) {
                Tools.showToast(path, false);
            }
        });
    }

    @Override
    public void bookCircle() {
        BookViewUtils.openBookComment(this, mBookId);
    }

    @Override
    public void openSetting() {
    }

    @Override
    public boolean changeFontSize(float lineSpacingSizeMultiply, float lineSpaceExtra, int fontSize) {
        // called with the font size, the line spacing and the spacing's index
        mBookViewManager.setFontLine(lineSpacingSizeMultiply, lineSpaceExtra);
        return true;
    }

    @Override
    public void changeTheme(boolean isDay, int bgColor, int chapterTitleFontColor, int chapterContentFontColor,
                            int chapterFinishContentBgColor, int chapterHintFontColor) {
        // called with the progress colour, font colour, background colour, background image and theme
        mBookViewManager.setTheme(bgColor, chapterTitleFontColor, chapterContentFontColor, chapterFinishContentBgColor,
                chapterHintFontColor);
    }

    @Override
    public void moreSettings() {
        RouterHelper.startSettingActivity();
    }

    @Override
    public void preChapter() {
        loadChapter(mReadingChapter - 1, 0, false);
    }

    @Override
    public void nextChapter() {
        loadChapter(mReadingChapter + 1, 0, false);
    }

    @Override
    public void openComment() {
        BookViewUtils.openBookComment(this, mBookId);
    }

    @Override
    public void addBookshelf() {
        if (mBookInfo == null) {
            return;
        }
        BookTableManager.getInstance().addShelfHistory(mBookInfo, new BookTableManager.OnBookTableListener() {
            @Override
            public void finish(Object o) {
                Tools.showToast(getString(o == null ? R.string.chapter_end_add_book_suc : R.string.reader_already_on_shelf), false);
            }
        }, true);
        new BKAddBookshelfRequest(mBookId);
    }

    @Override
    public void openGrant() {
        BookViewUtils.openBookReward(this, mBookId, false);
    }

    @Override
    public void openShare() {
        if (mBookInfo != null) {
            BookViewUtils.openBookShare(this, mBookInfo, getUserPath());
        }
    }

    @Override
    public void startListenBook() {
        ChapterInfo chapter = mBookViewManager.getCurrentChapterInfo();
        if (chapter == null) {
            return;
        }
        TtsManager.getInstance().startListen(this, mBookId, mBookInfo != null ? mBookInfo.getBookName() : "",
                chapter.getChapterNum(), chapter.getChapterOffset());
        mMenuViewManager.closeMenu();
        mBookViewManager.getListenBookView();
    }

    @Override
    public void hideAd() {
        RouterHelper.startVipActivity(this, "source_menu_hide_ad", -1);
    }

    @Override
    public void startDetail() {
        RouterHelper.startBookDetailActivity(mBookId, "book_view", getUserPath());
    }

    @Override
    public void feedback() {
        RouterHelper.startSettingActivity();
    }

    @Override
    public void buyBook() {
        showBuyPanel(mReadingChapter);
    }

    @Override
    public void changeFlipage(int animationId) {
        mBookViewManager.changeFlipPage();
    }

    @Override
    public void back() {
        leaveBook();
    }

    /**
     * Leaving the book: the in-book interstitial first when it is due, the reader closing when it ends
     * (at once when none is cached).
     */
    private void leaveBook() {
        if (InterstitialAdManager.getInstance().needShowBookInterstitialAd()) {
            InterstitialAdManager.getInstance().showBookInterstitialAd(this, this::finish);
        } else {
            finish();
        }
    }

    // ---------------- BookViewDialogCallBack ----------------

    @Override
    public void jumpHistoryChapter(int chapterNum, int offset, boolean isUpdate, boolean countdownTimer) {
        loadChapter(chapterNum, offset, false);
    }

    @Override
    public void hideGuideView() {
    }

    @Override
    public void cancelJumpHistoryDialog() {
        // also called before a jump: from now on the position goes to the server
        mCloudHistoryPending = false;
        saveHistory();
    }

    // ---------------- called by the menu and the book view ----------------

    /**
     * Eye protection: a warm, half-transparent layer over the page.
     */
    public void addOrRemoveEyesMode(boolean isEyesMode) {
        if (mEyesCover != null) {
            mEyesCover.setVisibility(isEyesMode ? View.VISIBLE : View.GONE);
        }
    }

    public void changeDialogAndProgressViewTheme(boolean isNight, int themeIndex) {
        mBookViewManager.changeDialogAndProgressViewTheme(isNight, themeIndex);
    }

    public void showListenFloatView() {
        if (mListenFloatView != null && TtsManager.getInstance().isCanListen()
                && TextUtils.equals(TtsManager.getInstance().listenBookId, mBookId)) {
            mListenFloatView.setVisibility(View.VISIBLE);
        }
    }

    public void hideListenFloatView() {
        if (mListenFloatView != null) {
            mListenFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * A touch on the page (0 down, 1 up) keeps the screen on for five minutes of reading.
     */
    public void setPageViewEvent(int action) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mHandler.removeCallbacks(mClearKeepScreenOn);
        mHandler.postDelayed(mClearKeepScreenOn, 5 * 60 * 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && !mMenuViewManager.isShow() && VolumeFlipHelper.getInstance().canVolumeFlip()) {
            boolean down = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
            boolean byAd = down
                    ? FloatAdViewDisplayWrapper.getInstance().volumeDownFlipPage() || ChapterHeaderAdManager.getInstance().volumeDownFlipPage()
                    : FloatAdViewDisplayWrapper.getInstance().volumeUpFlipPage() || ChapterHeaderAdManager.getInstance().volumeUpFlipPage();
            if (!byAd) {
                if (down) {
                    mBookViewManager.nextPage();
                } else {
                    mBookViewManager.perPage();
                }
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && mMenuViewManager != null && mMenuViewManager.isShow()) {
            mMenuViewManager.closeMenu();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && mBuyBatchView != null && mBuyBatchView.isShow()) {
            mBuyBatchView.closeView();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leaveBook();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                && mMenuViewManager != null && !mMenuViewManager.isShow() && VolumeFlipHelper.getInstance().canVolumeFlip()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The float ad page between two pages: leaving it the other way than it came in turns the page
     * on (or back); while it is on screen the reader pauses as under its menu.
     */
    private final NewFloatAdViewManager.FloatAdListener mFloatAdListener = new NewFloatAdViewManager.FloatAdListener() {
        @Override
        public void closeAd(String type) {
            BKBookViewActivity.this.closeAd(type);
        }

        @Override
        public void flipForward() {
            mBookViewManager.nextPage();
        }

        @Override
        public void flipBack() {
            mBookViewManager.perPage();
        }

        @Override
        public void openVipDialog() {
            RouterHelper.startVipActivity(BKBookViewActivity.this, "source_float_ad_vip", -1);
        }

        @Override
        public void taskFinish() {
            BKBookViewActivity.this.taskFinish();
        }

        @Override
        public void videoComplete(int videoProgress, int videoAllTime) {
        }

        @Override
        public void adIn() {
            mBookViewManager.pauseBottomAd();
        }

        @Override
        public void adOut() {
            mBookViewManager.resumeBottomAd();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (mBookViewManager != null) {
            mBookViewManager.resumeBottomAd();
            FloatAdViewDisplayWrapper.getInstance().floatPageResume();
            FloatAdViewDisplayWrapper.getInstance().rewardPageResume();
            ChapterHeaderAdManager.getInstance().floatPageResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBookViewManager != null) {
            mBookViewManager.pauseBottomAd();
            FloatAdViewDisplayWrapper.getInstance().floatPagePause();
            ChapterHeaderAdManager.getInstance().floatPagePause();
            saveHistory();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mBookViewManager != null) {
            mBookViewManager.disMissVipExpireDialog();
            mBookViewManager.closeView();
            FloatAdViewDisplayWrapper.getInstance().release();
            ChapterHeaderAdManager.getInstance().release();
        }
        if (mMenuViewManager != null) {
            mMenuViewManager.release();
        }
        if (mBuyBatchView != null) {
            mBuyBatchView.release();
        }
    }
}
