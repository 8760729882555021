/*
 * Shows a timed dialog with a cash amount read from preferences and a running countdown, and
 * reports to a TimeoutListener whether the user continued, closed it, or let the timer run out.
 * The constructor stores the listener and duration, and onCreate builds the views and starts the
 * timer. Every exit path calls dismiss, which also stops the countdown.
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

public class NewUserTaskTimeoutDialog extends CustomDialog {
    private long countTime;
    private TimeoutListener listener;
    private CountDownView countDownView;
    public NewUserTaskTimeoutDialog(Activity hostActivity, long countTime, TimeoutListener listener) {
        super(hostActivity);
        // When the host activity is null, finishing or destroyed, the fields stay unset: listener
        // remains null, so no callbacks fire, and countTime stays 0.
        if(hostActivity == null || hostActivity.isFinishing() || hostActivity.isDestroyed()){
            return;
        }
        this.listener = listener;
        this.countTime = countTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_timeout);
        initViews();
    }

    private void initViews(){
        findViewById(R.id.tv_continue).setOnClickListener(clickListener);
        findViewById(R.id.tv_close).setOnClickListener(clickListener);
        TextView tvMoney = findViewById(R.id.tv_money);
        String cash = PreferenceHelper.getPreferences("KEY_NEW_USER_TAKK_GET_CASH");
        // An empty or missing preference keeps whatever text the layout already has in tv_money.
        if(!TextUtils.isEmpty(cash)){
            tvMoney.setText(cash + "元现金红包");
        }
        countDownView = findViewById(R.id.count_view);
        // Stops any countdown the view may still be running before it is reconfigured, so an
        // earlier timer does not keep going alongside the new one.
        countDownView.destoryCountDownView();
        // The hour field is shown only when countTime is above 3600: 3600 hides it and 3601 shows
        // it.
        countDownView.setCountTime(countTime)
                .setTimeHourVisiable(countTime > 3600L)   //设置是否展示时
                .setColonTvTextColorHex("#F89D3B")    //设置冒号颜色
                .setHourColonTvMargins(14, 0, 14, 0)  //设置小时冒号左右的外边距(左、上、右、下)
                .setMinuteColonTvMargins(14, 0, 14, 0)    //设置分钟冒号左右的外边距(左、上、右、下)
                .startCountDown()   //开启倒计时
                .setTimeTvBackgroundRes(R.drawable.count_down_bg)//设置时间文本框的背景
                .setCountDownEndListener(new CountDownView.OnCountDownEndListener() {
                    @Override
                    public void onCountDownEnd() {
                        // Reports the timeout first, then closes the dialog, and dismiss in turn
                        // tears down the countdown.
                        if(listener != null){
                            listener.onTimeFinish();
                        }
                        dismiss();
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // countDownView is only assigned in initViews, so it is still null if dismiss runs before
        // onCreate.
        if(countDownView != null){
            countDownView.destoryCountDownView();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            // Each button calls its own listener method before dismissing, and the Enter/Exit
            // instrumentation calls bracket the whole handler.
            if(id == R.id.tv_continue) {
                if(listener != null){
                    listener.onConfirm();
                }
                dismiss();
            }else if(id == R.id.tv_close){
                if(listener != null){
                    listener.onClose();
                }
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public interface TimeoutListener{
        void onConfirm();
        void onClose();
        void onTimeFinish();
    }
}
