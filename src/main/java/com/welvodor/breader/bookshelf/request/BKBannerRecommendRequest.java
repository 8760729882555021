/*
 * Requests the bookshelf banner recommendation with an empty parameter map and an empty wait
 * message. The raw response text is kept in local storage and then converted to a
 * BannerRecommendModel for the listener. Error messages go to the listener's fail, and both
 * callbacks are skipped when the listener is null.
 */
package com.welvodor.breader.bookshelf.request;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.room.LocalTextRoomHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 书架Banner
 */

public class BKBannerRecommendRequest extends BKRequestBase {


    public BKBannerRecommendRequest(Activity activity, RequestListener listener) {
        super(activity, listener);

        String task_url = BKAppConstant.getApiHost() + "/api/bookshelf/recommend";
        Map<String, String> params = new HashMap<>();
        onStartTaskPost(task_url, params, "");
    }


    @Override
    public Object onParserData(JSONObject jsonObject) throws Exception {
        // Hands the response text to saveLocalTextEntityAsyn under
        // "preference_bookshelf_banner_data" before Gson parsing, so the text is stored even if
        // the conversion on the next line throws.
        LocalTextRoomHelper.getInstance().saveLocalTextEntityAsyn("preference_bookshelf_banner_data", jsonObject.toString());
        return ToolsGsonCommon.GsonToBean(jsonObject.toString(), BannerRecommendModel.class);
    }

    @Override
    public boolean onRequestFailed(String errorMsg) {
        if (listener != null) {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object result) {
        if (listener != null) {
            listener.success(result);
        }
    }

    @Override
    public void onRequestCancel() {
    }

    /**
     * Returns false and notifies no one; listener calls happen only in onRequestSuccess and
     * onRequestFailed.
     */
    @Override
    public boolean onHandleCode(int code, String msg, Object result) {
        return false;
    }
}
