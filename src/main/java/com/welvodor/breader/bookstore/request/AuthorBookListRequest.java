/*
 * Fetches an author's homepage info and passes it, mapped to AuthorBookListModel, to a
 * RequestListener. The POST starts inside the constructor, so creating the object sends the
 * request. The base class then parses the response with onParserData and reports through
 * onHandleCode, onRequestFailed or onRequestSuccess, each forwarding to the listener when it is
 * set.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.AuthorBookListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AuthorBookListRequest extends BKRequestBase {


    public AuthorBookListRequest(Activity context, int authorId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/authorHomepage/getInfo";
        Map<String, String> params = new HashMap<>();
        // The int id is sent as text, so authorId 42 becomes "42". The empty third argument to
        // onStartTaskPost differs from requests that pass a waiting message.
        params.put("authorId", String.valueOf(authorId));
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // Maps the whole response object to AuthorBookListModel, not one nested key.
        return ToolsGsonCommon.GsonToBean(object.toString(),
                AuthorBookListModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 counts as success; any other code sends the server's desc text to
        // listener.fail.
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
