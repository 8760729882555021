/*
 * Asks the API host for a replacement batch of bookstore list items and maps the reply onto
 * BookChangeModel. The constructor builds the form parameters and calls the inherited
 * onStartTaskPost itself, so creating an instance is the only step a caller takes. The overridden
 * callbacks turn parsed data, status codes and error text into success or fail calls on the
 * inherited listener.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookChangeModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookstoreListItemChangeRequest extends BKRequestBase {

    /**
     * Each int argument becomes a decimal string through String.valueOf, so pageNum 3 is sent as
     * "3". The two String arguments go into the map as given, even when null.
     */
    public BookstoreListItemChangeRequest(Activity activity, int subType, String accordingToBookId,
                                          int pageNum, String channelId, int assistPageSize,
                                          RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/bookListChange";
        Map<String, String> params = new HashMap<String, String>();
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("channelId", channelId);
        params.put("assistPageSize", String.valueOf(assistPageSize));
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // The JSONObject is turned back into text so the Gson helper can map the whole data object
        // onto BookChangeModel.
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), BookChangeModel.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Only status 100 counts as success. Any other code, such as 0 or 200, passes the server
        // message to listener.fail. Both branches return true, and a null listener makes the call
        // do nothing.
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
