/*
 * Saves the user's reading preference by sex with a POST, showing a "正在提交，请稍候..." loading text.
 * onParserData reads nothing, so onHandleCode carries the outcome. Codes 100 and SIGN_TODAY store
 * today's date under lastSignKey and report success with the code; codes 159 and 160 report fail;
 * IS_SESSION and unknown codes reach no listener.
 */
package com.welvodor.breader.commonlib.request;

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

/**
 * 设置用户偏好
 */
public class PreferenceRequest extends BKRequestBase {

    /**
     * The int form turns sex into its decimal text; for example, 1 becomes "1".
     */
    public PreferenceRequest(Activity context,int sex, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost()+"/api/user/setPreference";
        Map<String, String> map = new HashMap<>();
        map.put("sex", String.valueOf(sex));
        this.onStartTaskPost(url, map, "正在提交，请稍候...");
    }

    /**
     * The string form sends sex unchanged, with no check for null or empty.
     */
    public PreferenceRequest(Activity context,String sex, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost()+"/api/user/setPreference";
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        this.onStartTaskPost(url, map, "正在提交，请稍候...");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        return null;
    }
    /**
     * Preference key under which the current date is stored after codes 100 and SIGN_TODAY.
     */
    private static final String lastSignKey = "lastSignKey";

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Session codes return true without calling the listener.
        if(code == IS_SESSION){
            return true;
        }
        if(code == 100){
            ToolsPreferences.setPreferences(lastSignKey, Tools.getCurrentDate());
            // The listener receives the code itself as the success object, not parsed data.
            if(this.listener!=null){this.listener.success(code);}
            return true;
        }

        // SIGN_TODAY is handled like 100, but success gets SIGN_TODAY, so callers can tell the two
        // apart.
        if(code == SIGN_TODAY){
            ToolsPreferences.setPreferences(lastSignKey, Tools.getCurrentDate());
            if(this.listener!=null){this.listener.success(SIGN_TODAY);}
            return true;
        }
        // These two codes reach fail with the server message.
        if(code == 159 || code == 160){
            if(this.listener!=null){this.listener.fail(errMsg);}
            return true;
        }
        // Any other code reaches no listener and returns false.
        return false;
    }
    @Override
    public boolean onRequestFailed(String error) {
        if(this.listener!=null){this.listener.fail(error);}
        return true;
    }
    @Override
    public void onRequestSuccess(Object object) {
        if(this.listener!=null){this.listener.success(object);}
    }

    @Override
    public void onRequestCancel() {

    }
}
