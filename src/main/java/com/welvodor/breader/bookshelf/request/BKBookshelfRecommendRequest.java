/*
 * Fetches one page of the bookshelf recommended-book list. The page number is sent as the only
 * parameter, and the reply is parsed into a BookshelfRecommendModel. onHandleCode sends code 100
 * to the listener's success and any other code to fail with the server's msg. Request failures are
 * forwarded with their error message, and cancellation does nothing.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.BookshelfRecommendModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 书架推荐书籍列表
 */

public class BKBookshelfRecommendRequest extends BKRequestBase {


    public BKBookshelfRecommendRequest(Activity activity, int pageNum, RequestListener listener) {
        super(activity, listener);

        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/recommendBookList";
        Map<String,String> params = new HashMap<>();
        // pageNum is sent as its decimal text, so 2 becomes "2". No range check is made here, so
        // zero or negative values go out unchanged.
        params.put("pageNum", String.valueOf(pageNum));
        onStartTaskPost(task_url, params, "");
    }


    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), BookshelfRecommendModel.class);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        if (code == 100) {
            if (listener != null) {
                listener.success(result);
            }
        }
        else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
