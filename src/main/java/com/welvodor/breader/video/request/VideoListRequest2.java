/*
 * Fetches details for one or more episodes of a video resource in a single call. The constructor
 * builds the POST form and starts the request at once. onParserData reads the reply's "data" array
 * into a list of VideoListModel. The code and outcome hooks report to the RequestListener the same
 * way as the other request classes: success with the list, fail with a message, or fail with an
 * empty message on cancel.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.play.bean.VideoListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListRequest2 extends BKRequestBase {

    public VideoListRequest2(Activity activity, String videoResourceId, String videoNum, String origin, String autoNextVideo, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/theatre/app/multiple/video/info";
        Map<String, String> map = new HashMap<>();

        // The + "" on each value turns a null argument into the text "null", so these three keys
        // are always sent.
        map.put("videoResourceId", videoResourceId + "");
        // The videoNum argument goes out under the key videoNumStr and is sent as given, with no
        // parsing or checks.
        map.put("videoNumStr", videoNum + "");
        map.put("autoNextVideo", autoNextVideo + "");
        // origin is sent only when it is non-empty; a null or empty value leaves the key out of
        // the form.
        if (!TextUtils.isEmpty(origin)) {
            map.put("origin", origin + "");
        }
        onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        // optJSONArray returns null when "data" is missing or is not an array. The method then
        // returns null instead of a list.
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        if (jsonArray == null) {
            return null;
        }
        // Gson maps each array element to a VideoListModel. For example, a two-element "data"
        // array gives a list of size 2.
        List<VideoListModel> model = ToolsGsonCommon.gsonToList(jsonArray.toString(), VideoListModel.class);
        return model;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 passes the parsed list to success; any other code passes msg to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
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
        // A cancel is reported as fail("") and carries no list.
        if (listener != null) {
            listener.fail("");
        }
    }

}
