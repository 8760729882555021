/*
 * Loads a page of the user's video watch history, starting at fromIndex. The parser keeps only the
 * "data" array and converts it to a list of VideoHistoryModel, returning null whenever there is
 * nothing to show. onHandleCode sends code 100 to success with that result and any other code to
 * fail with msg. Request failures and cancellation also end in fail, so every outcome reaches a
 * non-null listener.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.VideoHistoryModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BKVideoHistoryRequest extends BKRequestBase {
    public BKVideoHistoryRequest(Activity activity, int fromIndex, RequestListener listener) {
        super(activity, listener);

        /**
         *  Url: /book_store_api/theatre/user/history/list
         *  请求类型：POST
         *  参数：
         * 	fromIndex 请求的开始位置
         */

        String task_url = BKAppConstant.getApiHost() + "/book_store_api/theatre/user/history/list";
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns the int into its decimal text, so 20 becomes "20".
        params.put("fromIndex", "" + fromIndex);
        onStartTaskPost(task_url, params, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Null is returned for a null or empty object, for a "data" key that is missing or not an
        // array (optJSONArray gives null in both cases), and for an empty list. So {"data":[]}
        // yields null rather than an empty list, and receivers must treat null as no history.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.toString())) {
            return null;
        } else {
            JSONArray dataArray = jsonObject.optJSONArray("data");
            if (dataArray == null) {
                return null;
            }
            List<VideoHistoryModel> historyList = ToolsGsonCommon.gsonToList(dataArray.toString(), VideoHistoryModel.class);
            if (!historyList.isEmpty()) {
                return historyList;
            }
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        if (code == 100) {
            if (listener != null) {
                listener.success(result);
            }
        } else {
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

    /**
     * Cancellation is reported as fail with an empty message, so a listener cannot tell it apart
     * from a failure that carries an empty server message.
     */
    @Override
    public void onRequestCancel() {
        if (listener != null) {
            listener.fail("");
        }
    }
}
