/*
 * Decides whether to show a retention dialog when the user leaves video playback, and reports the
 * outcome to the activity through VideoPlayManagerCallBack. showRetentionDialog checks the
 * configured daily limit, then fetches suggestions with GetExitingVideoRequest. With at least
 * three results and a live activity, it consults retentionDialogMeet, which keeps a per-day
 * counter in preferences. A shown dialog pauses playback and resumes it on dismissal. Other
 * outcomes call retentionDismiss, except that a finishing or destroyed activity gets no callback
 * at all.
 */
package com.welvodor.breader.video.play;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.request.GetExitingVideoRequest;
import com.welvodor.breader.video.request.bean.ExitingModel;
import com.welvodor.breader.video.view.dialog.VideoRetentionDialog;

import java.util.List;

/**
 * 视频播放控制类
 */
public class VideoPlayManager {

    /**
     * Starts true; set false once a dialog is shown or the flow ends through finishActivity.
     */
    private boolean mShowRetentionDialog; // 留存弹窗是否显示
    /**
     * Starts false; within this class it is only ever set back to false, when the flow ends.
     */
    private boolean mRetentionDialogRequestLoad;// 留存弹窗请求中
    private Activity mActivity;
    /**
     * May be null; every use below checks it first.
     */
    private VideoPlayManagerCallBack mVideoPlayManagerCallBack;

    /**
     * Both flags are reset here, so a new manager allows the dialog and has no request marked in
     * flight.
     */
    public VideoPlayManager(Activity activity, VideoPlayManagerCallBack videoPlayManagerCallBack) {
        mActivity = activity;
        mVideoPlayManagerCallBack = videoPlayManagerCallBack;
        mShowRetentionDialog = true;
        mRetentionDialogRequestLoad = false;
    }

    // 留存弹窗是否显示
    public void setRetentionDialogState(boolean showRetentionDialog) {
        mShowRetentionDialog = showRetentionDialog;
    }

    public boolean getRetentionDialogState() {
        return mShowRetentionDialog;
    }

    // 留存弹窗请求中
    public boolean isRetentionDialogRequestLoad() {
        return mRetentionDialogRequestLoad;
    }

    public void setRetentionDialogRequestLoad(boolean retentionDialogRequestLoad) {
        mRetentionDialogRequestLoad = retentionDialogRequestLoad;
    }

    /**
     * 判断是否满足展示弹窗条件
     */
    public boolean retentionDialogMeet() {
        // Reads and updates the daily counter under KEY_RETENTION_DIALOG_DAY and
        // KEY_RETENTION_DIALOG_DAY_NUM, so each true result uses up one of the day's showings even
        // if no dialog follows.
        boolean isShowRetentionDialog = false;
        int central = AdvertisementStaticConfigManager.getInstance().getVideoRetentionDialogShowNum();

        // 首次判断
        String preDate = BKPreference.getPreferences("KEY_RETENTION_DIALOG_DAY", null);
        // No stored date means first use: record today with count 1 and allow the dialog without
        // checking the limit.
        if (TextUtils.isEmpty(preDate)) {
            BKPreference.setPreferences("KEY_RETENTION_DIALOG_DAY", Tools.getCurrentDate());
            BKPreference.setPreferences("KEY_RETENTION_DIALOG_DAY_NUM", 1);
            return true;
        }
        // 不是当天重置
        if (!Tools.getCurrentDate().equals(preDate)) {
            // Any stored date that is not equal to today's string starts a new day at count 1 and
            // allows the dialog.
            BKPreference.setPreferences("KEY_RETENTION_DIALOG_DAY", Tools.getCurrentDate());
            BKPreference.setPreferences("KEY_RETENTION_DIALOG_DAY_NUM", 1);
            return true;
        }
        // 判断是否满足弹窗条件
        int preNum = BKPreference.getPreferences("KEY_RETENTION_DIALOG_DAY_NUM", 0);
        // With a limit of 3, the first call of the day stores 1. The next two calls see 1 and 2,
        // pass, and store 2 and 3. The fourth sees 3, fails, and leaves the count at 3, so the
        // dialog can show three times per day.
        if (central > preNum) {
            BKPreference.setPreferences("KEY_RETENTION_DIALOG_DAY_NUM", preNum + 1);
            isShowRetentionDialog = true;
        }
        return isShowRetentionDialog;
    }

