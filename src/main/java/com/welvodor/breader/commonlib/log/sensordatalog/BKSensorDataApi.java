package com.welvodor.breader.commonlib.log.sensordatalog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Map;

/**
 * Ties the analytics user to the account (SensorsData; its stand-in records nothing).
 */
public class BKSensorDataApi {
    public static void login(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }

    public static void logout() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /** An event a web page asks the app to send. */
    public static void trackJSEvent(String eventName, Map<String, Object> properties) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties == null ? new JSONObject() : new JSONObject(properties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A caught exception, sent as an "AppException" event with the place it happened. */
    public static void sendException(Throwable throwable, String place) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("lw_place", place);
            properties.put("lw_exception", String.valueOf(throwable));
            SensorsDataAPI.sharedInstance().track("AppException", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
