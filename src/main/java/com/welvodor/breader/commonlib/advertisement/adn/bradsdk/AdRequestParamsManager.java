package com.welvodor.breader.commonlib.advertisement.adn.bradsdk;

import android.os.Build;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKUserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求里的设备、位置、网络和用户字段（JSON 文本）
 */
public class AdRequestParamsManager {

    private static volatile AdRequestParamsManager sInstance;

    public static AdRequestParamsManager getInstance() {
        if (sInstance == null) {
            synchronized (AdRequestParamsManager.class) {
                if (sInstance == null) {
                    sInstance = new AdRequestParamsManager();
                }
            }
        }
        return sInstance;
    }

    private AdRequestParamsManager() {
    }

    public String getDeviceInfo() {
        JSONObject device = new JSONObject();
        try {
            device.put("os", "android");
            device.put("osv", Tools.getSystemVersion());
            device.put("make", Build.MANUFACTURER);
            device.put("model", Tools.getPhoneModel());
            device.put("ua", Tools.getDeviceUserAgent());
            device.put("w", Tools.getScreenWidth());
            device.put("h", Tools.getScreenHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return device.toString();
    }

    /**
     * 不取定位，位置为空
     */
    public String getGeoInfo() {
        return null;
    }

    public String getNetworkInfo() {
        return null;
    }

    public String getUserInfo() {
        String userId = BRAdSDK.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = BKUserManager.getInstance().getUserId();
        }
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        JSONObject user = new JSONObject();
        try {
            user.put("id", userId);
            user.put("gender", BRAdSDK.getInstance().getUserSex());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user.toString();
    }
}
