/*
 * Saves edited profile data: nickname, sex, birthday and area from the UserInfo go out as form
 * fields, and an optional file at path is attached. Everything is posted to the modify user info
 * endpoint with a saving message. The response brings no model, and onHandleCode returns false for
 * every code; only a transport failure or a success reaches the listener here.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;
import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.UserInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFileParamsRequest extends BKRequestBase {

    public PostFileParamsRequest(Activity activity, String path, UserInfo userInfo, RequestListener listener) {
        super(activity, listener);
        String location = "";
        String url = BKAppConstant.getApiHost() + "/api/user/modifyUserInfo";
        Map<String,String> params = new HashMap<>();
        try {
            // Encoding to UTF-8 and decoding back yields the same text. UTF-8 is always supported,
            // so the empty catch is never reached.
            params.put("nickname", new String(userInfo.getNickname().getBytes("UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }
        // Concatenating with an empty string turns the value into its text form for the string
        // map.
        params.put("sex", "" + userInfo.getSex());
        params.put("birthday", "" + userInfo.getBirthday());
        try {
            params.put("area", new String(userInfo.getArea().getBytes("UTF-8"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {

        }

        Map<String, File> fileParams = new HashMap<>();
        // No file part is added when path is null or empty, so only the text fields are posted.
        if (!TextUtils.isEmpty(path)) {
            location = path;
            fileParams.put("", new File("" + location));
        }
        String msg = "正在保存...";
        onStartTaskPostFile(url, params, fileParams, msg);
    }

    @Override
    public boolean onRequestFailed(String errorMessage) {
        if (listener != null) listener.fail(errorMessage);
        // Returns false after notifying the listener, whereas the other requests in this package
        // return true.
        return false;
    }

    @Override
    public void onRequestSuccess(Object model) {
        if (listener != null)  listener.success(model);
    }

    @Override
    public Object onParserData(JSONObject dataJsonObject) throws JSONException {
        return null;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public boolean onHandleCode(int code, String message, Object model) {
        return false;
    }
}
