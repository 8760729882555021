/*
 * Posts a request that deletes video history entries by the given ids and reports the outcome to
 * the listener. Code 100 or a plain success calls success. Any other code, a request failure or a
 * cancel calls fail, and a cancel passes an empty message.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * description ：视频历史，删除请求
 */
public class VideoDelHistoryRequest extends BKRequestBase {

    public VideoDelHistoryRequest(Activity context, String ids, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/video/user/delHistory";
        Map<String, String> params = new HashMap<>();
        // String concatenation sends the text "null" when ids is null, rather than leaving the
        // parameter out.
        params.put("ids", "" + ids);
        onStartTaskPost(url, params, "请稍后");
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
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
            listener.fail("");
        }
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        // No body is parsed, so this request produces no data object of its own.
        return null;
    }
}
