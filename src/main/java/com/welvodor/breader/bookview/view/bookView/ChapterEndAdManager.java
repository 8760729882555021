/*
 * Decides whether closing an interstitial, reward or native ad earns a reward. Each show call
 * stamps the time, and each click call sets a flag. Each close call checks its flag; only if it is
 * set does it compare the time since show against the configured browse seconds and call the
 * matching callback's success or fail method. Every close then clears all three click flags.
 * canChapterEndBtnShow separately checks that the reward-video position is effective and that the
 * task has uses left.
 */
package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTask;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.model.TaskStatusModel;

import java.lang.ref.WeakReference;

/**
 * 章节广告间的运营逻辑
 */

public class ChapterEndAdManager {
    private WeakReference<Activity> mActivityWeakReference;
    private boolean isInterstitialAdClick;// 插页广告点击标记
    private boolean isRewardAdClick;// 激励广告点击标记
    private boolean isNativeAdClick;// 信息流广告点击标记
    /**
     * The close method measures elapsed time from this value; clearTime does not reset it.
     */
    private long mInterstitialAdClickTimestamp;// 插页广告展示时间戳
    private long mRewardAdClickTimestamp;// 激励广告展示时间戳
    private long mNativeAdClickTimestamp;// 信息流广告展示时间戳
    private OnInterstitialAdCallback mInterstitialAdCallback;
    private OnRewardAdCallback mRewardAdCallback;
    private OnNativeAdCallback mNativeAdCallback;

    public ChapterEndAdManager(Activity activity,
                               OnInterstitialAdCallback interstitialAdCallback,
                               OnRewardAdCallback rewardAdCallback,
                               OnNativeAdCallback nativeAdCallback) {
        mActivityWeakReference = new WeakReference<>(activity);
        mInterstitialAdCallback = interstitialAdCallback;
        mRewardAdCallback = rewardAdCallback;
        mNativeAdCallback = nativeAdCallback;
    }


    /**
     * 插页广告点击
     */
    public void interstitialAdClick() {
        isInterstitialAdClick = true;
    }

    /**
     * 激励广告点击
     */
    public void rewardAdClick() {
        isRewardAdClick = true;
    }

    /**
     * 信息流广告点击
     */
    public void nativeAdClick() {
        isNativeAdClick = true;
    }


    /**
     * 插页广告关闭回调
     */
    public void onInterstitialAdClose() {
        // 点击过，才有资格调用回调，进行给奖励操作
        if (isInterstitialAdClick) {
            // Elapsed time must strictly exceed the browse seconds times 1000. Example: a
            // configured 5 needs more than 5000 ms, so closing 6000 ms after show succeeds and
            // exactly 5000 ms fails.
            long s = System.currentTimeMillis() - mInterstitialAdClickTimestamp;
            if (s > AdvertisementStaticConfigManager.getInstance().getInterstitialAdBrowseTimes() * 1000) {
                if (mInterstitialAdCallback != null) {
                    mInterstitialAdCallback.onInterstitialAdRewardSuccess();
                }
            } else {
                if (mInterstitialAdCallback != null) {
                    mInterstitialAdCallback.onInterstitialAdRewardFail();
                }

            }
        }
        // Runs whether or not the ad was clicked, and also clears the reward and native flags. So
        // closing one ad type discards pending clicks on the other types.
        clearTime();
    }

    /**
     * 插页广告出现
     */
    public void onInterstitialAdShow() {
        mInterstitialAdClickTimestamp = System.currentTimeMillis();
    }

    /**
     * 激励广告出现
     */
    public void onRewardAdShow() {
        mRewardAdClickTimestamp = System.currentTimeMillis();
    }

    /**
     * 信息流广告出现
     */
    public void onNativeAdShow() {
        mNativeAdClickTimestamp = System.currentTimeMillis();
    }

    /**
     * 激励广告关闭回调
     */
    public void onRewardAdClose() {
        //点击过，才有资格调用回调，进行给奖励操作
        if (isRewardAdClick) {
            // Same rule as the interstitial, using the reward-video browse time.
            long s = System.currentTimeMillis() - mRewardAdClickTimestamp;
            if (s > AdvertisementStaticConfigManager.getInstance().getRewardVideoBrowseTimes() *1000) {
                if (mRewardAdCallback != null) {
                    mRewardAdCallback.onRewardAdRewardSuccess();
                }
            } else {
                if (mRewardAdCallback != null) {
                    mRewardAdCallback.onRewardAdRewardFail();
                }
            }
        }
        clearTime();
    }

    /**
     * 信息流广告关闭回调
     */
    public void onNativeAdClose() {
        //点击过，才有资格调用回调，进行给奖励操作
        if (isNativeAdClick) {
            // Same rule, using the native browse time.
            long s = System.currentTimeMillis() - mNativeAdClickTimestamp;
            if (s > AdvertisementStaticConfigManager.getInstance().getNativeBrowseTimes() *1000) {
                if (mNativeAdCallback != null) {
                    mNativeAdCallback.onNativeAdRewardSuccess();
                }
            } else {
                if (mNativeAdCallback != null) {
                    mNativeAdCallback.onNativeAdRewardFail();
                }
            }
        }
        clearTime();
    }

    /**
     * Resets only the click flags; the show timestamps keep their last values until the next show
     * call.
     */
    public void clearTime() {
        isInterstitialAdClick = false;
        isRewardAdClick = false;
        isNativeAdClick = false;
    }

    /**
     * 插页广告完成回调
     */
    public interface OnInterstitialAdCallback {
        /**
         * Called by onInterstitialAdClose when the clicked ad stayed open longer than the browse
         * time.
         */
        void onInterstitialAdRewardSuccess();

        void onInterstitialAdRewardFail();

        void getInterstitialAdTaskState();
    }

    /**
     * 激励广告完成回调
     */
    public interface OnRewardAdCallback {
        /**
         * Called by onRewardAdClose under the same timing rule.
         */
        void onRewardAdRewardSuccess();

        void onRewardAdRewardFail();

        void getRewardAdTaskState();
    }


    /**
     * 信息流广告完成回调
     */
    public interface OnNativeAdCallback {
        /**
         * Called by onNativeAdClose under the same timing rule.
         */
        void onNativeAdRewardSuccess();

        void onNativeAdRewardFail();

        void getNativeAdTaskState();
    }

    // 判断章节结束按钮是否可以展示：广告位有效且任务次数未达上限
    public boolean canChapterEndBtnShow(TaskStatusModel.UserTaskStatus rewardAdTaskStatus, int rewardVideoTaskPosId) {
        boolean isNativeOpen = RewardVideoTask.getInstance().adPosItemEffective(rewardVideoTaskPosId);

        boolean isLimit = false;
        // A null status leaves isLimit false, so the method returns false. Example: max 3 with 2
        // finished leaves 1 and returns true if the position is effective; 3 finished returns
        // false.
        if (rewardAdTaskStatus != null) {

            if (rewardAdTaskStatus.getMaxLimit() - rewardAdTaskStatus.getFinishTimes() > 0) {
                isLimit = true;
            }
        }
        return isNativeOpen && isLimit;
    }
}
