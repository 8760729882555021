package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;

/**
 * The reader's own toasts: a dark box in the middle of the page.
 */
public class ToolsToast {
    public static void showBlackCenterToastForReadPage(String message, boolean isLong) {
        show(message, isLong, true);
    }

    /** Tells the coins the bottom-ad reward gave (in the night colours when the reader is dark). */
    public static void bottomAdRewardToast(int rewardNum, boolean isNight, boolean isLong) {
        Context context = ApplicationData.globalContext;
        if (context == null) {
            return;
        }
        show(context.getString(R.string.bottom_ad_reward_toast, rewardNum), isLong, !isNight);
    }

    /** A finished task and its reward, with the icon when one is given (iconRes -1: none). */
    public static void showToastCenterWithIconAndContentTask(String taskName, int iconRes, int rewardNum,
                                                           boolean isCoin, boolean isLong) {
        Context context = ApplicationData.globalContext;
        if (context == null) {
            return;
        }
        String reward = context.getString(isCoin ? R.string.task_reward_coin_toast : R.string.task_reward_toast, taskName, rewardNum);
        TextView text = show(reward, isLong, true);
        if (text != null && iconRes > 0) {
            text.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
    }

    private static TextView show(String message, boolean isLong, boolean dark) {
        Context context = ApplicationData.globalContext;
        if (context == null || message == null) {
            return null;
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(dark ? Color.WHITE : Color.BLACK);
        int padding = Tools.dipToPixel(12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(dark ? 0xCC000000 : 0xCCFFFFFF);
        background.setCornerRadius(padding);
        text.setBackground(background);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        return text;
    }
}
