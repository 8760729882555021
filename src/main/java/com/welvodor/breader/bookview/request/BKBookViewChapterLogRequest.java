/*
 * Reports that a chapter of a book was read by posting to /api/read/chapterLog from the
 * constructor. Fixed fields and the configured chapter cache count are always sent, while optional
 * fields are added only when they carry a value. Response code 100 goes to listener.success and
 * other codes go to listener.fail.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BKBookViewChapterLogRequest extends BKRequestBase {
    /**
     * 上报章节阅读记录
     * @param bookId bookId
     * @param chapterNum 章节序号
     * @param context context
     */
    public BKBookViewChapterLogRequest(String bookId, int chapterNum, Activity context, String from, String userPath, int readChapterNum, String reportInfo, RequestListener listener) {

        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/read/chapterLog";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        paramMap.put("chapterNum", "" + chapterNum);
        // count is read from CommonStaticConfigManager when the request is built, so a later
        // change to the cache setting does not affect a request already sent.
        paramMap.put("count", "" + CommonStaticConfigManager.getInstance().getChapterCacheNum());
        // fileType and is_ad_version are the constant "1" in every report.
        paramMap.put("fileType","1");
        // userPath, source and reportInfo are left out when they are null or empty, because
        // TextUtils.isEmpty treats both cases alike.
        if (!TextUtils.isEmpty(userPath)){
            paramMap.put("userPath", userPath);
        }
        paramMap.put("is_ad_version", "1");

        if (!TextUtils.isEmpty(from)) {
            // The from argument is sent under the key source.
            paramMap.put("source", from);
        }
        // Zero or negative values leave the field out entirely. For example, readChapterNum 3 is
        // sent as "3", while 0 sends nothing.
        if (readChapterNum > 0){
            paramMap.put("readChapterNum", String.valueOf(readChapterNum));
        }

        if (!TextUtils.isEmpty(reportInfo)) {
            paramMap.put("reportInfo", reportInfo);
        }

        onStartTaskPost(url, paramMap, "");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Returns true only when a listener was told the result; without a listener, the method
        // returns false for either outcome.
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
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object data) {
        if (listener != null) {
            listener.success(data);
        }
    }
}
