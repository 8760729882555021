package com.welvodor.breader.bookview.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welvodor.breader.bookview.R;

/**
 * Shown once a day in the reader when the ad-free time is over: offers to open VIP.
 */
public class BookViewAdExpireDialog extends Dialog {

    public interface OnClickCallBack {
        void openVip();
    }

    private final OnClickCallBack callBack;

    public BookViewAdExpireDialog(Activity activity, OnClickCallBack callBack) {
        super(activity);
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reader_ad_expire_dialog);
        findViewById(R.id.ad_expire_open_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callBack != null) {
                    callBack.openVip();
                }
            }
        });
        findViewById(R.id.ad_expire_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
