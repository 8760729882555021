/*
 * Runs rewarded-video ad tasks: it caches each task's server status in a static map keyed by task
 * id, plays a video ad for a task, and after the ad closes asks the server to finish the task and
 * shows the reward. checkTask fills the cache, and rewardVideoAvailable, getLeftRewardVideoCount
 * and getRewardNum read it. playRewardVideo fetches an ad through AdRealTimeFetch and shows it on
 * the top activity from BKActivityManager. Its show, fail, completion and close callbacks then go
 * to per-task analytics events and to taskFinish. The instance flag mIsPlayed blocks overlapping
 * plays and is cleared on the failure, completion and close paths. After playback completes,
 * logReport schedules a status check for the ad position five seconds later, and that check can
 * discard the cached ad for the position.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.AdRealTimeFetch;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.callback.SimpleVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.AdResponeStatusModel;
import com.welvodor.breader.commonlib.advertisement.model.AdStatusInfo;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.request.GetAdStatusRequest;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.request.task.GetTaskStatusRequest;
import com.welvodor.breader.commonlib.request.task.TaskFinishRequest;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ToolsToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

/**
 * All task state lives in static fields (the status map, the handler and the listen-book error
 * counter), so every caller shares it through the single instance that getInstance returns.
 */
public class RewardVideoTask extends BaseLuckyPrizeTask {

    /**
     * task模型保存集合
     */
    private static HashMap<Integer, TaskStatusModel> sHashMap = new HashMap<>();
    /**
     * These task ids choose the analytics event names, toasts and cache refreshes in the report
     * methods and taskFinish. An id that matches no branch, such as 58, 449 or 71, falls into the
     * final else of each chain and is reported under the VOLUME_FLIP event names.
     */
    public static final int FLOAT_REWARD_VIDEO_AD_ID = 45;
    //关掉vip弹窗
    public static final int FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID = 46;
    //社区视频广告
    public static final int COMMUNTITY_REWARD_VIDEO_AD = 48;
    //充值关闭广告
    public static final int CHARGE_CLOSE_REWARD_VIDEO_AD = 57;
    //音量键反转
    public static final int VOLUME_FLIP_REWARD_VIDEO_AD = 58;
    //听书视频广告
    public static final int LISTEN_BOOK_REWARD_VIDEO_AD = 449;
    //阅读页退出弹窗广告
    public static final int BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID = 450;
    //签到成功弹窗广告
    public static final int SIGN_SUCCESS_REWARD_VIDEO_TASK_ID = 451;
    //阅读页金币不足弹窗广告
    public static final int BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID = 452;
    //章末广告
    public static final int TASK_CHAPTER_END_VIDEO = 39;
    //打赏广告
    public static final int AUTHOR_PACKET_REWARD_VIDEO_AD = 71;
    //章头广告
    public static final int CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID = 474;

    //当前听书视频广告失败的次数
    public static int listenBookRewardVideoAdErrorCount = 0;

    //主线程Handler
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * This is set when a play starts and reset on each exit path, so a second playRewardVideo call
     * made before the first one ends does nothing.
     */
    private boolean mIsPlayed;//是否已播放广告

    /**
     * This is created lazily by getInstance. It is public, so code can also read it directly
     * before the first getInstance call, when it is still null.
     */
    public static RewardVideoTask sTask;

    /**
     * The first call builds the instance inside a lock on the class, and later calls return the
     * same object. The second null check stops two threads that both passed the outer check from
     * each creating an instance.
     */
    public static RewardVideoTask getInstance() {
        if (sTask == null) {
            synchronized (RewardVideoTask.class) {
                if (sTask == null) {
                    sTask = new RewardVideoTask();
                }
            }
        }
        return sTask;
    }

    /**
     * 添加模型缓存
     *
     * @param taskId
     * @param taskStatusModel
     */
    public void putTask(int taskId, TaskStatusModel taskStatusModel) {
        // This overwrites any model already cached for the same id. A null model is stored too,
        // and the readers below then treat that id as having no data.
        sHashMap.put(taskId, taskStatusModel);
    }

