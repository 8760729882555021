/*
 * Requests certificate content with an encrypted POST and hands it to MiitHelper to obtain the
 * oaid device identifier. The identifier is stored through a callback, not returned. onParserData
 * starts the lookup and returns null, so on code 100 the listener's success method is called with
 * null. The oaid reaches the rest of the app only through the KEY_ANDROID_Q_OAID preference and
 * AppUtil.setOaid.
 */
package com.welvodor.breader.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.qaid.MiitHelper;
import com.welvodor.breader.view.AppUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class BKOaidCertRequest extends BKRequestBase {
    public BKOaidCertRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        requestAdvancedEncrypt();
        String mUrl = BKAppConstant.getApiHost() + "/api/other/appCert";
        onStartTaskPost(mUrl, new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        try {
            String value = jsonObject.optString("certContent");
            // optString returns an empty string when certContent is absent, so in that case no
            // lookup starts.
            if (!TextUtils.isEmpty(value)) {
                MiitHelper mMiitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    @Override
                    public void onIdsValid(String oaid) {
                        // An empty oaid is ignored, so any earlier stored value stays in place.
                        if (!TextUtils.isEmpty(oaid)) {
                            BKPreference.setPreferences("KEY_ANDROID_Q_OAID", oaid);
                            AppUtil.setOaid(oaid);
                        }
                    }

                    @Override
                    public void onError(int error, String message) {
                        // Errors are reported only as a statistics event whose "error" parameter
                        // carries the message; nothing is stored.
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "OAID_GET_EXCEPTION",
                                                "error", message);
                    }
                });
                mMiitHelper.getDeviceIds(ApplicationData.globalContext, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Non-100 codes produce no callback from this method.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