    /**
     * 显示退出弹窗
     */
    public void showRetentionDialog(String videoResourceId) {
        // The result arrives later through the callback, not as a return value.
        int showNum = AdvertisementStaticConfigManager.getInstance().getVideoRetentionDialogShowNum();
        // A limit of zero or less turns the feature off: dismiss at once and skip the network
        // request.
        if (showNum <= 0) {
            if (mVideoPlayManagerCallBack != null) {
                mVideoPlayManagerCallBack.retentionDismiss();
            }
            return;
        }

        // Constructing the request sends it. success or fail is called back later, possibly after
        // the activity has gone, which is why the checks below exist.
        new GetExitingVideoRequest(mActivity, videoResourceId, new RequestListener() {
            @Override
            public void success(Object o) {
                List<ExitingModel> models = (List<ExitingModel>) o;
                // A null list or fewer than three suggestions skips the dialog and only calls
                // retentionDismiss; the flags stay as they were.
                if (models != null && models.size() >= 3) {
                    // A finishing or destroyed activity cannot host a dialog, so return with no
                    // callback.
                    if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                        return;
                    }

                    if (retentionDialogMeet()) {
                        VideoRetentionDialog dialog = new VideoRetentionDialog(
                                mActivity, models, new VideoRetentionDialog.RetentionDialogCallBack() {
                            @Override
                            public void retentionDismiss() {
                                if (mVideoPlayManagerCallBack != null) {
                                    mVideoPlayManagerCallBack.retentionDismiss();
                                }
                            }
                            @Override
                            public void retentionJumpVideo(String videoId) {
                                if (mVideoPlayManagerCallBack != null) {
                                    mVideoPlayManagerCallBack.retentionJumpVideo(videoId);
                                }
                            }
                        });
                        // The listener is set before show() so that any dismissal, however
                        // triggered, resumes playback through retentionVideoStart.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (mVideoPlayManagerCallBack != null) {
                                    mVideoPlayManagerCallBack.retentionVideoStart();
                                }
                            }
                        });
                        dialog.show();
                        // Pause is requested after the dialog is visible. Both flags are then
                        // cleared, marking the dialog as used for this manager.
                        if (mVideoPlayManagerCallBack != null) {
                            mVideoPlayManagerCallBack.retentionVideoPause();
                        }
                        setRetentionDialogState(false);
                        setRetentionDialogRequestLoad(false);
                    } else {
                        // Daily limit reached: end the flow as if there were no suggestions.
                        finishActivity();
                    }
                } else {
                    if (mVideoPlayManagerCallBack != null) {
                        mVideoPlayManagerCallBack.retentionDismiss();
                    }
                }
            }

            @Override
            public void fail(String msg) {
                // A failed request ends the flow too; GetExitingVideoRequest also turns
                // cancellation into fail.
                finishActivity();
            }
        });
    }

    /**
     * 结束页面
     */
    private void finishActivity() {
        // Shared ending: both flags are cleared before retentionDismiss, so the callback sees the
        // final state.
        setRetentionDialogState(false);
        setRetentionDialogRequestLoad(false);
        if (mVideoPlayManagerCallBack != null) {
            mVideoPlayManagerCallBack.retentionDismiss();
        }
    }

    public interface VideoPlayManagerCallBack {
        void retentionDismiss(); // 关闭退出弹窗
        void retentionVideoPause(); // 退出弹窗显示 视频暂停
        void retentionVideoStart(); // 退出弹窗消失 视频继续播放
        void retentionJumpVideo(String videoId); // 退出弹窗跳转视频id
    }
}
