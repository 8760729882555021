/*
 * Requests a page of the recommended video feed by GET from the cartoon host's recommendVideoList
 * endpoint and turns the returned entries into a VideoListData. onParserData reads the dataList
 * array and converts it to VideoFeed objects. It keeps only entries whose type is 1 and that carry
 * a videoInfo, and drops all others. onHandleCode sends code 100 to onRequestSuccess and all other
 * codes to onRequestFailed, and both hand the outcome to the listener.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.VideoFeed;
import com.welvodor.breader.bookstore.model.VideoListData;
import com.welvodor.breader.bookstore.model.VideoModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频实体流接口
 */
public class VideoFeedRequest extends BKRequestBase {
    /**
     * type, pageNum and pageSize are each sent as decimal strings, without validation.
     */
    public VideoFeedRequest(Activity context, int type,int pageNum, int pageSize, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/recommendVideoList";

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        onStartTaskGet(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception{
        // optJSONArray gives null when dataList is missing or is not an array; the method then
        // returns null instead of an empty VideoListData.
        JSONArray jsonArray = object.optJSONArray("dataList");
        if (jsonArray == null){
            return null;
        }

        List<VideoFeed> videoFeedList = ToolsGsonCommon.gsonToList(jsonArray.toString(), VideoFeed.class);

        List<VideoModel> videoModelList = new ArrayList<>();
        // Example: three entries, one of type 1 with info, one of type 2, and one of type 1 with
        // no videoInfo, give a list holding only the first entry's videoInfo; kept entries keep
        // their response order.
        for (VideoFeed videoFeed : videoFeedList){
            if (videoFeed.type == 1 && videoFeed.videoInfo != null){
                videoModelList.add(videoFeed.videoInfo);
            }
        }

        // An array with no matching entries still gives a VideoListData wrapping an empty list.
        return new VideoListData(videoModelList);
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
        // Returns true for every code, since both branches have already called the listener.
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
        if (listener != null) {
            listener.fail("");
        }
    }
}
