/*
 * Fetches the channel list for the video home screen from the video API host, always asking for
 * the same first page. It maps the response's data array to a list of VideoHomeModel objects. The
 * constructor both builds and sends the request, and the callbacks route the outcome to the
 * listener.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoHomeModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoHomeRequest extends BKRequestBase {
    /**
     * Takes no paging arguments, so every instance requests the same page.
     */
    public VideoHomeRequest(Activity activity, RequestListener listener)
    {
        super(activity, listener);
        String url = BKAppConstant.getVideoApiHost() + "/api/channel/list";

        JSONObject jsonObject = new JSONObject();
        try
        {
            // fromIndex is the string "1" here, while the load-more request sends its index as a
            // JSON number. Both send pageSize as the string "9".
            jsonObject.put("fromIndex", "1");
            jsonObject.put("pageSize", "9");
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
        JSONArray array = jsonObj.optJSONArray("data");
        if (array == null) {
            return null;
        }
        // The list may be empty; only a missing or non-array data field gives null.
        List<VideoHomeModel> videoGridList = ToolsGsonCommon.gsonToList(array.toString(), VideoHomeModel.class);
        return videoGridList;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Code 100 goes to success with serverData; every other code goes to fail with the server
        // message.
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
            // A cancel reaches the listener as fail with an empty message.
            listener.fail("");
        }
    }
}
