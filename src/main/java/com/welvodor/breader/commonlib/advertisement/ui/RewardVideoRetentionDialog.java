package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.video.RewardVideoEnum;

/**
 * 激励视频未看完就要关闭时的挽留弹窗：继续观看只关弹窗；放弃奖励则关闭弹窗并结束视频
 */
public class RewardVideoRetentionDialog extends Dialog {

    public RewardVideoRetentionDialog(Activity activity, final ShowVideoCallBack callBack) {
        super(activity);
        setCancelable(false);
        int padding = Tools.dipToPixel(20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(activity);
        message.setText(R.string.ads_reward_video_retention_message);
        message.setGravity(Gravity.CENTER);
        content.addView(message);

        Button keepWatching = new Button(activity);
        keepWatching.setText(R.string.ads_reward_video_retention_continue);
        keepWatching.setOnClickListener(v -> dismiss());
        content.addView(keepWatching);

        Button giveUp = new Button(activity);
        giveUp.setText(R.string.ads_reward_video_retention_give_up);
        giveUp.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) {
                callBack.closeEvent(RewardVideoEnum.AD_REWARD_VIDEO_CLOSE);
                callBack.closeDialog();
            }
        });
        content.addView(giveUp);
        setContentView(content);
    }

    public interface ShowVideoCallBack {
        void closeDialog();

        void closeEvent(RewardVideoEnum rewardVideoEnum);
    }
}
