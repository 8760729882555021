/*
 * Fetches the server's list of static-config versions over and over, using one main-thread
 * Handler, and hands each entry for this build's platform to the manager for its module.
 * Scheduling depends on two static fields. The callbacks write sSeverRefreshTime and FAIL_COUNT,
 * and each run reads them when it schedules the next run. When the request fails, when the model
 * is null or when the list is empty, the local configs of all four modules are loaded instead.
 * refreshConfig is the only entry point, and calling it again restarts the cycle.
 */
package com.welvodor.breader.commonlib.config;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.model.AppStaticVersionModel;
import com.welvodor.breader.commonlib.model.ConfigVersionInfoVO;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.List;

/**
 * 静态配置的请求管理类
 */
public class AppStaticConfigManager {
    private static volatile AppStaticConfigManager INSTANCE = null;
    private static final String MODULE_COMMON = "common";
    private static final String MODULE_LUCKY_PRIZE = "luckyPrize";
    private static final String MODULE_ADVERT = "advert";
    private static final String MODULE_MESSAGE = "message";
    /**
     * Base unit in milliseconds for the failure backoff, used only while no server refresh time
     * has been received.
     */
    private static final int REFRESH_DELAY = 300000; // 默认网络请求出错刷新时间间隔5min
    public static final String APP_STATIC_CONFIG_PATH = Environment.getDataDirectory() + "/data/" + Tools.getPackageName() + "/files/";
    private static Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Stored in milliseconds. It is only ever set to a positive value and never cleared back to 0,
     * so once the server sends a time, the backoff branch is no longer used.
     */
    private static int sSeverRefreshTime = 0; // 服务器下发刷新时间 默认为0.
    /**
     * Reset to 0 on any success and capped at MAX_FAIL_COUNT on failure, which bounds the backoff
     * delay.
     */
    private static int FAIL_COUNT = 0; // 连续失败次数
    private static int MAX_FAIL_COUNT = 3;

    private AppStaticConfigManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static AppStaticConfigManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AppStaticConfigManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppStaticConfigManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 启动静态配置服务
     */
    public void refreshConfig() {
        // Clears any pending run on the shared Handler, so that calling this again does not start
        // a second chain of repeating requests.
        sHandler.removeCallbacksAndMessages(null);
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                new AppStaticConfigVersionListRequest(new RequestListener() {
                    @Override
                    public void success(Object object) {
                        FAIL_COUNT = 0;
                        AppStaticVersionModel model = (AppStaticVersionModel)object;
                        int refreshTime = model != null ? model.getRefreshTime() : 0;
                        if (refreshTime > 0) {
                             // The server value is in minutes, so for example 10 becomes 600000
                             // ms.
                             sSeverRefreshTime = refreshTime * 60 * 1000;
                        }
                        checkAppStaticConfig(model);
                    }

                    @Override
                    public void fail(String errorMsg) {
                        // Stops counting at 3, so the backoff delay cannot keep growing.
                        if (FAIL_COUNT < MAX_FAIL_COUNT) {
                            FAIL_COUNT++;
                        }
                        getAppStaticLocalConfig();
                        BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_REQUEST_FAIL", "errorMsg", errorMsg);
                    }
                });
                // 下次运行
                if (sSeverRefreshTime > 0) {
                    // Here this is the anonymous Runnable, so the same task is posted again.
                    // Without a server time, the else branch waits (FAIL_COUNT + 1)² × 5 min. That
                    // gives 5 min with no failures, 45 min after two failures, and at most 80 min
                    // once the count reaches 3.
                    sHandler.postDelayed(this::run, sSeverRefreshTime);
                } else {
                    /**
                     * FAIL_COUNT = 0
                     * 间隔时间 = 1 * 300000 * 1;
                     * FAIL_COUNT = 1
                     * 间隔时间 = 2 * 300000 * 2;
                     * FAIL_COUNT = 2
                     * 间隔时间 = 3 * 300000 * 3;
                     * FAIL_COUNT = 3
                     * 间隔时间 = 4 * 300000 * 4;
                     */
                    sHandler.postDelayed(this::run, (FAIL_COUNT + 1) * REFRESH_DELAY * (FAIL_COUNT + 1));
                }
                // Logged once per run, whatever the outcome of the request.
                BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_REQUEST");
            }
        });
    }

    /**
     * 验证静态配置信息
     */
    private void checkAppStaticConfig(AppStaticVersionModel mAppStaticModule) {
        // A null model is reached when the response parsed to nothing, and it falls back to the
        // local files just as a failure does.
        if (mAppStaticModule == null) {
            getAppStaticLocalConfig();
            return;
        }
        List<ConfigVersionInfoVO> configVersionInfoList = mAppStaticModule.getConfigVersionInfoList();
        if (configVersionInfoList != null && configVersionInfoList.size() != 0) {
            String platformNo = BKAppConstant.getPlatformNo();
            for (ConfigVersionInfoVO vo : configVersionInfoList) {
                if (vo == null) {
                    continue;
                }
                int platformId = vo.platformId;
                // An entry is applied only if the local platform number is non-empty and
                // numerically equal to the entry's platformId. Every other entry is skipped and
                // logs one event.
                if (!TextUtils.isEmpty(platformNo) && (Integer.parseInt(platformNo) == platformId)) {
                    String module = vo.module;
                    if (!TextUtils.isEmpty(module)) {
                        // Module names are matched exactly, and names not listed here are ignored
                        // without any event.
                        if (module.equals(MODULE_MESSAGE)) {
                            MessageStaticConfigManager.getInstance().setMessageStaticConfig(vo);
                        } else if (module.equals(MODULE_COMMON)) {
                            CommonStaticConfigManager.getInstance().setCommonStaticConfig(vo);
                        } else if (module.equals(MODULE_LUCKY_PRIZE)) {
                            LuckyPrizeStaticConfigManager.getInstance().setLuckyPrizeStaticConfig(vo);
                        } else if (module.equals(MODULE_ADVERT)) {
                            AdvertisementStaticConfigManager.getInstance().setAdvertisementStaticConfig(vo);
                        }
                    }
                } else {
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "APP_STATIC_CONFIG_PLATFORM_WRONGFUL");
                }
            }
        } else {
            getAppStaticLocalConfig();
            return;
        }
    }

    /**
     * 读取全部本地配置
     */
    private void getAppStaticLocalConfig() {
        // Loads local config for all four module managers. Used on request failure, on a null
        // model and on an empty or null list.
        LuckyPrizeStaticConfigManager.getInstance().loadLocalLuckyPrizeConfig();
        CommonStaticConfigManager.getInstance().loadLocalCommonConfig();
        MessageStaticConfigManager.getInstance().loadLocalMessageConfig();
        AdvertisementStaticConfigManager.getInstance().loadLocalAdvertisementConfig();
    }


}
