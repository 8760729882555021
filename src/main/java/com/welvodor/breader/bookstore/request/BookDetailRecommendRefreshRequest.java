/*
 * Requests one page of book recommendations tied to a book and passes it, as a RecommendListModel,
 * to a RequestListener. The constructor POSTs bookId and pageNum at once. onParserData returns
 * null for a null response object, and onHandleCode splits success from failure by code.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.RecommendListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookDetailRecommendRefreshRequest extends BKRequestBase {

    public BookDetailRecommendRefreshRequest(Activity context, String bookId, int pageNum, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookcover/recommend";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // pageNum is sent as text, so requesting page 2 sends "2".
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // Only a null object makes this branch return null: an empty JSONObject still prints as {}
        // and goes on to Gson.
        if (object == null || TextUtils.isEmpty(object.toString())){
            return null;
        }
        return ToolsGsonCommon.GsonToBean(object.toString(),
                RecommendListModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 passes the parsed model to success; any other code passes desc to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(object);
            }
        } else {
            if (listener != null) {
                listener.fail(desc);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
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

    }
}
