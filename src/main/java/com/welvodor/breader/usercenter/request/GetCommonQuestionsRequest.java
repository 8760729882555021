/*
 * Requests the list of common questions, sending the app version as parameter v along with a
 * loading message. The parser wraps the questions array in a CommonQuestionModel. onHandleCode
 * returns false for every code, leaving response codes to BKRequestBase, so the listener hears
 * only through onRequestFailed and onRequestSuccess.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.model.CommonQuestionModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 请求常见问题
*/
public class GetCommonQuestionsRequest extends BKRequestBase {
    public GetCommonQuestionsRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/question";
        Map<String,String> params = new HashMap<>();
        params.put("v", BKAppConstant.getVersion());
        String msg = "加载中，请稍候...";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code,String message, Object model) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (listener != null) listener.fail(errorMessage);
        return true;
    }

    @Override
    public void onRequestSuccess(Object model) {
        if (listener != null)  listener.success(model);
    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws JSONException {
        // A null data object or a missing questions array both give a null model instead of an
        // exception.
        if (dataJsonObject == null) {
            return null;
        }

        JSONArray jsonArray = dataJsonObject.optJSONArray("questions");

        if (jsonArray != null) {
           // The raw JSONArray is passed whole to CommonQuestionModel.
           return new CommonQuestionModel(jsonArray);
        }

        return null;
    }
}
