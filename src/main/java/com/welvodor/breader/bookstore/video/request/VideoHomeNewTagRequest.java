/*
 * Asks the main API host for the videos filed under one tag, sending the tag id and start index as
 * a map. It maps the response's data array to a list of HomePage items. Creating the request sends
 * it. The callbacks then pass the result to success when the code is 100, and the message to fail
 * otherwise or when the request fails or is cancelled.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HomePage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoHomeNewTagRequest extends BKRequestBase {
    /**
     * fromIndex arrives as a string and, like tagId, goes into the map without parsing or checks.
     * No page size is sent.
     */
    public VideoHomeNewTagRequest(Activity activity, String tagId, String fromIndex, RequestListener listener)
    {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/api/tag/video/list";

        Map<String, String> map = new HashMap<String, String>();
        map.put("tagId", tagId);
        map.put("fromIndex", fromIndex);

        onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws Exception
    {
        if (jsonObj == null || TextUtils.isEmpty(jsonObj.toString()))
        {
            return null;
        }

        // A missing or non-array data field gives null, while an empty array gives an empty list.
        JSONArray array = jsonObj.optJSONArray("data");
        if (array == null) {
            return null;
        }
        List<HomePage> videoGridList = ToolsGsonCommon.gsonToList(array.toString(), HomePage.class);
        return videoGridList;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Code 100 sends the parsed list to success; any other code sends the message to fail.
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
            // A cancel is reported through fail with an empty string.
            listener.fail("");
        }
    }
}
