package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;

import com.welvodor.breader.commonlib.R;

/**
 * 幸运奖励升级提示（样式 1：普通幸运奖励；样式 2：开启幸运奖励实验），停留片刻后自动关闭并回调
 */
public class LuckyPrizeUpgradeDialog {

    public static void showStyle(Activity activity, int style, final FinishCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAnimationFinish();
            }
            return;
        }
        LuckyPrizeAdTaskSuccessDialog.show(activity,
                activity.getText(style == 2 ? R.string.ads_lucky_prize_upgrade_exp : R.string.ads_lucky_prize_upgrade), callback);
    }

    public interface FinishCallback extends LuckyPrizeAdTaskSuccessDialog.FinishCallback {
    }
}
