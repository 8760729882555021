/*
 * Fetches gift bag details with an empty POST body and turns the "giftInfo" object into a GiftInfo
 * for a RequestListener. The request starts in the constructor. onParserData builds the model by
 * hand, and onHandleCode notifies the listener only for code 100.
 */
package com.welvodor.breader.bookstore.request;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.bookstore.model.GiftInfo;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BKGetGiftBagRequest extends BKRequestBase {
    private Context context;

    public BKGetGiftBagRequest(Activity context, RequestListener listener) {
        super(context, listener);
        this.context = context;
        String url = BKAppConstant.getApiHost() + "/api/getGiftBagInfo";
        HashMap<String, String> map = new HashMap<String, String>();
        // Sends an empty parameter map; the endpoint takes no arguments here.
        onStartTaskPost(url, map,"");
    }

    @Override
    public Object onParserData(JSONObject object) throws JSONException {
        // If "giftInfo" is missing or not an object, optJSONObject returns null, the next call
        // throws, and the catch returns null. Missing fields inside it read as empty strings
        // through optString.
        try {
            GiftInfo giftInfo = new GiftInfo();
            JSONObject giftInfoObj = object.optJSONObject("giftInfo");
            giftInfo.setTitle(giftInfoObj.optString("title"));
            giftInfo.setContent(giftInfoObj.optString("content"));
            giftInfo.setScrolls(giftInfoObj.optString("scrolls"));
            giftInfo.setIconUrl(giftInfoObj.optString("iconUrl"));
            return giftInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String desc, Object object) {
        // Only code 100 notifies the listener; for any other code neither success nor fail is
        // called.
        if (code == 100) {
            if (listener != null) {
                listener.success(object);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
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
    public void onRequestCancel() {

    }
}
