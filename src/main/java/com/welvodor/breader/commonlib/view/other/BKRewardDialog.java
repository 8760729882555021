package com.welvodor.breader.commonlib.view.other;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RewardInfo;
import com.welvodor.breader.commonlib.request.other.BKBookRewardPayRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * Tipping a book's author: the user's balance, the amounts to choose from, and recent tippers. A
 * tip is paid from the balance by the server; without enough balance the recharge page opens. It
 * shows itself when built.
 */
public class BKRewardDialog extends CustomDialog {
    private final Activity mActivity;
    private final RewardInfo mRewardInfo;
    private final String mBookId;
    private final boolean mNight;

    public BKRewardDialog(Activity activity, RewardInfo rewardInfo, String bookId, boolean isNight) {
        super(activity);
        mActivity = activity;
        mRewardInfo = rewardInfo;
        mBookId = bookId;
        mNight = isNight;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mNight) {
            setCoverNightView(R.layout.bk_dialog_book_reward_layout);
        } else {
            setContentView(R.layout.bk_dialog_book_reward_layout);
        }
        TextView account = findViewById(R.id.tv_reward_account);
        account.setText(mActivity.getString(R.string.reward_account, mRewardInfo == null ? "0" : mRewardInfo.getAccount()));
        LinearLayout amounts = findViewById(R.id.ll_reward_amounts);
        if (mRewardInfo != null && mRewardInfo.getRewardPays() != null) {
            for (final RewardInfo.FYRewardPay pay : mRewardInfo.getRewardPays()) {
                TextView amount = new TextView(getContext());
                amount.setText(pay.getRewardMoney());
                amount.setBackgroundResource(R.drawable.commonlib_day_cell_bg);
                amount.setPadding(16, 16, 16, 16);
                amount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reward(pay.getRewardId());
                    }
                });
                amounts.addView(amount, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        TextView tippers = findViewById(R.id.tv_reward_users);
        if (mRewardInfo != null && mRewardInfo.getUserInfos() != null) {
            StringBuilder text = new StringBuilder();
            for (RewardInfo.FYUserInfo user : mRewardInfo.getUserInfos()) {
                text.append(user.getUsername()).append("  ").append(user.getRewardMoney()).append('\n');
            }
            tippers.setText(text.toString().trim());
        }
        findViewById(R.id.tv_reward_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                recharge();
            }
        });
        findViewById(R.id.iv_reward_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void recharge() {
        if (mRewardInfo != null && !TextUtils.isEmpty(mRewardInfo.getRechargeUrl())) {
            RouterHelper.startMainBrowser(mRewardInfo.getRechargeUrl(), "reward");
        } else {
            RouterHelper.startChargeActivity();
        }
    }

    private void reward(String rewardId) {
        new BKBookRewardPayRequest(mActivity, mBookId, rewardId, new RequestListener() {
            @Override
            public void success(Object object) {
                dismiss();
                Tools.showToast(mActivity.getString(R.string.reward_done), false);
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }
}
