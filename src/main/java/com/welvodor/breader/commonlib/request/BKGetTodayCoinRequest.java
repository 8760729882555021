/*
 * Tells the reading API that the reader is being exited for a given book and chapter, and obtains
 * today's coin data in return. onParserData caches the raw response JSON in preferences before
 * mapping it to a TodayCoinModel. The callbacks forward the result or the error text to the
 * listener.
 */
package com.welvodor.breader.commonlib.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.TodayCoinModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 退出阅读器，获取今日金币信息
 */

public class BKGetTodayCoinRequest extends BKRequestBase {

    /**
     * Both values are put into the form as given, and the post starts immediately with an empty
     * loading text.
     */
    public BKGetTodayCoinRequest(String bookId, String chapterNum, Activity context, RequestListener listener) {
        super(context, listener);
        String url = BKAppConstant.getApiHost()
                + "/api/read/exitingBookDialog";//阅读器退出接口
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        params.put("chapterNum", chapterNum);
        onStartTaskPost(url, params, "");
    }

    @Override
    public Object onParserData(JSONObject parser) throws Exception {
        if (TextUtils.isEmpty(parser.toString())) {
            return null;
        }
        // The cache is written before mapping, so it holds the raw JSON even when the
        // TodayCoinModel conversion then throws.
        BKPreference.setPreferences("KEY_TODAY_COIN_DATA", parser.toString());
        TodayCoinModel result = ToolsGsonCommon.GsonToBean(parser.toString(), TodayCoinModel.class);
        return result;
    }

    @Override
    public boolean onRequestFailed(String errorInfo) {
        if (listener != null) {
            listener.fail(errorInfo);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object object) {
        if (listener != null) {
            listener.success(object);
        }
    }

    @Override
    public boolean onHandleCode(int responseCode, String responseMessage,
                                Object object) {
        // Returns true only when a listener was notified. With a null listener the method returns
        // false, whatever the code.
        if (responseCode == 100) {
            if (listener != null) {
                listener.success(object);
                return true;
            }
        } else {
            if (null != listener) {
                listener.fail(responseMessage);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestCancel() {

    }
}
