package com.welvodor.breader.commonlib.advertisement.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.model.EventH5Model;

/**
 * Shows the award a web activity page reported; closing it asks the page to refresh its coins.
 */
public class LuckyAwardDialog {

    public interface ICallJSEvent {
        void update();
    }

    public LuckyAwardDialog(Activity activity, EventH5Model model, ICallJSEvent callJSEvent) {
        if (activity == null || activity.isFinishing() || model == null) {
            return;
        }
        String title = TextUtils.isEmpty(model.title) ? "恭喜获得奖励" : model.title;
        String content = !TextUtils.isEmpty(model.content) ? model.content
                : (model.coin > 0 ? "+" + model.coin + " 金币" : "");
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(TextUtils.isEmpty(model.btnText) ? "知道了" : model.btnText, null)
                .setOnDismissListener(dialog -> {
                    if (callJSEvent != null) {
                        callJSEvent.update();
                    }
                })
                .show();
    }
}
