/*
 * Stars a community comment by posting its parent id and a fixed type to the message host.
 * onParserData returns null, so success and failure reach the listener without any parsed model.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommunityStarRequest extends BKRequestBase {

    /**
     * Only parentId comes from the caller. type is always "1", and both values go into the map as
     * given, so a null parentId is posted as a null value.
     */
    public CommunityStarRequest(Activity activity, String parentId, RequestListener requestListener) {
        super(activity, requestListener);
        String url = BKAppConstant.getMessageHost() + "/community/comment/star";
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", parentId);
        params.put("type", "1");
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        // No response model is produced. The parse step returns null for every reply.
        return null;
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // Status 100 calls success and any other code calls fail with the server message. The
        // result is true either way.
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
        // The error string is passed through to fail. A null listener means nothing is reported,
        // though true is still returned.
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
