/*
 * Runs a paged associative keyword search on the API host and maps the results onto
 * SearchResultModel. Besides success and failure it has a third outcome. Status 101 is reported
 * through the nested SearchListener's illegalKeyword callback, together with a toast of the server
 * message. The constructor posts immediately and passes the caller's loadingMsg instead of the
 * empty string most sibling requests use.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.network.model.SearchResultModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FuzzySearchRequest extends BKRequestBase {

    /**
     * Requiring a SearchListener here is what lets the 101 branch in onHandleCode find the
     * illegalKeyword hook. pageNum is sent as a decimal string, and keyword and userPath go into
     * the map unchanged.
     */
    public FuzzySearchRequest(Activity activity, String keyword, int pageNum, String loadingMsg, String userPath,
                              SearchListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/associativeSearch";
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("userPath", userPath);
        onStartTaskPost(url, params, loadingMsg);
    }

    @Override
    public Object onParserData(JSONObject dataObj) throws Exception {
        return ToolsGsonCommon.GsonToBean(dataObj.toString(), SearchResultModel.class);
    }

    @Override
    public boolean onHandleCode(int statusCode, String message, Object dataObj) {
        // The three outcomes are: status 100 goes to success; 101 goes to illegalKeyword plus a
        // toast; any other code goes to fail with the message. For 101, fail is never called. If
        // the listener is null, the toast is skipped as well, because instanceof is false for
        // null.
        if (statusCode == 100) {
            if (listener != null) {
                listener.success(dataObj);
            }
        } else if (statusCode == 101) {
            if (listener instanceof SearchListener) {
                ((SearchListener) listener).illegalKeyword();
                Tools.showToast(message, false);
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

    /**
     * Adds one callback to RequestListener. onHandleCode calls it instead of fail when the server
     * answers with status 101.
     */
    public interface SearchListener extends RequestListener {

        public void illegalKeyword();
    }
}
