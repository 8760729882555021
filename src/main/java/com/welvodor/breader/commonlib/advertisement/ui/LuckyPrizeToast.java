/*
 * Wraps the lucky prize reward and upgrade dialogs with a guard for a null, finishing or destroyed
 * activity. In that case nothing is shown, the callback still fires and an exception event is
 * reported.
 */
package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;

/**
 * 新版幸运宝箱提示
 */
public class LuckyPrizeToast {

    public static boolean showAdTaskSuccess(Activity activity, int rewardMinute, int rewardCoin,
                                            LuckyPrizeAdTaskSuccessDialog.FinishCallback callback){
        if (activity == null || activity.isFinishing() ||activity.isDestroyed()) {
            // Calls the finish callback even though no dialog appears, so callers waiting on it
            // can continue.
            if (callback != null) {
                callback.onAnimationFinish();
            }
            CacheAdEventReportHelper.commonExceptionEvent("showAdTaskSuccess", "activity null");
            return false;
        }
        // Returns true only when showDialog hands back a dialog.
        return LuckyPrizeAdTaskSuccessDialog.showDialog(activity, rewardMinute, rewardCoin, callback) != null;
    }

    public static void showUpgradeToNormalLuckyPrize(Activity activity, boolean luckyPrizeExpOpen,
                                                     LuckyPrizeUpgradeDialog.FinishCallback callback) {
        if (activity == null || activity.isFinishing() ||activity.isDestroyed()) {
            if (callback != null) {
                callback.onAnimationFinish();
            }
            CacheAdEventReportHelper.commonExceptionEvent("showUpgradeToNormalLuckyPrize", "activity null");
            return;
        }

        // Style 2 when the experiment flag is on, style 1 otherwise.
        if (luckyPrizeExpOpen) {
            LuckyPrizeUpgradeDialog.showStyle(activity,
                    2,
                    callback);
        } else {
            LuckyPrizeUpgradeDialog.showStyle(activity,
                    1,
                    callback);
        }
    }

}
