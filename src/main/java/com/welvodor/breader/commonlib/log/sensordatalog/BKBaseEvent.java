package com.welvodor.breader.commonlib.log.sensordatalog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Base of the analytics events: a subclass sets its @Expose fields (named by @SerializedName) and
 * calls track(), which sends them under the event's name to SensorsData.
 */
public class BKBaseEvent {
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private final transient String eventName;

    protected BKBaseEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void track() {
        if (!BKEventSwitcher.enableEvent()) {
            return;
        }
        try {
            SensorsDataAPI.sharedInstance().track(eventName, new JSONObject(GSON.toJson(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
