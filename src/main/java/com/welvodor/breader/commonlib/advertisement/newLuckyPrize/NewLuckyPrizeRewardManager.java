/*
 * Drives the lucky-prize ad reward flow on the main thread. A host page reports ad clicks, its own
 * pause and resume, and app installs, and the manager decides from elapsed time whether the visit
 * earned a reward. A click records a timestamp and schedules delayed runnables that upgrade
 * mLuckyPrizeResult and mMultiple; a pause soon after the click swaps the automatic reward for
 * scan timers, and the later resume reads the result to complete the task, report a repeat or
 * report a failure. Rewards are claimed through CompleteLuckyPrizeTaskRequest, coins are exchanged
 * through GetRedPacketExchangeCoinRequest, and outcomes go back to the host through
 * OnLuckyPrizeRewardCallback. Per-position maps remember which list slots already paid out, and
 * resetLuckyPrizeTask restores the per-click state and cancels the pending runnables so no stale
 * timer changes the next click.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.adhelper.ZKAdTaskHelper;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizeCommonUtils;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.BaiDuLongScanTask;
import com.welvodor.breader.commonlib.advertisement.model.AdListCompleteModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.request.CompleteLuckyPrizeTaskRequest;
import com.welvodor.breader.commonlib.advertisement.request.GetRedPacketExchangeCoinRequest;
import com.welvodor.breader.commonlib.advertisement.util.LuckyPrizeEventReporter;
import com.welvodor.breader.commonlib.bus.LuckyPrizeRefreshEvent;
import com.welvodor.breader.commonlib.config.LuckyPrizeStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.LuckyPrizeExchangeEvent;
import com.welvodor.breader.commonlib.model.RedPacketInfoModel;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 抽红包管理
 */
public class NewLuckyPrizeRewardManager {
    /**
     * Bound to the main looper in the constructor, so every posted runnable, and every write it
     * makes to the click state, runs on the UI thread.
     */
    private Handler mHandler;//广告延迟处理（追踪和上报）
    /**
     * Maps a list position to ALREADY_REWARD (1) once the complete request for that slot succeeds;
     * 0 means updateAdapterPositionRewardStatus cleared the mark. checkLuckyPrizeRewardResult
     * reads it to detect a repeat claim.
     */
    private ConcurrentHashMap<Integer, Integer> mAdScanMap = new ConcurrentHashMap<>();//记录点击关联状态
    /**
     * Same position-to-ALREADY_REWARD bookkeeping as mAdScanMap, but only for the single/double
     * flow in onSingleOrDoubleLuckyPrizeResume; clearRecordClickMap does not touch it.
     */
    private HashMap<Integer, Integer> mNewSingleAdScanMap = new HashMap<>();//记录点击关联状态（单次/双倍抽红包）

    /**
     * Held weakly so the manager does not keep a finished page alive; setActivity(null) drops the
     * reference entirely.
     */
    private WeakReference<Activity>  mActivity;//页面引用
    private String mOpenSource;//open_source
    /**
     * Position of the clicked item. resetLuckyPrizeTask sets it back to -1, and a successful claim
     * only marks the map when it is not -1.
     */
    private int mAppLoadPos = -1;//广告关联
    private CachedNativeAd mNativeAd;//当前点击的广告
    /**
     * 1 normally and 2 after adLongScanRunnable fires; sent with the complete request.
     */
    private int mMultiple = 1;//奖励倍数
    private RedPacketInfoModel mPacketInfo;//抽红包配置信息
    /**
     * Zero means no click is pending, and ignoreCheckTaskDelay treats zero as outside the grace
     * window.
     */
    private long mLuckyPrizeClickTimestamp;//广告点击时间
    /**
     * The delayed runnables upgrade it from NONE to LANDING or APP, and the resume reads it to
     * choose between failure and reward.
     */
    private int mLuckyPrizeResult = LUCKY_PRIZE_RESULT_NONE;//抽红包结果上报
    /**
     * Set before a complete request and cleared only by resetLuckyPrizeTask, which every response
     * path of that request calls.
     */
    private boolean isRequesting;//防连点
    /**
     * Counts failures toward the threshold in fillNewCacheAdIfNeed; it goes back to 0 when a
     * refill is requested.
     */
    private int mFailCount;//记录抽红包的失败次数（失败次数达到一定数量后，重新拉一条广告）
    private int mSeriesFailCount;//连续失败次数
    /**
     * Set when the series-fail dialog is requested. Nothing here clears it, so the dialog is
     * requested at most once per manager instance.
     */
    private boolean mIsSeriesFailShow;//是否已展示连续失败弹窗
    /**
     * Snapshot of the on-pause threshold taken at click time, so onPagePause compares against the
     * value in force when the user clicked.
     */
    private long mConfigOnPauseDelay;//record
    private int mCoinRangeId;
    private String mInstalledPkgName;//上次安装的下载应用
    private boolean mClickAd;
    private OnLuckyPrizeRewardCallback mCallback;

