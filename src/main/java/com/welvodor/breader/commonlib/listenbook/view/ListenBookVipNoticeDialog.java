package com.welvodor.breader.commonlib.listenbook.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * Tells a member that the membership ends within three days; "renew" opens the VIP page. It shows
 * itself when built.
 */
public class ListenBookVipNoticeDialog extends CustomDialog {
    public interface CallBack {
        void onGetVip();
    }

    private final CallBack mCallBack;

    public ListenBookVipNoticeDialog(Activity activity, CallBack callBack) {
        super(activity);
        mCallBack = callBack;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_listen_vip_notice_layout);
        findViewById(R.id.tv_listen_vip_renew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onGetVip();
                }
            }
        });
        findViewById(R.id.iv_listen_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
