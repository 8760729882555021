/*
 * Claims the sign-in gift by posting an empty parameter map to the signGift endpoint when
 * constructed. The parser keeps only the content string of the data object. onHandleCode sorts
 * response codes: a session code is absorbed silently, 100 and SIGN_TODAY report success, 101, 159
 * and 160 report failure with the server message, and any other code returns false.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FillSignInRequest extends BKRequestBase {

    /**
     * Preferences key under which the date of a SIGN_TODAY response is saved.
     */
    private static final String lastSignKey = "lastSignKey";

    public FillSignInRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/signGift";
        Map<String,String> params = new HashMap<>();
        String msg = "";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws JSONException {

        try {
            // optString gives an empty string when content is absent; the catch turns a null data
            // object into a null model.
            return dataJsonObject.optString("content");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object model) {
        // Checked first, so a session code is consumed without any listener call.
        if (code == IS_SESSION) {
            return true;
        }
        if (code == 100) {
            if (listener != null) listener.success(model);
            return true;
        }
        if (code == 101) {
            if (listener != null) listener.fail(message);
            return true;
        }
        if (code == SIGN_TODAY) {
            // Records today's date before telling the listener, and passes the SIGN_TODAY code
            // itself as the success value instead of the parsed model.
            ToolsPreferences.setPreferences(lastSignKey, Tools.getCurrentDate());
            if (listener != null) listener.success(SIGN_TODAY);
            return true;
        }
        if (code == 159 || code == 160) {
            if (listener != null) listener.fail(message);
            return true;
        }
        return false;
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (listener != null) listener.fail(errorMessage);
        return true;
    }

    @Override
    public void onRequestSuccess(Object model) {
        if (listener != null)  listener.success(model);
    }
}