    private static final String LUCKY_PRIZE_TAG = "lucky_prize";//抽红包log
    /**
     * Milliseconds before completeWaitRunnable reports an exchange timeout.
     */
    public static final int DEFAULT_COMPLETE_WAIT_TIME = 3000;//兑换接口超时时间
    private static final int ALREADY_REWARD = 1;//重复奖励
    private static final int LUCKY_PRIZE_DEFAULT_POSITION = -1;
    //抽红包的领取结果
    private static final int LUCKY_PRIZE_RESULT_NONE = 0;//无
    private static final int LUCKY_PRIZE_RESULT_LANDING = 1;//落地页
    private static final int LUCKY_PRIZE_RESULT_APP = 2;//应用类型
    private static final int LUCKY_PRIZE_RESULT_VIDEO = 3;//视频类型
    /**
     * Replaces the result code when the Baidu scan check reports the task effective.
     */
    private static final int LUCKY_PRIZE_BAIDU_LONG_SCAN = 10; // 百青藤扫一扫

    public NewLuckyPrizeRewardManager() {
        mHandler= new Handler(Looper.getMainLooper());
    }

    public void setActivity(Activity activity) {
        if (activity == null) {
            this.mActivity = null;
        } else {
            this.mActivity = new WeakReference<>(activity);
        }
    }

    public void init(OnLuckyPrizeRewardCallback callback) {
        this.mCallback = callback;
    }

    public void setOpenSource(String openSource) {
        mOpenSource = openSource;
    }

    /**
     * Stores the config that getDelayTime and getLongDelayTime read, and caches the coin range id
     * used in reports. The id is only updated when rate, remain and limit info are all present;
     * otherwise the previous id stays. packetInfo must be non-null because its rate info is read
     * directly.
     */
    public void setPacketInfo(RedPacketInfoModel packetInfo) {
        mPacketInfo = packetInfo;
        RedPacketInfoModel.RedPacketRate rateInfo = packetInfo.getRateInfo();
        RedPacketInfoModel.RemainInfo remainInfo = mPacketInfo.getRemainInfo();
        RedPacketInfoModel.RedPacketLimit limitInfo = mPacketInfo.getRedPacketLimitInfo();
        if (rateInfo != null && remainInfo != null && limitInfo != null) {
            mCoinRangeId = limitInfo.getCoinRangeId();
        }
    }

    /**
     * 抽红包应用安装
     */
    public void beginInstallTask(String downloadPackage) {
        // After getDelayTime (5000 ms by default), adDownloadRunnable marks the result APP, which
        // lets the next resume claim the reward even without a recorded click.
        mInstalledPkgName = downloadPackage;
        mHandler.postDelayed(adDownloadRunnable, getDelayTime());
        LuckyPrizeEventReporter.luckyPrizeAppInstallEvent(mInstalledPkgName);
    }

    /**
     * 抽红包广告点击
     * @param itemPosition 列表位置
     * @param ad 抽红包广告
     */
    public void onNativeAdClick(int itemPosition, CachedNativeAd ad) {
        // Starts from a clean state, cancelling timers and flags left by a previous click before
        // recording the new one.
        resetLuckyPrizeTask();
        recordTimeStamp();
        mAppLoadPos = itemPosition;
        mClickAd = true;
        // Fallback reward for a page that never pauses early. With, say, an ignore delay of 3000
        // ms and the default 5000 ms delay, executeRewardRunnable fires 8000 ms after the click
        // and runs the reward check. onPagePause cancels it when the pause falls inside the
        // on-pause window.
        mHandler.postDelayed(executeRewardRunnable, getConfigIgnoreOnPauseActionDelay() + getDelayTime());
        mNativeAd = ad;
        // ad must be non-null here because isAppAd is called on it.
        if (ad.isAppAd()) {
            //记录抽红包广告类型
            BKPreference.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", true);
        }
    }

    /**
     * Both values are captured together so executeOnPauseInRequestInternal measures from this
     * click against this click's threshold.
     */
    private void recordTimeStamp() {
        mLuckyPrizeClickTimestamp = System.currentTimeMillis();
        mConfigOnPauseDelay = getConfigOnPauseDelay();
    }

    public void onPagePause() {
        // A pause within mConfigOnPauseDelay of the click counts as the ad opening from that
        // click.
        boolean executeOnPauseBeforeDelay = executeOnPauseInRequestInternal();
        if (executeOnPauseBeforeDelay) {
            // Cancels both automatic rewards, so the result now comes from the scan timers started
            // by postRewardDelay and the check on resume.
            mHandler.removeCallbacks(executeRewardRunnable);
            mHandler.removeCallbacks(executeSingleOrDoubleRewardRunnable);
            postRewardDelay();
        } else {
            long currentTimestamp = System.currentTimeMillis();
            long offset = currentTimestamp - mLuckyPrizeClickTimestamp;
            long ignoreActionDelay = getConfigIgnoreOnPauseActionDelay();
            // Example with an on-pause delay of 1000 ms and an ignore delay of 3000 ms: a pause
            // 2000 ms after the click is reported as illegal and wipes the click. A pause at 4000
            // ms is only reported, and the pending fallback reward stays in place.
            if (offset > getConfigOnPauseDelay() && offset < ignoreActionDelay) {
                // 不合法的用户行为
                LuckyPrizeEventReporter.luckyPrizeIllegalActionEvent(mCoinRangeId, mOpenSource, offset);
                resetLuckyPrizeTask();
            } else {
                // 超时
                LuckyPrizeEventReporter.luckyPrizeMaxOnPauseActionEvent(mCoinRangeId, mOpenSource, offset);
            }
        }
    }

