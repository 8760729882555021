/*
 * Asks the server for a swapped set of books for one bookstore list item and passes the result, as
 * a BookChangeAssistModel, to a RequestListener. The constructor builds five POST parameters,
 * including a fixed assist page size, and sends them at once. The response callbacks forward to
 * the listener when it is set, and onHandleCode uses the response code to choose success or fail.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.BookChangeAssistModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookstoreListItemChangeAssistRequest extends BKRequestBase {


    public BookstoreListItemChangeAssistRequest(Activity context, int subType, String accordingToBookId, int pageNum, String channelId, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/bookstore/bookListChange";
        Map<String, String> params = new HashMap<>();
        // subType and pageNum are sent as text, so subType 1 and pageNum 2 become "1" and "2".
        // accordingToBookId and channelId are sent as given.
        params.put("subType", String.valueOf(subType));
        params.put("accordingToBookId", accordingToBookId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("channelId", channelId);
        // The assist page size is always "3"; callers cannot change it through this constructor.
        params.put("assistPageSize", "3");
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject object) throws Exception {
        // Maps the full response object to BookChangeAssistModel.
        return ToolsGsonCommon.GsonToBean(object.toString(),
                BookChangeAssistModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Code 100 passes the parsed model to success; any other code sends desc to fail.
        if (code == 100) {
            if (listener != null) {
                listener.success(object);
            }
        } else {
            if (listener != null) {
                listener.fail(desc);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        // A transport failure is reported through the same fail callback as a non-100 code.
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
