/*
 * Looks up share-back information for one share id and maps the whole reply onto
 * DebugShareInfoModel with Gson. Only code 100 reaches the listener, through onRequestSuccess, and
 * onHandleCode then returns true. Any other code returns false without calling onRequestFailed,
 * which itself returns false and does not notify the listener. The constructor passes a Chinese
 * text message as the third argument to onStartTaskPost, where most requests here pass an empty
 * string or null.
 */
package com.welvodor.breader.commonlib.request.other;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.DebugShareInfoModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DebugShareInfoRequest extends BKRequestBase {
    public DebugShareInfoRequest(String shareId, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/api/activity/getShareBackInfo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", shareId);
        onStartTaskPost(url, params, "网有点慢，先喝点水吧");
    }

    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        DebugShareInfoModel debugShareInfoModel = ToolsGsonCommon.GsonToBean(jsonObject.toString(), DebugShareInfoModel.class);
        return debugShareInfoModel;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object obj) {
        if (errorCode == 100) {
            onRequestSuccess(obj);
            return true;
        }
        return false;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        return false;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
