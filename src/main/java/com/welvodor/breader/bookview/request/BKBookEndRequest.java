/*
 * Fetches end-of-book information for one book from /api/read/endInfo and shows a loading message
 * while the request runs. onParserData maps the whole response JSON onto a BooksEndlInfoModel.
 * Code 100 goes to listener.success and any other code to listener.fail.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookview.model.BooksEndlInfoModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description: 完读页请求
 */
public class BKBookEndRequest extends BKRequestBase {

    public BKBookEndRequest(String bookId, Activity context, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/endInfo";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        onStartTaskPost(url, paramMap, "加载中，请稍候...");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        BooksEndlInfoModel infoModel = ToolsGsonCommon.GsonToBean(json.toString(), BooksEndlInfoModel.class);
        return infoModel;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Returns true only when a listener received the result; with no listener, both branches
        // fall through to false.
        if (100 != errorCode) { //请求错误流程
            if (listener != null) {
                listener.fail(errorMsg);
                return true;
            }
        }else{
            if (listener != null) {
                listener.success(json);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        // Both this method and onRequestSuccess call listener directly, so this request needs a
        // non-null listener.
        listener.fail(errorMsg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        listener.success(data);
    }

    @Override
    public void onRequestCancel() {

    }
}