    /**
     * 延迟执行单次/双倍抽红包奖励
     */
    public void onZKPagePause() {
        // Uses a fixed 5000 ms, not the configured delay. The runnable reports success without
        // checking the result, and it is cancelled by the early branch of onPagePause or by
        // resetLuckyPrizeTask.
        mHandler.postDelayed(executeSingleOrDoubleRewardRunnable, 5000);
    }

    /**
     * 业务类型判断 时长判断
     */
    public void onPageResume() {
        // Returns while still inside the configured grace window after a click, leaving all state
        // and timers in place for a later resume.
        if (ignoreCheckTaskDelay()) {
            return;
        }
        checkLuckyPrizeRewardResult();
    }

    /**
     * 业务类型判断 时长判断
     */
    public void onSingleOrDoubleLuckyPrizeResume(String luckyPrizeType) {
        // Same grace-window check as onPageResume; a resume inside it changes nothing.
        if (ignoreCheckTaskDelay()) {
            return;
        }
        // Without a recorded click there is nothing to judge, so no callback fires.
        if (!mClickAd) {
            return;
        }
        // Looked up in the single/double map, so a slot rewarded through the common flow does not
        // count as a repeat here.
        Integer rewardResult = mNewSingleAdScanMap.get(mAppLoadPos);
        // 重复领取奖励
        if (rewardResult != null && rewardResult == ALREADY_REWARD) {
            showSameRewardTip();
            logRepeatFail(false);
            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskSameRewardEvent(mCoinRangeId, mOpenSource,
                    mLuckyPrizeClickTimestamp, luckyPrizeType);
            if (mCallback != null) {
                mCallback.onLuckyPrizeRewardFail(-1, "");
            }
            resetLuckyPrizeTask();
        } else if (mLuckyPrizeResult == LUCKY_PRIZE_RESULT_NONE) { // 没有时长或者点击没有关联
            // 广告记录
            showFailTaskTip();
            logTimeShortFail(false);
            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskFailEvent(mCoinRangeId, "",
                    mLuckyPrizeClickTimestamp, luckyPrizeType);
            if (mCallback != null) {
                mCallback.onLuckyPrizeRewardFail(-1, "");
            }
            resetLuckyPrizeTask();
        } else {
            // The slot is only marked rewarded when a callback is set, so without one a later
            // resume on the same slot is not detected as a repeat.
            if (mCallback != null) {
                mNewSingleAdScanMap.put(mAppLoadPos, ALREADY_REWARD);
                // Passes null because this flow sends no complete request and has no
                // AdListCompleteModel.
                mCallback.onLuckyPrizeRewardSuccess(null);
            }
            resetLuckyPrizeTask();
        }
    }

