package com.melrevia.common.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;

/**
 * Request progress: a spinner and a message, shown as soon as it is made (while the activity is alive).
 * A cancelable one calls the click listener when tapped and may be cancelled with back.
 */
public class CustomProgressDialog extends CustomDialog {

    public CustomProgressDialog(Activity activity, String message, boolean cancelable, View.OnClickListener listener) {
        super(activity);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Tools.dipToPixel(20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(Tools.dipToPixel(8));
        layout.setBackground(background);
        layout.addView(new ProgressBar(activity));
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, Tools.dipToPixel(10), 0, 0);
            layout.addView(text);
        }
        if (cancelable && listener != null) {
            layout.setOnClickListener(listener);
        }
        setContentView(layout);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }
}
