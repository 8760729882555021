/*
 * Gets a device query ID through the SDK's Main class and keeps it both in sQueryId and in
 * preferences under smIdKey. getSMId tries memory first, then preferences, then a new request.
 * Only the listener fills the field, so getQueryId returns a fresh ID only if the SDK has called
 * back before it returns.
 */
package com.welvodor.breader.commonlib.statistics;

import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;

public class SMStatisticsManager {
    private static String sQueryId;
    private static boolean mIsInit;

    public static void initSM() {
        try {
            Main.init(ApplicationData.globalContext, BKAppConstant.getSmApiKey());
            // The flag is set before getQueryId runs, so its not-initialised branch does not call
            // initSM again and recurse.
            mIsInit = true;
            getQueryId();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @functional 获取设备的QueryID
     */
    public static String getQueryId() {
        try {
            if (!mIsInit) {
                initSM();
                // Set even when initSM failed and caught the error, so later calls skip
                // initialisation and go straight to requesting the ID.
                mIsInit = true;
            }
            Main.setConfig("cdlmt", "1");
            Main.setConfig("pkglist", "1");

            Main.getQueryID(ApplicationData.globalContext, BKAppConstant.getChannel(), "queryId", 1, new Listener() {
                @Override
                public void handler(String s) {
                    sQueryId = s;
                    //存储SMID
                    setLocalSMId(sQueryId);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return sQueryId;
    }

    /**
     * 本地存储SMID
     * @param smId
     */
    public static void setLocalSMId(String smId) {
        BKPreference.setPreferences("smIdKey", smId);
    }

    /**
     * 获取本地存储的SMID
     */
    public static String getSMId() {
        //如果内存中的sQueryId为空，则从本地存储中取
        if (TextUtils.isEmpty(sQueryId)) {
            String localSMId = BKPreference.getPreferences("smIdKey");
            if (!TextUtils.isEmpty(localSMId)) {
                sQueryId = localSMId;
            } else {
                sQueryId = getQueryId();
            }
        }
        return sQueryId;
    }
}
