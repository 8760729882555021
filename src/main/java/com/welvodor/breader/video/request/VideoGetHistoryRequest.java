/*
 * Asks the server for the user's watch history of one video resource. The constructor builds the
 * POST to the theatre history endpoint and starts it at once, so creating the object sends the
 * request. onParserData turns the JSON reply into a VideoGetHistoryModel. Each outcome hook then
 * reports to the RequestListener: success with the data, or fail with a message.
 */
package com.welvodor.breader.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.video.request.bean.VideoGetHistoryModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoGetHistoryRequest extends BKRequestBase {

    public VideoGetHistoryRequest(Activity activity, String videoResourceId, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/history";
        Map<String, String> map = new HashMap<>();

        // Appending "" turns a null id into the text "null" instead of leaving the value null.
        map.put("videoResourceId", videoResourceId + "");
        onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A null or empty reply yields null instead of letting Gson fail on it.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        VideoGetHistoryModel model = ToolsGsonCommon.GsonToBean(jsonObject.toString(), VideoGetHistoryModel.class);
        return model;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        // Only code 100 counts as success; any other code passes msg to fail. The method returns
        // true either way.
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
        if (listener != null) {
            // A cancel is reported as a failure with an empty message, so the listener sees it the
            // same way as a failure with no text.
            listener.fail("");
        }
    }
}
