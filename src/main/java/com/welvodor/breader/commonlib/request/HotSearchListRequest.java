/*
 * Loads one page of the hot-search book list with a POST and maps it to SearchHotModel. The
 * constructor sends the page number and page size as strings and starts at once without a loading
 * text. Code 100 reaches success; other codes and transport errors reach fail.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.SearchHotModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 热搜列表请求
 */
public class HotSearchListRequest extends BKRequestBase {

    public HotSearchListRequest(Activity context, int pageNum, int pageSize, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/recomd_api/recomd/hotSearchBookList";
        Map<String, String> map = new HashMap<>();
        // Paging values are sent as given with no range check; for example, pageNum 1 and pageSize
        // 20 become "1" and "20".
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        this.onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        // The empty check runs on the text form of the payload before mapping.
        if (TextUtils.isEmpty(parser.toString())) {//数据格式异常
            return null;
        }
        // Gson maps the whole payload to SearchHotModel; errors propagate through the throws
        // clause.
        SearchHotModel model = ToolsGsonCommon.GsonToBean(parser.toString(), SearchHotModel.class);
        return model;
    }

    @Override
    public boolean onHandleCode(int code, String errMsg, Object object) {
        // Only 100 is success; other codes send errMsg to fail, and true is returned either way.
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
        // The transport error text goes straight to fail, and true is returned.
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
