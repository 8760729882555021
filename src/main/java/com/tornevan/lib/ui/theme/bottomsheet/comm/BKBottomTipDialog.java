/*
 * Shows a bottom sheet with an optional title, a body text and cancel and confirm buttons. Each
 * setter stores its value in a field and applies it to the view only once the view exists. Values
 * set before the dialog is created are therefore kept, and init() replays them after the layout is
 * inflated. A button with no listener simply dismisses the dialog. Every button click is also
 * reported to the analytics helper.
 */
package com.tornevan.lib.ui.theme.bottomsheet.comm;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.bottomsheet.base.BKBottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BKBottomTipDialog extends BKBottomSheetDialog {

    private TextView mButtonCancel;
    private TextView mButtonConfirm;
    private TextView mTitle;
    private TextView mContent;
    private View mDividerTop;

    private String title;
    private String content;
    private String cancelText;
    private String confirmText;
    private int mContentGravity;
    private int mContentColor;
    private OnClickListener confirmListener;
    private OnClickListener cancelListener;

    // 默认返回的 id
    private static final int ID = 573802375;

    public BKBottomTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init() runs, otherwise findViewById returns null and every
        // setter only stores its value.
        setContentView(R.layout.bottom_tip_dialog);
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Looks up the views, then reapplies every stored value through the public setters, so the
     * view state matches whatever was set before creation.
     */
    private void init() {
        mTitle = findViewById(R.id.title);
        mContent = findViewById(R.id.content);
        mButtonCancel = findViewById(R.id.cancel);
        mButtonConfirm = findViewById(R.id.confirm);
        mDividerTop = findViewById(R.id.divider_top);
        setTitle(title);
        setContent(content);
        setConfirmButtonText(confirmText);
        setCancelButtonText(cancelText);
        setOnCancelListener(cancelListener);
        setOnConfirmListener(confirmListener);
        setContentGravity(mContentGravity);
        setContentColor(mContentColor);
    }

    public void setTitle(String title) {
        this.title = title;
        if (mTitle != null) {
            // An empty or null title hides both the title and the divider above the content.
            mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mDividerTop.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            mTitle.setText(title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (mContent != null) {
            mContent.setText(content);
        }
    }

    public void setContentGravity(int gravity) {
        mContentGravity = gravity;
        // A gravity of 0, the field's default, leaves the layout's gravity unchanged.
        if (mContent != null && gravity > 0) {
            mContent.setGravity(gravity);
        }
    }

    public void setContentColor(int color) {
        mContentColor = color;
        // The value is treated as a color resource id and resolved against mActivity. A value of 0
        // keeps the layout's text color.
        if (mContent != null && color > 0) {
            mContent.setTextColor(ContextCompat.getColor(mActivity, color));
        }
    }

    public void setCancelButtonText(String text) {
        this.cancelText = text;
        // Empty text keeps the label from the layout instead of blanking the button.
        if (mButtonCancel != null && !TextUtils.isEmpty(text)) {
            mButtonCancel.setText(text);
        }
    }

    public void setConfirmButtonText(String text) {
        this.confirmText = text;
        if (mButtonConfirm != null && !TextUtils.isEmpty(text)) {
            mButtonConfirm.setText(text);
        }
    }

    public void setOnCancelListener(OnClickListener listener) {
        this.cancelListener = listener;
        if (mButtonCancel != null) {
            // When a listener is given, it must dismiss the dialog itself. Only the no-listener
            // case closes it here.
            mButtonCancel.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, ID);
                } else {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public void setOnConfirmListener(OnClickListener listener) {
        this.confirmListener = listener;
        if (mButtonConfirm != null) {
            mButtonConfirm.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(this, ID);
                } else {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

}
