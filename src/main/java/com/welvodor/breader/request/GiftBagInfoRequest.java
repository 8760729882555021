/*
 * Fetches the new-user gift details with a parameterless POST from the constructor. Two nested
 * objects are reduced into one ExitGiftInfo holding a picture URL and a scroll count. Code 100
 * passes that object, or null, to the listener's success method. Other codes produce no callback
 * from onHandleCode.
 */
package com.welvodor.breader.request;

import android.app.Activity;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.model.ExitGiftInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取服务器数据
 */
public class GiftBagInfoRequest extends BKRequestBase {

    /**
     * Holds the activity passed to the constructor, alongside the copy given to the base class.
     */
    private Activity context;

    public GiftBagInfoRequest(Activity context, RequestListener listener) {
        super(context, listener);
        this.context = context;
        String mUrl = BKAppConstant.getApiHost() + "/api/getComerGiftInfo";
        onStartTaskPost(mUrl, new HashMap<String, String>(), "");

    }

    /**
     * 解析数据.
     *
     * @return the object
     * @throws JSONException the JSON exception
     */
    @Override
    public Object onParserData(JSONObject jsonObject) throws JSONException {
        try {
            ExitGiftInfo exitInfo = new ExitGiftInfo();
            // picUrl comes from newComerGiftInfo. optString gives an empty string when that key is
            // missing.
            exitInfo.setNewPicUrl(jsonObject.optJSONObject("newComerGiftInfo").optString("picUrl")
                                  + "");
            // scrolls comes from newComerReceiveGiftInfo and defaults to 0 when missing. Example:
            // {"newComerReceiveGiftInfo":{"scrolls":5}} sets 5.
            exitInfo.setNewScrolls(jsonObject.optJSONObject("newComerReceiveGiftInfo")
                                   .optInt("scrolls"));
            return exitInfo;
        } catch (Exception e) {

            // If either nested object is absent, optJSONObject returns null and the chained call
            // throws. The result is then null rather than a partly filled object.
            return null;
        }
    }


    @Override
    public boolean onHandleCode(int code, String msg, Object data) {
        if (code == 100) {
            if (listener != null) {
                listener.success(data);
            }
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onRequestFailed(String desc) {
        if (listener != null) {
            listener.fail(desc);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object obj) {
        if (listener != null) {
            listener.success(obj);
        }
    }
}
