/*
 * Posts a request for the user's sign-in summary and turns the JSON reply into a BKSignInfo
 * holding counts, an explanation text and a list of per-day WeekInfo entries. The constructor
 * starts the POST through BKRequestBase, onParserData builds the model, and onHandleCode routes
 * the server's result code to the RequestListener as success or fail. A session code also opens
 * the login screen. getSignInfo builds a fixed seven-day BKSignInfo in memory without any network
 * data.
 */
package com.welvodor.breader.usercenter.request;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKRequestBase;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.usercenter.model.BKSignInfo;
import com.welvodor.breader.usercenter.model.WeekInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取签到信息
 *
 */
public class WeekSignInInfoRequest extends BKRequestBase {

    private Context context;

    /**
     * The request is sent as soon as the object is built, with an empty parameter map, so
     * constructing it is the only call a caller needs.
     */
    public WeekSignInInfoRequest(Activity activity, RequestListener listener) {
        super(activity, listener);
        this.context = activity;
        String url = BKAppConstant.getApiHost() + "/api/user/signInInfo";
        Map<String, String> map = new HashMap<String, String>();
        onStartTaskPost(url, map, "数据加载中..");
    }

    @Override
    public Object onParserData(JSONObject jsonObj) throws JSONException {
        try {
            BKSignInfo bkSignInfo = new BKSignInfo();
            // optInt and optString fall back to 0 and an empty string, so a reply missing any of
            // these fields still parses with those defaults.
            bkSignInfo.setSignInNum(jsonObj.optInt("signInNum"));
            bkSignInfo.setUnSignNum(jsonObj.optInt("unSignNum"));
            bkSignInfo.setSignGetScrolls(jsonObj.optInt("signGetScrolls"));
            bkSignInfo.setSignBalance(jsonObj.optInt("signBalance"));
            bkSignInfo.setSignExplain(jsonObj.optString("signExplain"));
            // If weekInfo is absent, optJSONArray returns null and the length call below throws,
            // which the catch turns into a null result; otherwise the loop keeps the server's
            // order, one WeekInfo per array element.
            JSONArray array = jsonObj.optJSONArray("weekInfo");
            List<WeekInfo> weekInfos = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                WeekInfo weekInfo = new WeekInfo();
                JSONObject obj = array.getJSONObject(i);
                weekInfo.setWeekId(obj.optString("weekId"));
                weekInfo.setSubtitle(obj.optString("subtitle"));
                weekInfo.setTitle(obj.optString("title"));
                weekInfo.setStatus(obj.optInt("status"));
                weekInfos.add(weekInfo);
            }
            bkSignInfo.setWeekInfos(weekInfos);
            return bkSignInfo;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean onHandleCode(int code, String tip, Object value) {
        if (code == IS_SESSION) {
            RouterHelper.startLoginActivity();
            if (listener != null)
                listener.fail(tip);
        }
        if (code == 100) {
            if (listener != null)
                listener.success(value);
        } else if (code != IS_SESSION) {
            if (listener != null)
                listener.fail(tip);
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String tip) {
        if (listener != null) {
            listener.fail(tip);
        }
        return true;
    }

    /**
     * Cancelling notifies the listener of neither success nor fail.
     */
    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestSuccess(Object value) {
        if (listener != null) {
            listener.success(value);
        }
    }

    /**
     * Builds a complete BKSignInfo from constants: seven WeekInfo entries with weekId 1 to 7, each
     * with subtitle 25, plus signInNum 1, unSignNum 2 and signBalance 25; signGetScrolls is never
     * set here.
     */
    private BKSignInfo getSignInfo() {
        BKSignInfo bkSignInfo = new BKSignInfo();
        List<WeekInfo> infos = new ArrayList<>();
        WeekInfo weekInfo1 = new WeekInfo();
        weekInfo1.setTitle("周一");
        weekInfo1.setStatus(3);
        weekInfo1.setSubtitle("25");
        weekInfo1.setWeekId("1");

        WeekInfo weekInfo2 = new WeekInfo();
        weekInfo2.setTitle("周二");
        weekInfo2.setStatus(2);
        weekInfo2.setSubtitle("25");
        weekInfo2.setWeekId("2");

        WeekInfo weekInfo3 = new WeekInfo();
        weekInfo3.setTitle("周三");
        weekInfo3.setStatus(1);
        weekInfo3.setSubtitle("25");
        weekInfo3.setWeekId("3");

        WeekInfo weekInfo4 = new WeekInfo();
        weekInfo4.setTitle("周四");
        weekInfo4.setStatus(4);
        weekInfo4.setSubtitle("25");
        weekInfo4.setWeekId("4");

        WeekInfo weekInfo5 = new WeekInfo();
        weekInfo5.setTitle("周五");
        weekInfo5.setStatus(3);
        weekInfo5.setSubtitle("25");
        weekInfo5.setWeekId("5");

        WeekInfo weekInfo6 = new WeekInfo();
        weekInfo6.setTitle("周六");
        weekInfo6.setStatus(0);
        weekInfo6.setSubtitle("25");
        weekInfo6.setWeekId("6");

        WeekInfo weekInfo7 = new WeekInfo();
        weekInfo7.setTitle("周日");
        weekInfo7.setStatus(0);
        weekInfo7.setSubtitle("25");
        weekInfo7.setWeekId("7");
        infos.add(weekInfo1);
        infos.add(weekInfo2);
        infos.add(weekInfo3);
        infos.add(weekInfo4);
        infos.add(weekInfo5);
        infos.add(weekInfo6);
        infos.add(weekInfo7);
        bkSignInfo.setWeekInfos(infos);
        bkSignInfo.setSignInNum(1);
        bkSignInfo.setUnSignNum(2);
        bkSignInfo.setSignBalance(25);
        bkSignInfo.setSignExplain("签到信息");
        return bkSignInfo;
    }

}
