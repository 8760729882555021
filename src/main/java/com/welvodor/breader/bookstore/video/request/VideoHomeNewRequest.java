/*
 * Loads a page of the theatre home feed from the main API host rather than the video host. The
 * request is sent as a key/value map instead of a JSON body, and the whole response object is
 * parsed into a HomePageBean. The constructor sends the request. Outcomes reach the listener
 * through the same code-100 rule used by the other requests here.
 */
package com.welvodor.breader.bookstore.video.request;

import android.app.Activity;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.HomePageBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoHomeNewRequest extends BKRequestBase {
    public VideoHomeNewRequest(Activity activity, int fromIndex, String changeInfoList, RequestListener listener)
    {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/book_store_api/theatre/home/page/newList";

        Map<String, String> map = new HashMap<>();
        // The int becomes text by string concatenation, so fromIndex 24 is sent as "24". The page
        // size is fixed at twelve.
        map.put("fromIndex", fromIndex + "");
        map.put("pageSize", "12");

        // When changeInfoList is null or empty, the key is left out of the map entirely instead of
        // being sent as a blank value.
        if (!TextUtils.isEmpty(changeInfoList)) {
            map.put("changeInfoList", changeInfoList);
        }

        onStartTaskPost(url, map, "");
    }


    @Override
    public Object onParserData(JSONObject jsonObj) throws Exception
    {
        if (jsonObj == null || TextUtils.isEmpty(jsonObj.toString()))
        {
            return null;
        }

        // Unlike the list requests, this maps the entire response object to the bean, not just its
        // data array.
        return ToolsGsonCommon.GsonToBean(jsonObj.toString(), HomePageBean.class);
    }

    @Override
    public boolean onHandleCode(int code, String message, Object serverData)
    {
        // Only code 100 goes to success; any other code passes its message to fail.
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
            // A cancel becomes a fail call with an empty message.
            listener.fail("");
        }
    }
}
