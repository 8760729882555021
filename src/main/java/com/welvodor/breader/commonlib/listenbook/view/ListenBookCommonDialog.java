package com.welvodor.breader.commonlib.listenbook.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;

/**
 * Listening to books needs membership: the user may become a VIP, watch a rewarded video, or look
 * at the ad list for free time. It shows itself when built.
 */
public class ListenBookCommonDialog extends CustomDialog {
    public interface CallBack {
        void onGetVip();

        void onPlayVideo();

        void onLookAd();
    }

    private final CallBack mCallBack;
    private final String mBookId;

    public ListenBookCommonDialog(Activity activity, CallBack callBack) {
        this(activity, null, callBack);
    }

    public ListenBookCommonDialog(Activity activity, String bookId, CallBack callBack) {
        super(activity);
        mBookId = bookId;
        mCallBack = callBack;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_listen_book_common_layout);
        findViewById(R.id.tv_listen_get_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onGetVip();
                }
            }
        });
        findViewById(R.id.tv_listen_play_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onPlayVideo();
                }
            }
        });
        findViewById(R.id.tv_listen_look_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onLookAd();
                }
            }
        });
        findViewById(R.id.iv_listen_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
