package com.welvodor.breader.commonlib.view.loginRegister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKThirdLoginHelper;
import com.welvodor.breader.commonlib.request.other.AuthCodeRequest;
import com.welvodor.breader.commonlib.router.RouterHelper;

/**
 * Phone login (route /common/login): the user enters a phone number, the server sends an SMS
 * code, and AuthCodeActivity signs in with it. WeChat and QQ sign-in go through
 * BKThirdLoginHelper.
 */
public class BKLoginActivity extends BKBaseFragmentActivity {
    private static final int REQUEST_AUTH_CODE = 1001;

    /** Where the login was asked from (route parameter "source"). */
    String mSource;

    private EditText mPhoneEdit;
    private BKThirdLoginHelper mThirdLoginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_activity_login_layout);
        mPhoneEdit = findViewById(R.id.et_login_phone);
        findViewById(R.id.iv_login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_login_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode();
            }
        });
        mThirdLoginHelper = new BKThirdLoginHelper(this, new BKThirdLoginHelper.Callback() {
            @Override
            public void onSuccess(int type) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed() {
            }
        });
        findViewById(R.id.iv_login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mThirdLoginHelper.wechatLogin();
            }
        });
        findViewById(R.id.iv_login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mThirdLoginHelper.qqLogin(BKLoginActivity.this);
            }
        });
    }

    private void requestAuthCode() {
        final String phone = mPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Tools.showToast(getString(R.string.login_phone_invalid), false);
            return;
        }
        new AuthCodeRequest(this, phone, false, new AuthCodeRequest.AuthCodeRequestListener() {
            @Override
            public void alreadyBinded(String message) {
                Tools.showToast(message, false);
            }

            @Override
            public void success(Object object) {
                RouterHelper.startAuthCodeActivity(BKLoginActivity.this, REQUEST_AUTH_CODE, phone, "");
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mThirdLoginHelper != null) {
            mThirdLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_AUTH_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