    /**
     * 检查是否解锁Task
     *
     * @param taskId
     */
    public void checkTask(final int taskId) {
        // This is a fire-and-forget refresh. On success the model replaces the cached one. On
        // failure nothing changes, so the readers keep seeing the older model or none.
        new GetTaskStatusRequest(taskId, new RequestListener() {
            @Override
            public void success(Object o) {
                TaskStatusModel taskStatusModel = (TaskStatusModel) o;
                // The result is stored even when it is null. getLeftRewardVideoCount then returns
                // 0, getRewardNum returns -1 and rewardVideoAvailable returns false for that id.
                sHashMap.put(taskId, taskStatusModel);
            }

            @Override
            public void fail(String s) {

            }
        });
    }

    /**
     * 检查是否解锁task,并回调
     *
     * @param taskId
     * @param callBack
     */
    public void checkTask(final int taskId, CheckCallBack callBack) {
        // Unlike the other overload, this one does not write the result into the cache. The
        // callback fires only when the server reports remaining attempts. A failed request, a null
        // model or a used-up count gives no callback at all.
        new GetTaskStatusRequest(taskId, new RequestListener() {
            @Override
            public void success(Object o) {
                TaskStatusModel taskStatusModel = (TaskStatusModel) o;

                if (taskStatusModel != null && taskStatusModel.getUserTaskStatus() != null) {
                    TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
                    int maxLimit = userTaskStatus.getMaxLimit(); //最大允许的次数
                    int finishTimes = userTaskStatus.getFinishTimes();//完成的次数

                    // For example, with maxLimit 3 and finishTimes 2 the callback fires, while
                    // with finishTimes 3 it does not.
                    if (finishTimes < maxLimit) {
                        if (callBack != null) {
                            callBack.onTaskAvailable(taskStatusModel);
                        }
                    }
                }
            }

            @Override
            public void fail(String s) {

            }
        });
    }

    /**
     * This reads only the cache, so the answer can be stale until checkTask refreshes it. It
     * returns 0 when no model or user status is cached. Otherwise it returns maxLimit minus
     * finishTimes with no clamping, so maxLimit 5 and finishTimes 2 give 3.
     */
    public int getLeftRewardVideoCount(int taskId) {
        TaskStatusModel taskStatusModel = sHashMap.get(taskId);
        if (taskStatusModel == null) {
            return 0;
        }

        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return 0;
        }

