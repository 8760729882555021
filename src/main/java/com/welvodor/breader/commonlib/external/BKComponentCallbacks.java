/*
 * Forwards system memory signals to Glide's caches once it is registered on the application
 * context.
 */
package com.welvodor.breader.commonlib.external;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.Glide;
import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;

public class BKComponentCallbacks implements ComponentCallbacks2 {

    /**
     * ApplicationData.globalContext must already be set; each call registers one more instance.
     */
    public static void registerToApplication() {
        Context applicationContext = ApplicationData.globalContext;
        applicationContext.registerComponentCallbacks(new BKComponentCallbacks());
    }

    @Override
    public void onTrimMemory(int level) {
        // Trim failures are printed and reported as ad events instead of reaching the system
        // callback.
        try {
            Glide.get(ApplicationData.globalContext).trimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("onTrimMemory", ""+e.getMessage());
        }
    }

    @Override
    public void onLowMemory() {
        // Clears Glide's memory cache with no guard, unlike onTrimMemory.
        Glide.get(ApplicationData.globalContext).clearMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
