/*
 * Shows a dialog offered after a timeout, with continue and close buttons and a styled countdown.
 * onCreate inflates the layout and configures the CountDownView with orange colons, colon margins
 * and a background, then starts it. Continue, close or the countdown ending each call one
 * TimeoutListener method and then dismiss. The dismiss override stops the countdown so no timer
 * outlives the dialog.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.melrevia.common.view.counter.CountDownView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 超时继续弹框
 */
public class NewUserTaskTimeoutContinueDialog extends CustomDialog {

    private CountDownView countView;
    private TimeoutListener listener;
    private long countDownTime;

    public NewUserTaskTimeoutContinueDialog(Activity activity, long time, TimeoutListener listener) {
        super(activity);
        // With an unusable activity, listener stays null and countDownTime stays 0.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.listener = listener;
        this.countDownTime = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_timeout_continue);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_continue).setOnClickListener(clickListener);
        findViewById(R.id.tv_close).setOnClickListener(clickListener);

        countView = findViewById(R.id.count_view);
        // Stops any countdown left on the view before it is set up again.
        countView.destoryCountDownView();
        countView.setCountTime(countDownTime)
                .setTimeHourVisiable(countDownTime > 3600)
                .setColonTvTextColorHex("#F89D3B")
                .setHourColonTvMargins(14, 0, 14, 0)
                .setMinuteColonTvMargins(14, 0, 14, 0)
                .startCountDown()
                .setTimeTvBackgroundRes(R.drawable.count_down_bg)
                .setCountDownEndListener(new CountDownView.OnCountDownEndListener() {

                    @Override
                    public void onCountDownEnd() {
                        if (listener != null) {
                            listener.onTimeFinish();
                        }
                        dismiss();
                    }
                });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            // Both branches notify first and dismiss second, matching the countdown-end path.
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

    public interface TimeoutListener {
        void onConfirm();

        void onClose();

        void onTimeFinish();
    }

    @Override
    public void dismiss() {
        // countView is null when dismiss runs before onCreate, so the stop step is skipped.
        super.dismiss();
        if (countView != null) {
            countView.destoryCountDownView();
        }
    }
}
