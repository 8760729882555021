/*
 * Adds or removes a video from the user's collection through the cartoon host. The constructor
 * records the report map and video id for later logging, derives the isCancel flag from inc, and
 * posts the request. When code 100 comes back, onHandleCode first calls onRequestSuccess and then
 * writes an action log. Any other code goes through onRequestFailed.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.bookstore.log.VideoPlayLogInfoHelper;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoCollectionRequest extends BKRequestBase {

    /**
     * Stored only so it can be passed to the action log after a successful reply.
     */
    private Map<String, Object> reportInfoMap;
    private String mVideoId;
    private String isCancel;//(0：收藏，1:取消收藏)

    public VideoCollectionRequest(Activity activity, Map<String, Object> reportInfoMap, int type, String videoId, String failarmyId, boolean inc, RequestListener listener) {
        super(activity, listener);
        this.reportInfoMap = reportInfoMap;
        this.mVideoId = videoId;
        // inc true gives "0" and inc false gives "1", matching the meaning given on the field.
        isCancel = inc ? "0" : "1";
        String uri = BKAppConstant.getCartoonHost() + "/api/video/collect";
        HashMap<String, String> pams = new HashMap<>();
        pams.put("type", String.valueOf(type));
        pams.put("videoId", videoId);
        pams.put("failarmyId", failarmyId);
        // The server receives inc as "true" or "false", while the log receives the "0"/"1" form.
        pams.put("inc", String.valueOf(inc));
        onStartTaskPost(uri, pams, "");
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        if (resultCode == 100) {
            // The listener is notified before the log is written, so an exception in the success
            // callback would skip the log.
            onRequestSuccess(data);
            //上报日志
            VideoPlayLogInfoHelper.getInstance().geneVideoActionLog("custom_video", "7", mVideoId, isCancel, reportInfoMap);

        } else {
            // Non-100 codes are routed through onRequestFailed, so server errors and transport
            // failures share one path.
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
        // Cancellation is reported through fail, so the listener handles it like a failure.
        if (listener != null) {
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // No body is parsed, so success carries no model built by this class.
        return null;
    }
}
