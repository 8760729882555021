/*
 * Fetches the bookstore channel list from the API host and maps it onto BookstoreChannelModel. The
 * constructor posts at once with no parameters, and the overrides report status 100 through
 * listener.success and every other outcome through listener.fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookstoreChannelModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetBookstoreChannelListRequest extends BKRequestBase {

    public GetBookstoreChannelListRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/channelList";
        // The map stays empty but is still passed, so the request carries no form parameters.
        Map<String, String> params = new HashMap<String, String>();
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // The whole data object is mapped onto BookstoreChannelModel.
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), BookstoreChannelModel.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Only status 100 counts as success. Other codes send the server message to fail, and true
        // is returned on both branches.
        if (statusCode == 100) {
            if (listener != null) {
                listener.success(dataObj);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Error text is handed to fail, the same callback used for non-100 statuses.
        if (listener != null) {
            listener.fail(error);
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
