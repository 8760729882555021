/*
 * Sends a user-entered code to the secret code endpoint and reports either the parsed
 * CodeSignalModel or the server message to the listener. The POST starts in the constructor,
 * onParserData builds the model, and onHandleCode chooses success or fail by the reply code.
 */
package com.welvodor.breader.commonlib.request.signal;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.CodeSignalModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 暗令请求
 */
public class CodeSignalRequest extends BKRequestBase {
    public CodeSignalRequest(Activity targetActivity, String code, RequestListener listener) {
        super(targetActivity, listener);
        String apiUrl = BKAppConstant.getApiHost() + "/task_api/task/secretCode/get";
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a String reference yields the text "null" when code is null, so a null
        // code is still sent rather than dropped.
        params.put("secretCode", String.valueOf(code));

        onStartTaskPost(apiUrl, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // A null reply object gives a null model instead of an exception, so success can be called
        // with null.
        if (parser != null && !TextUtils.isEmpty(parser.toString())) {
            CodeSignalModel codeSignalModel = ToolsGsonCommon.GsonToBean(parser.toString(), CodeSignalModel.class);
            return codeSignalModel;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object parseObject) {
        // 100 is the normal return code; any other code sends the server message to fail even if a
        // model was parsed.
        if (code == 100) {  //正常返回
            if (listener != null) {
                listener.success(parseObject);
            }
        } else { //错误返回
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if (listener != null) {
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object parseObject) {
        if (listener != null) {
            listener.success(parseObject);
        }
    }

    @Override
    public void onRequestCancel() {

    }
}
