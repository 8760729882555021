/*
 * Decides whether the bottom banner ad under the reader shows for the current chapter, and
 * forwards each show, hide, pause and theme call to one of two managers. init builds
 * MultBottomAdManager when the configured banner position string lists several comma-separated
 * entries, otherwise BottomAdManager, and preloads the matching cache. Every later call re-checks
 * multAdDisplay to pick a manager and skips it when that field is null. The chapter number last
 * passed in is kept so resumeBottomAd can repeat the decision. The purchase flag set by
 * updateBuyChapterStatus suppresses the ad until it is cleared.
 */
package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByBook;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByDay;
import com.welvodor.breader.commonlib.advertisement.AdDisplayInBookViewByStrategy;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.cache.BottomAdCache;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKUserManager;

import java.lang.ref.WeakReference;

public class BottomAdDisplayWrapper {
    // 当前阅读的章节号
    private int mCurrentChapterNum;
    /**
     * init creates only one of this field and the next; the other stays null.
     */
    private BottomAdManager mBottomAdManager;
    private MultBottomAdManager mMultBottomAdManager;
    // 底部广告开始的章节号
    private int mStartChapterNum = 5;

    /**
     * True after updateBuyChapterStatus(true); both display methods then hide the ad before
     * consulting any rule.
     */
    private boolean mFreeAdStatus = false;

    public BottomAdDisplayWrapper() {

    }

    /**
     * Must run before the other methods, since each of them does nothing while both manager fields
     * are null.
     */
    public void init(WeakReference<Activity> mActivityWeakReference,ViewGroup mBottomAdContainer, ViewGroup mBottomAdContainer2, PageView pageView, BookViewManagerListener bookViewManagerListener) {
        // 打开底部广告
        if (multAdDisplay()) {
            BottomAdCache.getInstance().preloadMuitBottomAd();
            mMultBottomAdManager = new MultBottomAdManager(mActivityWeakReference,mBottomAdContainer2,pageView,bookViewManagerListener);
        } else {
            BottomAdCache.getInstance().preloadBottomAd();
            mBottomAdManager = new BottomAdManager(mActivityWeakReference,mBottomAdContainer,pageView,bookViewManagerListener);
        }
        // 19：底部横幅广告位
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(19);
        if (adInfoWrapper != null) {
            // A configured value of zero keeps the default 5; for example, a config of 8 sets 8.
            // The value reaches AdDisplayInBookViewByBook only when the position info exists.
            int startChapterNum = adInfoWrapper.getBottomAdStartChapterNum();
            if (startChapterNum != 0) {
                mStartChapterNum = startChapterNum;
            }
            AdDisplayInBookViewByBook.getInstance().setConfigStartChapterNum(mStartChapterNum);
        }
        AdMisTouchDB.getInstance().initMisTouchDB();
    }

    // 当activity pause时，暂停底部广告
    public void pauseBottomAd() {
        // 暂时隐藏广告，并停止计时
        if (multAdDisplay()) {
            if (mMultBottomAdManager != null) {
                mMultBottomAdManager.pauseBottomAd();
            }
        } else {
            if (mBottomAdManager != null) {
                mBottomAdManager.pauseBottomAd();
            }
        }
    }


    // 展示或者隐藏底部广告，不改变广告状态
    public void showOrHideBottomAd(boolean showAd) {
        if (multAdDisplay()) {
            if (mMultBottomAdManager != null) {
                mMultBottomAdManager.hideOrShowBottomAd(showAd);
            }
        } else {
            if (mBottomAdManager != null) {
                mBottomAdManager.hideOrShowBottomAd(showAd);
            }
        }
    }

    public void resumeBottomAd() {
        // Repeats the full decision for the chapter stored by the last showBottomAdIfMeet or
        // showHideBottomAd call. That is 0 before any such call and 1 after release.
        showBottomAdIfMeet(mCurrentChapterNum);
    }

    public void themeChanged() {
        if (multAdDisplay()) {
            if (mMultBottomAdManager != null) {
                mMultBottomAdManager.themeChanged();
            }
        } else {
            if (mBottomAdManager != null) {
                mBottomAdManager.themeChanged();
            }
        }
    }

