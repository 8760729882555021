/*
 * Loads the list of base books with a parameterless POST from the constructor. The data array is
 * parsed into BaseBookModel objects. onParserData folds every empty or missing case into null.
 * Code 100 sends the result to the listener's success method, and other codes send the message to
 * fail, so a success callback can carry either a non-empty list or null.
 */
package com.welvodor.breader.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.model.BaseBookModel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseBookRequest extends BKRequestBase {
    public BaseBookRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String mUrl = BKAppConstant.getApiHost() + "/book_store_api/baseBook/list";
        onStartTaskPost(mUrl, new HashMap<>(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Guards against a null response before any field is read.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        }
        JSONArray listJson = jsonObject.optJSONArray("data");
        // A missing or non-array data field gives null here instead of throwing.
        if (listJson == null) {
            return null;
        }
        List<BaseBookModel> bookModels = ToolsGsonCommon.gsonToList(listJson.toString(), BaseBookModel.class);
        // An empty array such as {"data":[]} also becomes null, so callers can't tell it apart
        // from a missing field. Example: two array entries give a two-element list.
        if (bookModels.isEmpty()) {
            return null;
        }
        return bookModels;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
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
