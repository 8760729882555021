package com.welvodor.breader.usercenter.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.DiscountInfoModel;
import com.welvodor.breader.usercenter.request.GetDiscountInfoRequest;

/**
 * 会员页（路由 /usercenter/vip）：会员状态和充值优惠，开通走充值页；返回时结果为是否已是会员
 */
public class BKVipActivity extends BKBaseFragmentActivity {
    String jump;
    String mSource;

    private TextView mState;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_activity_vip;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.uc_row_vip);
        mState = findViewById(R.id.tv_vip_state);
        TextView discount = findViewById(R.id.tv_vip_discount);
        findViewById(R.id.tv_vip_open).setOnClickListener(v -> RouterHelper.startChargeActivity());
        new GetDiscountInfoRequest(new RequestListener() {
            @Override
            public void success(Object data) {
                DiscountInfoModel model = (DiscountInfoModel) data;
                if (model != null && model.hasDiscount && !isFinishing()) {
                    discount.setVisibility(View.VISIBLE);
                    discount.setText(model.title + "\n" + model.content);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean vip = BKUserManager.getInstance().isMonthVipUser();
        mState.setText(vip ? R.string.uc_vip_on : R.string.uc_vip_off);
        setResult(vip ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }
}