    /**
     * 抽红包兑换
     */
    public void exchangeLuckyPrize() {
        // Armed before the request so a slow response still notifies the host. Only a non-null
        // success removes it, so after a null result or a failure the timeout also fires after
        // 3000 ms.
        mHandler.postDelayed(completeWaitRunnable, DEFAULT_COMPLETE_WAIT_TIME);
        new GetRedPacketExchangeCoinRequest(
                LuckyPrizeCommonUtils.getOpenSource(mOpenSource), new RequestListener() {
            @Override
            public void success(Object o) {
                RedPacketInfoModel result = (RedPacketInfoModel) o;
                if (result == null) {
                    LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -1, "data null").track();
                    return;
                }

                // With a host callback the result goes to it and a toast shows the minutes.
                // Without one, a sticky LuckyPrizeRefreshEvent lets a later EventBus subscriber
                // refresh instead.
                if (mCallback != null) {
                    int minute = result.getNoAdMinute();
                    int coin = result.getCoin();
                    mCallback.onLuckyPrizeExchangeSuccess(minute, coin);
                    ToolsToast.showBlackCenterToastForReadPage(
                            "已兑换" + minute + "分钟免广告时长", true);
                } else {
                    EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
                }
                mHandler.removeCallbacks(completeWaitRunnable);
                HashMap<String, String> eventInfo = new HashMap<>();
                eventInfo.put("open_source", mOpenSource);
                eventInfo.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                eventInfo.put("newLuckyPrize", "true");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMPLETE_RED_PACKET_SUCC_V2", eventInfo);
                LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(2, 0, null)
                        .setCoin(result.getCoin()).track();
            }

            @Override
            public void fail(String errMsg) {
                // Always reports code -1 together with the request's error message.
                if (mCallback != null) {
                    mCallback.onLuckyPrizeExchangeFail(LUCKY_PRIZE_DEFAULT_POSITION, errMsg);
                }
                HashMap<String, String> eventInfo = new HashMap<>();
                eventInfo.put("complete_err_code", errMsg);
                eventInfo.put("open_source", mOpenSource);
                eventInfo.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                eventInfo.put("newLuckyPrize", String.valueOf(true));
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMPLETE_RED_PACKET_FAIL_V2", eventInfo);
                LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -2, errMsg).track();
            }
        });
    }

    /**
     * 检查点击广告后的任务结果
     */
    private void checkLuckyPrizeRewardResult() {
        // 应用类型直接领取
        if (mLuckyPrizeResult == LUCKY_PRIZE_RESULT_APP) {
            // Only adDownloadRunnable sets the APP result, so an install that outlived the delay
            // is rewarded before the click and repeat checks, even when mClickAd is false.
            getLuckyPrizeReward();
            return;
        }

        if (!mClickAd) {
            return;
        }
        Integer rewardResult = mAdScanMap.get(mAppLoadPos);
        // 重复领取奖励
        if (rewardResult != null && rewardResult == ALREADY_REWARD) {
            // A repeat still clears the click state, so the next click starts fresh.
            showSameRewardTip();
            logRepeatFail(false);
            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskSameRewardEvent(mCoinRangeId, mOpenSource,
                    mLuckyPrizeClickTimestamp, LuckyPrizeType.COMMON);
            resetLuckyPrizeTask();
        } else if (mLuckyPrizeResult == LUCKY_PRIZE_RESULT_NONE) { // 没有时长或者点击没有关联
            // 广告记录
            fillNewCacheAdIfNeed();
            // NONE on resume means no delay timer upgraded the result before the user came back,
            // so the visit counts as failed.
            showFailTaskTip();

            // Counts toward the consecutive-failure dialog. Successful claims do not reset
            // mSeriesFailCount; only showing the dialog does.
            displaySeriesFailDialog();
            logTimeShortFail(false);
            LuckyPrizeEventReporter.newLuckyPrizeClickAdTaskFailEvent(mCoinRangeId, mOpenSource,
                    mLuckyPrizeClickTimestamp, LuckyPrizeType.COMMON);
            resetLuckyPrizeTask();
        } else {
            // 领取奖励
            getLuckyPrizeReward();
        }
    }

    /**
     * Counts consecutive failed visits and asks the host to show the series-fail dialog once the
     * configured count is reached. Example with a configured count of 3: the first two failures
     * return early, and the third resets the counter to 0, sets mIsSeriesFailShow and calls
     * onShowSeriesFailDialog. The method does nothing once the stored finish count reaches the
     * configured total, or after the dialog has been requested.
     */
    private void displaySeriesFailDialog() {
        if (mIsSeriesFailShow) {
            CacheAdEventReportHelper.commonExceptionEvent("displaySeriesFailDialog", "isSeriesFailShow");
            return;
        }
        // exchangeSeriesFailReward increments this count after a successful exchange, so each
        // completed series-fail exchange moves the user toward the cap.
        int totalFinishCount = BKPreference.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0);
        if (totalFinishCount >= LuckyPrizeStaticConfigManager.getInstance().getTotalFinishCount()) {
            return;
        }
        mSeriesFailCount++;
        int seriesFailCount = LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeSeriesFailCount();
        if (mSeriesFailCount < seriesFailCount) {
            return;
        }
        mSeriesFailCount = 0;
        mIsSeriesFailShow = true;
        if (mCallback != null) {
            mCallback.onShowSeriesFailDialog();
        }
    }

    /**
     * Claims the reward offered by the series-fail dialog in two chained steps: complete the task
     * with result code 5, then on success exchange coins and bump the stored finish count.
     * mInstalledPkgName is null after any reset, while mNativeAd keeps the last clicked ad.
     */
    public void exchangeSeriesFailReward() {
        mLuckyPrizeResult = 5;
        new CompleteLuckyPrizeTaskRequest(mLuckyPrizeResult,
                mMultiple, mNativeAd, mInstalledPkgName, false,
                new CompleteLuckyPrizeTaskRequest.CompleteRequestListener() {
                    @Override
                    public void success(Object adRewardArray) {
                        AdListCompleteModel listModel = (AdListCompleteModel) adRewardArray;
                        if (listModel == null) {
                            AdConversionEvent.newLuckyPrizePopEvent(3, -1, "data null").track();
                            return;
                        }
                        AdConversionEvent.newLuckyPrizePopEvent(2, 0, null)
                                .setCoin(listModel.getCoin())
                                .setRedPackageCount(listModel.getRedPacketCount())
                                .setupCachedNativeAd(mNativeAd).track();
                        // The exchange starts only after the complete step succeeded with data.
                        // The resetLuckyPrizeTask call below runs right after the exchange is
                        // started, not after it finishes.
                        new GetRedPacketExchangeCoinRequest(
                                LuckyPrizeCommonUtils.getOpenSource(mOpenSource), new RequestListener() {
                            @Override
                            public void success(Object o) {
                                RedPacketInfoModel result = (RedPacketInfoModel) o;
                                if (result == null) {
                                    LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -1, "data null").track();
                                    return;
                                }
                                // Posted whether or not a callback is set, unlike
                                // exchangeLuckyPrize, where the sticky event is sent only when
                                // there is no callback.
                                EventBus.getDefault().postSticky(new LuckyPrizeRefreshEvent());
                                if (mCallback != null) {
                                    int minute = result.getNoAdMinute();
                                    mCallback.onShowSeriesFailExchangeResult(true);
                                    ToolsToast.showBlackCenterToastForReadPage(
                                            "已兑换" + minute + "分钟免广告时长", true);
                                }
                                // Read-then-write on preferences; displaySeriesFailDialog later
                                // compares this count against the configured total.
                                int totalFinishCount = BKPreference.getPreferences("KEY_RED_PACKET_FINISH_COUNT", 0);
                                BKPreference.setPreferences("KEY_RED_PACKET_FINISH_COUNT", totalFinishCount + 1);
                                HashMap<String, String> eventInfo = new HashMap<>();
                                eventInfo.put("open_source", mOpenSource);
                                eventInfo.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                                eventInfo.put("newLuckyPrize", "true");
                                eventInfo.put("mLuckyPrizeResult", "5");
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMPLETE_RED_PACKET_SUCC_V2", eventInfo);
                                LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(2, 0, null)
                                        .setCoin(result.getCoin()).track();
                            }

                            @Override
                            public void fail(String errMsg) {
                                if (mCallback != null) {
                                    mCallback.onShowSeriesFailExchangeResult(false);
                                }
                                HashMap<String, String> eventInfo = new HashMap<>();
                                eventInfo.put("complete_err_code", errMsg);
                                eventInfo.put("open_source", mOpenSource);
                                eventInfo.put("mLuckyPrizeResult", "5");
                                eventInfo.put("deepLinkSource", LuckyPrizeCommonUtils.getDeepLinkSource());
                                eventInfo.put("newLuckyPrize", String.valueOf(true));
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMPLETE_RED_PACKET_FAIL_V2", eventInfo);
                                LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(3, -2, errMsg).track();
                            }
                        });
                        // 上报
                        LuckyPrizeEventReporter.luckyPrizeTaskCompleteSuccessEvent(mLuckyPrizeResult,
                                false, false, false, mMultiple, mOpenSource, mInstalledPkgName);
                        resetLuckyPrizeTask();
                    }

                    @Override
                    public void onCompleteError() {
                        // 193 serves as both code and message on a complete error, matching
                        // getLuckyPrizeReward.
                        AdConversionEvent.newLuckyPrizePopEvent(3, 193, "193").track();
                        resetLuckyPrizeTask();
                        // 上报
                        LuckyPrizeEventReporter.newLuckyPrizeTaskCompleteFailEvent(193,
                                "193", false, mOpenSource);
                    }

                    @Override
                    public void fail(String errMsg) {
                        AdConversionEvent.newLuckyPrizePopEvent(3, -2, errMsg)
                                .setupCachedNativeAd(mNativeAd).track();
                        resetLuckyPrizeTask();
                        // 上报
                        LuckyPrizeEventReporter.newLuckyPrizeTaskCompleteFailEvent(-1, errMsg, false, mOpenSource);
                    }
                });
    }

    /**
     * 重新拉取一条新广告
     */
    private void fillNewCacheAdIfNeed() {
        // Two config switches decide refills. fillOneAdOpen refills the slot after every failure;
        // otherwise fillAdOpen refills after a run of failures. Example with getSeriesFailCount
        // returning 3: failures one and two only count, and the third resets mFailCount to 0 and
        // requests a refill for the clicked position. A configured count of 0 keeps counting but
        // never refills.
        if (LuckyPrizeStaticConfigManager.getInstance().fillOneAdOpen()) {
            if (mCallback != null) {
                mCallback.onFillLuckyPrizeAd(mAppLoadPos);
            }
        } else if (LuckyPrizeStaticConfigManager.getInstance().fillAdOpen()) {
            mFailCount++;
            int failCount = LuckyPrizeStaticConfigManager.getInstance().getSeriesFailCount();
            if (failCount == 0) {
                return;
            }
            if (mFailCount < failCount) {
                return;
            }
            mFailCount = 0;
            if (mCallback != null) {
                mCallback.onFillLuckyPrizeAd(mAppLoadPos);
            }
        }
    }

    /**
     * 更新指定位置的领取状态
     */
    public void updateAdapterPositionRewardStatus(int cachedAdPosition, int clickAdPosition) {
        // Clears the ALREADY_REWARD mark so a slot can pay out again. The clicked position takes
        // priority, and the cached position is cleared only when the clicked one was not marked.
        // Nothing happens when clickAdPosition is -1, and exceptions are caught and reported
        // instead of reaching the list code.
        try {
            if (clickAdPosition != -1) {
                Integer reward = mAdScanMap.get(clickAdPosition);
                if (reward != null && reward == ALREADY_REWARD) {
                    mAdScanMap.put(clickAdPosition, 0);
                    BKMobclickAgent.onEvent(ApplicationData.globalContext,
                            "UPDATE_LUCKY_PRIZE_ADAPTER_POSITION_STATUS",
                            "clickPosition", String.valueOf(cachedAdPosition));
                } else {
                    reward = mAdScanMap.get(cachedAdPosition);
                    if (reward == null) {
                        return;
                    }
                    if (reward == ALREADY_REWARD) {
                        mAdScanMap.put(cachedAdPosition, 0);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext,
                                "UPDATE_LUCKY_PRIZE_ADAPTER_POSITION_STATUS",
                                "adapterPosition", String.valueOf(cachedAdPosition));
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("updateAdapterPositionRewardStatus", t.getMessage());
        }
    }


    /**
     * 清除记录的点击集合
     */
    public void clearRecordClickMap() {
        // Clears only the common-flow map; mNewSingleAdScanMap keeps its entries.
        if (mAdScanMap != null) {
            mAdScanMap.clear();
        }
    }

    /**
     * 调用complete领取
     */
    private void getLuckyPrizeReward() {
        // 上报（全条件达成）
        LuckyPrizeEventReporter.luckyPrizeClickAdTaskSuccessEvent(mLuckyPrizeResult, mCoinRangeId, mOpenSource);
        // The success event above is reported before this guard, so a duplicate call still emits
        // it but sends no second request.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // The CompleteLuckyPrizeTaskRequest built below reads mLuckyPrizeResult when it is
        // constructed, so code 10 is only sent if this callback has run by then.
        if (mNativeAd != null && mNativeAd.isBaiduAd()) { // 百青藤扫一扫检测
            BaiDuLongScanTask.getInstance().checkBaiDuLongScanTask(new BaiDuLongScanTask.OnBaiDuLongTaskCallback() {
                @Override
                public void onTaskEffective() {
                    mLuckyPrizeResult = LUCKY_PRIZE_BAIDU_LONG_SCAN; // 提交百度拓展参数
                }

                @Override
                public void onTaskUnEffective() {
                }
            });
        }
        // Captured as a local so the async callbacks use the value from request time, not the
        // field that resetLuckyPrizeTask clears.
        boolean isDownload = mLuckyPrizeResult == LUCKY_PRIZE_RESULT_APP;
        new CompleteLuckyPrizeTaskRequest(mLuckyPrizeResult,
                mMultiple, mNativeAd, mInstalledPkgName, false,
                new CompleteLuckyPrizeTaskRequest.CompleteRequestListener() {
                    @Override
                    public void success(Object adRewardArray) {
                        // Marks the slot first so a later resume on it is reported as a repeat;
                        // this is skipped when the position is -1.
                        if (mAdScanMap != null) {
                            if (mAppLoadPos != -1) {
                                mAdScanMap.put(mAppLoadPos, ALREADY_REWARD);
                            }
                        }
                        if (mCallback != null) {
                            // Asks the host to refill the slot even when the response carries no
                            // data.
                            mCallback.onFillLuckyPrizeAd(mAppLoadPos);
                        }
                        AdListCompleteModel listModel = (AdListCompleteModel) adRewardArray;
                        if (listModel == null) {
                            AdConversionEvent.newLuckyPrizePopEvent(3, -1,
                                    "data null").setDownloadType(isDownload)
                                    .setupCachedNativeAd(mNativeAd).track();
                            return;
                        }
                        AdConversionEvent.newLuckyPrizePopEvent(2, 0, null)
                                .setCoin(listModel.getCoin())
                                .setRedPackageCount(listModel.getRedPacketCount())
                                .setDownloadType(isDownload)
                                .setupCachedNativeAd(mNativeAd).track();

                        // 上报
                        LuckyPrizeEventReporter.luckyPrizeTaskCompleteSuccessEvent(mLuckyPrizeResult,
                                false, false, false, mMultiple, mOpenSource, mInstalledPkgName);
                        // Resets before notifying the host, so the callback sees a cleared state
                        // and can start a new click.
                        resetLuckyPrizeTask();

                        if (mCallback != null) {
                             mCallback.onLuckyPrizeRewardSuccess(listModel);
                        }
                    }

                    @Override
                    public void onCompleteError() {
                        // 193 serves as both code and message.
                        if (mCallback != null) {
                            mCallback.onLuckyPrizeRewardFail(193, "193");
                        }
                        // 上报
                        AdConversionEvent.newLuckyPrizePopEvent(3, 193, "193")
                                .setDownloadType(isDownload)
                                .setupCachedNativeAd(mNativeAd).track();
                        resetLuckyPrizeTask();
                        LuckyPrizeEventReporter.newLuckyPrizeTaskCompleteFailEvent(
                                193, "193", false, mOpenSource);
                    }

                    @Override
                    public void fail(String errMsg) {
                        if (mCallback != null) {
                            mCallback.onLuckyPrizeRewardFail(LUCKY_PRIZE_DEFAULT_POSITION, errMsg);
                        }
                        // 上报
                        AdConversionEvent.newLuckyPrizePopEvent(3, -2, errMsg)
                                .setDownloadType(isDownload)
                                .setupCachedNativeAd(mNativeAd).track();
                        resetLuckyPrizeTask();
                        LuckyPrizeEventReporter.newLuckyPrizeTaskCompleteFailEvent(-1, errMsg,
                                false, mOpenSource);
                    }
                });
    }

    /**
     * toast提示完成失败信息
     */
    private void showFailTaskTip() {
        Tools.showToast(LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeFailTaskTip());
    }

    /**
     * 重复奖励提示语
     */
    private void showSameRewardTip() {
        Tools.showToast(LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeSameRewardTaskTip());
    }

    /**
     * 已领取提示
     */
    private void handleRewardTip(AdListCompleteModel rewardResult) {
        // Example: 10 minutes, 50 coins, an APP result and multiple 2 give "双倍奖励 成功试玩+10分钟免广告
        // +50金币".
        String rewardMinute = "+" + rewardResult.getNoAdMinutes() + "分钟免广告";
        String exchangeCoin = "+" + rewardResult.getCoin() + "金币";
        String openType = "成功浏览";
        switch (mLuckyPrizeResult) {
            case LUCKY_PRIZE_RESULT_APP:
                openType = "成功试玩";
                break;
            case LUCKY_PRIZE_RESULT_VIDEO:
                openType = "看视频";
                break;
            default:
                break;
        }
        if (mMultiple == 2) {
            openType = "双倍奖励 " + openType;
        }
        ToolsToast.showBlackCenterToastForReadPage(openType + rewardMinute + " " + exchangeCoin, false);
    }

    /**
     * 广告延迟点击（图文，插屏广告）
     */
    private void postRewardDelay() {
        if (mHandler == null) {
            CacheAdEventReportHelper.commonExceptionEvent("postRewardDelay", "mHandler == null");
            return;
        }
        // adScanRunnable grants a single reward after the normal delay. adLongScanRunnable raises
        // it to double after the long delay, which defaults to 100 hours.
        mHandler.postDelayed(adScanRunnable, getDelayTime());
        mHandler.postDelayed(adLongScanRunnable, getLongDelayTime());
    }

    /**
     * 是否忽略任务的校验
     * @return true表示忽略
     */
    private boolean ignoreCheckTaskDelay() {
        long ignoreCheckDelay = LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeIgnoreCheckDelay();
        long offset = System.currentTimeMillis() - mLuckyPrizeClickTimestamp;
        LuckyPrizeEventReporter.ignoreCheckTaskEvent(offset);
        // Example with a 2000 ms grace window: a resume 1500 ms after the click is ignored and one
        // at 2500 ms is checked. With no click recorded (timestamp 0) the check always proceeds.
        return mLuckyPrizeClickTimestamp > 0 && offset <= ignoreCheckDelay;
    }

    /**
     * 是否可以执行开始
     * @return true表示可以执行
     */
    private boolean executeOnPauseInRequestInternal() {
        // Uses the threshold snapshot taken by recordTimeStamp. With no click (timestamp 0) the
        // difference is the whole epoch time, so this returns false.
        return System.currentTimeMillis() - mLuckyPrizeClickTimestamp <= mConfigOnPauseDelay;
    }

    /**
     * 可以执行的最大时长
     * @return 执行时长
     */
    private long getConfigIgnoreOnPauseActionDelay() {
        return LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeIgnoreOnPauseActionDelay();

    }

    private long getConfigOnPauseDelay() {
        return LuckyPrizeStaticConfigManager.getInstance().getLuckyPrizeOnPauseActionDelay();
    }

    /**
     * 获取延迟时间
     * @return 延迟时间
     */
    private int getDelayTime() {
        // Converts seconds from the limit info to milliseconds. Missing config or a value of 0 or
        // less falls back to 5000 ms; a configured 8 gives 8000.
        if (mPacketInfo == null) {
            return 5 * 1000;
        }
        RedPacketInfoModel.RedPacketLimit limitInfo = mPacketInfo.getRedPacketLimitInfo();
        if (limitInfo == null) {
            return 5 * 1000;
        }
        int delayTime = limitInfo.getDelayTime();
        if (delayTime <= 0) {
            return 5 * 1000;
        }
        return delayTime * 1000;
    }

    private int getLongDelayTime() {
        if (mPacketInfo == null) {
            // 100 hours is 360000000 ms, which still fits in an int.
            return 100 * 3600 * 1000; // 100 小时
        }
        RedPacketInfoModel.RedPacketLimit limitInfo = mPacketInfo.getRedPacketLimitInfo();
        if (limitInfo == null) {
            return 100 * 3600 * 1000;
        }
        int delayTime = limitInfo.getLongDelayTime();
        if (delayTime <= 0) {
            return 100 * 3600 * 1000;
        }
        return delayTime * 1000;
    }

    /**
     * 重置抽红包所有状态任务
     */
    private void resetLuckyPrizeTask() {
        // Clears only per-click state. mNativeAd, the failure counters, both reward maps and
        // mIsSeriesFailShow keep their values.
        mLuckyPrizeResult = LUCKY_PRIZE_RESULT_NONE;
        mLuckyPrizeClickTimestamp = 0;
        isRequesting = false;
        mMultiple = 1;
        mInstalledPkgName = null;
        mClickAd = false;
        mAppLoadPos = LUCKY_PRIZE_DEFAULT_POSITION;
        // A pending runnable would otherwise rewrite mLuckyPrizeResult or fire a reward for a
        // click that is already settled.
        clearAllRunnable();
        ZKAdTaskHelper.getInstance().resetLuckyPrizeResult();
    }

    private void clearAllRunnable() {
        // completeWaitRunnable is not removed here, so an exchange timeout stays armed across
        // resets.
        if (mHandler != null) {
            mHandler.removeCallbacks(adDownloadRunnable);
            mHandler.removeCallbacks(adLongScanRunnable);
            mHandler.removeCallbacks(adScanRunnable);
            mHandler.removeCallbacks(executeRewardRunnable);
            mHandler.removeCallbacks(executeSingleOrDoubleRewardRunnable);
        }
    }

    /**
     * 广告点击没有效果
     */
    private void logTimeShortFail(boolean isDownload) {
        // Event type 7 with the short-visit message; isDownload picks download or browser
        // tracking, and both callers in this class pass false.
        AdConversionEvent event = AdConversionEvent.newLuckyPrizePopEvent(7, 0, "浏览时间不够").setupCachedNativeAd(mNativeAd);
        if (isDownload) {
            event.trackDownload();
        } else {
            event.trackBrowser();
        }
    }

    /**
     * 重复点击
     */
    private void logRepeatFail(boolean isDownload) {
        AdConversionEvent event = AdConversionEvent.newLuckyPrizePopEvent(6, 0, "重复点击")
                .setupCachedNativeAd(mNativeAd);
        if (isDownload) {
            event.trackDownload();
        } else {
            event.trackBrowser();
        }
    }

    /**
     * 兑换超时Runnable
     */
    Runnable completeWaitRunnable = new Runnable() {
        // Runs 3000 ms after exchangeLuckyPrize unless a non-null success removed it first.
        @Override
        public void run() {
            if (mCallback != null) {
                mCallback.onLuckyPrizeExchangeTimeOut();
            }
            // 兑换超时埋点
            LuckyPrizeEventReporter.newExchangeTimeoutEvent();
            LuckyPrizeExchangeEvent.newLuckyPrizePopEvent(4, -2, "timeout").track();
        }
    };

    /**
     * 单次/双倍抽红包完成认证runnable
     */
    private Runnable executeSingleOrDoubleRewardRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports success with no model, so the host gets null.
            if (mCallback != null) {
                mCallback.onLuckyPrizeRewardSuccess(null);
            }
            // 业务过滤埋点
            LuckyPrizeEventReporter.ignoreOnPauseActionRewardEvent(mNativeAd);
        }
    };

    /**
     * 抽红包完成认证runnable
     * 如果关联了点击，但是时长超过一定时间，就完成获取奖励
     */
    private Runnable executeRewardRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires only if no early pause cancelled it. It marks a landing-page visit and runs
            // the check at once instead of waiting for a resume.
            mMultiple = 1;
            mLuckyPrizeResult = LUCKY_PRIZE_RESULT_LANDING;
            checkLuckyPrizeRewardResult();
            // 业务过滤埋点
            LuckyPrizeEventReporter.ignoreOnPauseActionRewardEvent(mNativeAd);
        }
    };

    private Runnable adScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Performs no check; the value waits for the next resume to be read.
            mMultiple = 1;
            mLuckyPrizeResult = LUCKY_PRIZE_RESULT_LANDING;
        }
    };

    private Runnable adLongScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Overwrites an earlier single result so the resume claims double.
            mMultiple = 2;
            mLuckyPrizeResult = LUCKY_PRIZE_RESULT_LANDING;
        }
    };

    /**
     * 应用类型的状态变更
     */
    private Runnable adDownloadRunnable = new Runnable() {
        @Override
        public void run() {
            // Sets the multiple back to 1 even if a long scan had set 2.
            mMultiple = 1;
            mLuckyPrizeResult = LUCKY_PRIZE_RESULT_APP;
        }
    };

    /**
     * Implemented by the host page; the three default methods let a host ignore the series-fail
     * and refill hooks.
     */
    public interface OnLuckyPrizeRewardCallback {
        void onLuckyPrizeExchangeSuccess(int noAdMinute, int coin);
        void onLuckyPrizeExchangeFail(int code, String msg);
        void onLuckyPrizeExchangeTimeOut();

        /**
         * Receives code -1 for local failures and repeats, and 193 for complete errors.
         */
        void onLuckyPrizeRewardFail(int code, String msg);
        /**
         * Receives null from the single/double flow and its runnable, and the response model from
         * getLuckyPrizeReward.
         */
        void onLuckyPrizeRewardSuccess(AdListCompleteModel completeModel);

        default void onShowSeriesFailDialog() {
        }

        default void onShowSeriesFailExchangeResult(boolean result) {
        }

        /**
         * Called with the slot to replace after a successful claim, and when fillNewCacheAdIfNeed
         * decides to refill.
         */
        default void onFillLuckyPrizeAd(int clickPosition) {
        }
    }

    /**
     * Tags passed to reporter events to tell which flow produced them; the common flow always
     * passes COMMON.
     */
    public interface LuckyPrizeType {
        String SINGLE = "SINGLE";
        String DOUBLE = "DOUBLE";
        String COMMON = "COMMON";
    }
}
