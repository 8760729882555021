/*
 * Fetches one page of video resources from the video API host, starting at an index the caller
 * chooses. It maps the response's data array to a list of VideoHomeModel.VideoResourceList items.
 * Building the object sends the request. The callbacks give a code-100 result to the listener's
 * success, and anything else, including a transport failure or a cancel, to fail.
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

public class VideoHomeLoadMoreRequest extends BKRequestBase {
    /**
     * fromIndex is sent as given, with no range check, and the page size cannot be chosen by the
     * caller.
     */
    public VideoHomeLoadMoreRequest(Activity activity, RequestListener listener, int fromIndex)
    {
        super(activity, listener);
        String url = BKAppConstant.getVideoApiHost() + "/api/videoResource/list";

        JSONObject jsonObject = new JSONObject();
        try
        {
            // The two fields differ in JSON type: fromIndex 10 produces
            // {"fromIndex":10,"pageSize":"9"}, a number next to a string.
            jsonObject.put("fromIndex", fromIndex);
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
        // An empty data array comes back as an empty list, not null, so callers have to handle
        // both a null result and an empty one.
        List<VideoHomeModel.VideoResourceList> videoGridList = ToolsGsonCommon.gsonToList(array.toString(), VideoHomeModel.VideoResourceList.class);
        return videoGridList;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Code 100 sends serverData to success; any other code sends the server message to fail.
        // True is returned either way.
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
            // A cancel is reported as a failure with an empty message.
            listener.fail("");
        }
    }
}
