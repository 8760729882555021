package com.welvodor.breader.commonlib.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts app events (Umeng; its stand-in records nothing). A null context drops the event.
 */
public class BKMobclickAgent {
    public static void onEvent(Context context, String eventId) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value == null ? "" : value);
        onEvent(context, eventId, map);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, map);
    }
}
