/*
 * Shows a dialog asking the user to turn on notifications. initViews wires the continue and close
 * text buttons and fills the notice text from NewUserConfig's push reward value. A tap on either
 * button calls the matching NotificationListener method and then closes the dialog.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.NewUserConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 开启通知弹框
 */
public class NewUserTaskNotifiactionDialog extends CustomDialog {

    private NotificationListener listener;

    private TextView noticeTextView;

    public NewUserTaskNotifiactionDialog(Activity activity, NotificationListener listener) {
        super(activity);
        // With an unusable activity, the listener stays null and taps only dismiss.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_notification);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_continue).setOnClickListener(clickListener);
        findViewById(R.id.tv_close).setOnClickListener(clickListener);

        noticeTextView = findViewById(R.id.tv_notice);

        // An empty value keeps the layout's notice text. Otherwise the value is appended to a
        // fixed prefix, so "1元" reads "开启通知每天可以多赚1元".
        String notice = NewUserConfig.getInstance().getNewUserPushGetMoney();
        if (!TextUtils.isEmpty(notice)) {
            noticeTextView.setText("开启通知每天可以多赚" + notice);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            // No countdown runs here, so dismiss needs no override.
            if (id == R.id.tv_continue) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            } else if (id == R.id.tv_close) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public interface NotificationListener {
        void onConfirm();

        void onClose();
    }
}
