/*
 * Loads the user's preference settings by posting an empty parameter map with a loading message
 * when constructed. The parser maps the whole data object to PreferenceInfo. onHandleCode reports
 * code 100 as success with that model, and any other code as failure with the server message;
 * transport failures go to fail with their error text.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.usercenter.model.PreferenceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 获取偏好
*/
public class GetPreferenceRequest extends BKRequestBase {
    public GetPreferenceRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/preference";
        Map<String,String> params = new HashMap<>();
        String msg = "正在加载数据...";
        onStartTaskPost(url, params, msg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws JSONException {
        // Nothing is picked out first; the full data object goes to the Gson helper as text.
        return ToolsGsonCommon.GsonToBean(dataJsonObject.toString(), PreferenceInfo.class);
    }

    @Override
    public boolean onHandleCode(int code,String message, Object model) {
        if (code == 100) {
            if (listener != null) {
                listener.success(model);
            }
        } else {
            if (listener != null) {
                listener.fail(message);
            }
        }
        return true;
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
}
