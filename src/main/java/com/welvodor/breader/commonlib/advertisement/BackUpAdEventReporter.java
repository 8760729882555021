/*
 * Sends ad-related diagnostic events through BKMobclickAgent under fixed event names, each built
 * from the method's arguments. Every method catches any Throwable and only prints it, so a
 * reporting error never reaches the caller.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BackUpAdEventReporter {

    public static void requestAdDataEvent(String adListInfo, String result, String extraData) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("adListInfo", adListInfo);
            map.put("result", result);
            map.put("extraData", extraData);

            // Joins the three fields with underscores; for example, "5", "fail" and "timeout"
            // become "5_fail_timeout", so one key carries the full combination.
            String unionInfo = adListInfo + "_" + result + "_" + extraData;
            map.put("unionInfo", unionInfo);

            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REQUEST_BACKUP_AD", map);
        } catch (Throwable e) {
            e.printStackTrace();

        }
    }

    /**
     * Reports a failure to get ad data for one position, along with the method name and extra
     * detail.
     */
    public static void getAdExceptionEvent(int adPosition, String methodName, String extraData) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("adPosition", String.valueOf(adPosition));
            map.put("methodName", methodName);
            map.put("extraData", extraData);

            String unionInfo = adPosition + "_" + methodName + "_" + extraData;
            map.put("unionInfo", unionInfo);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "GET_AD_EXCEPTION", map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the advertiser number, as a single event parameter.
     */
    public static void adSdkInstanceExceptionEvent(int advertiser) {
        try {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SDK_INSTANCE_EXCEPTION", "advertiser", String.valueOf(advertiser));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void loadLocalAdDataEvent(String loadType, long costTime) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("loadType", loadType);

            String phoneModel = Tools.getPhoneModel();
            map.put("phoneModel", phoneModel);

            //超过1000的耗时统一记为">1"
            if (costTime > 1000) {
                map.put("costTime", ">1");
            } else {
                map.put("costTime", String.valueOf(costTime));
            }

            // unionInfo includes the phone model, while unionInfo2 leaves it out so events can be
            // grouped by load type and cost alone.
            String unionInfo = loadType + "_" + costTime + "_" + phoneModel;
            map.put("unionInfo", unionInfo);

            String unionInfo2 = loadType + "_" + costTime;
            map.put("unionInfo2", unionInfo2);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LOAD_LOCAL_AD_DATA_COST", map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
