/*
 * Fetches the videos linked to a book. The constructor posts bookId as a form parameter to the
 * video API host, onParserData turns the response's data array into a list of BookListVideoModel,
 * and the callback methods forward results to the listener. Every listener call is null-guarded,
 * so with a null listener the request runs without notifying anyone.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.BookListVideoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书籍关联视频列表
 *
 */
public class BookEndVideoListRequest extends BKRequestBase {

    public BookEndVideoListRequest(Activity activity, String bookId, RequestListener listener) {
        super(activity, listener);

        String url = BKAppConstant.getVideoApiHost() + "/book/video/info";
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId);
        // The request is started from the constructor itself, so building the object is the only
        // call a caller makes.
        onStartTaskPost(url, params, "");
    }


    @Override
    public Object onParserData(JSONObject dataJson) throws Exception {

        // A null response yields null rather than an exception.
        if (dataJson == null || TextUtils.isEmpty(dataJson.toString())) {
            return null;
        }

        JSONArray dataArray = dataJson.optJSONArray("data");
        if(dataArray == null) {
            return null;
        }
        List<BookListVideoModel> videoModels = ToolsGsonCommon.gsonToList(dataArray.toString(), BookListVideoModel.class);
        // An empty list is returned as null, so "no videos" and a missing data array look the same
        // to the receiver.
        if(!videoModels.isEmpty()) {
            return videoModels;
        } else {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String message, Object object) {
        // Only code 100 counts as success; any other code passes the server message to fail, and
        // true is returned either way.
        if(code == 100){
            if(listener != null) {
                listener.success(object);
            }
        }
        else{
            if(listener != null){
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String message) {
        if(listener != null){
            listener.fail(message);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if(listener != null){
            listener.success(object);
        }
    }

    @Override
    public void onRequestCancel() {
        // Cancellation is reported as a failure with an empty message.
        if(listener != null){
            listener.fail("");
        }
    }

}
