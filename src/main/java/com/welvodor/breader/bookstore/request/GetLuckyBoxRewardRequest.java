/*
 * Fetches the reward for a lucky-box activity by its id. The constructor enables advanced
 * encryption, posts the id and starts the request. The reply is mapped into a LuckyBoxAward. Code
 * 100 reaches success, every other server code reaches onFail along with the code, and transport
 * failures reach fail with only a message.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.model.LuckyBoxAward;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONObject;

public class GetLuckyBoxRewardRequest extends BKRequestBase {
    /**
     * This field hides the inherited listener field inside this class, typed as
     * IBoXRequestListener so onFail can be called without a cast. The constructor passes the same
     * object to super.
     */
    private IBoXRequestListener listener;

    public GetLuckyBoxRewardRequest(Activity activity,int activityId, IBoXRequestListener listener) {
        super(activity, listener);
        this.listener = listener;
        //启用高级加密
        requestAdvancedEncrypt();

        String uri = BKAppConstant.getApiHost() + "/api/luckyBox/getLuckyBoxRewardInfo";
        HashMap<String, String> pams = new HashMap<>();
        // The int activityId is sent under the key "id" as a decimal string.
        pams.put("id",String.valueOf(activityId));
        onStartTaskPost(uri, pams, "");

    }

    @Override
    public Object onParserData(JSONObject response) throws Exception {
        LuckyBoxAward awardInfo = ToolsGsonCommon.GsonToBean(response.toString(), LuckyBoxAward.class);
        return awardInfo;
    }

    @Override
    public boolean onHandleCode(int resultCode, String errMsg, Object data) {
        // The else branch covers every non-100 code, so callers always receive the numeric code
        // through onFail.
        if (resultCode == 100) {
            if (listener != null) {
                listener.success(data);
            }
        } else {
            if (listener != null) {
                listener.onFail(resultCode,errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String msg) {
        if (listener != null) {
            // A transport failure has no server code, so it uses fail instead of onFail.
            listener.fail(msg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }

    @Override
    public void onRequestCancel() {

    }

    /**
     * Adds a callback that carries the server code next to the message.
     */
    public interface IBoXRequestListener extends RequestListener {

        void onFail(int code,String msg);
    }
}
