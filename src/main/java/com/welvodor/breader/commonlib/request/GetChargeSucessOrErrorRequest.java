/*
 * Queries the status of recharge orders with a GET and maps the reply to a MonthyResult. The
 * constructor starts the request at once, showing "请稍候..." only when isShowLoading is set. Code
 * 100 goes to the listener's success, and every other code and any transport error go to fail.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.MonthyResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GetChargeSucessOrErrorRequest extends BKRequestBase {

    public GetChargeSucessOrErrorRequest(Activity context, String orderIds, boolean isShowLoading, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost()+"/api/recharge/getOrdersStatus";
        Map<String, String> map = new HashMap<>();
        // orderIds is sent unchanged as the single orderId value; no splitting or joining happens
        // here.
        map.put("orderId", orderIds);
        if(isShowLoading){
            this.onStartTaskGet(url, map, "请稍候...");
        }else{
            this.onStartTaskGet(url, map, "");
        }
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // The whole payload is mapped to MonthyResult; no empty check is made before parsing.
        MonthyResult data = ToolsGsonCommon.GsonToBean(parser.toString(), MonthyResult.class);
        return data;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Only code 100 is success; other codes hand errMsg to fail.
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
        // Transport errors carry the raw error text to fail, and the method returns true.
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
