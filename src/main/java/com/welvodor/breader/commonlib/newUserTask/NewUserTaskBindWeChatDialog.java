/*
 * Shows a dialog that asks the user to bind WeChat, with a cash amount and a countdown. onCreate
 * inflates the layout and wires the views: the cash text is read from preferences, and a
 * CountDownView is configured and started from countDownTime. Button taps and the end of the
 * countdown each notify the BindWeChatListener and close the dialog. The overridden dismiss stops
 * the countdown on every close path, including the one started by the countdown's own end
 * callback.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.counter.CountDownView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.PreferenceHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 绑定微信弹框
 */
public class NewUserTaskBindWeChatDialog extends CustomDialog {

    private CountDownView countView;
    private TextView moneyTextView;
    private BindWeChatListener listener;
    /**
     * Duration handed to CountDownView.setCountTime. It stays 0 when the constructor returned
     * early because the activity was null, finishing or destroyed.
     */
    private long countDownTime;

    public NewUserTaskBindWeChatDialog(Activity activity, long time, BindWeChatListener listener) {
        super(activity);
        // When the activity is unusable, both fields keep their defaults, so later taps only
        // dismiss and notify no one.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.listener = listener;
        this.countDownTime = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_bind_wechat);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_go_bind).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);

        moneyTextView = findViewById(R.id.tv_money);
        // An empty or missing value leaves the layout's default money text in place.
        String money = PreferenceHelper.getPreferences("KEY_NEW_USER_TAKK_GET_CASH");
        if (!TextUtils.isEmpty(money)) {
            moneyTextView.setText("¥" + money);
        }

        countView = findViewById(R.id.count_view);
        // Clears any countdown left on the view before a new one is configured, so two timers
        // never drive the same view.
        countView.destoryCountDownView();
        // The hour field is shown only above 3600: 3601 shows hours, while exactly 3600 does not.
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
            if (id == R.id.tv_go_bind) {
                // Unlike the close branch, this branch dismisses first and only then calls
                // onConfirm.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            } else if (id == R.id.iv_close) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public interface BindWeChatListener {
        void onConfirm();

        void onClose();

        void onTimeFinish();
    }

    @Override
    public void dismiss() {
        // countView is null if dismiss runs before onCreate, hence the check.
        super.dismiss();
        if (countView != null) {
            countView.destoryCountDownView();
        }
    }
}
