/*
 * Shows a rewarded ad for a task, reports the task as finished to the server and picks which
 * reward-video ad position fits the current user. One shared instance holds the busy flag, the
 * play-completion flag, the returned flag and the caller's VideoCallback. loadVideo resets that
 * state and fetches an ad. The fetch result then goes to showInterstitial, to showRewardVideo or
 * to the lucky-prize fallback, and these paths end in completeTask, which notifies the stored
 * callback. The static helpers keep skip counts and user age in preferences to choose among
 * positions 603 to 606, and the exposure methods alternate a floating slot between two layouts.
 */
package com.welvodor.breader.commonlib.advertisement.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.AdRealTimeFetch;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SimpleVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTask;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.advertisement.video.RewardVideoEnum;
import com.welvodor.breader.commonlib.bus.ClickVideoAdEvent;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RewardVideoEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.request.task.TaskFinishRequest;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoManager {
    public static final int REWARD_VIDEO_FLOAT_AD_BOTTOM = 493;
    public static final int REWARD_VIDEO_BOOK_VIEW_BOTTOM = 494;
    public static final int REWARD_VIDEO_LISTEN_BOOK = 495;
    public static final int REWARD_VIDEO_BOOK_VIEW_CLOSE_DIALOG = 496;
    public static final int REWARD_VIDEO_BOOK_DIALOG = 522;

    public static final int USER_REWARD_VIDEO_P1 = 604; // 格式化激励视频 新用户 仍有剩余跳过次数
    public static final int USER_REWARD_VIDEO_P2 = 603; // 格式化激励视频 新用户 跳过次数为0（用户新老由用户注册时间决定）
    public static final int USER_REWARD_VIDEO_P3 = 605; // 格式化激励视频  老用户
    public static final int USER_REWARD_VIDEO_P4 = 606; // 格式化激励视频  老用户 再次领取奖励

    public interface VideoCallback {
        public void isSuccess();
    }

    /**
     * Created lazily by getInstance; every caller shares the request state held in the fields
     * below.
     */
    private static RewardVideoManager sHelper;

    /**
     * Bound to the main looper, so every delayed step here (show delay, fail fallback, busy
     * timeout, skip tracking) runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Replaced by each loadVideo call that gets past the busy check; completeTask notifies
     * whichever callback is stored when the server answers.
     */
    private VideoCallback mVideoCallback;

    /**
     * Blocks a second loadVideo while set. It is cleared when the video shows or fails, on the
     * interstitial and fallback paths, by the one-second fail fallback, or at the latest by the
     * five-second timeout.
     */
    private boolean mIsVideoAdShowing;

    /**
     * Set only by onPlayCompletion and reset on each load; onClose reads it to choose between
     * finishing the task and the skip path.
     */
    private boolean mIsPlayCompletion;

    /**
     * Set once a non-null ad arrives, so a pending fail fallback knows an ad was already delivered
     * and does nothing.
     */
    private boolean mIsReturn;

    private boolean isExposureRewardVideo = true; //  当前是否展示激励视频
    private int localExposureNum = 0; //  本地控件上报的曝光次数

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static RewardVideoManager getInstance() {
        if (null == sHelper) {
            synchronized (RewardVideoManager.class) {
                if (null == sHelper) {
                    sHelper = new RewardVideoManager();
                }
            }
        }
        return sHelper;
    }

    /**
     * Uses the same position that the short loadVideo overload requests, so the entrance check and
     * the default load refer to one slot.
     */
    public boolean isShowEntrance() {
        return RewardVideoTask.getInstance().adPosItemLevels(381);
    }


    /**
     * Passes onlyPlayVideo false, so a failed fetch or an unsupported ad type falls back to the
     * lucky prize instead of only showing a toast.
     */
    public void loadVideo(int taskId, Activity activity, VideoCallback videoCallback) {
        loadVideo(taskId, 381, false, activity, videoCallback);
    }


    public void loadVideo(final int taskId, int adPosition,
                          final boolean onlyPlayVideo, final Activity activity, VideoCallback videoCallback) {
        // Returns before any flag is touched, so a null activity never leaves the manager busy.
        if (null == activity) {
            return;
        }

        if (mIsVideoAdShowing) {
            Tools.showToast("点击太快了...");
            return;
        }
        // All per-request state is reset together here; the callbacks below read these fields when
        // they run later.
        mIsVideoAdShowing = true;
        mIsReturn = false;
        mVideoCallback = videoCallback;
        mIsPlayCompletion = false;

        Tools.showToast("视频加载中...");

        AdRealTimeFetch.getInstance().fetchNativeAd(adPosition, new AdRealTimeFetch.FetchAdResultCallback() {
            @Override
            public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                // A null ad returns without clearing the busy flag or setting mIsReturn, so only
                // the five-second timeout frees the manager in that case.
                if (null == cachedAd) {
                    return;
                }
                if (null == activity) {
                    return;
                }
                // Set before dispatching so the one-second fail fallback, if already posted, finds
                // it true and returns.
                mIsReturn = true;
                if (cachedAd.adPosItem.getAdType() == 4) { // 插屏广告
                    if (cachedAd instanceof CachedNativeAd) {
                        CachedNativeAd cachedNativeAd = (CachedNativeAd) cachedAd;
                        // The busy flag is cleared at once here, because the interstitial
                        // callbacks never clear it.
                        mIsVideoAdShowing = false;
                        showInterstitial(taskId, activity, cachedNativeAd);
                    }
                } else if (cachedAd.adPosItem.getAdType() == 6 || cachedAd.adPosItem.getAdType() == 5) {
                    // A type 5 or 6 ad that is not a CachedVideoAd does nothing, and an exception
                    // while setting up the show is only printed; in both cases the timeout clears
                    // the busy flag.
                    if (cachedAd instanceof CachedVideoAd) {
                        try {
                            CachedVideoAd cachedVideoAd = (CachedVideoAd) cachedAd;
                            showRewardVideo(taskId, activity, onlyPlayVideo, cachedVideoAd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Any other ad type ends the request: a toast for play-only calls, otherwise
                    // the lucky-prize fallback.
                    mIsVideoAdShowing = false;
                    if (onlyPlayVideo) {
                        Tools.showToast("视频跑丢了,请稍后再试");
                    } else {
                        showTaskCenterLuckyPrize(adPosItem, activity, taskId);
                    }
                }
            }

            @Override
            public void fetchAdFail(int code, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                if (onlyPlayVideo) {
                    Tools.showToast("视频跑丢了,请稍后再试");
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsVideoAdShowing = false;
                            if (mIsReturn) {
                                return;
                            }
                            showTaskCenterLuckyPrize(adPosItem, activity, taskId);
                        }
                    }, 1 * 1000L);
                }
            }
        });
        // Safety timeout: whatever the fetch outcome, the manager accepts a new loadVideo at most
        // five seconds after this one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIsVideoAdShowing = false;
            }
        }, 5 * 1000L);
    }

    private void showRewardVideo(final int taskId, final Activity activity, final boolean onlyPlayVideo,
                                 final CachedVideoAd cachedVideoAd) {
        // The callback is built before the show is posted, and it captures taskId and
        // onlyPlayVideo for this request only.
        SimpleVideoAdCallback callback = new SimpleVideoAdCallback() {
            @Override
            public void onShow() {
                // Exposure is tracked and the busy flag cleared only after the ad actually
                // appears.
                RewardVideoEvent.trackRewardVideoExposureEvent(cachedVideoAd.adPosItem);
                mIsVideoAdShowing = false;

                super.onShow();
                Trace.d("showRewardVideo onShow adCodeId:" + cachedVideoAd.adPosItem.getAdnCodeId());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                // A failed show falls back to the lucky prize, which does nothing when the
                // reward-video switch is off.
                showTaskCenterLuckyPrize(adPosItem, activity, taskId);
                mIsVideoAdShowing = false;
                Trace.d("showRewardVideo onFailed adCodeId:" + cachedVideoAd.adPosItem.getAdnCodeId());
            }

            @Override
            public void onClose() {
                Trace.d("showRewardVideo onClose adCodeId:" + cachedVideoAd.adPosItem.getAdnCodeId() +
                        ",onlyPlayVideo:" + onlyPlayVideo + ",mIsPlayCompletion:" + mIsPlayCompletion);

                // The reward event is posted on every close, before the code checks whether the
                // video played to the end.
                handleReward();
                // A full play completes the task with limitUser false, so the reward toast and the
                // free-ad time can apply.
                if (mIsPlayCompletion) {
                    completeTask(taskId, false);
                } else {
                    // An incomplete play-only video returns after the toast and skips
                    // super.onClose; other requests log a skip one second later and then call it.
                    if (onlyPlayVideo) {
                        Tools.showToast("完整观看才可以获得奖励哦");
                        return;
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                RewardVideoEvent.trackRewardVideoSkipEvent(cachedVideoAd.adPosItem);
                            }
                        }, 1000);
                    }
                }
                super.onClose();
            }

            @Override
            public void onClick() {
                super.onClick();
                Trace.d("showRewardVideo onClick adCodeId:" + cachedVideoAd.adPosItem.getAdnCodeId());
            }

            @Override
            public void onPlayCompletion() {
                Trace.d("showRewardVideo onPlayCompletion adCodeId:" + cachedVideoAd.adPosItem.getAdnCodeId());

                mIsPlayCompletion = true;
            }
        };
        // The show is delayed by 500 ms on the main thread; the flags set in loadVideo stay as
        // they are until the callback fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cachedVideoAd.show(activity, callback);
            }
        }, 500);
    }

    private void showInterstitial(final int taskId, final Activity activity, CachedNativeAd cachedNativeAd) {
        // Display posts the reward event and tracks exposure; closing completes the task. Fail and
        // error do nothing, and the busy flag was already cleared before this call.
        cachedNativeAd.bindView(activity, cachedNativeAd.adPosItem.getAdPos(), new InterstitialAdCallback() {
            @Override
            public void adShow() {
                handleReward();
                RewardVideoEvent.trackRewardVideoExposureEvent(cachedNativeAd.adPosItem);
            }

            @Override
            public void adFail() {

            }

            @Override
            public void adClick() {

            }

            @Override
            public void adClose() {
                completeTask(taskId, false);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * With limitUser true the toasts and the stored free-ad time are skipped, but the callback is
     * still notified. A null result returns without notifying it. A network failure shows only a
     * toast, so the callback is not called.
     */
    private void completeTask(final int taskId, final boolean limitUser) {
        new TaskFinishRequest(taskId, new RequestListener() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (null == taskFinishInfo) {
                    return;
                }
                if (null != mVideoCallback) {
                    // Only isFinish equal to 1 grants the visible reward; any other value still
                    // reaches isSuccess below.
                    if (taskFinishInfo.isFinish == 1 && !limitUser) {
                        if (REWARD_VIDEO_BOOK_VIEW_CLOSE_DIALOG == taskId) {
                            Tools.showToast("领取" + taskFinishInfo.rewardNum + "金币");
                        } else {
                            Tools.showToast("免" + taskFinishInfo.rewardNum + "分钟广告");
                            // Stores an expiry time in milliseconds: with rewardNum 30 this is now
                            // plus 30 * 60000, that is 1,800,000 ms from now.
                            BKPreference.setPreferences("rewardVideoFreeAdKey", System.currentTimeMillis() + taskFinishInfo.rewardNum * 60000L);
                        }
                    }
                    mVideoCallback.isSuccess();
                }
            }

            @Override
            public void fail(String s) {
                Tools.showToast("网络异常,请稍后重试");
            }
        });
    }

    /**
     * Fallback when no playable video is available. It does nothing when the reward-video switch
     * is off, so in that case the task is not completed either.
     */
    private void showTaskCenterLuckyPrize(AdInfoBean.AdPosItem adPosItem, Activity activity, int taskId) {
        if (!AdvertisementStaticConfigManager.getInstance().getRewardVideoAdSwitch()) {
            return;
        }
        try {
            // The unlimited group gets the reward event and the lucky prize. Other users get the
            // task completed with limitUser true, so they see no reward toast.
            if (BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                handleReward();
                LuckyPrizeSwitcher.getInstance().showTaskCenterLuckyPrize("SOURCE_REWARD_VIDEO_BOTTOM",
                        (FragmentActivity) activity);
                RewardVideoEvent.trackRewardVideoBottomEvent(adPosItem);
            } else {
                completeTask(taskId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            RewardVideoEvent.trackRewardVideoBottomErrorEvent(taskId + "");
        }
    }

    /**
     * Posts the event on the default EventBus with handleReward set; every registered subscriber
     * to ClickVideoAdEvent receives it.
     */
    private void handleReward() {
        ClickVideoAdEvent event = new ClickVideoAdEvent();
        event.handleReward = true;
        EventBus.getDefault().post(event);
    }

    /**
     * Returns false for exposureNum calls in a row, then true for exposureNum calls, and repeats.
     * With exposureNum 2 the calls give false, false, true, true, false and so on. With
     * exposureNum 0 or 1 the result alternates on every call.
     */
    public boolean isShowOpenVipLayout() {
        if (!AdvertisementStaticConfigManager.getInstance().getNewFloatAdOpenVipSwitch()) {
            return false;
        }
        int exposureNum = AdvertisementStaticConfigManager.getInstance().getNewFloatAdOpenVipExposureNum();
        if (isExposureRewardVideo) { // 当前是激励视频
            localExposureNum++;
            if (localExposureNum >= exposureNum) {
                isExposureRewardVideo = !isExposureRewardVideo;
                localExposureNum = 0;
            }
            return false;

        }
        localExposureNum++;
        if (localExposureNum >= exposureNum) {
            isExposureRewardVideo = !isExposureRewardVideo;
            localExposureNum = 0;
        }
        return true;
    }

    /**
     * 回退控件曝光
     */
    public void backExposure() {
        // Undoes one isShowOpenVipLayout call. At counter 0 it steps back into the last slot of
        // the previous phase: with exposureNum 2, after the second call the counter is 0 in the
        // VIP phase, and this sets it to 1 in the reward-video phase, so the next call again
        // returns false.
        if (!AdvertisementStaticConfigManager.getInstance().getNewFloatAdOpenVipSwitch()) {
            return;
        }
        int exposureNum = AdvertisementStaticConfigManager.getInstance().getNewFloatAdOpenVipExposureNum();
        if (localExposureNum == 0) {
            localExposureNum = exposureNum - 1;
            isExposureRewardVideo = !isExposureRewardVideo;
        } else {
            localExposureNum--;
        }
    }


    /**
     * 重置展示顺序 isClearOpenVip true - 先展示开通会员 ，false - 先展示激励视频
     */
    public void clearExposureNum(boolean isClearOpenVip) {
        // Starting the VIP phase with counter 0 means the next exposureNum calls return true.
        isExposureRewardVideo = isClearOpenVip ? false : true; // 曝光序号初始化
        localExposureNum = 0; // 曝光次数清除
    }


    /**
     * 是否新用户   true - 新用户   false - 老用户
     */
    public static boolean isNewUser() {
        // A user stays new until registryTime, treated as milliseconds, plus userDay days. With
        // userDay 1 the margin is 86,400,000 ms, so a user registered at time T counts as new
        // while the current time is before T plus 86,400,000.
        CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
        if (null == commonLogData) { // 未获取到动态数据 默认为新用户
            return true;
        }

        long userCreateTimes = commonLogData.registryTime;

        int userDay = BKPreference.getPreferences("KEY_USER_CREATE_DATA", 1);
        Trace.d("设置用户的天数了。userDay ： " + userDay);

        long disparityDay = userDay * 24L * 60L * 60L * 1000L;
        long nowTime = System.currentTimeMillis();

        Trace.d("毫秒值 nowTime：" + nowTime + "   userCreateTimes：" + userCreateTimes + " disparityDay ： " + disparityDay);

        long time = userCreateTimes + disparityDay;

        Trace.d("毫秒值 nowTime：" + nowTime + "    比较值为  time ：" + time);
        if (time <= nowTime) {
            return false;
        }

        return true;
    }

    /**
     * 跳过次数是否为0
     */
    public static boolean isSkipCunt() {
        // Three stored values: the configured count i, the remaining count, and the configured
        // count at the last refill. This method has side effects: the first call, seeing -1, sets
        // the remaining count to i. Later, once the remaining count is 0, only an increase in i
        // refills it, by the difference: old 2, new 5 gives 3 remaining. It returns true only when
        // the remaining count is 0.
        int i = BKPreference.getPreferences("KEY_SKIP_REWARD_VIDEO_DATA", 1);
        Trace.d("跳过的次数 skipRewardCount：" + i);
        int skipCount = BKPreference.getPreferences("KEY_NOW_SKIP_REWARD_VIDEO_DATA", -1);
        Trace.d("实际跳过的次数 skipCount：" + skipCount);
        int countOld = BKPreference.getPreferences("KEY_OLD_SKIP_REWARD_VIDEO_DATA", 1);
        Trace.d("旧的次数 countOld：" + countOld);

        if (skipCount == -1) {
            skipCount = i;
            BKPreference.setPreferences("KEY_NOW_SKIP_REWARD_VIDEO_DATA", skipCount);
            BKPreference.setPreferences("KEY_OLD_SKIP_REWARD_VIDEO_DATA", i); // 第一次
        } else {
            if (skipCount == 0 && i > countOld) {
                skipCount = i - countOld;
                BKPreference.setPreferences("KEY_NOW_SKIP_REWARD_VIDEO_DATA", skipCount);
                BKPreference.setPreferences("KEY_OLD_SKIP_REWARD_VIDEO_DATA", i);
            }
        }
        Trace.d("最后的 skipCount：" + skipCount);

        if (skipCount != 0) {
            return false;
        }
        return true;
    }


    /**
     * 设置跳过次数
     */
    public static void setSkipCount() {
        // Decrements the remaining skips, not below zero. If it runs before isSkipCunt has stored
        // a value, the -1 default becomes 0, which isSkipCunt then reads as exhausted and does not
        // initialise.
        int skipCount = BKPreference.getPreferences("KEY_NOW_SKIP_REWARD_VIDEO_DATA", -1);
        if (skipCount == 0) return;
        int setCount = Math.max(skipCount - 1, 0);
        BKPreference.setPreferences("KEY_NOW_SKIP_REWARD_VIDEO_DATA", setCount);
    }


    /**
     * 获取格式化激励视频广告ID
     */
    public static int getRewardVideoPosition(boolean isSecondNextVideo) {//isSecondNextVideo      true:再次领取奖励
        Trace.d("isSecondNextVideo:" + isSecondNextVideo);
        int position = REWARD_VIDEO_BOOK_DIALOG;
        // Without a successful user configuration, the old-user position is returned and the
        // failure is logged; new-user checks are skipped.
        if (!LimitUserManager.getInstance().isConfigSuccess) {
            position = USER_REWARD_VIDEO_P3;
            Trace.d("ad_ad_lm", "默认缓存激励视频 缓存广告 " + USER_REWARD_VIDEO_P3);
            FormatLogHelper.getInstance().geneLog(RewardVideoEnum.AD_USER_REQUEST_FETCH_FAILED.key, "user");
            return position;
        }

        // New users get 603 or 604 depending on the remaining skips, which calls isSkipCunt and
        // may write preferences. Old users get 605, or 606 for a second reward.
        if (isNewUser()) { // 新用户
            if (isSkipCunt()) { // 跳过次数已为0
                position = USER_REWARD_VIDEO_P2;
            } else { // 仍有剩余跳过次数
                position = USER_REWARD_VIDEO_P1;
            }
        } else { // 老用户
            if (isSecondNextVideo) {
                position = USER_REWARD_VIDEO_P4;
            } else {
                position = USER_REWARD_VIDEO_P3;
            }

        }
        return position;
    }

    /**
     * 记录一次点击
     */
    public static void recordClick() {
        // Overwrites the stored time, so only the latest click is kept.
        long time = System.currentTimeMillis();
        Trace.d("TAG", "recordClick hit ,time=" + time);
        BKPreference.setPreferences("KEY_REWARD_VIDEO_CLICK_TIME", time);
    }

    /**
     * A null item is never a hit; otherwise the decision belongs to AdMisTouchDB.
     */
    public static boolean isRtbHit(final AdInfoBean.AdPosItem adPosItem) {
        if (null == adPosItem) {
            return false;
        }
        return AdMisTouchDB.getInstance().rewardVideoAdCouldMisTouch(adPosItem);
    }
}
