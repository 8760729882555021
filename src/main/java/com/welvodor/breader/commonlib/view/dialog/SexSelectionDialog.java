package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * Asks a new user which books to show first: for men, for women, or anything.
 */
public class SexSelectionDialog extends CustomDialog {
    public interface OnSexSelectionDialogCallback {
        void close();

        void selectionMan();

        void selectionWoMan();

        void selectionDef();
    }

    private final OnSexSelectionDialogCallback mCallback;

    public SexSelectionDialog(Activity activity, OnSexSelectionDialogCallback callback) {
        super(activity);
        mCallback = callback;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_sex_selection_layout);
        findViewById(R.id.iv_sex_selection_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.close();
                }
            }
        });
        findViewById(R.id.tv_sex_selection_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.selectionMan();
                }
            }
        });
        findViewById(R.id.tv_sex_selection_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.selectionWoMan();
                }
            }
        });
        findViewById(R.id.tv_sex_selection_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.selectionDef();
                }
            }
        });
    }
}
