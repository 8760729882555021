/*
 * Adds the app's own behaviour on top of BaseRequest: each request gets a cookie, an X-Client
 * device descriptor and, when set, a client IP header. Before a response is parsed, a cdn_ver
 * header can trigger a static-config update. A session-expired code (152) shows a dialog instead
 * of the normal finish. When the base reports an invalid RSA public key, a new key is fetched,
 * stored and installed, and the request is retried. The shared static keyInfo is loaded by
 * initKey. Until initKey runs, the pkv field reported in X-Client is 0.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.http.BaseRequest;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.http.listener.ResponseCodeListener;
import com.welvodor.breader.commonlib.model.RsaPublicKeyInfo;
import com.welvodor.breader.commonlib.request.security.GetPublicKeyRequest;
import com.welvodor.breader.commonlib.statistics.SMStatisticsManager;
import com.welvodor.breader.commonlib.utils.AESEncry;
import com.welvodor.breader.commonlib.utils.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 描述:HTTP请求抽象类
 */
public abstract class BKRequestBase extends BaseRequest implements BKRequestCode {
    /**
     * Shared by every request. It is sent as the client-ip header only when non-empty, so while it
     * is null the header is left out.
     */
    public static String sClientIp = null;
    /**
     * 当前使用RSA公匙相关信息，默认为上一次使用的值。
     */
    protected static RsaPublicKeyInfo keyInfo;
    /**
     * Preference keys for the public key and its version. The key is stored AES-encrypted with the
     * sign key; initKey reads these and onPublicKeyInvalid writes them.
     */
    public static final String KEY_RSA_ENCRYPED_CONTENT = "KEY_RSA_ENCRYPED_CONTENT";
    public static final String KEY_RSA_VERSION = "KEY_RSA_VERSION";

