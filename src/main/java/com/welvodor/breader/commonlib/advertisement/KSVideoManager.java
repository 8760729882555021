/*
 * Wraps an ad SDK loaded by reflection from the class name AdConstant supplies, so init does
 * nothing and getFragment returns null when that class is missing or not an IBKAd. Every call
 * builds a new SDK object rather than reusing one.
 */
package com.welvodor.breader.commonlib.advertisement;

import androidx.fragment.app.Fragment;

import com.melrevia.common.ApplicationData;

public class KSVideoManager {

    private static KSVideoManager ksVideoManager;

    private KSVideoManager() {
    }

    public static KSVideoManager getInstance() {
        if (ksVideoManager == null) {
            synchronized (KSVideoManager.class) {
                if (ksVideoManager == null) {
                    ksVideoManager = new KSVideoManager();
                }
            }
        }

        return ksVideoManager;
    }

    /**
     * 初始化快手相关sdk
     */
    public void initKSVideoSDK(String ksAdAppId) {
        IBKAd ibkAd = reflectBuild();
        if (ibkAd == null) {
            return;
        }

        ibkAd.init(ApplicationData.globalContext, ksAdAppId);
    }

    public Fragment getFragment(KsVideoListener listener) {
        IBKAd ibkAd = reflectBuild();
        if (ibkAd == null) {
            return null;
        }

        return ibkAd.getFragment(5302000041L, listener);
    }

    /**
     * 反射创建SDK对象
     */
    private IBKAd reflectBuild() {
        // Any load or construction failure is printed, reported through CacheAdEventReportHelper
        // and turned into null.
        try {
            Class<?> clazz = Class.forName(AdConstant.getKsClassName());
            Object instance = clazz.newInstance();
            if (!(instance instanceof IBKAd)) {
                return null;
            }

            return (IBKAd) instance;
        } catch (Throwable e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("reflectBuild", e.getMessage());
            return null;
        }
    }
}
