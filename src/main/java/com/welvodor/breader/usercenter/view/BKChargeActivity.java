package com.welvodor.breader.usercenter.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.ChargeModel;
import com.welvodor.breader.usercenter.request.GetChargeInfoRequest;

/**
 * 充值页（路由 /usercenter/charge）：余额和充值档位
 */
public class BKChargeActivity extends BKBaseFragmentActivity {

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_activity_charge;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.uc_row_charge);
        findViewById(R.id.tv_charge_history).setOnClickListener(v ->
                com.welvodor.breader.commonlib.router.RouterHelper.startChargeHistoryActivity());
        TextView balance = findViewById(R.id.tv_charge_balance);
        LinearLayout list = findViewById(R.id.ll_charge_list);
        new GetChargeInfoRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                ChargeModel model = (ChargeModel) data;
                if (model == null || isFinishing()) {
                    return;
                }
                balance.setText(getString(R.string.uc_charge_balance, model.balance));
                list.removeAllViews();
                if (model.chargeInfoList == null) {
                    return;
                }
                for (ChargeModel.ChargeInfo info : model.chargeInfoList) {
                    TextView row = (TextView) LayoutInflater.from(BKChargeActivity.this)
                            .inflate(R.layout.bk_user_center_row, list, false);
                    row.setText(info.title + "  " + info.price + "\n" + (info.subTitle == null ? "" : info.subTitle));
                    list.addView(row);
                }
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }
}
