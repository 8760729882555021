/*
 * Decides whether listening to books may go ahead and shows the prompts when it may not.
 * checkVipPermission lets the user through when there is no SIM card, when the user is limited, or
 * when the user is a month-VIP; for month-VIPs it also starts a once-a-day expiry reminder check.
 * The showListenBookDialog overloads open a dialog on an activity offering the VIP page, a reward
 * video or the ad list, and report outcomes through EventBus. getFreeListenTime asks the server
 * for the remaining ad-free listening time and reduces the answer to one number for the caller.
 */
package com.welvodor.breader.commonlib.listenbook.manager;

import android.app.Activity;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.RewardVideoTask;
import com.welvodor.breader.commonlib.advertisement.request.GetLuckyPrizeRequest;
import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.bus.ClickVideoAdEvent;
import com.welvodor.breader.commonlib.bus.ListenCloseVideoAdEvent;
import com.welvodor.breader.commonlib.bus.RewardVideoNoAdEvent;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookCommonDialog;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookVipNoticeDialog;
import com.welvodor.breader.commonlib.log.sensorDataEvent.RewardVideoEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;
import com.welvodor.breader.commonlib.model.LuckyPrizeInfo;
import com.welvodor.breader.commonlib.request.GetChargeInfoMonthlyRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;
import android.text.TextUtils;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

/**
 * 听书权限管理类
 */
public class ListenPermissionManager {
    
    //判断用户权限，无权限进入弹窗
    public boolean checkVipPermission() {
        // 没有SIM卡，不弹出弹窗
        if (!Tools.simCardReady()) {
            // true lets the user through. false is reached only when none of the three checks
            // pass, and means no permission.
            return true;
        }
        // 限制用户
        if (LimitUserManager.getInstance().userLimit()) {
            return true;
        }
        // 是否是月vip用户
        if (BKUserManager.getInstance().isMonthVipUser()) {
            // 判断vip到期时间
            showVipNoticeDialog();
            // showVipNoticeDialog works asynchronously, so true is returned before any reminder
            // can appear.
            return true;
        }
        return false;
    }

