/*
 * Requests one page of video resources for a module from the theatre channel path on the API host
 * and maps the reply onto ChannelStyleConfigBean. As with the other requests in this package, the
 * constructor posts at once. The overrides then send status 100 to listener.success and every
 * other outcome to listener.fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ChannelStyleConfigBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookstoreVideoListItemChangeRequest extends BKRequestBase {

    /**
     * Here pageNum arrives as a String and goes into the map unchanged, so callers must format it
     * themselves. For example, they must pass "2", not 2.
     */
    public BookstoreVideoListItemChangeRequest(Activity activity, String pageNum, String moduleId,
                                               RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/theatre/channel/videoResourceVo/list";
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", pageNum);
        params.put("moduleId", moduleId);
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // The whole data object, not a nested field, is mapped onto ChannelStyleConfigBean.
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), ChannelStyleConfigBean.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Status 100 passes dataObj to success. Any other status passes the server message to
        // fail. True is returned on both paths, and nothing is called when the listener is null.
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
