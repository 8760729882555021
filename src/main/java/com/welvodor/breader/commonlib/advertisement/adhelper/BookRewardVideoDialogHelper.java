/*
 * Decides when to show a rewarded-video dialog on the book reading view, and holds the state for
 * that decision in one shared instance. init loads the user's task status. refreshBookVideoStatus
 * fetches the trigger settings and then calls showBookRewardVideoDialog. That method checks
 * limited users, monthly VIP, free-ad status, a closed task, a visible float ad, the trigger
 * switch and the elapsed interval before creating the dialog. bookViewFloatAdVisible and
 * updateFreeAdStatus set flags read by those checks, release clears the loaded data, and a
 * rewarded video posts RewardVideoNoAdEvent on EventBus.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.bus.RewardVideoNoAdEvent;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookVideoInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.request.BKRewardVideoRequest;
import com.welvodor.breader.commonlib.request.task.GetTaskStatusRequest;
import com.welvodor.breader.commonlib.view.widget.BookViewRewardVideoDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 正文激励视频弹窗辅助类
 */
public class BookRewardVideoDialogHelper {

    private boolean mFreeAdStatus;          // 免广告状态
    private boolean mFloatAdVisible;        // 正文浮层(章首+正文插页)广告可见
    /**
     * Time in ms of the last display, or of an attempt that restarted the interval. Starting at 0
     * lets the first interval check pass.
     */
    private long mLatestDisplayTime;
    private BookViewRewardVideoDialog mDialog;

    private TaskStatusModel mTaskStatusModel;
    private BookVideoInfo mBookVideoInfo;

    private static BookRewardVideoDialogHelper sInstance;

    public static BookRewardVideoDialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (BookRewardVideoDialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new BookRewardVideoDialogHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Only a success replaces mTaskStatusModel, possibly with null; a failure keeps whatever was
     * loaded before. Until a success arrives, taskClose reports true and no dialog appears.
     */
    public void init() {
        new GetTaskStatusRequest(522, new RequestListener() {
            @Override
            public void success(Object object) {
                mTaskStatusModel = (TaskStatusModel) object;

                if (mTaskStatusModel != null) {
                    TaskStatusModel.UserTaskStatus userTaskStatus = mTaskStatusModel.getUserTaskStatus();
                    if (userTaskStatus != null) {
                        Trace.d("正文激励视频弹窗 免广告时长:" + userTaskStatus.getRewardNoAdTime()
                                 + ",最大次数：" + userTaskStatus.getMaxLimit()
                                 + "，描述：" + userTaskStatus.getDescription());

                    }
                }
            }

            @Override
            public void fail(String errorMsg) {

            }
        });

    }

    /**
     * Falls back to 5 when no status is loaded or getRewardNoAdTime() is not positive.
     */
    public int getNoAdTime() {
        int noAdTime = 5;

        if (mTaskStatusModel == null) {
            return noAdTime;
        }

        TaskStatusModel.UserTaskStatus userTaskStatus = mTaskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return noAdTime;
        }

        int rewardNoAdTime = userTaskStatus.getRewardNoAdTime();
        if (rewardNoAdTime > 0) {
            noAdTime = rewardNoAdTime;
        }

        return noAdTime;
    }

    /**
     * Treats missing status as closed, and a max limit of exactly 0 as closed; any other limit
     * leaves the task open.
     */
    private boolean taskClose() {
        if (mTaskStatusModel == null) {
            return true;
        }

        TaskStatusModel.UserTaskStatus userTaskStatus = mTaskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return true;
        }

        return userTaskStatus.getMaxLimit() == 0;
    }

    /**
     * Reached from the success callback of refreshBookVideoStatus. The early checks are repeated
     * here because the flags can change while that request is in flight.
     */
    private void showBookRewardVideoDialog() {
        if (LimitUserManager.getInstance().userLimit()) {
            Trace.d("正文激励视频弹窗 限制组用户");
            return;
        }

        if (BKUserManager.getInstance().isMonthVipUser()) {
            return;
        }

        if (mFreeAdStatus) {
            return;
        }

        if (taskClose()) {
            Trace.d("正文激励视频弹窗 任务关闭");
            return;
        }

        if (mFloatAdVisible) {
            Trace.d("正文激励视频弹窗 章首或正文插页广告可见");
            return;
        }

        if (mBookVideoInfo == null) {
            return;
        }

        if (mBookVideoInfo.getTriggerSwitch() == 0) {
            Trace.d("正文激励视频弹窗 开关关闭");
            return;
        }

        int triggerInterval = mBookVideoInfo.getTriggerInterval();
        // Example: with triggerInterval 30 and the last display 20 s ago, 20000 <= 30000, so
        // nothing shows; after 31 s the check passes.
        long intervalTime = System.currentTimeMillis() - mLatestDisplayTime;
        // A negative gap means the clock moved backwards, so the timestamp is reset and the
        // interval restarts from now.
        if (intervalTime < 0) {
            Trace.d("正文激励视频弹窗 时间间隔异常");
            mLatestDisplayTime = System.currentTimeMillis();
            return;
        }

        if (intervalTime <= triggerInterval * 1000L) {
            Trace.d("正文激励视频弹窗 时间间隔不满足");
            return;
        }

        Activity topActivity = null;

        if (!BKActivityManager.getStack().empty()) {
            topActivity = BKActivityManager.getStack().peek();
        }

        // A dialog that is already showing is not replaced, but the timestamp still moves forward,
        // so the interval restarts.
        if (mDialog != null && mDialog.isShowing()) {
            mLatestDisplayTime = System.currentTimeMillis();
            return;
        }

        mDialog = new BookViewRewardVideoDialog(topActivity, new BookViewRewardVideoDialog.VideoRewardCallback() {
            @Override
            public void videoReward() {
                EventBus.getDefault().post(new RewardVideoNoAdEvent());
            }
        });
        mDialog.show();
        mLatestDisplayTime = System.currentTimeMillis();
    }

    public void bookViewFloatAdVisible(boolean visible) {
        mFloatAdVisible = visible;
    }

    /**
     * These checks match the first ones in showBookRewardVideoDialog, so no request is made when
     * the dialog could not show anyway.
     */
    public void refreshBookVideoStatus() {
        if (LimitUserManager.getInstance().userLimit()) {
            Trace.d("正文激励视频弹窗 限制组用户");
            return;
        }

        if (BKUserManager.getInstance().isMonthVipUser()) {
            return;
        }

        if (mFreeAdStatus) {
            return;
        }

        if (taskClose()) {
            Trace.d("正文激励视频弹窗 任务关闭");
            return;
        }

        new BKRewardVideoRequest(new RequestListener() {
            @Override
            public void success(Object object) {
                if (object == null) {
                    return;
                }

                BookVideoInfo bookVideoInfo = (BookVideoInfo) object;
                // Stored before showing so that the checks read the new trigger switch and
                // interval.
                mBookVideoInfo = bookVideoInfo;

                showBookRewardVideoDialog();

                Trace.d("正文激励视频弹窗 视频信息:" + bookVideoInfo.toString());
            }

            @Override
            public void fail(String errorMsg) {

            }
        });
    }

    /**
     * Does not reset mLatestDisplayTime, mFloatAdVisible or mDialog. init must succeed again
     * before taskClose lets a dialog show.
     */
    public void release() {
        mFreeAdStatus = false;
        mTaskStatusModel = null;
        mBookVideoInfo = null;
    }

    public void updateFreeAdStatus(boolean freeAdStatus) {
        mFreeAdStatus = freeAdStatus;
    }
}