    public void showBottomAdIfMeet(int chapterNum) {
        // The chapter is recorded in both rule singletons before any early return, so they stay
        // current even for VIP users or bought chapters.
        mCurrentChapterNum = chapterNum;
        AdDisplayInBookViewByBook.getInstance().setCurrentReadChapterNum(mCurrentChapterNum);
        AdDisplayInBookViewByStrategy.getInstance().setCurrentReadChapterNum(mCurrentChapterNum);
        // vip用户不展示
        if (BKUserManager.getInstance().isMonthVipUser()) {
            // In multi mode the close flag is reset before hiding. The single manager receives
            // true here, while the rule-based hides below pass false.
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.setCloseAdFalse();
                    mMultBottomAdManager.hideBottomAd();
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.hideBottomAd(true);
                }
            }
            return;
        }
        // 当前章节已经购买，不再展示底部广告
        if (mFreeAdStatus) {
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.setCloseAdFalse();
                    mMultBottomAdManager.hideBottomAd();
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.hideBottomAd(true);
                }
            }
            return;
        }
        // When strategy display is open for position 19, the strategy's own bottom-ad rule alone
        // decides. Otherwise both the daily rule and the per-book chapter rule must allow the ad.
        boolean strategyOpen = AdDisplayInBookViewByStrategy.getInstance().adStrategyOpen(19);
        boolean bottomAdStrategyOpen = AdDisplayInBookViewByStrategy.getInstance().bottomAdDisplayByStrategy();
        if (strategyOpen) {
            if (bottomAdStrategyOpen) {
                if (multAdDisplay()) {
                    if (mMultBottomAdManager != null) {
                        mMultBottomAdManager.showBottomAd();
                    }
                } else {
                    if (mBottomAdManager != null) {
                        mBottomAdManager.showBottomAd();
                    }
                }
            } else {
                if (multAdDisplay()) {
                    if (mMultBottomAdManager != null) {
                        mMultBottomAdManager.hideBottomAd();
                    }
                } else {
                    if (mBottomAdManager != null) {
                        mBottomAdManager.hideBottomAd(false);
                    }
                }
            }
        } else {
            boolean adDayOpen = AdDisplayInBookViewByDay.getInstance().adDisplay();
            boolean adChapterOpen = AdDisplayInBookViewByBook.getInstance().adDisplayByBook();
            if (adDayOpen && adChapterOpen) {
                if (multAdDisplay()) {
                    if (mMultBottomAdManager != null) {
                        mMultBottomAdManager.showBottomAd();
                    }
                } else {
                    if (mBottomAdManager != null) {
                        mBottomAdManager.showBottomAd();
                    }
                }
            } else {
                if (multAdDisplay()) {
                    if (mMultBottomAdManager != null) {
                        mMultBottomAdManager.hideBottomAd();
                    }
                } else {
                    if (mBottomAdManager != null) {
                        mBottomAdManager.hideBottomAd(false);
                    }
                }
            }
        }
    }

    public void updateBuyChapterStatus(boolean isBuy) {
        this.mFreeAdStatus = isBuy;
    }

    /**
     * Follows the same order of checks as showBottomAdIfMeet, but hands the result to each
     * manager's showHideBottomAd. It also does not reset the multi manager's close flag.
     */
    public void showHideBottomAd(int chapterNum) {
        mCurrentChapterNum = chapterNum;
        AdDisplayInBookViewByBook.getInstance().setCurrentReadChapterNum(mCurrentChapterNum);
        AdDisplayInBookViewByStrategy.getInstance().setCurrentReadChapterNum(mCurrentChapterNum);
        if (BKUserManager.getInstance().isMonthVipUser()) {
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.hideBottomAd();
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.hideBottomAd(true);
                }
            }
            return;
        }
        if (mFreeAdStatus) {
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.hideBottomAd();
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.hideBottomAd(true);
                }
            }
            return;
        }
        // All four rules are read before branching, so each one is queried on every call that gets
        // this far.
        boolean strategyOpen = AdDisplayInBookViewByStrategy.getInstance().adStrategyOpen(19);
        boolean bottomAdStrategyOpen = AdDisplayInBookViewByStrategy.getInstance().bottomAdDisplayByStrategy();
        boolean adDayOpen = AdDisplayInBookViewByDay.getInstance().adDisplay();
        boolean adChapterOpen = AdDisplayInBookViewByBook.getInstance().adDisplayByBook();
        if (strategyOpen) {
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.showHideBottomAd(bottomAdStrategyOpen);
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.showHideBottomAd(bottomAdStrategyOpen);
                }
            }
        } else if (adDayOpen && adChapterOpen) {
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.showHideBottomAd(true);
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.showHideBottomAd(true);
                }
            }
        } else {
            // Reached when strategy display is closed and either the daily or the book rule
            // refuses, so the ad is hidden with false.
            if (multAdDisplay()) {
                if (mMultBottomAdManager != null) {
                    mMultBottomAdManager.hideBottomAd();
                }
            } else {
                if (mBottomAdManager != null) {
                    mBottomAdManager.hideBottomAd(false);
                }
            }
        }
    }

    // 强制关闭底部广告的展示
    public void forceHideBottomAd() {
        // Forwards to the manager's own forced hide; no VIP check or display rule is consulted.
        if (multAdDisplay()) {
            if (mMultBottomAdManager != null) {
                mMultBottomAdManager.forceHideBottomAd();
            }
        } else {
            if (mBottomAdManager != null) {
                mBottomAdManager.forceHideBottomAd();
            }
        }
    }

    public void release() {
        // Resets to chapter 1, so a later resumeBottomAd evaluates chapter 1 rather than the last
        // chapter read.
        mCurrentChapterNum = 1;
    }

    public boolean multAdDisplay() {
        // The config string is split on commas, and more than one entry selects multi mode.
        // Example: two ids separated by a comma give length 2 and true; a single id gives length 1
        // and false.
        String strategyId = AdvertisementStaticConfigManager.getInstance().getAdBottomBannerPosInfo();
        String[] strategyIds = strategyId.split(",");
        if (strategyIds.length > 1) {
            return true;
        }
        return false;
    }
}
