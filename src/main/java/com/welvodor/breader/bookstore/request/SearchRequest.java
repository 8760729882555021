/*
 * Runs a paged bookstore search. The constructor posts keyword, pageNum and userPath, using a
 * loading text supplied by the caller. The reply is mapped into a SearchResultModel. onHandleCode
 * handles three cases: code 100 goes to success, code 101 goes to illegalKeyword plus a toast, and
 * any other code goes to fail. Transport failures also reach fail.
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

import org.json.JSONObject;

public class SearchRequest extends BKRequestBase {
    /**
     * The constructor takes a SearchListener, but the inherited listener field is checked with
     * instanceof before illegalKeyword is called.
     */
    public SearchRequest(Activity activity, String keyWord, int pageNum, String loadingText, String userPath,
                         SearchListener listener) {
        super(activity, listener);

        String uri = BKAppConstant.getApiHost() + "/api/bookstore/search";

        HashMap<String, String> pams = new HashMap<>();
        // The keyword is sent as given; this class does no trimming or empty check.
        pams.put("keyword", keyWord);
        pams.put("pageNum", String.valueOf(pageNum));
        pams.put("userPath", userPath);

        // loadingText is passed straight through, so the caller decides what the loading indicator
        // shows.
        onStartTaskPost(uri, pams, loadingText);
    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        SearchResultModel searchResultModel = ToolsGsonCommon.GsonToBean(response.toString(), SearchResultModel.class);
        return searchResultModel;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else if (resultCode == 101) {
            // instanceof is false for null, so with no listener, code 101 is silently dropped and
            // no toast is shown.
            if (listener instanceof SearchListener) {
                ((SearchListener) listener).illegalKeyword();
                // The toast is shown after illegalKeyword returns, using the server's message.
                Tools.showToast(errMsg, false);
            }
        } else {
            if (listener != null) {
                listener.fail(errMsg);
            }
        }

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

    /**
     * Adds a callback for a search keyword rejected with code 101.
     */
    public interface SearchListener extends RequestListener {
        void illegalKeyword();

    }
}
