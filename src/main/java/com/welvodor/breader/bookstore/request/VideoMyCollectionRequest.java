/*
 * Fetches one page of the user's collected videos by GET to the cartoon host's ownCollect
 * endpoint, parsing them the same way as the recommended feed. onParserData reads the dataList
 * array into VideoFeed objects. It keeps the videoInfo of each entry whose type is 1 and whose
 * videoInfo is present, and wraps them in a VideoListData. onHandleCode sends code 100 to
 * onRequestSuccess and other codes to onRequestFailed, and both forward to the listener.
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
 * 获取用户收藏的视频
 */

public class VideoMyCollectionRequest extends BKRequestBase {

    public VideoMyCollectionRequest(Activity context, int type, int pageNum, int pageSize, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getCartoonHost() + "/api/video/ownCollect";
        Map<String, String> params = new HashMap<String, String>();

        // type, pageNum and pageSize are sent as strings without checks; this request type is
        // separate from the per-entry type field tested in onParserData.
        params.put("type", String.valueOf(type));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        onStartTaskGet(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception{
        // If dataList is missing or is not an array, this returns null instead of an empty
        // VideoListData.
        JSONArray jsonArray = object.optJSONArray("dataList");
        if (jsonArray == null){
            return null;
        }

        List<VideoFeed> videoFeedList = ToolsGsonCommon.gsonToList(jsonArray.toString(), VideoFeed.class);

        List<VideoModel> videoModelList = new ArrayList<>();

        // Example: three entries of types 1, 1 and 3, where the second has no videoInfo, give a
        // list of one video; kept entries keep their response order.
        for (VideoFeed videoFeed : videoFeedList){
            if (videoFeed.type == 1 && videoFeed.videoInfo != null){
                videoModelList.add(videoFeed.videoInfo);
            }
        }

        // Wraps even an empty list, so a dataList with no matching entries still gives a non-null
        // result.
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
