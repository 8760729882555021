/*
 * Fetches hot search keywords with a GET and maps the reply to HotSearchWordModel. The constructor
 * sends the paging values and a flag asking for the hot book list too, all as strings, and starts
 * the request immediately. Server code 100 goes to success, and any other code or transport error
 * goes to fail.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HotSearchWordModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 热搜关键字获取
 */
public class HotSearchWordRequest extends BKRequestBase {

    public HotSearchWordRequest(Activity context, int pageNum, int pageSize,boolean getHotSearchBookList, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/recommendbusiness/hotSearch/getHotSearchWordList";
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        // The boolean is sent as the text "true" or "false".
        map.put("getHotSearchBookList", String.valueOf(getHotSearchBookList));
        // Uses GET here, whereas HotSearchListRequest uses POST on another path.
        this.onStartTaskGet(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        if (TextUtils.isEmpty(parser.toString())) {//数据格式异常
            return null;
        }
        // Maps the whole payload with the Gson helper; no field is picked out first.
        HotSearchWordModel model = ToolsGsonCommon.GsonToBean(parser.toString(), HotSearchWordModel.class);
        return model;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Only 100 is success; errMsg is handed to fail for every other code, and true is returned
        // either way.
        if (code == 100) {
            if (this.listener != null) {
                this.listener.success(object);
            }
        } else {
            if (this.listener != null) {
                this.listener.fail(errMsg);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String error) {
        // Transport errors pass their text to fail and return true.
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
