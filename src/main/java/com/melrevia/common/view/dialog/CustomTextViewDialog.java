package com.melrevia.common.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melrevia.common.utils.Tools;
import com.tornevan.lib.ui.R;

/**
 * A message with a confirm ("certain") button and, when set, a cancel button; day or night colours.
 */
public class CustomTextViewDialog extends CustomDialog {

    private final LinearLayout root;
    private final TextView messageView;
    private final TextView cancelButton;
    private final TextView certainButton;
    private final GradientDrawable background = new GradientDrawable();

    public CustomTextViewDialog(Activity activity) {
        super(activity);
        int padding = Tools.dipToPixel(20);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth(Tools.getScreenWidth() * 4 / 5);
        background.setCornerRadius(Tools.dipToPixel(8));
        root.setBackground(background);
        messageView = new TextView(activity);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(16);
        messageView.setPadding(padding, padding + padding / 2, padding, padding + padding / 2);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = button(activity);
        cancelButton.setVisibility(View.GONE);
        certainButton = button(activity);
        certainButton.setText("确定");
        certainButton.setOnClickListener(v -> dismiss());
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, Tools.dipToPixel(48), 1));
        buttons.addView(certainButton, new LinearLayout.LayoutParams(0, Tools.dipToPixel(48), 1));
        root.addView(buttons);
        setContentView(root);
        setCustomDialogTheme(false);
    }

    private static TextView button(Activity activity) {
        TextView button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        return button;
    }

    /** true: night colours. */
    public void setCustomDialogTheme(boolean isNight) {
        background.setColor(isNight ? 0xFF2A2A2A : Color.WHITE);
        messageView.setTextColor(isNight ? 0xFF8A8A8A : ContextCompat.getColor(getContext(), R.color.comm_text_h1_color));
        cancelButton.setTextColor(isNight ? 0xFF6A6A6A : ContextCompat.getColor(getContext(), R.color.comm_text_h3_color));
        certainButton.setTextColor(isNight ? 0xFFB24A36 : ContextCompat.getColor(getContext(), R.color.comm_color));
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setCertainButton(int textRes, View.OnClickListener listener) {
        certainButton.setText(textRes);
        certainButton.setOnClickListener(listener);
    }

    public void setCancelButton(int textRes, View.OnClickListener listener) {
        cancelButton.setText(textRes);
        cancelButton.setOnClickListener(listener);
        cancelButton.setVisibility(View.VISIBLE);
    }
}
