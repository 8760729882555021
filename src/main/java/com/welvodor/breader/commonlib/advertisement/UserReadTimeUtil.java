/*
 * Runs a one-second reading timer that drives three periodic jobs: reading-time log uploads, ad
 * data refreshes and user inspection checks. initTime loads the per-day read-time counters from
 * preferences, builds the timer and starts it. readPause saves those counters and pauses the
 * timer, readResume reloads them and resumes, and readExit stops the timer and uploads whatever
 * reading time is left. setBookInfo and setCurrentReadPercent supply the book, chapter and
 * progress that each log entry carries. The two ad delay counters, read through the getters, grow
 * by one on each tick and restart from zero on a new calendar day.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.adhelper.BookRewardVideoDialogHelper;
import com.welvodor.breader.commonlib.advertisement.counttime.CountDownTimerSupport;
import com.welvodor.breader.commonlib.advertisement.counttime.OnCountDownTimerListener;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

/** 通过阅读时间展示广告，阅读时间策略管理类 */
public class UserReadTimeUtil {

    private static UserReadTimeUtil sInstance;

    public static UserReadTimeUtil getInstance() {
        if (sInstance == null) {
            synchronized (UserReadTimeUtil.class) {
                if (sInstance == null) {
                    sInstance = new UserReadTimeUtil();
                }
            }
        }
        return sInstance;
    }

    // 阅读定时器
    private CountDownTimerSupport mTimer;
    /**
     * Holds the seconds read since the last log upload; only checkUpLog resets it, not initTime.
     */
    private int mCurrentCount;
    private static final int LOG_UPDATE_TAG = 60; // s

    // 阅读时间广告请求
    private int mAdConfigRequestCount;
    private static final int AD_CONFIG_UPDATE_TAG = 60; // s

    // 通过阅读时间展示广告
    /** 即将展示底部广告按照阅读时间，自增阅读时间 */
    private int mBottomAdDisplayDelay;

    /** 即将展示阅读页面按照阅读时间，自增阅读时间 */
    private int mBookViewAdDisplayDelay;

    // 当前阅读的bookId
    private String mCurrentBookId;
    /** 当前阅读的书本的章节  索引 */
    private int mCurrentChapterNum;
    // 当前阅读的章节的进度
    private int mCurrentPercent;

