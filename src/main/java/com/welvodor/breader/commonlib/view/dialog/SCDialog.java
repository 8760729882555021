package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * In the store-check version a menu entry only says that the function is not open yet.
 */
public class SCDialog extends CustomDialog {
    public SCDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_store_check_layout);
        findViewById(R.id.tv_store_check_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
