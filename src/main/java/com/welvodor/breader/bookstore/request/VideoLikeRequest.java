/*
 * Likes or unlikes a video by POST to the cartoon host's star endpoint. The constructor stores the
 * video id, a report map from the caller and a cancel flag taken from the direction, then sends
 * videoId and inc. On result code 100, onHandleCode tells the listener of success first and then
 * writes a video action log with the stored values. Other codes go to onRequestFailed.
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

/**
 * 点赞接口
 */

public class VideoLikeRequest extends BKRequestBase {

    private String mVideoId;
    /**
     * Holds "0" for a like and "1" for taking a like back, the opposite sense to increase.
     */
    private String isCancel;
    /**
     * Passed unchanged into the action log; this class never reads or changes it.
     */
    private Map<String, Object> reportInfoMap;
    /**
     * @param increase 增或减
     */
    public VideoLikeRequest(Activity activity, Map<String, Object> map, String videoId, boolean increase, RequestListener listener) {
        super(activity, listener);
        mVideoId = videoId;
        reportInfoMap = map;
        isCancel = (increase ? "0" : "1");
        String url = BKAppConstant.getCartoonHost() + "/api/video/star";

        Map<String, String> params = new HashMap<String, String>();
        params.put("videoId", videoId);
        // String.valueOf(boolean) sends inc=true or inc=false, while the log gets isCancel as "0"
        // or "1"; for example, increase=true gives inc=true and isCancel "0".
        params.put("inc", String.valueOf(increase));

        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        switch (code) {
            case 100:
                onRequestSuccess(data);

                // Runs after the listener, so the log is written whether or not a listener exists;
                // it is skipped on any failure code.
                VideoPlayLogInfoHelper.getInstance().geneVideoActionLog("custom_video", "5", mVideoId, isCancel, reportInfoMap);
                break;
            default:
                onRequestFailed(message);
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }

        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
