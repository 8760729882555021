/*
 * Fetches one page of the book friend ranking from the message host and parses it into
 * BookFriendRankInfo. The page number and page size are sent as string parameters, and the POST
 * starts in the constructor. Parsing depends on the responseCode field being 100, and onHandleCode
 * uses the same code to choose success or fail. Unlike the other requests here, onHandleCode
 * returns false when no listener is set.
 */
package com.welvodor.breader.commonlib.request.community;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookFriendRankInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookFriendRankRequest extends BKRequestBase {

    public BookFriendRankRequest(int pageNum, int pageSize, Activity act, RequestListener listener) {
        super(act, listener);

        // This call uses getMessageHost, whereas the other requests in this package build their
        // URL from getApiHost.
        String url = BKAppConstant.getMessageHost() + "/community/recommend/book-friend-rank";

        Map<String, String> param = new HashMap<>();

        // Paging values are sent as decimal text, e.g. page 2 of size 20 sends pageNum "2" and
        // pageSize "20".
        param.put("pageNum", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));

        onStartTaskPost(url, param, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Parses only when this request's responseCode is 100; any other code gives a null
        // target.
        if (responseCode == 100) {
            // Empty text gives a null target; otherwise Gson maps the whole response object.
            if (TextUtils.isEmpty(parser.toString()))
                return null;
            BookFriendRankInfo info = ToolsGsonCommon.GsonToBean(parser.toString(), BookFriendRankInfo.class);
            return info;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object target) {
        // The return is true only when a listener actually received the callback; with no
        // listener, both branches return false.
        if (code == 100) {
            if (this.listener != null) {
                this.listener.success(target);
                return true;
            }
            return false;
        } else {
            if (this.listener != null) {
                this.listener.fail(msg);
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onRequestFailed(String failMessage) {
        if (listener != null) {
            listener.fail(failMessage);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object target) {
        if (listener != null) {
            listener.success(target);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