    /**
     * Rebuilds keyInfo from preferences, defaulting to an empty key and version 1. An empty stored
     * key skips the RSA setup. A decrypt failure is printed and swallowed, so keyInfo keeps the
     * stored values but no RSA key string is installed.
     */
    public static void initKey() {
        setAESKey(BKAppConstant.getSignKey());
        keyInfo = new RsaPublicKeyInfo();
        keyInfo.publicKey = ToolsPreferences.getPreferences(KEY_RSA_ENCRYPED_CONTENT, "");
        keyInfo.pkv = ToolsPreferences.getPreferences(KEY_RSA_VERSION, 1);
        try {
            if (!TextUtils.isEmpty(keyInfo.publicKey)) {
                setRsaPublicKeyString(new String(AESEncry.decryptAES(keyInfo.publicKey, BKAppConstant.getSignKey())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BKRequestBase(Activity context, RequestListener listener) {
        super(context, listener);
    }

    public BKRequestBase(Activity context, RequestListener listener,
                         ResponseCodeListener responseCodeListener) {
        super(context, listener, responseCodeListener);
    }

    /**
     * 重写父类,请求网络下载完成获得的数据转换成对象
     */
    @Override
    public Object onParserTask(String content) throws Exception {
        // The response headers can come from either of two sources. Only when both are empty does
        // parsing go straight to the parent.
        Map<String, List<String>> headers = getResponseHeaders();
        if (headers == null || headers.size() == 0) {
            if(mOkhttpResponseHeaders == null || mOkhttpResponseHeaders.isEmpty()){
                return super.onParserTask(content);
            }
        }

        List<String> cdnVer = null;
        // The headers map is used whenever it is non-null, even if empty; the OkHttp map is read
        // only when headers is null.
        if (headers != null){
            cdnVer = headers.get("cdn_ver");
        }else if(mOkhttpResponseHeaders.get("cdn_ver") != null){
            // The OkHttp value is cast to String and wrapped as a one-element list, so both
            // sources share the lookup below.
            cdnVer = Collections.singletonList((String) mOkhttpResponseHeaders.get("cdn_ver"));
        }

        if (cdnVer == null || cdnVer.size() <= 0) {
            return super.onParserTask(content);
        }

        // Only the first value counts. For example, stored 3 with header "5" calls
        // updateAppStaticConfig(5), while header "3" does nothing. A non-numeric value throws
        // NumberFormatException out of this method.
        String version = cdnVer.get(0);
        if (!TextUtils.isEmpty(version)) {
            int oldVersion = BKPreference.getPreferences("KEY_APP_STATIC_CONFIG_VERSION", 0);
            int newVersion = Integer.parseInt(version);
            if (oldVersion < newVersion) {
                BKAppStaticConfigManager.getInstance().updateAppStaticConfig(newVersion);
            }
        }
        // Parsing is always handed to the parent, whether or not a config update was triggered.
        return super.onParserTask(content);
    }

    @Override
    public void finishTask(Object object) throws Exception {
        // For code 152 the parent finishTask is not called, so the normal result handling is
        // skipped and only the dialog appears.
        if (responseCode == IS_SESSION) {
            Stack<Activity> stack = BKActivityManager.getStack();
            // With no activity on the stack there is nothing to host the dialog, so the response
            // is dropped silently.
            if (stack == null || stack.empty()) {
                return;
            }
            Activity activity = stack.peek();
            final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
            dialog.setMessage(R.string.session_expire);
            // Both buttons only dismiss the dialog and record the click; neither starts a
            // re-login.
            dialog.setCertainButton(R.string.confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dialog.setCancelButton(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            dialog.show();
        } else {
            super.finishTask(object);
        }
    }

    /**
     * HTTP Header参数设置
     */
    @Override
    public Map<String, String> getHeaders() {

        // A new map is built on each call, so changes to the session, visitor id or sClientIp take
        // effect on the next request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("COOKIE", getCookie());
        params.put("X-Client", getXClient());
        if(!TextUtils.isEmpty(sClientIp)){
            params.put("client-ip", sClientIp);
        }
        return params;
    }

    /**
     * 组装COOKIE参数内容
     */
    public static String getCookie() {
        // Gives "sessionid=abc;vId=v1" when a session exists, else just "vId=v1".
        String sessionId = BKUserManager.getSession();
        String vId = BKUserManager.getVisitorId();
        if (TextUtils.isEmpty(sessionId)) {
            return "vId=" + vId;
        } else {
            return "sessionid=" + sessionId + ";vId=" + vId;
        }
    }

    /**
     * Builds a semicolon-separated key=value string. The system version and phone model are
     * URL-encoded, so characters such as spaces or ';' cannot break the format. If encoding fails,
     * that field stays empty.
     */
    public static String getXClient() {
        String systemVersion = "";
        try {
            systemVersion = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String phoneModel = "";
        try {
            phoneModel = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String screen = Tools.getScreenWidth() + "*" + Tools.getScreenHeight();

        String oaid = BKAppConstant.getOAID();
        String version = BKAppConstant.getRequestVersion();
        String vId = BKUserManager.getVisitorId();
        // pkv is 0 when initKey has not yet created keyInfo.
        int pkv = keyInfo != null ? keyInfo.pkv : 0;
        int androidosv = Build.VERSION.SDK_INT;
        String ddid = null;
        // ddid stays null until the permission-dialog flag is set, and string concatenation then
        // writes the literal "null" into the header.
        if (ToolsPreferences.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false)) {
            ddid = getQueryId();
        }
        return "sv=" + systemVersion + ";pm=" + phoneModel + ";ss=" + screen + ";version=" + version + ";vId=" + vId
                + ";signVersion=" + BKAppConstant.getSignVersion() + ";webVersion=" + BKAppConstant.getWebVersion() + ";oaid=" + oaid
                + ";pkv=" + String.valueOf(pkv) + ";ddid=" + ddid + ";androidosv=" + androidosv + ";os=0;muk=" + getMuk() + ";firm=" + Tools.getDeviceBrand() + ";duk=" + getDuk() + ";";
    }

    /**
     * Same layout as getXClient, but it uses getVersion instead of getRequestVersion and leaves
     * out vId and firm.
     */
    public static String getLogXClient() {
        String systemVersion = "";
        try {
            systemVersion = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String phoneModel = "";
        try {
            phoneModel = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String screen = Tools.getScreenWidth() + "*" + Tools.getScreenHeight();

        String oaid = BKAppConstant.getOAID();
        String version = BKAppConstant.getVersion();
        int pkv = keyInfo != null ? keyInfo.pkv : 0;
        int androidosv = Build.VERSION.SDK_INT;
        String ddid = null;
        if (ToolsPreferences.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false)) {
            ddid = getQueryId();
        }
        return "sv=" + systemVersion + ";pm=" + phoneModel + ";ss=" + screen + ";version=" + version
                + ";signVersion=" + BKAppConstant.getSignVersion() + ";webVersion=" + BKAppConstant.getWebVersion() + ";oaid=" + oaid
                + ";pkv=" + String.valueOf(pkv) + ";ddid=" + ddid + ";androidosv=" + androidosv + ";os=0;muk=" + getMuk() + ";duk=" + getDuk() + ";";
    }

    /**
     * A reduced descriptor with no screen size, oaid, pkv, ddid, muk or duk fields.
     */
    public static String getPermissionXClient() {
        String systemVersion = "";
        try {
            systemVersion = URLEncoder.encode(Tools.getSystemVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String phoneModel = "";
        try {
            phoneModel = URLEncoder.encode(Tools.getPhoneModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String version = BKAppConstant.getVersion();
        int androidosv = Build.VERSION.SDK_INT;
        return "sv=" + systemVersion + ";pm=" + phoneModel
                + ";version=" + version + ";signVersion=" + BKAppConstant.getSignVersion() + ";androidosv=" + androidosv + ";os=0;";
    }

    /**
     * 自定义AES 安全防护
     */
    protected static String getMuk() {
        // Encrypts the CId with the sign key, then URL-encodes it. It returns "" when the id is
        // empty or encryption fails.
        String cId = AppUtils.getCId();
        if (TextUtils.isEmpty(cId)) {
            return "";
        }

        String muk = "";
        try {
            String entryCId = AESEncry.encryptAES(cId, BKAppConstant.getSignKey());
            if (!TextUtils.isEmpty(entryCId)) {
                muk = URLEncoder.encode(entryCId, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return muk;
    }

    /**
     * Same steps as getMuk, applied to the DId.
     */
    public static String getDuk() {
        String dId = AppUtils.getDId();
        if (TextUtils.isEmpty(dId)) {
            return "";
        }
        String puk = "";
        try {
            String entryPdId = AESEncry.encryptAES(dId, BKAppConstant.getSignKey());
            if (!TextUtils.isEmpty(entryPdId)) {
                puk = URLEncoder.encode(entryPdId, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return puk;
    }
    /**
     * The ddid value comes from the statistics manager's id.
     */
    public static String getQueryId(){
        String ddId = SMStatisticsManager.getSMId();
        return ddId;
    }

    /**
     * Fetches a fresh key. On success, it stores the encrypted key and its version, installs the
     * decrypted key and retries this request. If decryption throws, the retry does not happen and
     * the listener is not told.
     */
    @Override
    protected void onPublicKeyInvalid() {
        new GetPublicKeyRequest(getActivity(), new RequestListener() {
            @Override
            public void success(Object object) {
                keyInfo = (RsaPublicKeyInfo) object;
                try {
                    ToolsPreferences.setPreferences(KEY_RSA_ENCRYPED_CONTENT, keyInfo.publicKey);
                    ToolsPreferences.setPreferences(KEY_RSA_VERSION, keyInfo.pkv);
                    // The preferences are written before decryption, so a key that fails to
                    // decrypt is still what initKey loads next time.
                    BaseRequest.setRsaPublicKeyString(new String(AESEncry.decryptAES(keyInfo.publicKey, BKAppConstant.getSignKey())));
                    retryRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String response) {
                Tools.showToast(response, false);
                // On failure the error is shown as a toast and also passed to this request's own
                // listener.
                if (listener != null) {
                    listener.fail(response);
                }
            }
        });
    }
}
