/*
 * Asks the video API host for WeChat payment details for a chosen goods item linked to a video. It
 * maps the whole response to a VideoWxRechargeModel. The constructor posts a JSON body built from
 * the four identifiers and sends it at once, with a non-empty third argument. The callbacks pass
 * the parsed payment model or a failure message to the listener.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.VideoWxRechargeModel;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoStartRechargeRequest extends BKRequestBase {
    public VideoStartRechargeRequest(Activity activity, String goodsId, String goodsType,
                                     String videoId, String videoResourceId, RequestListener listener)
    {
        super(activity, listener);
        String url = BKAppConstant.getVideoApiHost() + "/api/v2/recharge/weChatPayInfo";

        JSONObject jsonObject = new JSONObject();
        try
        {
            // Each identifier is added as a string under its own key. A null argument removes that
            // key from the body, since org.json's put drops a key when given a null value.
            jsonObject.put("goodsId", goodsId);
            jsonObject.put("goodsType", goodsType);
            jsonObject.put("videoId", videoId);
            jsonObject.put("videoResourceId", videoResourceId);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        onStartTaskPostJson(url, jsonObject.toString(), "请稍后...");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws Exception
    {
        if (jsonObj == null || TextUtils.isEmpty(jsonObj.toString()))
        {
            return null;
        }

        // The whole response object, not a data sub-array, is mapped to the payment model, and the
        // cast matches the class passed in.
        VideoWxRechargeModel listModel = (VideoWxRechargeModel) ToolsGsonCommon.GsonToBean(jsonObj.toString(),
                VideoWxRechargeModel.class);
        return listModel;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Code 100 hands the payment model to success; any other code sends the server message to
        // fail. Both branches return true.
        if (code == 100)
        {
            if (listener != null)
            {
                listener.success(serverData);
            }
        }
        else
        {
            if (listener != null)
            {
                listener.fail(message);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String errorMsg)
    {
        if (listener != null)
        {
            listener.fail(errorMsg);
        }
        return true;
    }

    @Override
    public void onRequestSuccess(Object serverData)
    {
        if (listener != null)
        {
            listener.success(serverData);
        }
    }

    @Override
    public void onRequestCancel()
    {
        if (listener != null)
        {
            // Cancelling the payment request shows up as a fail call with an empty message.
            listener.fail("");
        }
    }
}
