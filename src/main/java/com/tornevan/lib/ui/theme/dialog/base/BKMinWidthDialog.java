/*
 * Base for dialog fragments that size their window as a fraction of the screen and hold a list of
 * option buttons. Subclasses queue button descriptions through addOptionButton into mButtonList
 * and turn each one into a view with createButton. onViewCreated then sets the window size from
 * widthRatio and heightRatio, so both ratios must be set before the view is created to take
 * effect.
 */
package com.tornevan.lib.ui.theme.dialog.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.button.BKButton;
import com.tornevan.lib.utils.BKConvertUtils;
import com.tornevan.lib.utils.BKScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BKMinWidthDialog extends BKFragmentDialog {
    /**
     * Style codes handed to BKButton.changeStyleWithType through ButtonParams.style.
     */
    public static final int BUTTON_STYLE_1 = 1,
            BUTTON_STYLE_2 = 2,
            BUTTON_STYLE_3 = 3,
            BUTTON_STYLE_4 = 4;

    private static final float WIDTH_RATIO = 0.65f;
    /**
     * A non-positive height ratio means the window height wraps its content.
     */
    private static final float HEIGHT_RATIO = -1;
    /**
     * Filled by addOptionButton in call order; this class only stores it, and subclasses read it
     * to build their buttons.
     */
    protected List<ButtonParams> mButtonList = new ArrayList<>();

    protected float widthRatio = WIDTH_RATIO;
    private float heightRatio = HEIGHT_RATIO;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (heightRatio > 0) {
            // Example: a 2000 px tall screen with heightRatio 0.4 gives an 800 px window height.
            height = (int) (BKScreenUtils.getScreenHeight() * heightRatio);
        }
        // Width is only applied when the ratio lies strictly between 0 and 1
        if (window != null && widthRatio > 0 && widthRatio < 1) {
            // Height is applied only in this call, so an out-of-range widthRatio leaves
            // heightRatio without effect too. Example: a 1080 px wide screen at the default 0.65
            // gives a 702 px window.
            window.setLayout((int) (BKScreenUtils.getScreenWidth() * widthRatio), height);
        }

    }


    /**
     * The layout's root view must be a BKButton, since it is cast directly and styled with the
     * button's style. Each button is 44 dp tall, full width, with 15 dp side margins and a 10 dp
     * bottom margin.
     */
    protected View createButton(final ButtonParams buttonParams) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BKConvertUtils.dp2px(44));
        int resId = R.layout.dialog_option_button_style_1;

        layoutParams.bottomMargin = BKConvertUtils.dp2px(10);
        layoutParams.leftMargin = BKConvertUtils.dp2px(15);
        layoutParams.rightMargin = BKConvertUtils.dp2px(15);
        TextView textView = (TextView) View.inflate(mActivity, resId, null);
        textView.setLayoutParams(layoutParams);
        ((BKButton) textView).changeStyleWithType(buttonParams.style);
        textView.setText(buttonParams.text);
        // With a listener, a click only calls it with which 0 and leaves dismissing to the
        // listener; without one, the click dismisses the dialog. Both paths also report the click
        // to the tracking helper.
        if (buttonParams.listener != null) {
            textView.setOnClickListener(v -> {
                buttonParams.listener.onClick(getDialog(), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            textView.setOnClickListener(v -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        return textView;
    }

    public void addOptionButton(int style, String textString) {
        // Adds a button with no listener, so a click on it dismisses the dialog.
        mButtonList.add(new ButtonParams(style, textString, null));
    }

    public void addOptionButton(int style, CharSequence textString, @Nullable DialogInterface.OnClickListener listener) {
        mButtonList.add(new ButtonParams(style, textString, listener));
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public static class ButtonParams {
        public int style;
        public CharSequence text;
        public DialogInterface.OnClickListener listener;


        public ButtonParams(int style, CharSequence text, DialogInterface.OnClickListener listener) {
            this.style = style;
            this.text = text;
            this.listener = listener;
        }

    }

}
