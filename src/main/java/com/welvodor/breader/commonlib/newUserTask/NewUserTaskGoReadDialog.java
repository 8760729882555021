/*
 * Shows a dialog that tells the user how many chapters are still left to read, with a countdown.
 * The constructor stores the chapters already read and the duration, and replaces the default
 * chapter total with the value from NewUserConfig. onCreate shows the remaining count (total minus
 * read) and starts a size-16 CountDownView. Button taps or the countdown ending call one
 * GoReadListener method and then dismiss, and dismiss also stops the countdown.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.counter.CountDownView;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.NewUserConfig;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 去阅读弹框
 */
public class NewUserTaskGoReadDialog extends CustomDialog {

    private CountDownView countView;
    private GoReadListener listener;

    private TextView needReadNumTextView;

    /**
     * The default of 4 holds only if the constructor returns early. Otherwise NewUserConfig's
     * value replaces it.
     */
    private int totalChapterNum = 4;

    private int readChapters;
    private long countDownTime;

    public NewUserTaskGoReadDialog(Activity activity, int readChapters, long countDownTime, GoReadListener listener) {
        super(activity);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.readChapters = readChapters;
        this.listener = listener;
        this.countDownTime = countDownTime;

        // Read once here, so a config change after construction does not affect this dialog.
        totalChapterNum = NewUserConfig.getInstance().getNewUserChapterNum();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_go_read);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_go_read).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);

        needReadNumTextView = findViewById(R.id.tv_need_read_num);

        countView = findViewById(R.id.count_view);

        // Not clamped: with a total of 4 and 1 read it shows 3, and with 5 read it shows -1.
        needReadNumTextView.setText((totalChapterNum - readChapters) + "");

        // Clears any earlier countdown on this view before configuring a new one.
        countView.destoryCountDownView();
        countView.setCountTime(countDownTime)
                .setTimeHourVisiable(countDownTime > 3600)
                .setTimeTvSize(16)
                .startCountDown()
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
            // Each branch notifies its listener method first and then dismisses.
            if (id == R.id.tv_go_read) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            } else if (id == R.id.iv_close) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public interface GoReadListener {
        void onConfirm();

        void onClose();

        void onTimeFinish();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (countView != null) {
            countView.destoryCountDownView();
        }
    }
}
