/*
 * Asks the server with a GET whether the user holds a recurring monthly contract and maps the
 * reply to ContinueMonthy. The constructor starts the request immediately with an empty parameter
 * map, optionally showing the "请稍候..." loading text. Results reach the listener through
 * onHandleCode for server codes and through the transport callbacks for network outcomes.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ContinueMonthy;

import java.util.HashMap;

import org.json.JSONObject;

public class GetIsContinueMonthyUserRequest extends BKRequestBase {

    public GetIsContinueMonthyUserRequest(Activity context, boolean isShowLoading, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost()+"/api/recharge/getContract";
        // No query parameters are added; the endpoint is called bare.
        HashMap<String, String> map = new HashMap<>();
        if(isShowLoading){
            this.onStartTaskGet(url, map, "请稍候...");
        }else{
            this.onStartTaskGet(url, map, "");
        }
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Maps the full payload to ContinueMonthy with the shared Gson helper.
        ContinueMonthy data = ToolsGsonCommon.GsonToBean(parser.toString(), ContinueMonthy.class);
        return data;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Only code 100 counts as success; any other code passes errMsg to fail.
        if(code == 100){
            if(this.listener!=null){this.listener.success(object);
            }
        }else{
            if(this.listener!=null){this.listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        if(this.listener!=null){this.listener.fail(error);}
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(this.listener!=null){this.listener.success(object);}
    }

    @Override
    public void onRequestCancel() {
    }
}
