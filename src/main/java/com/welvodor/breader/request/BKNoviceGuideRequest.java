/*
 * Loads the starter-guide books for one gender choice. The constructor POSTs genderType, and the
 * response is mapped onto a RecommendBookResult. Code 100 sends that result to the listener's
 * success method; other codes send the message to fail.
 */
package com.welvodor.breader.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.RecommendBookResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKNoviceGuideRequest extends BKRequestBase {

    /**
     * 新手引导书籍请求
     */
    public BKNoviceGuideRequest(Activity activity, int genderType, RequestListener listener) {
        super(activity, listener);
        String mUrl = BKAppConstant.getApiHost() + "/book_store_api/noviceGuide/getBookInfoV2";
        Map<String, String> params = new HashMap<>();
        // The int is sent as its decimal string, so 1 becomes "1". No range check is done here, so
        // any int value reaches the server.
        params.put("genderType", String.valueOf(genderType));
        onStartTaskPost(mUrl, params, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // The whole response object is mapped, not one field of it, so RecommendBookResult must
        // mirror the top-level keys.
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), RecommendBookResult.class);
    }

    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            onRequestSuccess(data);
        } else {
            onRequestFailed(msg);
        }

        return true;
    }

    @Override
    public void onRequestCancel() {
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }


    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
