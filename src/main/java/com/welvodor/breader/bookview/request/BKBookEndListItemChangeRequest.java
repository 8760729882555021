/*
 * Requests a replacement page of book-list items for the book-end screen. It sends the list type,
 * the IDs of the books currently shown and a page number. onParserData turns the response's
 * "contentList" array into a list of BookEndItemCellModel, and a response without that array
 * parses to null. Code 100 goes to listener.success and any other code to listener.fail.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookview.model.BookEndItemCellModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BKBookEndListItemChangeRequest extends BKRequestBase {

    public BKBookEndListItemChangeRequest(Activity context, int priority, String nowListBooks, int pageNum, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/bookListChange";
        Map<String, String> paramMap = new HashMap<>();
        // The int arguments are sent as decimal strings, so priority 2 becomes "2". priority
        // travels under the key subType and nowListBooks under accordingToBookId.
        paramMap.put("subType", "" + priority);
        paramMap.put("accordingToBookId", nowListBooks);
        paramMap.put("pageNum", "" + pageNum);
        onStartTaskPost(url, paramMap, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        JSONArray contentListJson = json.optJSONArray("contentList");
        // A missing or non-array contentList yields null instead of an exception, so the data
        // handed to the listener may be null.
        if (contentListJson == null) {
            return null;
        }
        // The array is serialized back to text so that ToolsGsonCommon can map each element onto a
        // BookEndItemCellModel.
        List<BookEndItemCellModel> dataList = ToolsGsonCommon.gsonToList(contentListJson.toString(), BookEndItemCellModel.class);
        return dataList;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        if (100 == errorCode) {
            if (listener != null) {
                listener.success(json);
            }
        } else {
            if (listener != null) {
                listener.fail(errorMsg);
            }
        }
        // Returns true for both outcomes, even when no listener is set.
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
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
