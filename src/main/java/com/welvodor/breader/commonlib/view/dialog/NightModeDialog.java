package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * The reader follows the system's night mode; switching by hand ends that. "Switch" goes on,
 * "cancel" keeps following the system.
 */
public class NightModeDialog extends CustomDialog {
    public interface OnCallback {
        void onChange();

        void onClose();
    }

    private final OnCallback mCallback;

    public NightModeDialog(Activity activity, OnCallback callback) {
        super(activity);
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_night_mode_layout);
        findViewById(R.id.tv_night_mode_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onChange();
                }
            }
        });
        findViewById(R.id.tv_night_mode_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onClose();
                }
            }
        });
    }
}
