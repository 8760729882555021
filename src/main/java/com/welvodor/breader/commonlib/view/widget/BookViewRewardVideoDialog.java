package com.welvodor.breader.commonlib.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;

/**
 * The reader's offer: watch a reward video to read a while without ads. Watching hands over to the
 * callback; closing just dismisses.
 */
public class BookViewRewardVideoDialog extends Dialog {

    public BookViewRewardVideoDialog(Activity activity, final VideoRewardCallback callback) {
        super(activity);
        int padding = Tools.dipToPixel(20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);

        TextView message = new TextView(activity);
        message.setText("看一段视频，接下来阅读免广告");
        content.addView(message);

        Button watch = new Button(activity);
        watch.setText("看视频免广告");
        watch.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.videoReward();
            }
        });
        content.addView(watch);

        Button close = new Button(activity);
        close.setText("不了，谢谢");
        close.setOnClickListener(v -> dismiss());
        content.addView(close);
        setContentView(content);
    }

    public interface VideoRewardCallback {
        void videoReward();
    }
}
