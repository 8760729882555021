/*
 * Decides whether the user may turn pages with the volume keys. It uses a cached status model
 * fetched over the network, plus reward-video task checks. A status request fills the cached model
 * and then checks task "56". canVolumeFlip reads that model and starts a new request while it is
 * missing. Until a request succeeds, that call returns false. Month VIP users skip the model
 * entirely.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTask;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.VolumeFlipModel;
import com.welvodor.breader.commonlib.request.GetVolumeFlipStatusRequest;

/**
 * 音量翻书 广告 辅助类
 *
 */
public class VolumeFlipHelper {
    /**
     * 任务id
     */
    public static final String VOLUME_FLIP_TASK_ID = "56";
    /**
     * 单例
     */
    private static VolumeFlipHelper sHelper;
    /**
     * Last model returned by GetVolumeFlipStatusRequest. It stays null until a request succeeds,
     * and a failed request leaves the earlier value unchanged.
     */
    private VolumeFlipModel mVolumeFlipModel;

    public static VolumeFlipHelper getInstance() {
        if (sHelper == null) {
            synchronized (VolumeFlipHelper.class) {
                if (sHelper == null) {
                    sHelper = new VolumeFlipHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * 检查音量翻书状态
     */
    public void checkCanVolumeFlip() {
        // The request is asynchronous. Its result arrives later through the listener, so nothing
        // below waits for it.
        new GetVolumeFlipStatusRequest(new RequestListener() {
            @Override
            public void success(Object o) {
                mVolumeFlipModel = (VolumeFlipModel) o;
                //检查音量翻书任务
                checkVolumeFlipTask();
            }

            @Override
            public void fail(String s) {

            }
        });

        // Task 58 is checked at once, whatever the request returns. Task 56 is checked only after
        // a successful response.
        RewardVideoTask.getInstance().checkTask(58);
    }

    /**
     * 能否开启音量翻书功能
     */
    public boolean canVolumeFlip() {
        // 判断用户是否为月度会员
        if (BKUserManager.getInstance().isMonthVipUser()) {
            return true;
        }

        // 没有可用的音量翻书
        if (mVolumeFlipModel == null) {
            // Returns false now and starts a request, so a later call can succeed once the model
            // is filled.
            checkCanVolumeFlip();
            return false;
        }

        VolumeFlipModel.UserRewardInfo info = mVolumeFlipModel.getUserRewardInfo();
        if (info == null) {
            checkCanVolumeFlip();
            return false;
        }

        // Only status 1 with an end time not yet passed gives true. For example, endTime 1000 and
        // now 1500 gives false. Status 0 or any other value also gives false.
        int status = info.getStatus();
        if (status == 0) {
            return false;
        } else if (status == 1) {
            long endTime = info.getEndTime();
            long now = System.currentTimeMillis();
            if (now > endTime) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查该用户是否开启音量翻书
     */
    public void checkVolumeFlipTask() {
        RewardVideoTask.getInstance().checkTask(Integer.parseInt(VOLUME_FLIP_TASK_ID));
    }

    /**
     * True when a reward video is available for either task 56 or task 58.
     */
    public boolean volumeFlipLeftAvailable() {
        boolean volumeFlipAvailable = RewardVideoTask.getInstance().rewardVideoAvailable(Integer.parseInt(VOLUME_FLIP_TASK_ID));
        boolean readSignAvailable = RewardVideoTask.getInstance().rewardVideoAvailable(58);
        return (volumeFlipAvailable || readSignAvailable);
    }
}
