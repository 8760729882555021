/*
 * Methods that page layout code calls to decide what goes at a chapter end: membership, the state
 * of several ad and reward tasks, the book cover details and which ad type to show. The
 * implementation owns all of this state; the interface only passes booleans, counts and chapter
 * indices across. Some methods read state and others set it, so one implementation serves both
 * directions.
 */
package com.welvodor.breader.bookview.view.bookView.parser.compose;

import android.graphics.drawable.Drawable;

import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;

public interface ComposeCallback {
    boolean adAuthorRewardType();

    boolean isVip();

    boolean insertAdTaskState();

    boolean nativeAdTaskState();

    boolean rewardVideoTaskState();

    int ChapterEndStartNum();

    boolean ChapterEndValidRead();

    boolean isAuthorRewardShowInterval();

    BookDetailModel getBookCoverDetails();

    /**
     * Returns a Drawable, not a URL string, despite its name.
     */
    Drawable getBookCoverUrl();

    boolean getShowAuthorReward();

    boolean getAuthorRewardFinishState();

    boolean getAuthorRewardDialogTaskState();

    boolean getAuthorRewardInsertAdTaskState();

    boolean getAuthorRewardVideoAdTaskState();

    boolean getChapterEndTaskFinishState();

    int getChapterEndBtnCoin();

    void isAuthorRewardShowFailForHeight();

    void setAuthorRewardChangeAdType(boolean AdType);

    /**
     * 插屏广告是否曝光
     */
    void setChangeInterstitialState();

    /**
     * 插屏广告是否曝光
     */
    void setInterstitialState(int index);

    /**
     * 设置章末广告是信息流还 banner
     */
    void setShowOrHideBottomAd(boolean AdType);

    /**
     * 设置作家激励 广告是信息流还 激励视频
     */
    void setAuthorRewardChangeAdType();

    /**
     * Takes a chapter index, as do setInterstitialState and getShowChapterEndOpenVip.
     */
    boolean isAdChapter(int index);

    /**
     * 是否显示章末开通会员按钮
     */
    boolean getShowChapterEndOpenVip(int index);

    /**
     * 章末显示广告的位置
     */
    int adType();
}
