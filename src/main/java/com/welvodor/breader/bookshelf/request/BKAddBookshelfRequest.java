/*
 * Sends an add-to-bookshelf request as soon as an instance is constructed. Each of the three
 * constructors joins the book IDs into one string under bookIds, then hands the addBookshelf URL,
 * the parameters and a wait message to the inherited onStartTaskPost. The response JSON is mapped
 * onto an AddBookshelfModel. Success and failure are passed to the listener, and each call is
 * skipped when the listener is null. The constructors differ only in the optional reportInfo
 * parameter and in whether the caller picks the message.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.AddBookshelfModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BKAddBookshelfRequest extends BKRequestBase {

    public BKAddBookshelfRequest(Activity activity, List<String> ids, String from, RequestListener listener) {
        super(activity, listener);
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/addBookshelf";
        Map<String,String> params = new HashMap<>();
        params.put("bookIds", convertBookIdArray(ids));
        // TextUtils.isEmpty is true for both null and "", so reportInfo is sent only when from has
        // text; otherwise the key is left out of the map rather than sent blank.
        if (!TextUtils.isEmpty(from)) {
            params.put("reportInfo", from);
        }
        onStartTaskPost(task_url, params, "请稍候...");
    }

    public BKAddBookshelfRequest(Activity activity, List<String> ids, RequestListener listener) {
        super(activity, listener);
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/addBookshelf";
        Map<String,String> params = new HashMap<>();
        params.put("bookIds", convertBookIdArray(ids));
        onStartTaskPost(task_url, params, "请稍候...");
    }

    /**
     * Works like the two-argument form, but the caller's msg replaces the fixed "请稍候..." passed to
     * onStartTaskPost.
     */
    public BKAddBookshelfRequest(Activity activity, List<String> ids, RequestListener listener, String msg) {
        super(activity, listener);
        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/addBookshelf";
        Map<String,String> params = new HashMap<>();
        params.put("bookIds", convertBookIdArray(ids));
        onStartTaskPost(task_url, params, msg);
    }

    /**
     * Joins ids in list order and puts a comma before every element except the first, so ["12",
     * "34", "56"] gives "12,34,56" and an empty list gives "". ids must not be null, because the
     * for-each loop would throw.
     */
    private String convertBookIdArray(List<String> ids) {
        StringBuilder strBuilder = new StringBuilder();
        boolean isFirst = true;
        for(String id : ids) {
            if (!isFirst) {
                strBuilder.append(",");
            }
            strBuilder.append(id);
            isFirst = false;
        }
        return strBuilder.toString();
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), AddBookshelfModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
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
    }

    /**
     * Returns false and does not touch the listener; the listener is notified only from
     * onRequestSuccess and onRequestFailed.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        return false;
    }
}
