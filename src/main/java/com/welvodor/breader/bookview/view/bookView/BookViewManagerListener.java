/*
 * Declares the callbacks the reader view uses to reach its host. They cover chapter paths, titles
 * and navigation, the reading menu, bookmarks, book cover data, reading progress, and the state
 * and display of interstitial, native, reward and author-reward ads. The interface holds no state;
 * every result comes from the implementing class.
 */
package com.welvodor.breader.bookview.view.bookView;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

import java.util.List;

public interface BookViewManagerListener {

    // 获取章节的路径；
    String getChapterPath(int parseNum);

    // 获得章节的标题名；
    String getChapterName(int index);

    // 改变插页广告状态
    void ChangeInterstitialState();

    //渲染完成；
    void renderFinish();


    void movePreChapter();



    /**
     * Takes only a catalog number, unlike the two openNewChapter overloads. Those add either
     * animation and loading flags or a direction flag.
     */
    void openToNewChapter(int catalogNum);

    // 启动新章节；
    void openNewChapter(int newChapter, boolean isAnimation, boolean isLoadingAnnotation);

    // 浏览完成；
    void taskFinish();

    // 浏览完成 不发送视频广告
    void taskFinishNoAd();

    // 启动是主动，动画展示下一章；
    void startAutoAnimToNextChapter(int chapterIndex, boolean isShowView);

    // 启动菜单；
    void openMenu(boolean isOpenChapter);

    //添加书签
    void addBookMark(String caption, int chapterIndex, int currentPage, String chapterLocalPath);

    //是否已有书签
    boolean isHaveBookmark(int bookmarkID, int chapterIndex, int currentPage, int startPos, int endPos);

    //删除书签
    void deleteBookMark(int bookmarkID, int chapterIndex, int currentPage, int startPos, int endPos);

    void closeMenu();

    //跳转到另一个writerView
    void openNewChapter(boolean isNext, int cataLogNum);

    int ChapterEndStartNum();

    //判断是不是广告章节
    boolean isAdChapter(int chapterNum);

    boolean isVip();

    //章节/书籍路径
    String getBookPath();

    boolean adAuthorRewardType();

    // 是否展示书籍阅读口播
    boolean isOpenChaptering();

    //展示章节末广告
    void chapterRewardBtnClick(int type);


    // 获取插页广告任务状态
    boolean getAuthorRewardInsertAdTaskState();


    boolean insertAdTaskState();

    // 获取书籍封面
    BookDetailModel getBookCoverDetails();

    Drawable getBookCoverUrl();

    boolean ValidRead();

    void effectiveRead(boolean isRead);

    // 阅读进度
    void setReportLog();


    // 获取信息流广告任务状态
    boolean nativeAdTaskState();

    boolean getAuthorRewardDialogTaskState();




    boolean rewardVideoTaskState();

    boolean getAuthorRewardFinishState();

    boolean getAuthorRewardVideoAdTaskState();

    /**
     * Overloaded for one ad or a list of ads; both variants carry the VIP-reading flag.
     */
    void handleNativeAd(CachedAd cachedAd,boolean isVipRead);
    void handleNativeAd(List<CachedAd> cachedAd,boolean isVipRead);

    void showInsetAd();

    void showRewardAd();

    void openBrowser(String clickUrl);

    void closeBookViewMenu();

    boolean bookViewMenuIsShow();

    void listenChapterFinish(int readingChapter);

    int getChapterEndBtnCoin();

    void closeAd(String s);

    boolean isAuthorRewardShowInterval();

    void showAuthorRewardAd();

    void isAuthorRewardShowFailForHeight();

    boolean getShowAuthorReward();

    void showChapterEndOpenVip();

    /**
     * Separate from ChangeInterstitialState and from setInterstitialState, which takes an index.
     */
    void setChangeInterstitialState();

    void setInterstitialState(int index);

    /**
     * Overloaded; the boolean variant passes an explicit open state.
     */
    void setAuthorRewardChangeAdType();

    void setAuthorRewardChangeAdType(boolean isOpen);

    boolean getChapterEndTaskFinishState();

    void showBuyChapterView(int readingChapter);

    void showListenerOpenVip(String advertisementId);

    /**
     * Receives a single ad position entry from the ad configuration.
     */
    void handleBookViewSplashAd(AdConfigModel.AdPosItem adPosItem);

    void showAuthorInsetAd();



    void showNativeAd();

    /**
     * Receives the reader View and the raw MotionEvent and returns a boolean for the page-flip
     * event.
     */
    boolean interceptFlipEvent(View mReader, MotionEvent event);

    boolean getShowChapterEndOpenVip(int readingChapter);

    int adType();

    boolean isChapterAvailable(int readerPageIndex);

    void clickBottomDownloadAd();

    void clickBottomStrongOperationAd();
}