    // 显示听书引导广告弹窗
    public void showListenBookDialog() {
        // The dialog is attached to the top of the app's activity stack. An empty stack, or a
        // destroyed or finishing activity, means nothing is shown, since there is no live window
        // to attach the dialog to.
        Stack<Activity> stack = BKActivityManager.getStack();
        if (stack == null || stack.empty()) {
            return;
        }
        final Activity topActivity = stack.peek();
        if (topActivity == null || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        new ListenBookCommonDialog(topActivity, new ListenBookCommonDialog.CallBack() {
            @Override
            public void onGetVip() {
                // 开通VIP，进入VIP页面
                ClickVideoAdEvent clickVideoAdEvent = new ClickVideoAdEvent();
                clickVideoAdEvent.handleReward = false;
                // Subscribers receive the click with handleReward set to false, and they receive
                // it before the VIP page is started.
                EventBus.getDefault().post(clickVideoAdEvent);
                RouterHelper.startVipActivity(topActivity, "source_listen_dialog", 1000);
            }

            @Override
            public void onPlayVideo() {
                // 观看激励视频 关闭激励视频 进入听书
                RewardVideoEvent.trackRewardVideoClickEvent("听书");
                RewardVideoManager.getInstance().loadVideo(495, topActivity, new RewardVideoManager.VideoCallback() {
                    @Override
                    public void isSuccess() {
                        // ListenCloseVideoAdEvent is posted only on a successful video. If loading
                        // or playback does not succeed, nothing is posted from here.
                        EventBus.getDefault().post(new ListenCloseVideoAdEvent());
                    }
                });
            }

            @Override
            public void onLookAd() {
                // 进入广告列表
                RouterHelper.startAdListActivity(topActivity, false, false, false, false, false,
                        false, "", "SOURCE_LISTEN_BOOK");
            }
        });
    }

    /**
     * Same dialog and callbacks as the stack-based overload, for callers that already hold the
     * activity; the same liveness checks apply.
     */
    public void showListenBookDialog(Activity topActivity) {
        if (topActivity == null || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        new ListenBookCommonDialog(topActivity, new ListenBookCommonDialog.CallBack() {
            @Override
            public void onGetVip() {
                // 开通VIP，进入VIP页面
                ClickVideoAdEvent clickVideoAdEvent = new ClickVideoAdEvent();
                clickVideoAdEvent.handleReward = false;
                EventBus.getDefault().post(clickVideoAdEvent);
                RouterHelper.startVipActivity(topActivity, "source_listen_dialog", 1000);
            }

            @Override
            public void onPlayVideo() {
                // 观看激励视频 关闭激励视频 进入听书
                RewardVideoEvent.trackRewardVideoClickEvent("听书");
                RewardVideoManager.getInstance().loadVideo(495, topActivity, new RewardVideoManager.VideoCallback() {
                    @Override
                    public void isSuccess() {
                        EventBus.getDefault().post(new ListenCloseVideoAdEvent());
                    }
                });
            }

            @Override
            public void onLookAd() {
                // 进入广告列表
                RouterHelper.startAdListActivity(topActivity, false, false, false, false, false,
                        false, "", "SOURCE_LISTEN_BOOK");
            }
        });
    }
    
    /**
     * Variant for a specific book. It passes bookId to the dialog, tags the VIP page with a
     * different source, and plays the reward video through RewardVideoTask instead of
     * RewardVideoManager. It posts RewardVideoNoAdEvent when playback completes, and its VIP
     * button posts no click event.
     */
    public void showListenBookDialog(String bookId) {
        Stack<Activity> stack = BKActivityManager.getStack();
        if (stack == null || stack.empty()) {
            return;
        }
        final Activity topActivity = stack.peek();
        if (topActivity == null || topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        new ListenBookCommonDialog(topActivity, bookId, new ListenBookCommonDialog.CallBack() {
            @Override
            public void onGetVip() {
                //开通vip
                RouterHelper.startVipActivity(topActivity, "source_listen_limit_dialog", 1000);
            }

            @Override
            public void onPlayVideo() {
                // 观看激励视频
                RewardVideoTask.getInstance().playRewardVideo(449, 229, new RewardVideoTask.OnVideoPlayCallback() {
                    @Override
                    public void onVideoPlayComplete(int taskType, int needComplete) {
                        // 激励视频播放完成
                        EventBus.getDefault().post(new RewardVideoNoAdEvent());
                    }
                });
            }

            @Override
            public void onLookAd() {
                //去看广告，进入广告列表
                RouterHelper.startAdListActivity(topActivity, false, false, false, false, false,
                        false, "", "SOURCE_LISTEN_BOOK");
            }
        });
    }

    /**
     * 获取听书广告领取时长
     */
    public void getFreeListenTime(final GetFreeTimeListener getFreeTimeListener) {
        new GetLuckyPrizeRequest(null, new RequestListener() {
            @Override
            public void success(Object data) {
                // Reduces the response to one value. It is -1 when today's remaining ad-free
                // minutes are used up, remainTime when status is 2 and remainTime is positive, and
                // 0 otherwise. For example, remainNoAdMinuteInDay 0 gives -1; status 2 with
                // remainTime 300 gives 300; status 2 with remainTime -5, any other status, or a
                // null response gives 0.
                long freeTime = 0L;
                LuckyPrizeInfo luckyPrizeInfo = (LuckyPrizeInfo) data;
                // 当天剩余免广告时长已用完
                if (luckyPrizeInfo != null && luckyPrizeInfo.remainInfo != null && luckyPrizeInfo.remainInfo.remainNoAdMinuteInDay <= 0) {
                    // The -1 branch and its early return are taken only when a listener exists.
                    // With a null listener the code falls through and calls nothing.
                    if (getFreeTimeListener != null) {
                        freeTime = -1L;
                        getFreeTimeListener.onGetFreeTime(freeTime);
                        return;
                    }
                }
                if (luckyPrizeInfo != null && luckyPrizeInfo.status == 2) {
                    freeTime = luckyPrizeInfo.remainTime;
                    if (freeTime > 0) {
                        if (getFreeTimeListener != null) {
                            getFreeTimeListener.onGetFreeTime(freeTime);
                        }
                    } else {
                        if (getFreeTimeListener != null) {
                            getFreeTimeListener.onGetFreeTime(0L);
                        }
                    }
                } else {
                    if (getFreeTimeListener != null) {
                        getFreeTimeListener.onGetFreeTime(0L);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // Failure has its own callback, so callers can tell a failed request apart from a
                // zero result.
                if (getFreeTimeListener != null) {
                    getFreeTimeListener.onGetFreeTimeFail();
                }
            }
        });
    }

    /**
     * Each success or fail reply from the request leads to one call of one of these methods,
     * provided the listener is non-null.
     */
    public interface GetFreeTimeListener {
        void onGetFreeTime(long freeTime);

        void onGetFreeTimeFail();
    }

    private void showVipNoticeDialog() {
        // The preference holds the date, as returned by Tools.getCurrentDate, on which the
        // reminder was last shown. An equal string means it was already shown today.
        String lastShowTime = BKPreference.getPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE");
        if (!TextUtils.isEmpty(lastShowTime) && lastShowTime.equals(Tools.getCurrentDate())) {
            // 当天已经弹窗
            return;
        }
        new GetChargeInfoMonthlyRequest(null, false, new RequestListener() {
            @Override
            public void success(Object object) {
                // The activity is read when the response arrives, so the reminder goes on whatever
                // screen is on top at that moment.
                final Activity topActivity = BKActivityManager.getStack().peek();
                ChargeInfoMonthlyModel info = (ChargeInfoMonthlyModel) object;
                if (info == null || info.userInfo == null) {
                    return;
                }

                // Three days is 259,200,000 ms. An expiry 2 days away gives about 172,800,000,
                // which is below the limit, so the reminder shows. An expiry that has already
                // passed gives a negative value and also shows.
                if (info.userInfo.monthlyExpire - System.currentTimeMillis() < (long) 3 * 24 * 60 * 60 * 1000) {
                    // 小于3天过期
                    BKPreference.setPreferences("KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE", Tools.getCurrentDate());
                    new ListenBookVipNoticeDialog(topActivity, new ListenBookVipNoticeDialog.CallBack() {
                        @Override
                        public void onGetVip() {
                            RouterHelper.startVipActivity(topActivity, "source_listen_notice_dialog", 1000);
                        }
                    });
                }
            }

            @Override
            public void fail(String msg) {

            }
        });
    }
}
