/*
 * Submits a withdrawal for a chosen item and platform with an encrypted POST and passes the raw
 * JSON reply to the listener. Failure codes go through failObject with that JSON, so the caller
 * can read the server's own fields. Transport errors use fail with plain text.
 */
package com.welvodor.breader.commonlib.request;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
 * 提现接口
 * */
public class GetWithdrawRequest extends BKRequestBase {

    public GetWithdrawRequest(int itemId, int platform, String token, String did, RequestListener listener) {
        super(null, listener);
        String url = BKAppConstant.getApiHost() + "/task_api/task/v2/withdraw/submit";
        this.requestAdvancedEncrypt();
        Map<String, String> map = new HashMap<>();
        // Numbers are turned into strings by concatenation; for example, itemId 3 becomes "3".
        map.put("itemId", itemId + "");
        map.put("platform", platform + "");
        // Concatenating with "" turns a null token or did into the text "null" instead of dropping
        // the key.
        map.put("token", token + "");
        map.put("did", did + "");
        this.onStartTaskPost(url, map, null);
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Returns the payload JSONObject itself, unparsed.
        return parser;
    }

    /**
     * A JSON reply in the same code/msg/desc/data shape, with code 1000 and a network retry
     * message; it is public and static, so it is reachable without an instance.
     */
    public static String defaultStr = "{\"code\": 1000,\"msg\": \"网络不给力,请重试!\",\"desc\": \"\",\"data\": null}";

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        if (code == 100) {
            if (this.listener != null) {
                this.listener.success(object);
            }
        } else {
            if (this.listener != null) {
                // Non-100 codes pass the object rather than errMsg, giving the caller the whole
                // reply.
                this.listener.failObject(object);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if (this.listener != null) {
            this.listener.fail(error);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (this.listener != null) {
            this.listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
    }
}
