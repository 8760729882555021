/*
 * Fetches a list of recommended books for a popup by GET, sending userTab and bookId. The reply's
 * recommendList array is mapped to a list of BookInfo. onHandleCode gives the list to
 * listener.success on code 100 and the message to listener.fail otherwise.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookRecommendListRequest extends BKRequestBase {
    public BookRecommendListRequest(Activity activity, int userTab, String bookId, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/recommendbusiness/popup/getPopUpBookList";
        Map<String, String> param = new HashMap<>();
        param.put("userTab", String.valueOf(userTab));
        param.put("bookId", bookId);
        // Uses onStartTaskGet, whereas the other requests in this package use onStartTaskPost.
        super.onStartTaskGet(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // A null reply or a missing recommendList gives null data instead of throwing, so success
        // on code 100 can deliver null and listeners must allow for it.
        if (jsonObject == null) {
            return null;
        }
        JSONArray recommendList = jsonObject.optJSONArray("recommendList");
        if (recommendList == null) {
            return null;
        }
        return ToolsGsonCommon.gsonToList(recommendList.toString(), BookInfo.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object data) {
        // Decides on the code argument, and null-checks listener in both branches.
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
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

    }
}
