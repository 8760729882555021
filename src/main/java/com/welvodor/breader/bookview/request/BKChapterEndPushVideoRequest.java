/*
 * Fetches short-video recommendations for the end of a novel in the same way as the
 * book-recommendation request: the constructor posts bookId and size at once, onParserData
 * converts the whole reply object into a ChapterEndVideoModel, and onHandleCode sends code 100 to
 * success and anything else to failure, with each listener call guarded against null.
 */
package com.welvodor.breader.bookview.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookview.model.ChapterEndVideoModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 小说阅读结束，推荐短视频请求
 */
public class BKChapterEndPushVideoRequest extends BKRequestBase {
    public BKChapterEndPushVideoRequest(RequestListener listener, String book_id, int size) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/readBook/getVideoRecommend";
        Map<String, String> parms = new HashMap<>();
        parms.put("bookId", book_id);
        parms.put("size", size + "");
        onStartTaskPost(url, parms, null);
    }

    @Override
    public Object onParserData(JSONObject data) throws Exception {
        if (TextUtils.isEmpty(data.toString())) {
            return null;
        }
        // The full object is converted rather than one array field, so the model's fields must
        // match the top-level keys of the reply data.
        return ToolsGsonCommon.GsonToBean(data.toString(), ChapterEndVideoModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancel reaches the listener as fail with an empty string.
        if (listener != null) {
            listener.fail("");
        }
    }
}
