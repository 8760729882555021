/*
 * Requests the details of one episode of a video resource from the video API host and maps the
 * whole response object to a VideoListModel. The constructor sends the request with a non-empty
 * text as its third argument, where the home and list requests pass an empty string. The callbacks
 * forward the parsed model or the failure message to the listener.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.bookstore.video.bean.VideoListModel;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListRequest extends BKRequestBase
{
    public VideoListRequest(Activity activity, String videoResourceId, int videoNum, RequestListener listener)
    {
        super(activity, listener);
        String url = BKAppConstant.getVideoApiHost() + "/api/app/video/info";

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("videoResourceId", videoResourceId);
            // videoNum is sent as text, so 3 becomes "3". videoResourceId goes in as given, and a
            // null id drops the key from the body, as org.json's put does with a null value.
            jsonObject.put("videoNum", videoNum + "");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        onStartTaskPostJson(url, jsonObject.toString(), "加载中");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws Exception
    {
        if (jsonObj == null || TextUtils.isEmpty(jsonObj.toString()))
        {
            return null;
        }

        // The cast matches the class handed to GsonToBean, so the returned object is always the
        // model type or null.
        VideoListModel listModel = (VideoListModel) ToolsGsonCommon.GsonToBean(jsonObj.toString(),
                VideoListModel.class);
        return listModel;
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Only code 100 hands the model to success; any other code passes the message to fail.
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
