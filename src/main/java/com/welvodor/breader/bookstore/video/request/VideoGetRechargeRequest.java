/*
 * Requests the list of recharge options from the video API host by posting a JSON body with one
 * fixed source field. It then turns the response's data array into a list of
 * VideoRechargeModel.VideoRecharge items. Creating an instance sends the request at once. The
 * overrides route each outcome to the listener passed in: server data goes to success, and a
 * failure, a non-100 code or a cancellation goes to fail.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoRechargeModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoGetRechargeRequest extends BKRequestBase
{
    public VideoGetRechargeRequest(Activity activity, RequestListener listener)
    {
        super(activity, listener);
        String url = BKAppConstant.getVideoApiHost() + "/api/recharge/list";

        JSONObject jsonObject = new JSONObject();
        try
        {
            // The source is sent as the string "1", not as a number. If this put threw, the body
            // would still be posted, just without the field.
            jsonObject.put("source", "1");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        onStartTaskPostJson(url, jsonObject.toString(), "");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws Exception
    {
        if (jsonObj == null || TextUtils.isEmpty(jsonObj.toString()))
        {
            return null;
        }
        // optJSONArray yields null when data is missing or is not an array, so such a response
        // parses to null instead of throwing.
        JSONArray array = jsonObj.optJSONArray("data");
        if (array == null) {
            return null;
        }
        List<VideoRechargeModel.VideoRecharge> videoGridList = ToolsGsonCommon.gsonToList(array.toString(),
                VideoRechargeModel.VideoRecharge.class);
        // An empty list is turned into null here, unlike the load-more, tag and channel requests,
        // which return an empty list as it is.
        if (videoGridList.isEmpty()) {
            return null;
        }
        return videoGridList;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Only code 100 counts as success; any other code passes the server's message to fail.
        // Both branches return true.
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
            // A cancel reaches the listener as fail with an empty message, the same call an empty
            // failure message would produce.
            listener.fail("");
        }
    }
}
