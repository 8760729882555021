/*
 * Registers the device as a visitor account and records the visitor id the server returns. The
 * constructor sends sex, ddi_id and source with advanced encryption enabled, then starts the POST.
 * onParserData stores visitorId through BKUserManager and returns a UserAutoRegister holding that
 * id and an audit flag, which onRequestSuccess passes to the listener. getHeaders adds a cookie
 * and an X-Client string that packs device, version, signing and identifier fields. The static
 * mForceReset flag can blank the duk field for one header build.
 */
package com.welvodor.breader.commonlib.request.loginRegister;

import android.app.Activity;
import android.os.Build;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.newuser.UserAutoRegister;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动注册
 */
public class AutoRegisterRequest extends BKRequestBase {

    /**
     * The flag is static and public, so any caller can set it. getCustomClient reads it, sends an
     * empty duk while it is true, then clears it, so each set affects only the next header build.
     */
    public static boolean mForceReset = false;

    public AutoRegisterRequest(Activity act, int sex, String ddiId, String source,
            RequestListener listener) {
        super(act, listener);

        String url = BKAppConstant.getApiHost() + "/api/user/autoRegister";

        Map<String, String> param = new HashMap<>();

        // sex is sent as decimal text, e.g. 1 becomes "1"; ddiId and source go in as given.
        param.put("sex", String.valueOf(sex));
        param.put("ddi_id", ddiId);
        param.put("source", source);

        // Encryption is enabled before onStartTaskPost is called, so the setting is in place when
        // the request starts.
        requestAdvancedEncrypt();
        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws JSONException {
        boolean inCheckStatus = false;
        // optString returns an empty string when visitorId is missing, and that empty value is
        // still stored globally on the next line.
        String visitorId = parser.optString("visitorId");
        int auditStatus = parser.optInt("auditStatus");  // 0未审核状态，1审核状态
        BKUserManager.setVisitorId(visitorId);
        UserAutoRegister register = new UserAutoRegister();
        // Only auditStatus 1 sets inCheckStatus. A value of 0, any other value, or a missing field
        // (optInt gives 0) leaves it false.
        if (auditStatus == 1){
            inCheckStatus =true;
        }
        register.inCheckStatus = inCheckStatus;
        register.visitorId = visitorId;
        return register;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        // This method notifies the listener and returns false, where the other requests in this
        // package return true.
        return false;
    }

    @Override
    public void onRequestSuccess(Object target) {
        if (listener != null) {
            listener.success(target);
        }
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        // Returns false for every code and calls no listener here; the listener is notified only
        // from onRequestSuccess and onRequestFailed.
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call and holds exactly these two headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("COOKIE", getCookie());
        headers.put("X-Client", getCustomClient());
        return headers;
    }

    private String getCustomClient() {
        String systemVersion = "";
        String pm = "";
        String duk = "";
        try {
            // The value is UTF-8 encoded for the header; if encoding throws, the field stays an
            // empty string.
            systemVersion = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            pm = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // mForceReset is read and then cleared on every call, so a set flag lasts for exactly one
        // build.
        if (!mForceReset) {
            duk = getDuk();
        }
        mForceReset = false;

        String vid = BKUserManager.getVisitorId();
        String screenWidth = Tools.getScreenWidth() + "";
        String screenHeigth = Tools.getScreenHeight() + "";
        // ss joins width and height with '*', e.g. a 1080 by 2340 screen gives "1080*2340".
        String ss  = screenWidth + "*" + screenHeigth;
        String oaId = BKAppConstant.getOAID();
        String ver = BKAppConstant.getVersion();
        int pkv = 0;
        // pkv stays 0 when keyInfo is null.
        if (keyInfo != null) {
            pkv = keyInfo.pkv;
        }
        // Fields are key=value pairs joined by ';' in this fixed order.
        String s = "sv=" + systemVersion + ";pm=" + pm + ";ss=" + ss + ";version=" + ver + ";vId=" + vid + ";signVersion=" + BKAppConstant.getSignVersion() +
                ";webVersion=" + BKAppConstant.getWebVersion() + ";oaid=" + oaId + ";pkv=" + pkv +
                ";ddid=" + getQueryId();

        // os is always 0, and androidosv is the integer SDK level.
        s += (";androidosv=" + Build.VERSION.SDK_INT + ";os=0;");

        // muk and duk come last and each ends with ';', so the whole string ends with a semicolon.
        String muk = getMuk();
        s += ("muk=" + muk + ";");
        s += ("duk=" + duk + ";");
        return s;
    }
}
