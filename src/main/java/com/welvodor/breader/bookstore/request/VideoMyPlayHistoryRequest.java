/*
 * Fetches one page of the user's video play history by GET to the cartoon host's
 * getUserLookHistoryList endpoint. onParserData reads the dataList array and converts every
 * element into a VideoHistoryModel, with no filtering; it returns null when the array is missing.
 * onHandleCode sends code 100 to onRequestSuccess and all other codes to onRequestFailed, and both
 * pass the outcome to the listener.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.VideoHistoryModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取用户视频播放记录
 */

public class VideoMyPlayHistoryRequest extends BKRequestBase {

    public VideoMyPlayHistoryRequest(Activity context, int pageNum, int pageSize, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/getUserLookHistoryList";
        Map<String, String> params = new HashMap<String, String>();

        // Only paging is sent; the query carries no user or video identifier.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        onStartTaskGet(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception{
        JSONArray jsonArray = object.optJSONArray("dataList");
        if (jsonArray == null){
            return null;
        }

        // Unlike the feed and collection requests, entries are not filtered by type, and the
        // result is a bare list instead of a VideoListData.
        return ToolsGsonCommon.gsonToList(jsonArray.toString(), VideoHistoryModel.class);
    }

    @Override
    public boolean onHandleCode(int i, String s, Object o) {
        switch (i) {
            case 100:
                onRequestSuccess(o);
                break;
            default:
                onRequestFailed(s);
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String s) {
        if (listener != null) {
            listener.fail(s);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object o) {
        if (listener != null) {
            listener.success(o);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancellation reaches the listener as a failure with an empty message.
        if (listener != null) {
            listener.fail("");
        }
    }
}
