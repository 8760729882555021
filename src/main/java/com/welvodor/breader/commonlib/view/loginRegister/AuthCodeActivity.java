package com.welvodor.breader.commonlib.view.loginRegister;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.request.loginRegister.LoginRequest;
import com.welvodor.breader.commonlib.request.loginRegister.PhoneRebindRequest;
import com.welvodor.breader.commonlib.request.other.AuthCodeRequest;

/**
 * The SMS code step (route /common/authCode, started for a result): with the code the user signs
 * in with mPhoneNum, or, when mOldPhoneNum is given, moves the account from the old number to the
 * new one. RESULT_OK tells the caller it worked.
 */
public class AuthCodeActivity extends BKBaseFragmentActivity {
    String mPhoneNum;
    String mOldPhoneNum;

    private EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bk_activity_auth_code_layout);
        TextView phone = findViewById(R.id.tv_auth_code_phone);
        phone.setText(getString(R.string.auth_code_sent_to, mPhoneNum == null ? "" : mPhoneNum));
        mCodeEdit = findViewById(R.id.et_auth_code);
        findViewById(R.id.iv_auth_code_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_auth_code_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resend();
            }
        });
        findViewById(R.id.tv_auth_code_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void resend() {
        new AuthCodeRequest(this, mPhoneNum, false, new AuthCodeRequest.AuthCodeRequestListener() {
            @Override
            public void alreadyBinded(String message) {
                Tools.showToast(message, false);
            }

            @Override
            public void success(Object object) {
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private void confirm() {
        String code = mCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Tools.showToast(getString(R.string.auth_code_empty), false);
            return;
        }
        RequestListener listener = new RequestListener() {
            @Override
            public void success(Object object) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        };
        if (TextUtils.isEmpty(mOldPhoneNum)) {
            new LoginRequest(this, mPhoneNum, code, listener);
        } else {
            new PhoneRebindRequest(this, mOldPhoneNum, mPhoneNum, code, new RequestListener() {
                @Override
                public void success(Object object) {
                    BKUserManager.getInstance().getUserInfo().setPhoneNum(mPhoneNum);
                    BKUserManager.getInstance().saveUser(BKUserManager.getInstance().getUserInfo());
                    listener.success(object);
                }

                @Override
                public void fail(String msg) {
                    listener.fail(msg);
                }
            });
        }
    }
}
