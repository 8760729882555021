/*
 * Loads one page of videos for a failarmy id through a GET on the cartoon host. The parser reads
 * the dataList array and the pageNum field from the reply. It maps dataList into VideoFeed items
 * and keeps only the VideoModel of those with type 1 and non-null videoInfo, wrapping them in a
 * VideoListData. Code 100 delivers that data to success, other codes deliver fail, and
 * cancellation also delivers fail.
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

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoFailarmyRequest extends BKRequestBase {
    public VideoFailarmyRequest(Activity activity, String failarmyId, String videoId, int type, int pageNum, int pageSize, RequestListener listener) {
        super(activity, listener);
        String uri = BKAppConstant.getCartoonHost() + "/api/video/getFailarmyVideoList";
        HashMap<String, String> pams = new HashMap<>();
        pams.put("failarmyId", failarmyId);
        pams.put("videoId", videoId);
        pams.put("type", String.valueOf(type));
        pams.put("pageNum", String.valueOf(pageNum));
        // pageSize is sent along with pageNum, so the caller controls how many items each page
        // should contain.
        pams.put("pageSize", String.valueOf(pageSize));
        // This request uses GET, whereas the other requests here use POST.
        onStartTaskGet(uri, pams, "");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        JSONArray cat = response.optJSONArray("dataList");
        // optInt returns 0 when pageNum is missing or not numeric, so the returned page number can
        // be 0 even for a valid list.
        int mPageNum = response.optInt("pageNum");
        // A missing dataList gives null rather than an empty VideoListData, so readers of the
        // parsed result must check for null.
        if (cat == null) {
            return null;
        }
        List<VideoFeed> videos = ToolsGsonCommon.gsonToList(cat.toString(), VideoFeed.class);
        List<VideoModel> mVideoFeed = new ArrayList<>();
        // Only items of type 1 with videoInfo survive. For example, items with type 1, type 2, and
        // type 1 with null videoInfo produce a list of one VideoModel.
        for (VideoFeed item : videos) {
            if (item.type == 1 && item.videoInfo != null) {
                mVideoFeed.add(item.videoInfo);
            }
        }
        // The filtered list can be shorter than pageSize, or even empty, while pageNum still
        // reflects the page the server reported.
        VideoListData data = new VideoListData(mVideoFeed, mPageNum);
        return data;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        if (resultCode == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(errMsg);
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
        if (listener != null) {
            listener.fail("");
        }
    }
}
