package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

/**
 * An operation event popup: its picture leads to the event's link. It shows itself when built
 * (the home popup chain goes on when it is dismissed).
 */
public class BKOperationEventDialog extends CustomDialog {
    private static final String USER_PATH = "operationEvent";

    private final Activity mActivity;
    private final String mPicUrl;
    private final String mScheme;
    private final String mEventDesc;
    private final String mEventId;

    public BKOperationEventDialog(Activity activity, String picUrl, String scheme, String eventDesc, String eventId) {
        super(activity);
        mActivity = activity;
        mPicUrl = picUrl;
        mScheme = scheme;
        mEventDesc = eventDesc;
        mEventId = eventId;
        show();
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "OPERATION_EVENT_DIALOG_EXPOSURE", "eventId", eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_operation_event_layout);
        ImageView picture = findViewById(R.id.iv_operation_event_pic);
        TextView desc = findViewById(R.id.tv_operation_event_desc);
        if (!TextUtils.isEmpty(mEventDesc)) {
            desc.setText(mEventDesc);
            desc.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mPicUrl)) {
            Glide.with(mActivity).load(mPicUrl).into(picture);
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "OPERATION_EVENT_DIALOG_CLICK", "eventId", mEventId);
                dismiss();
                if (!TextUtils.isEmpty(mScheme)) {
                    RouterHelper.navigationBreaderScheme(mScheme, USER_PATH);
                }
            }
        });
        findViewById(R.id.iv_operation_event_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
