/*
 * Uploads a reader feedback report for a chapter, showing a progress message. The book ID, chapter
 * number and feedback type are sent as form fields, and the image bytes as a single file part
 * named feedback.jpg. The request starts in the constructor, and transport failure and success are
 * passed to the listener when one is set.
 */
package com.welvodor.breader.bookview.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description:  阅读页反馈
 */
public class BKBookViewFeedbackRequest extends BKRequestBase {
    public static int sCounter;
    public BKBookViewFeedbackRequest(Activity context, String bookId, int chapterNum, int feedbackType, byte[] imageBytes, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost() + "/api/other/readFeedback";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("bookId", bookId);
        paramMap.put("chapterNum", String.valueOf(chapterNum));
        paramMap.put("type", String.valueOf(feedbackType));

        //构造文件格式的请求数据
        Map<String, byte[]> fileMap = new HashMap<>();

        // The file map holds exactly one entry, keyed by the upload file name.
        fileMap.put("feedback.jpg", imageBytes);

        onStartTaskPostFileByteArray(url, paramMap, fileMap,"正在反馈...");
    }

    @Override
    public Object onParserData(JSONObject json) throws Exception {
        return null;
    }

    @Override
    public boolean onHandleCode(int errorCode, String errorMsg, Object json) {
        // Response codes are not handled here; false is returned for every code.
        return false;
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

    @Override
    public void onRequestCancel() {

    }
}
