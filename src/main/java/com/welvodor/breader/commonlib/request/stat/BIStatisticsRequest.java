/*
 * Posts a caller-built map of user behaviour fields to the statistics endpoint without an activity
 * or listener, and ignores whatever comes back: each hook returns a constant or does nothing.
 */
package com.welvodor.breader.commonlib.request.stat;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户行为统计
 */
public class BIStatisticsRequest extends BKRequestBase {
    public BIStatisticsRequest(Map<String, String> map) {
        super(null, null);
        // A null map sends nothing at all; an empty map is still posted.
        if (map == null) return;

        onStartTaskPost(BKAppConstant.getApiHost() + "/api/operation/statistics", map, "");
    }

    @Override
    public boolean onHandleCode(int code, String message, Object parseObject) {
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        return true;
    }

    @Override
    public void onRequestSuccess(Object parseObject) {

    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        return null;
    }

    @Override
    public void onRequestCancel() {

    }
}