    public void initTime() {
        // 通过阅读时间展示广告时间字段处理
        initReadTime();

        // The total duration is Integer.MAX_VALUE, so the countdown does not run out during a
        // reading session and onTick acts as a steady once-per-interval callback.
        mTimer =
                new CountDownTimerSupport(Integer.MAX_VALUE, 1000);
        mTimer.setOnCountDownTimerListener(
                new OnCountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // 每秒滴答一次
                        mCurrentCount++;

                        // 广告的阅读时间展示策略
                        mBottomAdDisplayDelay++;
                        mBookViewAdDisplayDelay++;

                        // 广告定时请求计数
                        mAdConfigRequestCount++;
                        // Each tick runs the ad refresh check, then the log check, then the
                        // inspection check. For example, on the 60th tick since the last refresh,
                        // both ad positions are re-requested and the reward video status is
                        // refreshed within that same tick.
                        checkAdRequest();

                        checkUpLog(false);

                        checkInspection();
                    }

                    @Override
                    public void onFinish() {}

                    @Override
                    public void onCancel() {}
                });
        // resetBookInfo runs before the timer starts, so the first ad refresh waits a full 60
        // ticks and log entries carry an empty book id until setBookInfo is called.
        resetBookInfo();
        mTimer.reset();
        mTimer.start();
    }

    private void checkInspection() {
        LimitUserManager.getInstance().checkUserInspection();
    }

    /** 通过阅读时间展示广告时间字段处理 */
    private void initReadTime() {
        // 先判断日期
        String dateTime =
                BKPreference.getPreferences(
                        "KEY_AD_DISPLAY_BY_READ_TIME_DATE",
                        "");
        String currentData = Tools.getCurrentDate();
        // An empty stored date means nothing has been recorded yet, and a different date means a
        // new day. In both cases today's date is stored and both counters are zeroed. For example,
        // counters of 300 and 120 stored yesterday become 0 and 0, while on the same day they stay
        // 300 and 120.
        if (TextUtils.isEmpty(dateTime)) {
            BKPreference.setPreferences(
                    "KEY_AD_DISPLAY_BY_READ_TIME_DATE",
                    currentData);
            BKPreference.setPreferences(
                    "KEY_BOTTOM_AD_DISPLAY_BY_READ_TIME",
                    0);
            BKPreference.setPreferences(
                    "KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME",
                    0);
        } else if (!currentData.equals(dateTime)) {
            BKPreference.setPreferences(
                    "KEY_AD_DISPLAY_BY_READ_TIME_DATE",
                    currentData);
            BKPreference.setPreferences(
                    "KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME",
                    0);
            BKPreference.setPreferences(
                    "KEY_BOTTOM_AD_DISPLAY_BY_READ_TIME",
                    0);
        }
        // The counters are loaded after the reset, so the in-memory values match what is now
        // stored for today.
        mBookViewAdDisplayDelay =
                BKPreference.getPreferences(
                        "KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME",
                        0);
        mBottomAdDisplayDelay =
                BKPreference.getPreferences(
                        "KEY_BOTTOM_AD_DISPLAY_BY_READ_TIME",
                        0);
    }

    private void checkAdRequest() {
        // 广告配置文件的定时处理
        if (mAdConfigRequestCount >= AD_CONFIG_UPDATE_TAG) {
            refreshAdReRequest();
            // 定时刷新激励视频广告位的状态
            refreshBookVideoStatus();
            // The counter restarts from zero after each refresh, so refreshes recur every 60 ticks
            // rather than on every tick after the 60th.
            mAdConfigRequestCount = 0;
        }
    }

    /** 每定时执行一分钟以后，刷新激励视频广告位的状态 */
    private void refreshBookVideoStatus() {
        BookRewardVideoDialogHelper.getInstance().refreshBookVideoStatus();
    }

    /** 定时进行阅读中广告重新请求操作 */
    public void refreshAdReRequest() {
        BKRequestAdDataManager.getInstance().requestBottomBannerAdPos();

        BKRequestAdDataManager.getInstance().requestBooViewAdData();
    }

    /**
     * With withExit set, the remaining count is uploaded whatever its size, even zero; otherwise
     * an upload happens only once 60 seconds have built up. Both paths zero mCurrentCount after
     * reporting.
     */
    private void checkUpLog(boolean withExit) {
        // 阅读时间上报
        if (withExit) {
            // 退出时上报剩余阅读时间
            LogInfoHelper.getInstance()
                    .addReadTimeLog(
                            mCurrentBookId,
                            mCurrentChapterNum,
                            mCurrentPercent,
                            mCurrentCount);
            mCurrentCount = 0;
            return;
        }

        if (mCurrentCount >= LOG_UPDATE_TAG) {
            // 定时上报阅读日志
            LogInfoHelper.getInstance()
                    .addReadTimeLog(
                            mCurrentBookId,
                            mCurrentChapterNum,
                            mCurrentPercent,
                            mCurrentCount);
            mCurrentCount = 0;
        }
    }

    public void readPause() {
        // 监听用户离开页面
        updateAdDisplayDelayCount();

        // mTimer is null before initTime and after readExit; in that case only the stored counters
        // are touched.
        if (mTimer != null) {
            mTimer.pause();
        }
    }

    /**
     * initReadTime runs on the ad executor rather than the caller's thread, so the counters are
     * replaced by the stored values some time after the timer resumes, and any ticks counted in
     * between are overwritten.
     */
    public void readResume() {
        // 监听用户归来继续阅读
        ThreadPoolUtils.getInstance()
                .getSingleAdExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 更新广告展示策略
                                initReadTime();
                            }
                        });

        if (mTimer != null) {
            mTimer.resume();
        }
    }

    public void readExit() {
        if (mTimer != null) {
            // The timer is reset, stopped and dropped, so a later session must call initTime again
            // before time is counted.
            mTimer.reset();
            mTimer.stop();
            mTimer = null;
        }

        // Uploads the seconds accumulated since the last periodic upload, tagged with the current
        // book, chapter and percent.
        checkUpLog(true);
    }

    /** 监听用户离开当前阅读页面，更新阅读时间广告策略 */
    private void updateAdDisplayDelayCount() {
        // The task reads the counter fields when it runs, not when it is queued. It uses the same
        // executor that readResume uses to read the values back.
        ThreadPoolUtils.getInstance()
                .getSingleAdExecutor()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 底部广告阅读时间
                                BKPreference.setPreferences(
                                        "KEY_BOTTOM_AD_DISPLAY_BY_READ_TIME",
                                        mBottomAdDisplayDelay);
                                // 阅读页面广告阅读时间
                                BKPreference.setPreferences(
                                        "KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME",
                                        mBookViewAdDisplayDelay);
                            }
                        });
    }

    public int getBookViewAdDisplayDelay() {
        return mBookViewAdDisplayDelay;
    }

    public int getBottomAdDisplayDelay() {
        return mBottomAdDisplayDelay;
    }

    /**
     * The chapter starts at 1 and the book id as empty; these are the values logged until
     * setBookInfo supplies real ones.
     */
    private void resetBookInfo() {
        mCurrentBookId = "";
        mCurrentChapterNum = 1;
        mCurrentPercent = 0;
        // 重置广告定时请求计数
        mAdConfigRequestCount = 0;
    }

    public void setCurrentReadPercent(int percent) {
        mCurrentPercent = percent;
    }

    public void setBookInfo(String bookId, int chapterIndex) {
        mCurrentBookId = bookId;
        mCurrentChapterNum = chapterIndex;
    }
}
