/*
 * Decides whether a bottom ad offers a coin reward, and grants it when the user comes back after
 * clicking. Construction fetches the server status for one coin task; its finish count and limit
 * gate every offer. Calls are expected in order. First rewardViewAvaiable stores the coin settings
 * and rolls the chance. Then bottomAdClick starts a delay timer. Finally checkAdReward finishes
 * the task only if the timer already fired. reset clears the click state after each cycle.
 */
package com.welvodor.breader.bookview.view;

import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookview.theme.ThemeManager;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.request.task.GetTaskStatusRequest;
import com.welvodor.breader.commonlib.request.task.TaskFinishRequest;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.util.HashMap;
import java.util.Map;

public class BottomAdRewardManager {
    private static final int COIN_TASK_ID = 487;
    private TaskStatusModel.UserTaskStatus mUserTaskStatus;
    private boolean mAdReward;
    private AdInfoBean.Coin mCoin;
    private boolean mAdClick;
    private CachedNativeAd mClickNativeAd;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BottomAdRewardManager() {
        checkTaskStatus();
    }

    /**
     * Stores coin even when it returns false early, so a later click still uses these settings.
     * For example, with coinProbability 30 the roll passes for 31 of the 101 possible values,
     * about a 31% chance. A probability of 100 or more always passes.
     */
    public boolean rewardViewAvaiable(AdInfoBean.Coin coin) {
        boolean isAvaiable = false;
        mCoin = coin;
        if (mUserTaskStatus == null) {
            return isAvaiable;
        }
        int finishTimes = mUserTaskStatus.getFinishTimes();
        int maxLimit = mUserTaskStatus.getMaxLimit();
        // A limit of 0 blocks the offer, and so does reaching the limit, for example finishTimes 3
        // with maxLimit 3.
        if ((finishTimes >= maxLimit) || maxLimit == 0) {
            return isAvaiable;
        }
        if (coin == null) {
            return isAvaiable;
        }
        int coinCount = coin.getCoinCount();
        if (coinCount == 0) {
            return isAvaiable;
        }

        int coinProbability = coin.getCoinProbability();
        if (coinProbability == 0) {
            return isAvaiable;
        }

        int count = randomCount();
        if (count <= coinProbability) {
            isAvaiable = true;
        }
        return isAvaiable;
    }

    public void bottomAdClick() {
        reset();
        mAdClick = true;
        if (mCoin == null) {
            return;
        }
        int coinRewardDelay = mCoin.getCoinRewardDelay();
        // The delay is in seconds: a delay of 5 schedules the runnable 5000 ms later on the main
        // looper. When mCoin is null no timer starts, so the later check reports a zero reward.
        mHandler.postDelayed(adRewardRunnable, coinRewardDelay * 1000);
    }

    Runnable adRewardRunnable = new Runnable() {
        @Override
        public void run() {
            mAdReward = true;
        }
    };

    public void checkAdReward(CachedNativeAd clickNativeAd) {
        // Without a preceding click there is nothing to reward, so state is cleared and no toast
        // shows.
        if (!mAdClick) {
            reset();
            return;
        }

        mClickNativeAd = clickNativeAd;
        // If the user returns before the delay elapses, a zero-reward toast is shown instead of
        // finishing the task.
        if (mAdReward) {
            taskFinish();
        }  else {
            int rewardNum = 0;
            boolean activityNight = ThemeManager.getInstance().isNight();
            ToolsToast.bottomAdRewardToast(rewardNum, activityNight, false);
        }
        // Clearing here cancels any pending timer, so each click earns at most one reward check.
        reset();
    }

    private void taskFinish() {
        TaskFinishRequest mTaskFinishRequest = new TaskFinishRequest(COIN_TASK_ID, new RequestListener() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (null == taskFinishInfo) {
                    return;
                }

                Map<String, String> map = new HashMap<String, String>();
                AdInfoBean.AdPosItem adPosItem;
                if (null != mClickNativeAd) {
                    adPosItem = mClickNativeAd.adPosItem;
                    if (null != adPosItem) {
                        map.put("adCodeId", adPosItem.getAdnCodeId());
                        map.put("adPrice", adPosItem.getPrice() + "");
                    }
                    map.put("adECPM", mClickNativeAd.getECPM() + "");
                }
                map.put("type", "reward");
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOTTOM_AD_COIN", map);

                // Only a result with isFinish equal to 1 shows the reward toast. It also refetches
                // the status, so the finish count used by rewardViewAvaiable stays current.
                if (taskFinishInfo.isFinish == 1) {
                    int rewardNum = taskFinishInfo.rewardNum;
                    boolean activityNight = ThemeManager.getInstance().isNight();
                    ToolsToast.bottomAdRewardToast(rewardNum, activityNight, true);

                    // 任务状态重新获取
                    checkTaskStatus();
                }
            }

            @Override
            public void fail(String msg) {
                Tools.showToast("网络异常,请稍后重试");
            }
        }, "请稍后");
    }

    /**
     * 获取任务完成情况
     */
    private void checkTaskStatus() {
        GetTaskStatusRequest taskRequest = new GetTaskStatusRequest(COIN_TASK_ID, new RequestListener() {
            @Override
            public void success(Object o) {
                TaskStatusModel taskStatusModel = (TaskStatusModel) o;
                if (taskStatusModel != null) {
                    TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
                    if (userTaskStatus != null) {
                        // A null status in the response leaves the previous one in place. A failed
                        // fetch also changes nothing, and mUserTaskStatus stays null until a fetch
                        // succeeds.
                        mUserTaskStatus = userTaskStatus;
                    }
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }

    // 返回 0 到 100 之间的随机整数
    private int randomCount() {
        return (int) (Math.random() * 101);
    }

    private void reset() {
        mHandler.removeCallbacks(adRewardRunnable);
        mAdReward = false;
        mAdClick = false;
    }
}
