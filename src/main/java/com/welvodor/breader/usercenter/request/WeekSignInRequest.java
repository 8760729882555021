/*
 * Submits a sign-in for one day together with a draw number, and parses the reply's drawInfo array
 * into a list of DrawInfo items. onHandleCode decides the outcome by result code. Success codes
 * record today's date under the lastSignKey preference before notifying the listener. Code 105
 * sends the user to the charge screen, and codes 159 and 160 report failure.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.bus.ChargeThemeEvent;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.usercenter.model.DrawInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 *
 */
public class WeekSignInRequest extends BKRequestBase {

    /**
     * weekId and drawNum go out as POST fields as soon as the object is built.
     */
    public WeekSignInRequest(Activity activity, String weekId, String drawNum,RequestListener listener) {
        super(activity, listener);
        String url = BKAppConstant.getApiHost() + "/api/user/signIn";
        Map<String, String> map = new HashMap<String, String>();
        map.put("weekId",weekId);
        map.put("drawNum",drawNum);
        onStartTaskPost(url, map, "");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws JSONException {
        try {
            List<DrawInfo> items = new ArrayList<>();
            // getJSONArray throws when drawInfo is missing, which the catch turns into a null
            // result.
            JSONArray array = jsonObj.getJSONArray("drawInfo");
            for (int i = 0; i < array.length(); i++) {
                DrawInfo item = new DrawInfo();
                JSONObject obj = array.getJSONObject(i);
                item.setTitle("" + obj.optString("title"));
                // drawId is filled from the picUrl key.
                item.setDrawId("" + obj.optString("picUrl"));
                items.add(item);
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String tip, Object value) {
        // A session code is claimed as handled without notifying the listener.
        if (code == IS_SESSION) {
            return true;
        }
        // postSticky keeps the event stored in EventBus, so subscribers that register after this
        // post still receive it; it is posted before the charge screen is started.
        if (code == 105) {
            Tools.showToast(tip, false);
            ChargeThemeEvent event = new ChargeThemeEvent();
            event.setChange(false);
            EventBus.getDefault().postSticky(event);
            RouterHelper.startChargeActivity();
            return true;
        }
        if (code == 100) {
            ToolsPreferences.setPreferences("lastSignKey", Tools.getCurrentDate());
            if(listener != null)
            listener.success(value);
            return true;
        }
        // An already-signed-today code becomes a success whose value is the SIGN_TODAY constant
        // itself, so the listener can tell it apart from a normal sign-in's draw list.
        if (code == SIGN_TODAY) {
            ToolsPreferences.setPreferences("lastSignKey", Tools.getCurrentDate());
            if (listener != null)
                listener.success(SIGN_TODAY);
            return true;
        }
        if (code == 159 || code == 160) {
            if(listener != null){
                listener.fail(tip);
            }
            return true;
        }
        // Codes not matched above are not claimed here.
        return false;
    }

    @Override
    public boolean onRequestFailed(String tip) {
        if (listener != null) {
            listener.fail(tip);
        }
        return true;
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object value) {
        if (listener != null) {
            listener.success(value);
        }
    }
}
