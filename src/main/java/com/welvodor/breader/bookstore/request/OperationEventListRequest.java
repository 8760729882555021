/*
 * Loads one page of activities for a channel. The constructor posts channelId and pageNum with a
 * loading message. The parser extracts the activityList array into a List of
 * OperationEventListModel. Code 100 forwards that list to success, and other codes and transport
 * failures go to fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.OperationEventListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活动列表
 */
public class OperationEventListRequest extends BKRequestBase {

    public OperationEventListRequest(Activity activity, String channelId, int pageNum, RequestListener listener) {
        super(activity, listener);

        String uri = BKAppConstant.getApiHost() + "/api/bookstore/activity_list";

        HashMap<String, String> pams = new HashMap<>();
        pams.put("channelId", channelId);
        // pageNum becomes a decimal string, so 2 is sent as "2".
        pams.put("pageNum", String.valueOf(pageNum));
        // A loading text is passed here, while several sibling requests pass an empty string.
        onStartTaskPost(uri, pams, "加载中...");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // A null response yields null instead of a NullPointerException on the next line.
        if (response == null) return null;
        // optJSONArray returns null when activityList is missing or not an array, and the method
        // then returns null rather than an empty list.
        JSONArray cat = response.optJSONArray("activityList");
        if (cat == null) return null;
        // Each array element is mapped into an OperationEventListModel. Other top-level keys, such
        // as any paging fields, are ignored.
        List<OperationEventListModel> videoList = ToolsGsonCommon.gsonToList(cat.toString(), OperationEventListModel.class);
        return videoList;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // Only code 100 succeeds; otherwise the parsed list is dropped and errMsg is sent.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
    }

}
