package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;

/**
 * 幸运奖励升级提示（样式 1：普通幸运奖励；样式 2：开启幸运奖励实验），停留片刻后自动关闭并回调
 */
public class LuckyPrizeUpgradeDialog extends Dialog {

    private static final long SHOW_DURATION = 1500;

    private LuckyPrizeUpgradeDialog(Activity activity, int style) {
        super(activity);
        TextView content = new TextView(activity);
        int padding = Tools.dipToPixel(20);
        content.setPadding(padding, padding, padding, padding);
        content.setGravity(Gravity.CENTER);
        int text = style == 2 ? R.string.ads_lucky_prize_upgrade_exp : R.string.ads_lucky_prize_upgrade;
        content.setText(text);
        setContentView(content);
    }

    public static void showStyle(Activity activity, int style, final FinishCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAnimationFinish();
            }
            return;
        }
        final LuckyPrizeUpgradeDialog dialog = new LuckyPrizeUpgradeDialog(activity, style);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onAnimationFinish();
                }
            }
        }, SHOW_DURATION);
    }

    public interface FinishCallback {
        void onAnimationFinish();
    }
}
