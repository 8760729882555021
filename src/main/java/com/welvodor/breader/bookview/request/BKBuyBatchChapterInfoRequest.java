/*
 * Fetches the batch-purchase options for a book at a given chapter from
 * /api/read/getBuyChapterInfo, showing a wait message. onParserData builds a BatchListInfo from
 * the response JSON only when responseCode is 100, and any other code parses to null. Success and
 * failure go straight to the listener, which must be non-null.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.bookview.model.BatchListInfo;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKBuyBatchChapterInfoRequest extends BKRequestBase {

    /**
     * 批量购买章节信息请求
     */
    public BKBuyBatchChapterInfoRequest(Activity context, String bookId, int chapterNum, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/getBuyChapterInfo";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        // The chapter number is sent as a decimal string, so 12 becomes "12".
        paramMap.put("chapterNum", "" + chapterNum);
        onStartTaskPost(url, paramMap, "请稍候...");
    }

    @Override
    public Object onParserData(JSONObject json) throws JSONException {
        if(responseCode == 100){
            BatchListInfo batchListInfo = new BatchListInfo(json);
            return batchListInfo;
        }
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Returns false for every code; this class does not single out any code.
        return false;
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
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
