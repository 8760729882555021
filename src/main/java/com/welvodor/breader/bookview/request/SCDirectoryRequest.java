/*
 * Loads part of a book's chapter directory from the book store API and hands it to the listener as
 * a list of SCBookDirectoryInfo. The constructor sends the POST at once. onParserData converts the
 * "data" array, and onHandleCode or onRequestFailed report to the listener, each skipping a null
 * listener.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.SCBookDirectoryInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SCDirectoryRequest extends BKRequestBase {

    public SCDirectoryRequest(Activity activity, String bookId, int chapterNum, boolean isDown, boolean isDesc, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/baseBook/directory";
        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId);
        map.put("chapterNum", String.valueOf(chapterNum));
        // isNext is "0" when isDown is true and "1" otherwise, and sort is "desc" or "asc".
        map.put("isNext", isDown ? "0" : "1");
        map.put("sort", isDesc ? "desc" : "asc");
        map.put("is_ad_version", "1");
        onStartTaskPost(url, map, null);
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        Object object = null;
        try {
            // A missing "data" array makes optJSONArray return null, so toString throws; that and
            // any Gson error are caught, and the result is null.
            object = ToolsGsonCommon.gsonToList(jsonObject.optJSONArray("data").toString(), SCBookDirectoryInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object object) {
        // Code 100 forwards the parsed list, which may be null, to success. Every other code goes
        // to fail with the server message, and the method returns true in both cases.
        if (code == 100) {
            if(listener!=null){
                listener.success(object);
            }
        } else {
            if (listener != null) {
                listener.fail(msg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorHint) {
        if (listener != null) {
            listener.fail(errorHint);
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
