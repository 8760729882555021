/*
 * Reloads ad data and reinitializes the app config when an activity is restored, then reports
 * success to the caller. For a live activity it also logs PAGE_RECYCLE_REQUEST_AD with the
 * activity's simple name, the network state and the phone model. onRestoreAdSuccess runs once both
 * reload calls return without throwing. onRestoreAdFail is not called by this code.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.app.Activity;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.BKRequestAdDataManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.NetworkConnectManager;

import java.util.HashMap;
import java.util.Map;

public class RestoreAdHelper {
    private static RestoreAdHelper sInstance;

    private RestoreAdHelper() {
    }

    public static RestoreAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (RestoreAdHelper.class) {
                sInstance = new RestoreAdHelper();
            }
        }
        return sInstance;
    }

    public void onRestoreAd(Activity activity, OnRestoreAdCallback callback) {
        try {
            // Stays empty when the activity is null, destroyed or finishing.
            String className = "";
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                className = activity.getClass().getSimpleName();
            }
            // Network state is sampled before the reload calls.
            boolean isNetworkConnect = NetworkConnectManager.isNetWorkConnect();
            BKRequestAdDataManager.getInstance().onLowMemoryLoadAd();
            BKAppConfigManager.getInstance().init();
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                //手机型号
                String model = Tools.getPhoneModel();
                Map<String, String> params = new HashMap<>(4);
                params.put("recycleActivity", className);
                params.put("isNetworkConnect", String.valueOf(isNetworkConnect));
                params.put("phoneModel", model);
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "PAGE_RECYCLE_REQUEST_AD", params);
            }
            // Success is reported as soon as the calls above return.
            if (callback != null) {
                callback.onRestoreAdSuccess();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public interface OnRestoreAdCallback {
        void onRestoreAdSuccess();

        void onRestoreAdFail();
    }
}
