/*
 * Shows the dialog that reports a finished new-user task. It fills three text views from stored or
 * configured values: the cash received from preferences, the per-chapter coin reward from
 * ChapterRewardConfig, and an exchange note from NewUserConfig. Either button calls the matching
 * FinishListener method and then closes the dialog.
 */
package com.welvodor.breader.commonlib.newUserTask;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.ChapterRewardConfig;
import com.welvodor.breader.commonlib.external.NewUserConfig;
import com.welvodor.breader.commonlib.external.PreferenceHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 完成新手任务弹框
 */
public class NewUserTaskFinishDialog extends CustomDialog {

    private FinishListener listener;

    private TextView noticeTextView;
    private TextView moneyTextView;
    private TextView exchangeTextView;

    public NewUserTaskFinishDialog(Activity activity, FinishListener listener) {
        super(activity);
        // With an unusable activity, listener stays null and the buttons only dismiss.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_task_finish);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_continue).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(clickListener);

        exchangeTextView = findViewById(R.id.tv_exchange);

        noticeTextView = findViewById(R.id.tv_notice);
        moneyTextView = findViewById(R.id.tv_money);

        // Formats as a sentence around the amount, so "5" shows "恭喜到账5元"; an empty value keeps the
        // layout text.
        String money = PreferenceHelper.getPreferences("KEY_NEW_USER_TAKK_GET_CASH");
        if (!TextUtils.isEmpty(money)) {
            moneyTextView.setText("恭喜到账" + money + "元");
        }

        // Each of the three texts is replaced only when its source is non-empty, so any one can
        // fall back to the layout default on its own.
        String chapterMoney = ChapterRewardConfig.getInstance().getChapterPrizeCoinQuantity();
        if (!TextUtils.isEmpty(chapterMoney)) {
            noticeTextView.setText("继续阅读小说，每章可赚" + chapterMoney + "金币");
        }

        String exchange = NewUserConfig.getInstance().getNewUserExchange();
        if (!TextUtils.isEmpty(exchange)) {
            exchangeTextView.setText(exchange);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            int id = v.getId();
            // Both branches notify first and dismiss second; R.id.iv_close is the close icon.
            if (id == R.id.tv_continue) {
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

    public interface FinishListener {
        void onConfirm();

        void onClose();
    }
}
