/*
 * Buys a whole book by posting its ID to /api/read/buyBook, with a progress dialog that cannot be
 * cancelled. No response code is handled here and no data is parsed. Success always reaches the
 * listener as success(null), and transport failure reaches it as fail with the message.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKBuyBookRequest extends BKRequestBase {

    /**
     * 买书请求
     *
     * @param bookId 书籍id
     * @param context context
     */
    public BKBuyBookRequest(String bookId, Activity context, RequestListener listener) {

        super(context, listener);
        isCancelDialog = false; // 付费中的对话框不可取消
        String url = BKAppConstant.getApiHost() + "/api/read/buyBook";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        onStartTaskPost(url, paramMap, "书籍付费中...");
    }

    /**
     * Returns false for every code, and BALANCE_NOT_ENOUGH is not checked, unlike in the chapter
     * purchase requests.
     */
    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        return false;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        // The listener is called directly in both result methods, so a listener must be passed in.
        listener.fail(errorMsg);
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        //所有的结果都回调成功，在listener中处理
        listener.success(null);
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        return null;
    }

    @Override
    public void onRequestCancel() {

    }
}
