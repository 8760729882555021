/*
 * Fetches the books recommended to new users with a parameterless POST started in the constructor.
 * The bookInfoList array is mapped to a list of BookInfo objects. Code 100 sends that list to the
 * listener's success method; any other code sends the server message to fail.
 */
package com.welvodor.breader.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class BKNewUserRecommendBookRequest extends BKRequestBase {

    public BKNewUserRecommendBookRequest(Activity req, RequestListener listener) {
        super(req, listener);
        String url = BKAppConstant.getApiHost() + "/api/operation/getBooksForNewUser";
        onStartTaskPost(url, new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Example: {"bookInfoList":[{...},{...}]} yields a two-element list. If the key is
        // missing, optJSONArray returns null and toString throws a NullPointerException, which
        // leaves this method through its throws clause.
        return ToolsGsonCommon.gsonToList(jsonObject.optJSONArray("bookInfoList").toString(),BookInfo.class);
    }


    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(msg);
        }

        return true;
    }


    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }


    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
