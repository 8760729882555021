/*
 * Collects ad positions that were shown and hands them over as a JSON string. recordExposuredAd
 * adds to a set shared through the single instance, and serialExposuredAd drains it, so each call
 * returns only what was recorded since the previous one.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdExposuredRecorder {

    private static AdExposuredRecorder sAdExposuredRecorder;

    private Set<AdConfigModel.AdPosItem> exposuredAdSet;

    private AdExposuredRecorder() {
        exposuredAdSet = new HashSet<>();
    }

    public static AdExposuredRecorder getInstance() {
        if (sAdExposuredRecorder == null) {
            synchronized (AdExposuredRecorder.class) {
                if (sAdExposuredRecorder == null) {
                    sAdExposuredRecorder = new AdExposuredRecorder();
                }
            }
        }
        return sAdExposuredRecorder;
    }

    /**
     * 存入已成功展示的广告
     */
    public void recordExposuredAd(AdConfigModel.AdPosItem adPosItem) {
        if (adPosItem == null) {
            return;
        }
        // Repeats are kept once, as judged by AdPosItem's equals and hashCode; null is ignored.
        exposuredAdSet.add(adPosItem);
    }

    public String serialExposuredAd() {
        String serialStr = null;
        try {
            // An empty set gives null; otherwise the result is a JSON array of objects holding
            // advertiserId, adCodeId and adPos.
            if (!exposuredAdSet.isEmpty()) {
                JSONArray itemArray = new JSONArray();
                for (AdConfigModel.AdPosItem item : exposuredAdSet) {
                    JSONObject itemObj = new JSONObject();
                    itemObj.put("advertiserId", item.advertiserId);
                    itemObj.put("adCodeId", item.adCodeId);
                    itemObj.put("adPos", item.adPos);
                    itemArray.put(itemObj);
                }
                serialStr = itemArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the set even when serialization failed, so items from a failed call are dropped
        // and null is returned.
        exposuredAdSet.clear();
        return serialStr;
    }


}
