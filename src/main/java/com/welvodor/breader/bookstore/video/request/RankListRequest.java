/*
 * Fetches one page of the episode ranking. The constructor puts fromIndex into a JSON body posted
 * to the book store rank endpoint, and onParserData maps the response data array to HomePage
 * objects. Outcomes reach the listener through the same success and fail forwarding that the other
 * requests here use.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HomePage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 剧集排行
 */

public class RankListRequest extends BKRequestBase {

    public RankListRequest(Activity activity, int fromIndex, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getApiHost() + "/book_store_api/api/video/rank";

        JSONObject params = new JSONObject();
        // If put throws, the exception is only printed, and the request still goes out with a body
        // that lacks fromIndex.
        try {
            params.put("fromIndex", fromIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onStartTaskPostJson(url, params.toString(), "");
    }

    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {
        if (dataJson == null || TextUtils.isEmpty(dataJson.toString())){
            return null;
        }
        JSONArray dataArray = dataJson.optJSONArray("data");
        if (dataArray == null){
            return null;
        }
        // An empty array comes back as an empty list; only a null response or a missing data array
        // yields null.
        return ToolsGsonCommon.gsonToList(dataArray.toString(), HomePage.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Only code 100 is success, and true is returned whatever the code.
        if(code == 100){
            if(listener != null) {
                listener.success(object);
            }
        } else{
            if(listener != null){
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null){
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(listener != null){
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
        // A cancel is reported through fail with an empty string.
        if(listener != null){
            listener.fail("");
        }
    }
}
