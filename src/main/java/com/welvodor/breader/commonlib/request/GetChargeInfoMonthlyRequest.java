/*
 * Fetches monthly recharge information with a POST and turns the JSON body into a
 * ChargeInfoMonthlyModel. Both constructors call requestAdvancedEncrypt before starting the
 * request. They choose the loading text from isShowLoading: "请稍候..." when true, an empty string
 * otherwise. Server codes other than 100 and transport errors both end in the listener's fail, so
 * callers see a single failure path.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetChargeInfoMonthlyRequest extends BKRequestBase {

    /**
     * Sends no parameters; the map stays empty.
     */
    public GetChargeInfoMonthlyRequest(Activity context, boolean isShowLoading, RequestListener listener) {
        super(context, listener);
        this.requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost()+"/api/recharge/changeInfoMonthly";
        HashMap<String, String> map = new HashMap();
        if(isShowLoading){
            this.onStartTaskPost(url, map, "请稍候...");
        }else{
            this.onStartTaskPost(url, map, "");
        }
    }

    /**
     * Same request, but with an optional source parameter.
     */
    public GetChargeInfoMonthlyRequest(Activity context, String source, boolean isShowLoading, RequestListener listener) {
        super(context, listener);
        this.requestAdvancedEncrypt();
        String url = BKAppConstant.getApiHost()+"/api/recharge/changeInfoMonthly";
        Map<String, String> map = new HashMap<>();
        // A null or empty source is left out of the body rather than sent as an empty value.
        if (!TextUtils.isEmpty(source)) {
            map.put("source", source);
        }
        if(isShowLoading){
            this.onStartTaskPost(url, map, "请稍候...");
        }else{
            this.onStartTaskPost(url, map, "");
        }
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // Maps the whole payload object to the model with the shared Gson helper; a parse
        // exception propagates out through the throws clause.
        ChargeInfoMonthlyModel model = ToolsGsonCommon.GsonToBean(parser.toString(), ChargeInfoMonthlyModel.class);
        return model;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Code 100 is the only success code; the listener gets the object passed in, and errMsg
        // otherwise.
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
        // The raw transport error text goes to fail, and true is returned.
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
