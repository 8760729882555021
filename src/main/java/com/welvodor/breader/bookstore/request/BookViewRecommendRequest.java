/*
 * Fetches one page of the book flow feed and passes it, mapped to BookstoreChannelInfoModel, to a
 * RequestListener. The POST with pageNum starts in the constructor. onHandleCode decides the
 * outcome from the base-class fields responseCode and responseMessage rather than from its own
 * parameters.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookstoreChannelInfoModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class BookViewRecommendRequest extends BKRequestBase {

    public BookViewRecommendRequest(Activity context, int pageNum, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/book/flowInfo";
        HashMap<String, String> map = new HashMap<String, String>();
        // String concatenation turns the page number into text, so 4 becomes "4".
        map.put("pageNum", pageNum + "");
        onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        return ToolsGsonCommon.GsonToBean(object.toString(),
                BookstoreChannelInfoModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Reads the inherited responseCode field instead of the code parameter; 100 means success.
        if (BookViewRecommendRequest.this.responseCode == 100) {
            if (listener != null) {
                listener.success(object);
            }
        } else {
            if (listener != null) {
                // Sends the inherited responseMessage to fail rather than the desc parameter.
                listener.fail(responseMessage);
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
