/*
 * Fetches the bookstore classify list for a user path. The POST is sent from the constructor with
 * a wait message as loading text. The reply is mapped in full into a ClassifyListModel. Code 100
 * delivers that model to the listener's success; every other outcome, server code or transport
 * failure, ends in fail with a message.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.ClassifyListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 获取分类列表
 */
public class GetClassifyListRequest extends BKRequestBase {

    public GetClassifyListRequest(Activity activity, String userPath, RequestListener listener) {
        super(activity, listener);

        // The host comes from BKAppConstant when the object is built, and the endpoint path is
        // fixed in this class.
        String uri = BKAppConstant.getApiHost() + "/api/bookstore/classifyList";

        HashMap<String, String> pams = new HashMap<>();
        pams.put("userPath", userPath);

        // Unlike the sibling requests that pass an empty string, this call gives a wait message as
        // the third argument.
        onStartTaskPost(uri, pams, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        // The entire JSON reply is converted, so ClassifyListModel must mirror its top-level keys.
        ClassifyListModel classifyModel = ToolsGsonCommon.GsonToBean(response.toString(), ClassifyListModel.class);
        return classifyModel;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // Code 100 is the only success path. For example, a reply with code 101 reaches fail with
        // errMsg, and its parsed data is discarded.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.fail(errMsg);
            }
        }
        // The listener calls are null-guarded and true is returned on both branches, so a null
        // listener simply drops the result.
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
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {
    }

}
