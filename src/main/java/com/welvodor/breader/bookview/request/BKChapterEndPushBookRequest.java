/*
 * Fetches book recommendations for the end of a novel: the constructor posts bookId and size at
 * once with no activity and no wait text, onParserData maps the reply's "data" array to a list of
 * PushChapterEndInfo, and onHandleCode sends code 100 to success and every other code to failure.
 * Each listener call is guarded against null.
 */
package com.welvodor.breader.bookview.request;

import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.PushChapterEndInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 小说阅读结束，推荐书籍请求
 */
public class BKChapterEndPushBookRequest extends BKRequestBase {
    public BKChapterEndPushBookRequest(RequestListener listener, String book_id, int size) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/readBook/getSecondRecommend";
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
        // A reply without a "data" array yields null rather than an empty list.
        JSONArray array = data.optJSONArray("data");
        if (array == null) {
            return null;
        }
        return ToolsGsonCommon.gsonToList(array.toString(), PushChapterEndInfo.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(message);
        }
        // Returns true on both branches once the listener has been told.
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
        // A cancel is reported as a failure with an empty message, so callers can catch it through
        // the fail path alone.
        if (listener != null) {
            listener.fail("");
        }
    }
}
