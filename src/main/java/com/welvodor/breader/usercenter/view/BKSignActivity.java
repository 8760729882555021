package com.welvodor.breader.usercenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.BKSignInfo;
import com.welvodor.breader.usercenter.model.DrawInfo;
import com.welvodor.breader.usercenter.model.WeekInfo;
import com.welvodor.breader.usercenter.request.FillSignInRequest;
import com.welvodor.breader.usercenter.request.WeekSignInInfoRequest;
import com.welvodor.breader.usercenter.request.WeekSignInRequest;

import java.util.List;

/**
 * 签到页（路由 /usercenter/sign）：本周签到状态，签到抽奖，补签
 */
public class BKSignActivity extends BKBaseFragmentActivity {
    /** 周签到状态：1 今天可签，2 已签，3 漏签可补 */
    public static final int STATUS_TODAY = 1;
    public static final int STATUS_SIGNED = 2;
    public static final int STATUS_MISSED = 3;

    private LinearLayout mWeek;
    private TextView mInfo;
    private TextView mExplain;
    private TextView mResult;
    private BKSignInfo mSignInfo;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_activity_sign;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.uc_row_sign);
        mWeek = findViewById(R.id.ll_sign_week);
        mInfo = findViewById(R.id.tv_sign_info);
        mExplain = findViewById(R.id.tv_sign_explain);
        mResult = findViewById(R.id.tv_sign_result);
        findViewById(R.id.tv_sign_do).setOnClickListener(v -> signIn());
        findViewById(R.id.tv_sign_fill).setOnClickListener(v -> fillSignIn());
        loadSignInfo();
    }

    private void loadSignInfo() {
        new WeekSignInInfoRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                if (data instanceof BKSignInfo && !isFinishing()) {
                    showSignInfo((BKSignInfo) data);
                }
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private void showSignInfo(BKSignInfo info) {
        mSignInfo = info;
        mInfo.setText(getString(R.string.uc_sign_info, info.getSignInNum(), info.getUnSignNum(), info.getSignBalance()));
        mExplain.setText(info.getSignExplain());
        mWeek.removeAllViews();
        if (info.getWeekInfos() == null) {
            return;
        }
        for (WeekInfo day : info.getWeekInfos()) {
            TextView cell = (TextView) LayoutInflater.from(this).inflate(R.layout.bk_sign_day_item, mWeek, false);
            cell.setText(day.getTitle() + "\n" + day.getSubtitle());
            cell.setSelected(day.getStatus() == STATUS_SIGNED);
            cell.setEnabled(day.getStatus() != STATUS_MISSED);
            mWeek.addView(cell);
        }
    }

    private WeekInfo findDay(int status) {
        if (mSignInfo == null || mSignInfo.getWeekInfos() == null) {
            return null;
        }
        for (WeekInfo day : mSignInfo.getWeekInfos()) {
            if (day.getStatus() == status) {
                return day;
            }
        }
        return null;
    }

    private void signIn() {
        WeekInfo today = findDay(STATUS_TODAY);
        if (today == null) {
            Tools.showToast(getString(R.string.uc_sign_done_today), false);
            return;
        }
        new WeekSignInRequest(this, today.getWeekId(), "1", new RequestListener() {
            @Override
            public void success(Object data) {
                if (data instanceof List) {
                    StringBuilder text = new StringBuilder();
                    for (Object item : (List<?>) data) {
                        text.append(((DrawInfo) item).getTitle()).append(' ');
                    }
                    mResult.setText(getString(R.string.uc_sign_draw, text.toString().trim()));
                } else {
                    mResult.setText(R.string.uc_sign_done_today);
                }
                loadSignInfo();
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private void fillSignIn() {
        if (findDay(STATUS_MISSED) == null) {
            Tools.showToast(getString(R.string.uc_sign_no_fill), false);
            return;
        }
        new FillSignInRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                mResult.setText(data instanceof String ? (String) data : getString(R.string.uc_sign_done_today));
                loadSignInfo();
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }
}
