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
 * 幸运奖励任务完成的奖励提示：展示获得的免广告分钟数和金币，停留片刻后自动关闭并回调
 */
public class LuckyPrizeAdTaskSuccessDialog extends Dialog {

    private static final long SHOW_DURATION = 1500;

    private LuckyPrizeAdTaskSuccessDialog(Activity activity, CharSequence text) {
        super(activity);
        TextView content = new TextView(activity);
        int padding = Tools.dipToPixel(20);
        content.setPadding(padding, padding, padding, padding);
        content.setGravity(Gravity.CENTER);
        content.setText(text);
        setContentView(content);
    }

    /**
     * 展示奖励提示，结束后回调 onAnimationFinish；页面不可用时返回 null
     */
    public static LuckyPrizeAdTaskSuccessDialog showDialog(Activity activity, int rewardMinute, int rewardCoin,
                                                           final FinishCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return show(activity, activity.getString(R.string.ads_lucky_prize_task_success, rewardMinute, rewardCoin), callback);
    }

    /**
     * 展示提示文字（奖励提示、幸运奖励升级提示），停留片刻后自动关闭并回调 onAnimationFinish
     */
    static LuckyPrizeAdTaskSuccessDialog show(final Activity activity, CharSequence text, final FinishCallback callback) {
        final LuckyPrizeAdTaskSuccessDialog dialog = new LuckyPrizeAdTaskSuccessDialog(activity, text);
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onAnimationFinish();
                }
            }
        }, SHOW_DURATION);
        return dialog;
    }

    public interface FinishCallback {
        void onAnimationFinish();
    }
}
