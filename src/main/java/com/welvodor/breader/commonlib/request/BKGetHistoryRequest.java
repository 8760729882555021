/*
 * Posts a bookshelf history query to the API host and converts the whole response into a
 * HistoryModel. One constructor sends type, history type and user path along with a loading text;
 * the other sends only type, with an empty text. The listener hears only through onHandleCode:
 * code 100 delivers the parsed model, and any other code delivers the server message.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HistoryModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 历史记录
 */

public class BKGetHistoryRequest extends BKRequestBase {
    public BKGetHistoryRequest(Activity context, String historyType, int type, String userPath, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookshelf/history";

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("historyType", historyType);
        params.put("userPath", userPath);
        // The non-empty text is handed to the base class as the loading message, unlike the empty
        // text of the shorter constructor.
        onStartTaskPost(url, params, "加载中...");
    }

    public BKGetHistoryRequest(Activity context, int type, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookshelf/history";

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        // Only type is sent here; historyType and userPath are left out entirely rather than sent
        // empty.
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // The whole response object is mapped with no null check or catch, so a conversion error
        // propagates out of onParserData.
        HistoryModel historyModel = ToolsGsonCommon.GsonToBean(parser.toString(), HistoryModel.class);
        return historyModel;
    }

    /**
     * Left empty, so a success reaches the listener only through onHandleCode.
     */
    @Override
    public void onRequestSuccess(Object object) {

    }

    /**
     * Returns false and does not notify the listener.
     */
    @Override
    public boolean onRequestFailed(String errorInfo) {
        return false;
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage, Object object) {
        if (responseCode == 100) {
            if (null != listener) {
                listener.success(object);
            }
        } else {
            if (null != listener) {
                listener.fail(responseMessage);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }
}