        int maxLimit = userTaskStatus.getMaxLimit(); //最大允许的次数
        int finishTimes = userTaskStatus.getFinishTimes();//完成的次数
        return maxLimit - finishTimes;
    }

    /**
     * 获得激励视频奖励的配置数量
     *
     * @param taskId 任务id
     * @return -1表示没有任务数据，否则返回配置的奖励数量
     */
    public int getRewardNum(int taskId) {
        TaskStatusModel taskStatusModel = sHashMap.get(taskId);
        if (taskStatusModel == null) {
            return -1;
        }

        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return -1;
        }

        // taskFinish uses this cached value for the book-coupon toast of task 57 and the
        // ad-free-minutes toast of task 452. It is separate from the rewardNum that the finish
        // response carries.
        return userTaskStatus.getRewardNum();
    }

    public TaskStatusModel getTaskModel(int taskId) {
        return sHashMap.get(taskId);
    }

    /**
     * 该任务的激励视频是否还可播放
     *
     * @return true 可播放
     */
    public boolean rewardVideoAvailable(int taskId) {
        // This uses the same finishTimes < maxLimit test as the callback overload of checkTask,
        // but reads only the cache. A task that was never checked reads as unavailable.
        TaskStatusModel taskStatusModel = sHashMap.get(taskId);
        if (taskStatusModel == null) {
            return false;
        }

        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return false;
        }

        int maxLimit = userTaskStatus.getMaxLimit(); //最大允许的次数
        int finishTimes = userTaskStatus.getFinishTimes();//完成的次数

        if (finishTimes < maxLimit) {
            return true;
        }

        return false;
    }

    /**
     * 开始激励视频
     *
     * @param taskId   任务id
     * @param adPos    广告位
     * @param callback 视频播放完成回调
     */
    public void playRewardVideo(final int taskId, final int adPos, OnVideoPlayCallback callback) {
        // A play already in progress makes this call return silently: no toast is shown and no
        // callback fires.
        if (mIsPlayed) {
            return;
        }

        Tools.showToast("视频加载中...");
        // The flag is set before the activity checks, so each early return below has to reset it.
        // Otherwise the flag would stay set and block every later play.
        mIsPlayed = true;

        Stack<Activity> stack = BKActivityManager.getStack();
        if (stack == null || stack.empty()) {
            mIsPlayed = false;
            failTip();
            return;
        }

        // The activity on top of the BKActivityManager stack hosts the ad. A finishing or
        // destroyed activity aborts the play with the failure toast.
        final Activity activity = stack.peek();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            mIsPlayed = false;
            failTip();
            return;
        }
        AdRealTimeFetch adRealTimeFetch = AdRealTimeFetch.getInstance();
        adRealTimeFetch.fetchNativeAd(adPos, new AdRealTimeFetch.FetchAdResultCallback() {
            @Override
            public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                // A fetched ad that is not a video ad just clears the flag. It does not show the
                // failure toast, report a failure event or call the callback, so the caller hears
                // nothing.
                if (!(cachedAd instanceof CachedVideoAd)) {
                    mIsPlayed = false;
                    return;
                }

                if (cachedAd instanceof CachedVideoAd) {
                    CachedVideoAd cachedVideoAd = (CachedVideoAd) cachedAd;
                    cachedVideoAd.show(activity, new SimpleVideoAdCallback() {
                        @Override
                        public void onShow() {
                            super.onShow();
                            // The start-play event is sent when the ad appears. For task 45 an
                            // exposure event is also sent from inside reportAsShowEvent.
                            reportAsShowEvent(adPosItem, taskId);
                        }

                        @Override
                        public void onClick() {
                            super.onClick();
                            // Clicks are reported only for task 45. For every other task a click
                            // is passed to the base callback and nothing more.
                            if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                                BKMobclickAgent.onEvent(ApplicationData.globalContext, "SINGLE_SCREEN_INTERSTITIAL_AD_CLICK", getMap(adPosItem));
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem) {
                            // A playback failure is handled like a fetch failure: the failure is
                            // reported, the flag is cleared, and the toast is shown on the main
                            // thread.
                            super.onFailed(errorCode, errorMsg, adPosItem);
                            reportFailEvent(adPosItem, taskId);
                            mIsPlayed = false;
                            // Posting to the main-looper handler makes the counter update and the
                            // failure toast run on the main thread.
                            sHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //听书阅读视频广告出现问题
                                    if (LISTEN_BOOK_REWARD_VIDEO_AD == taskId) {
                                        // This counter is public and static and counts failures
                                        // for task 449 only. It is only ever incremented in this
                                        // class and never reset here.
                                        listenBookRewardVideoAdErrorCount++;
                                    }
                                    failTip();
                                }
                            });
                        }

                        @Override
                        public void onPlayCompletion() {
                            super.onPlayCompletion();
                            // Completion only clears the flag and reports events. The reward
                            // request is sent from onClose, so closing the ad triggers taskFinish
                            // whether or not playback completed, and the server's isFinish value
                            // decides the outcome.
                            mIsPlayed = false;
                            reportCompletionEvent(adPosItem, taskId);
                            logReport(adPosItem);
                        }

                        @Override
                        public void onClose() {
                            super.onClose();
                            mIsPlayed = false;
                            // onVideoPlayComplete reaches the caller only through taskFinish, and
                            // only after the server confirms the finish.
                            taskFinish(taskId, adPos, adPosItem, callback);
                        }
                    });
                }
            }

            @Override
            public void fetchAdFail(int errCode, String errMsg, AdInfoBean.AdPosItem adPosItem) {
                // If adPosItem is null, reportFailEvent returns without sending anything. The flag
                // is still reset and the toast is still shown.
                reportFailEvent(adPosItem, taskId);
                mIsPlayed = false;
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //听书阅读视频广告出现问题
                        if (LISTEN_BOOK_REWARD_VIDEO_AD == taskId) {
                            listenBookRewardVideoAdErrorCount++;
                        }
                        failTip();
                    }
                });
            }
        });
    }

    /**
     * Each call sends one completion event picked by task id. Task 45 also sends an extended
     * event, and any id left unmatched falls to the volume-flip event. The params always carry
     * taskId, adPos and the ad code id.
     */
    private void reportCompletionEvent(AdInfoBean.AdPosItem adPosItem, int taskId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskId));
        params.put("adPos", String.valueOf(adPosItem.getAdPos()));
        params.put("adCodeId", adPosItem.getAdnCodeId());

        if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
            // Task 45 sends two events: an extended one carrying channel, app version, code id,
            // advertiser and taskId, and the common params.
            HashMap<String, String> floatParams = getFloatRewardVideoBtnUMParams(adPosItem);
            floatParams.put("taskId", String.valueOf(taskId));
            params.put("adPos", String.valueOf(adPosItem.getAdPos()));

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXP_FLOAT_REWARD_VIDEO_PLAY_COMPLETE", floatParams);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_REWARD_VIDEO_PLAY_COMPLETE", params);
        } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_VIP_REWARD_VIDEO_PLAY_COMPLETE", params);
        } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_PLAY_COMPLETE", params);
        } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMMUNTITY_VIDEO_TASK_COMPLETION", params);
        } else if (taskId == TASK_CHAPTER_END_VIDEO) {
            //章后广告播完
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_END_VIDEO_COMPLETED", params);
        } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
            //阅读页退出弹窗广告播完
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXIT_BOOK_DIALOG_VIDEO_PLAY_COMPLETE", params);
        } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
            //签到成功弹窗广告播完
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_PLAY_COMPLETE", params);
        } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
            //阅读页金币不足弹窗广告播完
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "COIN_AD_DIALOG_VIDEO_PLAY_COMPLETE", params);
        } else if (taskId == CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID) {
            //章头广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_HEAD_AD_VIDEO_PLAY_COMPLETE", params);
        } else {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "VOLUME_FLIP_REWARD_VIDEO_PLAY_COMPLETE", params);
        }
    }

    /**
     * A null adPosItem skips all failure reporting, even for tasks whose events would not use it.
     */
    private void reportFailEvent(AdInfoBean.AdPosItem adPosItem, int taskId) {
        if (adPosItem == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskId));
        params.put("adPos", String.valueOf(adPosItem.getAdPos()));
        if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
            HashMap<String, String> floatParams = getFloatRewardVideoBtnUMParams(adPosItem);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXP_FLOAT_REWARD_VIDEO_FETCH_FAIL", floatParams);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_REWARD_VIDEO_FETCH_FAIL", params);
        } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_VIP_REWARD_VIDEO_FETCH_FAIL", params);
        } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_FETCH_FAIL", params);
        } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
            // The community failure event is the only one in this chain that is sent with no
            // params.
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMMUNTITY_VIDEO_TASK_FAIL");
        } else if (taskId == TASK_CHAPTER_END_VIDEO) {
            //章后广告失败
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_END_ATTACH_FAIL", params);
        } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
            //阅读页退出弹窗广告失败
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXIT_BOOK_DIALOG_VIDEO_FETCH_FAIL", params);
        } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
            //签到成功弹窗广告失败
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_FETCH_FAIL", params);
        } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
            //阅读页金币不足弹窗广告失败
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "COIN_AD_DIALOG_VIDEO_FETCH_FAIL", params);
        } else if (taskId == CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID) {
            //章头广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_HEAD_AD_VIDEO_FETCH_FAIL", params);
        } else {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "VOLUME_FLIP_REWARD_VIDEO_FETCH_FAIL", params);
        }
    }

    /**
     * 视频任务开始
     *
     * @param adPosItem
     * @param taskId
     */
    private void reportAsShowEvent(AdInfoBean.AdPosItem adPosItem, int taskId) {
        // This sends start-play events through the same task-id chain as reportCompletionEvent,
        // and does nothing when there is no ad position item.
        if (adPosItem == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", String.valueOf(taskId));
        params.put("adPos", String.valueOf(adPosItem.getAdPos()));
        params.put("adCodeId", adPosItem.getAdnCodeId());
        if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
            HashMap<String, String> floatParams = getFloatRewardVideoBtnUMParams(adPosItem);
            floatParams.put("taskId", String.valueOf(taskId));
            params.put("adPos", String.valueOf(adPosItem.getAdPos()));

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXP_FLOAT_REWARD_VIDEO_START_PLAY", floatParams);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_REWARD_VIDEO_START_PLAY", params);

            // 上报广告展现
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SINGLE_SCREEN_INTERSTITIAL_AD_EXPOSURE", getMap(adPosItem));
        } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_VIP_REWARD_VIDEO_START_PLAY", params);
        } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_START_PLAY", params);
        } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "COMMUNTITY_VIDEO_TASK_START", params);
        } else if (taskId == TASK_CHAPTER_END_VIDEO) {
            //章后广告开始
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_END_VIDEO_START", params);
        } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
            //阅读页退出弹窗广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXIT_BOOK_DIALOG_VIDEO_START_PLAY", params);
        } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
            //签到成功弹窗广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SIGN_SUCCESS_DIALOG_VIDEO_START_PLAY", params);
        } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
            //阅读页金币不足弹窗广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "COIN_AD_DIALOG_VIDEO_START_PLAY", params);
        } else if (taskId == CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID) {
            //章头广告
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_HEAD_AD_VIDEO_START_PLAY", params);
        } else {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "VOLUME_FLIP_REWARD_VIDEO_START_PLAY", params);
        }
    }


    /**
     * task完成
     *
     * @param taskId
     */
    private void taskFinish(final int taskId, final int adPos, final AdInfoBean.AdPosItem adPosItem, OnVideoPlayCallback callback) {
        // This sends the finish request. Only a non-null response with isFinish == 1 has any
        // effect, and a failed request is ignored without notifying the caller. On success the
        // caller's callback runs first. Two separate if-chains then run: the first shows reward
        // toasts and refreshes some tasks' cached status, and the second sends per-task completion
        // analytics and handles the remaining tasks' toasts and refreshes.
        new TaskFinishRequest(taskId, new RequestListener() {
            @Override
            public void success(Object o) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) o;
                if (taskFinishInfo != null && taskFinishInfo.isFinish == 1) {
                    if (callback != null) {
                        callback.onVideoPlayComplete(taskId, adPos);
                    }

                    if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID || taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                        int rewardNum = taskFinishInfo.rewardNum;
                        // For tasks 45 and 46 the minute count comes from the server's finish
                        // response, not from the cached model.
                        Tools.showToast("任务成功,免" + rewardNum + "分钟广告");
                        // Refreshing the cache makes rewardVideoAvailable and
                        // getLeftRewardVideoCount reflect the new finish count.
                        checkTask(taskId); //刷新视频任务
                    } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                        // Task 57 reads the reward from the cached status. A missing cache entry
                        // (-1) falls back to a message without a number.
                        int rewardNum = getRewardNum(CHARGE_CLOSE_REWARD_VIDEO_AD);
                        if (rewardNum == -1) {
                            Tools.showToast("恭喜获得书券");
                        } else {
                            Tools.showToast("恭喜获得" + rewardNum + "书券");
                        }
                        checkTask(taskId); //刷新视频任务
                    } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                        //刷新视频任务
                        checkTask(taskId);
                    } else if (taskId == COMMUNTITY_REWARD_VIDEO_AD) {
                        Tools.showToast("领取成功");
                    }

                    // This is the second chain. Tasks 45, 46, 57 and 39 were already handled in
                    // the first chain. Here 451 and 450 get a centered reward toast from the
                    // response's rewardNum, and then their caches are refreshed.
                    if (taskId == FLOAT_REWARD_VIDEO_AD_ID) {
                        HashMap<String, String> params = getFloatRewardVideoBtnUMParams(adPosItem);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXP_FLOAT_REWARD_VIDEO_TASK_COMPLETE", params);
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "FLOAT_REWARD_VIDEO_TASK_COMPLETE");

                        // 上报广告完成结果
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "SINGLE_SCREEN_INTERSTITIAL_AD_FINISH", getMap(adPosItem));
                    } else if (taskId == FLOAT_REWARD_VIDEO_CLOSE_VIP_AD_ID) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_VIP_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == CHARGE_CLOSE_REWARD_VIDEO_AD) {
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CLOSE_CHARGE_REWARD_VIDEO_TASK_COMPLETE");
                    } else if (taskId == TASK_CHAPTER_END_VIDEO) {
                        //章后广告任务完成
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_END_TASK_COMPLETED");
                    } else if (taskId == SIGN_SUCCESS_REWARD_VIDEO_TASK_ID) {
                        //签到成功弹窗广告
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "SIGN_SUCCESS_DIALOG_TASK_COMPLETE");
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        checkTask(taskId);
                    } else if (taskId == BOOK_VIEW_EXIT_REWARD_VIDEO_TASK_ID) {
                        //阅读页退出弹窗广告
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "EXIT_BOOK_DIALOG_TASK_COMPLETE");
                        ToolsToast.showToastCenterWithIconAndContentTask("观看激励视频", -1, taskFinishInfo.rewardNum, true, false);
                        checkTask(taskId);
                    } else if (taskId == BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID) {
                        //阅读页金币不足弹窗广告
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "COIN_AD_DIALOG_TASK_COMPLETE");
                        int rewardNum = getRewardNum(BOOK_VIEW_COIN_REWARD_VIDEO_TASK_ID);
                        // The toast appears only for a positive cached reward, so a missing cache
                        // entry (-1) or a zero reward shows nothing.
                        if (rewardNum > 0) {
                            Tools.showToast(" 已成功开启" + rewardNum + "分钟免广告~");
                        }
                        //刷新视频任务
                        checkTask(taskId);
                    } else if (taskId == CHAPTER_HEAD_REWARD_VIDEO_AD_TASK_ID) {
                        //章头广告
                        checkTask(taskId); //刷新视频任务
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "CHAPTER_HEAD_AD_TASK_COMPLETE");
                    } else {
                        // This fallback covers every remaining id, including 48, 58, 449 and 71,
                        // with taskId and the requested adPos as params.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("taskId", String.valueOf(taskId));
                        params.put("adPos", String.valueOf(adPos));
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "VOLUME_FLIP_REWARD_VIDEO_TASK_COMPLETE", params);
                    }

                    // A conversion event is tracked for each confirmed finish, whatever the task,
                    // using the server's reward type and amount.
                    AdConversionEvent.newEvent()
                            .setAdPos(adPos)
                            .setupAdPosItem(adPosItem)
                            .setReward(taskFinishInfo.rewardType, taskFinishInfo.rewardNum)
                            .setTaskId(taskId + "")
                            .track();
                }
            }

            @Override
            public void fail(String s) {

            }
        });
    }

    /**
     * This is the shared failure toast. Every play path that fails calls it, except the
     * non-video-ad case.
     */
    public void failTip() {
        Tools.showToast("视频跑丢了,请稍后再试", false);
    }

    /**
     * The geneLog record is written right away. The status check runs 5000 ms later on the main
     * looper and holds on to adPosItem until then.
     */
    public void logReport(AdInfoBean.AdPosItem adPosItem) {
        LogInfoHelper.getInstance().geneLog(adPosItem, "reward_video", "4");
        // 5秒之后检查广告位状态
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAdPosStatus(adPosItem);
            }
        }, 5000L);
    }

    /**
     * This sends the played ad's position, code id and advertiser id as a one-element JSON list.
     */
    private void checkAdPosStatus(final AdInfoBean.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        ArrayList<AdStatusInfo> adStatusInfoList = new ArrayList<>();
        AdStatusInfo adStatusInfo = new AdStatusInfo();
        int adPos = adPosItem.getAdPos();
        String adnCodeId = adPosItem.getAdnCodeId();
        int advertiserId = adPosItem.getAdvertiserId();
        adStatusInfo.setAdCodeId(adnCodeId);
        adStatusInfo.setAdPos(adPos);
        adStatusInfo.setAdvertiserId(advertiserId);
        adStatusInfoList.add(adStatusInfo);

        if (adStatusInfoList.size() == 0) {
            return;
        }
        // ToolsGsonCommon serializes the list into the string that GetAdStatusRequest sends. A
        // failed request is ignored.
        String posInfoListJson = ToolsGsonCommon.GsonString(adStatusInfoList);
        new GetAdStatusRequest(posInfoListJson, new RequestListener() {
            @Override
            public void success(Object o) {
                AdResponeStatusModel adResponeStatusModel = (AdResponeStatusModel) o;
                if (adResponeStatusModel == null) {
                    return;
                }
                List<AdStatusInfo> adPosInfoList = adResponeStatusModel.getAdPosInfoList();
                if (adPosInfoList == null || adPosInfoList.size() == 0) {
                    return;
                }
                int size = adPosInfoList.size();
                for (int i = 0; i < size; i++) {
                    AdStatusInfo adStatusInfo = adPosInfoList.get(i);
                    // A null entry ends processing of the whole response, so entries after it are
                    // skipped.
                    if (adStatusInfo == null) {
                        return;
                    }
                    int status = adStatusInfo.getStatus();
                    // Only status 0 acts. It removes and resupplies the cached ad for the played
                    // item's position, whichever position the returned entry names. Any other
                    // status leaves the cache as it is.
                    if (status == 0) {
                        if (adPosItem != null) {
                            //作废广告
                            BKAdDataManager.getInstance().removeAndSupplyAdData(adPosItem.getAdPos());
                        }
                    }
                }
            }

            @Override
            public void fail(String s) {

            }
        });
    }

    /**
     * This returns true when BKAdDataManager holds any wrapper for the position.
     */
    public boolean adPosItemEffective(int adPos) {
        boolean effective = false;
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPos);
        if (adInfoWrapper != null) {
            effective = true;
        }
        return effective;
    }

    /**
     * This is stricter than adPosItemEffective: the wrapper must exist and its levels must be
     * non-null.
     */
    public boolean adPosItemLevels(int adPos) {
        boolean effective = false;
        AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(adPos);
        if (adInfoWrapper != null && adInfoWrapper.getLevels() != null) {
            effective = true;
        }
        return effective;
    }

    /**
     * Each call returns a new map, so callers can add keys such as taskId. Channel and version are
     * always set, and the code id and advertiser are added only when the item is non-null.
     */
    public HashMap<String, String> getFloatRewardVideoBtnUMParams(AdInfoBean.AdPosItem adPosItem) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelId", BKAppConstant.getChannel());//渠道
        String versionName = Tools.getVersionName();
        params.put("appVersion", versionName);// app版本
        if (adPosItem != null) {
            params.put("adCodeId", adPosItem.getAdnCodeId());// id
            params.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));// 平台
        }
        return params;
    }

    /**
     * An adType of 6 gets the 激励 label and any other value gets 全屏. A null item yields an empty
     * map, which is still sent with the event.
     */
    private HashMap<String, String> getMap(AdInfoBean.AdPosItem adPosItem) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (adPosItem != null) {
            // 广告类型
            if (adPosItem.getAdType() == 6) {
                hashMap.put("adType", "激励");
            } else {
                hashMap.put("adType", "全屏");
            }
            hashMap.put("adCodeId", adPosItem.getAdnCodeId());
            hashMap.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
            hashMap.put("adPos", String.valueOf(adPosItem.getAdPos()));
        }
        return hashMap;
    }

    /**
     * 检查task是否解锁Callback
     */
    public interface CheckCallBack {
        /**
         * This is called only after a successful status request whose finish count is below the
         * limit.
         */
        void onTaskAvailable(TaskStatusModel taskStatusModel);
    }

    /**
     * 视频播放完成回调
     */
    public interface OnVideoPlayCallback {
        /**
         * taskFinish passes the task id as resultCode, together with the adPos that
         * playRewardVideo was given.
         */
        void onVideoPlayComplete(int resultCode, int adPos);

        /**
         * The default does nothing, and nothing in this class calls it.
         */
        default void onAdError() {

        }
    }
}
