/*
 * Posts a request for the user's binge-watching list and turns the response's "data" array into a
 * list of BingeWatching items. The constructor starts the POST at once and the parser converts the
 * JSON. The remaining overrides forward each outcome to the listener: code 100 and plain success
 * go to success, while any other code, a request failure or a cancel go to fail.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoBingeWatchingModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description ：书架-追剧列表
 */
public class VideoBingeWatchingRequest extends BKRequestBase {

    public VideoBingeWatchingRequest(Activity context, int fromIndex, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/like/list";
        Map<String, String> params = new HashMap<>();
        // Request parameters are strings, so the index is sent as its decimal text, e.g. 20
        // becomes "20".
        params.put("fromIndex", "" + fromIndex);
        // The third argument is empty here, while the delete request passes a wait text in the
        // same place.
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        if (json == null || TextUtils.isEmpty(json.toString())) {
            return null;
        }
        JSONArray jsonArray = json.optJSONArray("data");
        if (jsonArray == null) {
            return null;
        }
        List<VideoBingeWatchingModel.BingeWatching> list = ToolsGsonCommon.gsonToList(jsonArray.toString(), VideoBingeWatchingModel.BingeWatching.class);
        // An empty array gives null, the same result as a missing array or a null response.
        if (!list.isEmpty()) {
            return list;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only 100 counts as success; any other code hands the server's message to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            //错误处理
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
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            // A cancel arrives as fail with an empty message, so listeners can't tell it from a
            // failure that has no text.
            listener.fail("");
        }
    }
}
