package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.view.dialog.CustomDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.NewUserPack;
import com.welvodor.breader.commonlib.model.SignVipGoldModel;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * The seven-day sign-in gift: one cell per day, claimed days marked; "sign in" opens the sign page.
 */
public class SignVipGoldDialog extends CustomDialog {
    private final SignVipGoldModel mModel;
    private final boolean mFromHome;

    public SignVipGoldDialog(Activity activity, SignVipGoldModel model, boolean fromHome) {
        super(activity);
        mModel = model;
        mFromHome = fromHome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_dialog_sign_vip_gold_layout);
        LinearLayout days = findViewById(R.id.ll_sign_vip_days);
        if (mModel != null && mModel.getNewUserPack() != null) {
            int day = 1;
            for (NewUserPack pack : mModel.getNewUserPack()) {
                TextView cell = new TextView(getContext());
                cell.setText(getContext().getString(pack.getStatus() == 0 ? R.string.sign_vip_day : R.string.sign_vip_day_got, day));
                cell.setSelected(pack.getStatus() != 0);
                cell.setBackgroundResource(R.drawable.commonlib_day_cell_bg);
                cell.setGravity(android.view.Gravity.CENTER);
                cell.setPadding(8, 8, 8, 8);
                days.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                day++;
            }
        }
        findViewById(R.id.tv_sign_vip_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                RouterHelper.startSignActivity();
            }
        });
        findViewById(R.id.iv_sign_vip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
