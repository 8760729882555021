package com.welvodor.breader.bookview.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.common.BookViewUtils;
import com.welvodor.breader.bookview.request.SCChapterRequest;
import com.welvodor.breader.bookview.view.bookView.BookViewManagerListener;
import com.welvodor.breader.bookview.view.bookView.SCBookViewManager;
import com.welvodor.breader.bookview.view.menuView.MenuViewListener;
import com.welvodor.breader.bookview.view.menuView.SCMenuViewManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.database.BookDirectoryTable;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The short-story reader: a story in parts (book_store_api), laid out by the SCBookViewManager with
 * the short menu (SCMenuViewManager). No ads, tasks, bookmarks or purchases.
 */
public class BKBookViewShortActivity extends BKBaseFragmentActivity implements BookViewManagerListener, MenuViewListener {
    // 路由参数
    public boolean mFormWidget;
    public int mChapterNum;
    public int mOffset;
    public String mBookId;
    public String mRefreshId;
    public String reportInfo;
    public String source;

    private SCBookViewManager mBookViewManager;
    private SCMenuViewManager mMenuViewManager;
    private BookInfo mBookInfo;
    private int mReadingPart;
    private int mPartTotal;
    private TextView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(mBookId)) {
            finish();
            return;
        }
        setContentView(R.layout.reader_book_view_activity);
        mLoadingView = findViewById(R.id.book_view_loading);
        mBookViewManager = new SCBookViewManager(new WeakReference<>(this), mBookId, this);
        mMenuViewManager = new SCMenuViewManager(this, this);
        loadPart(Math.max(mChapterNum, 1), Math.max(mOffset, 0), false);
    }

    private void loadPart(final int part, final int offset, final boolean atEnd) {
        if (part < 1 || (mPartTotal > 0 && part > mPartTotal)) {
            return;
        }
        if (new File(BookViewUtils.getChapterPath(mBookId, part, ".bz")).exists()
                && new BookDirectoryTable().find(mBookId, part) != null) {
            showPart(part, offset, atEnd);
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        SCChapterRequest.newChapterInfoRequest(mBookId, part, part > mReadingPart, this, 0, source, "", "", 0, "",
                new SCChapterRequest.ChapterRequestListener() {
                    @Override
                    public void success(Object object) {
                        if (object instanceof BookInfo) {
                            BookInfo info = (BookInfo) object;
                            mBookInfo = info;
                            if (info.getChapterTotalNum() > 0) {
                                mPartTotal = info.getChapterTotalNum();
                            }
                            if (!new File(BookViewUtils.getChapterPath(mBookId, part, ".bz")).exists()) {
                                // a paid part (code 149): no file came with it
                                noBook(149, info.getTip());
                                return;
                            }
                            showPart(part, offset, atEnd);
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        mLoadingView.setText(msg);
                    }

                    @Override
                    public void noMore(String message) {
                        mLoadingView.setVisibility(View.GONE);
                        Tools.showToast(message, false);
                    }

                    @Override
                    public void noBook(int code, String msg) {
                        Tools.showToast(msg, false);
                        finish();
                    }
                });
    }

    private void showPart(int part, int offset, boolean atEnd) {
        mReadingPart = part;
        mBookViewManager.openChapter(mBookInfo != null ? mBookInfo.getBookName() : "", mBookId, part, offset, atEnd);
    }

    public void showListenFloatView() {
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
        return readerPageIndex >= 1 && (mPartTotal <= 0 || readerPageIndex <= mPartTotal)
                && new BookDirectoryTable().find(mBookId, readerPageIndex) != null;
    }

    @Override
    public void renderFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void openToNewChapter(int catalogNum) {
        mReadingPart = catalogNum;
        loadAhead(catalogNum + 1);
    }

    private void loadAhead(final int part) {
        if (mPartTotal > 0 && part > mPartTotal || new File(BookViewUtils.getChapterPath(mBookId, part, ".bz")).exists()) {
            return;
        }
        SCChapterRequest.newChapterInfoRequest(mBookId, part, true, this, 0, source, "", "", 0, "",
                new SCChapterRequest.ChapterRequestListener() {
                    @Override
                    public void success(Object object) {
                    }

                    @Override
                    public void fail(String msg) {
                    }

                    @Override
                    public void noMore(String message) {
                    }

                    @Override
                    public void noBook(int code, String msg) {
                    }
                });
    }

    @Override
    public void openNewChapter(int newChapter, boolean isAnimation, boolean isLoadingAnnotation) {
        loadPart(newChapter < 1 ? Math.max(mReadingPart, 1) : newChapter, 0, isAnimation);
    }

    @Override
    public void openNewChapter(boolean isNext, int cataLogNum) {
    }

    @Override
    public void movePreChapter() {
        ChapterInfo chapter = mBookViewManager.getCurrentChapterInfo();
        if (chapter != null) {
            mReadingPart = chapter.getChapterNum();
        }
    }

    @Override
    public void openMenu(boolean isOpenChapter) {
        if (mMenuViewManager.isShow()) {
            mMenuViewManager.closeMenu();
            return;
        }
        BookInfo info = mBookInfo != null ? mBookInfo : new BookInfo();
        info.setBookId(mBookId);
        info.bookId = mBookId;
        info.setChapterNum(mReadingPart);
        info.setChapterTotalNum(mPartTotal);
        mMenuViewManager.openMenu(info, mReadingPart, null);
    }

    @Override
    public void closeMenu() {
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
        return false;
    }

    @Override
    public boolean isVip() {
        return BKUserManager.getInstance().isMonthVipUser();
    }

    @Override
    public boolean interceptFlipEvent(View mReader, MotionEvent event) {
        return false;
    }

    @Override
    public void addBookMark(String caption, int chapterIndex, int currentPage, String chapterLocalPath) {
    }

    @Override
    public boolean isHaveBookmark(int bookmarkID, int chapterIndex, int currentPage, int startPos, int endPos) {
        return false;
    }

    @Override
    public void deleteBookMark(int bookmarkID, int chapterIndex, int currentPage, int startPos, int endPos) {
    }

    // No ads, tasks or purchases in the short-story reader.
    @Override public void ChangeInterstitialState() { }
    @Override public void taskFinish() { }
    @Override public void taskFinishNoAd() { }
    @Override public void startAutoAnimToNextChapter(int chapterIndex, boolean isShowView) { }
    @Override public int ChapterEndStartNum() { return 0; }
    @Override public boolean isAdChapter(int chapterNum) { return false; }
    @Override public boolean adAuthorRewardType() { return false; }
    @Override public void chapterRewardBtnClick(int type) { }
    @Override public boolean getAuthorRewardInsertAdTaskState() { return false; }
    @Override public boolean insertAdTaskState() { return false; }
    @Override public BookDetailModel getBookCoverDetails() { return null; }
    @Override public Drawable getBookCoverUrl() { return null; }
    @Override public boolean ValidRead() { return false; }
    @Override public void effectiveRead(boolean isRead) { }
    @Override public void setReportLog() { }
    @Override public boolean nativeAdTaskState() { return false; }
    @Override public boolean getAuthorRewardDialogTaskState() { return false; }
    @Override public boolean rewardVideoTaskState() { return false; }
    @Override public boolean getAuthorRewardFinishState() { return false; }
    @Override public boolean getAuthorRewardVideoAdTaskState() { return false; }
    @Override public void handleNativeAd(CachedAd cachedAd, boolean isVipRead) { }
    @Override public void handleNativeAd(List<CachedAd> cachedAd, boolean isVipRead) { }
    @Override public void showInsetAd() { }
    @Override public void showRewardAd() { }
    @Override public void openBrowser(String clickUrl) { }
    @Override public void listenChapterFinish(int readingChapter) { }
    @Override public int getChapterEndBtnCoin() { return 0; }
    @Override public void closeAd(String s) { }
    @Override public boolean isAuthorRewardShowInterval() { return false; }
    @Override public void showAuthorRewardAd() { }
    @Override public void isAuthorRewardShowFailForHeight() { }
    @Override public boolean getShowAuthorReward() { return false; }
    @Override public void showChapterEndOpenVip() { }
    @Override public void setChangeInterstitialState() { }
    @Override public void setInterstitialState(int index) { }
    @Override public void setAuthorRewardChangeAdType() { }
    @Override public void setAuthorRewardChangeAdType(boolean isOpen) { }
    @Override public boolean getChapterEndTaskFinishState() { return false; }
    @Override public void showBuyChapterView(int readingChapter) { }
    @Override public void showListenerOpenVip(String advertisementId) { }
    @Override public void handleBookViewSplashAd(AdConfigModel.AdPosItem adPosItem) { }
    @Override public void showAuthorInsetAd() { }
    @Override public void showNativeAd() { }
    @Override public boolean getShowChapterEndOpenVip(int readingChapter) { return false; }
    @Override public int adType() { return 0; }
    @Override public void clickBottomDownloadAd() { }
    @Override public void clickBottomStrongOperationAd() { }

    // ---------------- MenuViewListener ----------------

    @Override
    public void openMenu() {
    }

    @Override
    public void openVipDialog() {
    }

    @Override
    public void showVipDialog() {
    }

    @Override
    public void openDirectory() {
    }

    @Override
    public void bookJump(float targetPercent) {
        if (mPartTotal > 0) {
            loadPart(Math.max(1, (int) Math.ceil(targetPercent / 100f * mPartTotal)), 0, false);
        }
    }

    @Override
    public void bookCircle() {
    }

    @Override
    public void openSetting() {
    }

    @Override
    public boolean changeFontSize(float lineSpacingSizeMultiply, float lineSpaceExtra, int fontSize) {
        mBookViewManager.setFontLine(lineSpacingSizeMultiply, lineSpaceExtra);
        return true;
    }

    @Override
    public void changeTheme(boolean isDay, int bgColor, int chapterTitleFontColor, int chapterContentFontColor,
                            int chapterFinishContentBgColor, int chapterHintFontColor) {
        mBookViewManager.setTheme(bgColor, chapterTitleFontColor, chapterContentFontColor, chapterFinishContentBgColor,
                chapterHintFontColor);
    }

    @Override
    public void moreSettings() {
    }

    @Override
    public void preChapter() {
        loadPart(mReadingPart - 1, 0, false);
    }

    @Override
    public void nextChapter() {
        loadPart(mReadingPart + 1, 0, false);
    }

    @Override
    public void openComment() {
    }

    @Override
    public void addBookshelf() {
    }

    @Override
    public void openGrant() {
    }

    @Override
    public void openShare() {
    }

    @Override
    public void startListenBook() {
    }

    @Override
    public void hideAd() {
    }

    @Override
    public void startDetail() {
    }

    @Override
    public void feedback() {
    }

    @Override
    public void buyBook() {
    }

    @Override
    public void changeFlipage(int animationId) {
        mBookViewManager.changeFlipPage();
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mMenuViewManager != null && mMenuViewManager.isShow()) {
            mMenuViewManager.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBookViewManager != null) {
            mBookViewManager.closeView();
        }
        if (mMenuViewManager != null) {
            mMenuViewManager.release();
        }
    }
}
