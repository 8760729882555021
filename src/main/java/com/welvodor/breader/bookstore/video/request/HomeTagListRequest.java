/*
 * Loads the home tag list. The constructor posts an empty JSON body to the book store tag
 * endpoint, onParserData maps the data array to HomeTagItemBean objects, and the callbacks forward
 * outcomes to the listener.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HomeTagItemBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页标签列表
 *
 */
public class HomeTagListRequest extends BKRequestBase {

    public HomeTagListRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/book_store_api/api/tag/list";
        // No fields are added, so the body sent is the empty object "{}".
        JSONObject params = new JSONObject();
        onStartTaskPostJson(url, params.toString(), "");
    }


    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {

        // A null response returns null.
        if (dataJson == null || TextUtils.isEmpty(dataJson.toString())) {
            return null;
        }

        // A missing or non-array data field gives null.
        JSONArray dataArray = dataJson.optJSONArray("data");
        if(dataArray == null) {
            return null;
        }
        // Unlike BookEndVideoListRequest, an empty data array comes back as an empty list, not as
        // null.
        return ToolsGsonCommon.gsonToList(dataArray.toString(), HomeTagItemBean.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Code 100 forwards the object to success; any other code sends the message to fail.
        if(code == 100){
            if(listener != null) {
                listener.success(object);
            }
        }
        else{
            if(listener != null){
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null){
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(listener != null){
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancellation surfaces as fail("").
        if(listener != null){
            listener.fail("");
        }
    }

}
