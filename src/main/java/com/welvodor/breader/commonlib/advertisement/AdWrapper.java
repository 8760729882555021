/*
 * Routes ad requests to per-advertiser SDK adapters (IBKAd) held in a shared static map keyed by
 * advertiser id, and creates those adapters on demand. Startup goes through initAdSdk, which
 * onLowMemoryAdInit can also trigger once after the ad config loads. initAdSdk refreshes the
 * per-advertiser open/closed flags stored in preferences and, in the main process, registers a
 * fixed set of adapters. Each public fetch or attach method checks its inputs and the position's
 * ad type, then looks up the adapter. On a miss it calls retryAdSDKInit and either continues from
 * the init callback or fails the caller's callback. The internal helpers pick an
 * advertiser-specific wrapper object where one is needed, catch every Throwable, report it, and
 * turn it into the caller's failure callback.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BKBaiDuAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BKBaiduSplashAd;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.brad.BKBrAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.report.core.RewardVideoForceReportHelper;
import com.welvodor.breader.commonlib.advertisement.adn.bwtad.BKBwtAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.csjad.BKCsjAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.dmad.BKDmAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.flad.BKFLAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FLFullScreenVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FlRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.flad.FlSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.BKAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTExpressAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.jdad.BKJDADImpl;
import com.welvodor.breader.commonlib.advertisement.adn.jdad.JDSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.kdxfad.BKXFAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.ksad.BKKsAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.lrad.BKLanRenImpl;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.BKLENOVOAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.lxad.LenovoSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.ow.BKOWAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.BKUBIXAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.UBIXNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.ubixad.UBIXSplashAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.BKVivoAdImpl;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VIVOInterstitialAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VIVORewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.adn.vivoad.VivoSplashCacheAd;
import com.welvodor.breader.commonlib.advertisement.adn.xiaomiad.BKXiaomiAdImpl;
import com.welvodor.breader.commonlib.advertisement.callback.IBannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IExpressNativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IFetchSplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.IVideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AdvertiserInfo;
import com.welvodor.breader.commonlib.request.BKSDKConfigRequest;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.ProcessUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Used as a process-wide singleton through getInstance. Adapter registrations live in the static
 * mAdImplList, not on the instance, so adSDKInit, getAdInstance and onAppExit all see the same set
 * no matter which init path registered an adapter.
 */
public class AdWrapper {

    // SDK instances keyed by advertiser id
    public static ConcurrentHashMap<Integer, IBKAd> mAdImplList = new ConcurrentHashMap<>();

    /**
     * Set by onLowMemoryAdInit before its first initAdSdk call, so later config successes do not
     * repeat SDK setup. Nothing resets it. A direct public call to initAdSdk does not set it, so
     * both paths can run initAdSdk once each. The second run then hits the "already registered"
     * branch of each init method.
     */
    private boolean mIsInitAdSdk;

    private Handler mHandler;

    private AdWrapper() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private static AdWrapper sAdWrapper;

    /**
     * Lazily builds the singleton with double-checked locking on the class object. The outer null
     * check skips the lock once the instance exists. The inner check stops two threads that both
     * saw null from building two instances.
     */
    public static AdWrapper getInstance() {
        if (sAdWrapper == null) {
            synchronized (AdWrapper.class) {
                if (sAdWrapper == null) {
                    sAdWrapper = new AdWrapper();
                }
            }
        }
        return sAdWrapper;
    }

    /**
     * Asks BKRequestAdDataManager for the ad config. When it arrives, SDK setup runs at most once
     * through mIsInitAdSdk, and the caller is then told the result. The callback may be null. Both
     * listener branches check for null before calling it.
     */
    public void onLowMemoryAdInit(OnLowMemoryRequestAdCallback callback) {
        BKRequestAdDataManager.getInstance().requestAdConfigOnLowMemory(new BKRequestAdDataManager.RequestAdConfigListener() {
            @Override
            public void onSuccess(AdInfoBean config) {
                // The flag is set before initAdSdk runs, so a success that arrives while initAdSdk
                // is still running does not start a second init from this path.
                if (!mIsInitAdSdk) {
                    mIsInitAdSdk = true;
                    initAdSdk();
                }
                if (callback != null) {
                    callback.onRequestAdSuccess();
                }
            }

            @Override
            public void onFailed() {
                if (callback != null) {
                    callback.onRequestAdFail();
                }
            }
        });
    }

    /**
     * Starts the status refresh, then initializes eight adapters in a fixed order, each with a
     * null callback. Each init method first checks its stored open flag through advertiserOpen.
     * Advertisers not listed here, such as the ones served by initVIVOAdSDK, initXiaomiAdSdk,
     * initAdFengLanSDK or initAdBwtSDK, are only created later through retryAdSDKInit when a
     * request finds no adapter.
     */
    public void initAdSdk() {
        // Adapters and the reward-video report helper are set up only in the main process. Other
        // processes get just the ad-code stop data below, so in those processes any fetch goes
        // through retryAdSDKInit on first use.
        if (ProcessUtil.mainProcess(ApplicationData.globalContext)) {
            // The init calls below read whatever status values are stored when they run. Statuses
            // that this request stores after those calls have run affect only later calls through
            // retryAdSDKInit or a later initAdSdk.
            refreshSDKConfigStatus();
            // The BR adapter comes first. When its init succeeds it also calls
            // BKRequestAdDataManager.initAdData, as shown in initBrAdSdk.
            initBrAdSdk(null);
            initCsjAdSdk(null);
            initJDAdSDK(null);
            initGdtAdSdk(null);
            initBaiduAdSdk(null);
            initKsAdSdk(null);
            initLENOVOAdSDK(null);
            initAdDMSDK(null);
            RewardVideoForceReportHelper.getInstance().init();
        }
        // Runs in every process, outside the main-process check, so AdCodeStopFetchManager's stop
        // list is set up even where no SDK is.
        initAdCodeFetchDB();
    }

    private void initAdCodeFetchDB() {
        AdCodeStopFetchManager.getInstance().initAdCodeStop();
    }

    /**
     * Fetches per-advertiser open/closed statuses and saves them to preferences through
     * checkAdvertiserStatus. The listener treats any non-null payload as an AdvertiserInfo. A
     * failure is ignored, so the previously stored statuses stay in effect and advertiserOpen
     * keeps reading them.
     */
    private void refreshSDKConfigStatus() {
        new BKSDKConfigRequest(new RequestListener() {
            @Override
            public void success(Object o) {
                if(o==null){
                    return;
                }
                AdvertiserInfo advertiserInfo = (AdvertiserInfo) o;
                checkAdvertiserStatus(advertiserInfo);
            }

            @Override
            public void fail(String message) {

            }
        });
    }

    /**
     * Decides whether an advertiser may be initialized from its stored status string. An empty key
     * counts as open. A key never written also counts as open, because the preference lookup
     * defaults to "1". Only the exact value "1" is open. For example, a stored "0" or "2" returns
     * false and the init method returns without calling its callback.
     */
    private boolean advertiserOpen(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        // Compares with ADVERTISER_OPEN on the left, so a null preference value gives false rather
        // than an exception.
        if (ADVERTISER_OPEN.equals(BKPreference.getPreferences(key, ADVERTISER_OPEN))) {
            return true;
        }
        return false;
    }


    /**
     * Status value that advertiserOpen treats as open. It is also the default used when no status
     * is stored.
     */
    private static final String ADVERTISER_OPEN = "1";
    private static final String ADVERTISER_CLOSE = "0";

    /**
     * Maps each advertiser id from the server response to a fixed preference key and stores the
     * raw status string there. For example, id KUAI_SHOU with status "0" writes "0" under
     * KEY_SDK_KS_OPEN_STATUS, and initKsAdSdk then returns early. Ids with no branch are ignored.
     * A null info, null list or empty list changes nothing.
     */
    private void checkAdvertiserStatus(AdvertiserInfo advertiserInfo) {
        if (advertiserInfo == null) {
            return;
        }
        List<AdvertiserInfo.Advertiser> list = advertiserInfo.getAdvertiserList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // If the list holds the same id twice, the later entry's status wins, because each write
        // replaces the previous value for that key.
        for (AdvertiserInfo.Advertiser advertiser : list) {
            if (advertiser == null) {
                continue;
            }
            int id = advertiser.getAdvertiserId();
            String st = advertiser.getStatus();
            // An empty status is skipped instead of stored, so the advertiser keeps its previous
            // value. That may be the implicit default "1" if nothing was ever stored.
            if (TextUtils.isEmpty(st)) {
                continue;
            }
            if (id == AdConstant.AdvertiserId.BAIDU) {
                BKPreference.setPreferences("SDK_BAIDU_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.CHUAN_SHAN_JIA) {
                BKPreference.setPreferences("SDK_CSJ_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                BKPreference.setPreferences("SDK_GDT_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.KUAI_SHOU) {
                BKPreference.setPreferences("KEY_SDK_KS_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.M) {
                BKPreference.setPreferences("SDK_GRO_MORE_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.BR_AD_SDK) {
                BKPreference.setPreferences("SDK_BR_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.XIAO_MI) {
                BKPreference.setPreferences("SDK_MI_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.VIVO) {
                BKPreference.setPreferences("SDK_VIVO_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.LENOVO) {
                BKPreference.setPreferences("KEY_SDK_LIAN_XIANG_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.JD) {
                BKPreference.setPreferences("KEY_SDK_JD_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.AD_SIGMOB) {
                BKPreference.setPreferences("KEY_SDK_SIGMOB_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.FENG_LAN) {
                BKPreference.setPreferences("KEY_SDK_FENG_LAN_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.AD_LANREN) {
                BKPreference.setPreferences("KEY_SDK_LAN_REN_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.AD_OW) {
                BKPreference.setPreferences("KEY_SDK_OW_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.AD_IFLY) {
                BKPreference.setPreferences("KEY_SDK_IFLY_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.AD_DM) {
                BKPreference.setPreferences("KEY_SDK_DM_OPEN_STATUS", st);
            } else if (id == AdConstant.AdvertiserId.AD_BWT) {
                BKPreference.setPreferences("KEY_SDK_BWT_OPEN_STATUS", st);
            }
        }
    }

    /**
     * Synchronous pattern shared by several init methods. The adapter is registered right after
     * init returns, without checking the outcome, and the caller is told success. If an adapter
     * already exists, an exception event is reported and the caller gets onInitFail. That is also
     * the result when retryAdSDKInit races another init for the same id.
     */
    private void initJDAdSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_JD_OPEN_STATUS")) {
            return;
        }

        if (mAdImplList.get(AdConstant.AdvertiserId.JD) == null) {
            final BKJDADImpl bkJDAd = new BKJDADImpl();
            bkJDAd.init(ApplicationData.globalContext, BKAppConstant.getsJDAdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.JD, bkJDAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkJDAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.JD);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Same synchronous pattern as initJDAdSDK for the UBIX id. initAdSdk does not call it, so it
     * runs only through retryAdSDKInit when a UBIX position finds no adapter.
     */
    private void initUBIXAdSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_JD_OPEN_STATUS")) {
            return;
        }
        if (mAdImplList.get(AdConstant.AdvertiserId.UBIX) == null) {
            final BKUBIXAdImpl bkubixAd = new BKUBIXAdImpl();
            bkubixAd.init(ApplicationData.globalContext, BKAppConstant.getUBIXAppIdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.UBIX, bkubixAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkubixAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.UBIX);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Unlike initJDAdSDK, this skips the existence check and replaces any registered JD adapter
     * with a new one. The previous adapter stays reachable only through references callers already
     * hold. It takes no callback and reports nothing.
     */
    public void forceInitJDAdSDK() {
        if (!advertiserOpen("KEY_SDK_JD_OPEN_STATUS")) {
            return;
        }
        final BKJDADImpl bkJDAd = new BKJDADImpl();
        bkJDAd.init(ApplicationData.globalContext, BKAppConstant.getsJDAdAppId());
        mAdImplList.put(AdConstant.AdvertiserId.JD, bkJDAd);
    }

    /**
     * Synchronous pattern for FENG_LAN. It is reached only through retryAdSDKInit. Once
     * registered, fetchSplashAd gives this adapter the splash container and attachVideoAdInternal
     * gives it the FL-specific video wrappers.
     */
    private void initAdFengLanSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_FENG_LAN_OPEN_STATUS")) {
            return;
        }

        if (mAdImplList.get(AdConstant.AdvertiserId.FENG_LAN) == null) {
            final BKFLAdImpl bkFlAd = new BKFLAdImpl();
            bkFlAd.init(ApplicationData.globalContext, BKAppConstant.getFlAppIdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.FENG_LAN, bkFlAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkFlAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.FENG_LAN);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Synchronous pattern wrapped in try/catch. The adapter is registered only if init does not
     * throw. If it throws, the exception is printed and the callback gets neither onInitSuccess
     * nor onInitFail, so a waiting fetch never hears back.
     */
    private void initAdLanRenSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_LAN_REN_OPEN_STATUS")) {
            return;
        }
        IBKAd bkAd = null;
        try {
            bkAd = mAdImplList.get(AdConstant.AdvertiserId.AD_LANREN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bkAd == null) {
            final BKLanRenImpl bkLrAd = new BKLanRenImpl();
            try {
                bkLrAd.init(ApplicationData.globalContext, BKAppConstant.getLrAppIdAppId());
                mAdImplList.put(AdConstant.AdvertiserId.AD_LANREN, bkLrAd);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitSuccess(bkLrAd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.AD_LANREN);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Synchronous pattern for AD_OW, reached only through retryAdSDKInit. fetchNativeAdInternal
     * sends types 2 and 8 from this advertiser through the plain fetchNativeAd call.
     */
    private void initAdOWSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_OW_OPEN_STATUS")) {
            return;
        }

        if (mAdImplList.get(AdConstant.AdvertiserId.AD_OW) == null) {
            final BKOWAdImpl bkOwAd = new BKOWAdImpl();
            bkOwAd.init(ApplicationData.globalContext, BKAppConstant.getOwAppIdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.AD_OW, bkOwAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkOwAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.AD_OW);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Synchronous pattern for AD_IFLY, reached only through retryAdSDKInit. It registers a
     * BKXFAdImpl under AD_IFLY with no check on init's outcome.
     */
    private void initAdIFLYSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_IFLY_OPEN_STATUS")) {
            return;
        }

        if (mAdImplList.get(AdConstant.AdvertiserId.AD_IFLY) == null) {
            final BKXFAdImpl bkXfAd = new BKXFAdImpl();
            bkXfAd.init(ApplicationData.globalContext, BKAppConstant.getOwAppIdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.AD_IFLY, bkXfAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkXfAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.AD_IFLY);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Synchronous pattern for AD_DM, and one of the eight adapters initAdSdk starts in the main
     * process. A Trace line is written once the open check passes, even if an adapter is already
     * registered.
     */
    private void initAdDMSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_DM_OPEN_STATUS")) {
            return;
        }
        Trace.d("多盟初始化");
        if (mAdImplList.get(AdConstant.AdvertiserId.AD_DM) == null) {
            final BKDmAdImpl bkDmAd = new BKDmAdImpl();
            bkDmAd.init(ApplicationData.globalContext, BKAppConstant.getOwAppIdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.AD_DM, bkDmAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkDmAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.AD_DM);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Asynchronous pattern. The adapter goes into the map only when its InitCallBack reports
     * success, so requests that come in earlier still miss. If init fails, only the caller's
     * callback is told, with no exception event. The event is sent only in the "already
     * registered" branch.
     */
    private void initAdBwtSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_BWT_OPEN_STATUS")) {
            return;
        }

        if (mAdImplList.get(AdConstant.AdvertiserId.AD_BWT) == null) {
            final BKBwtAdImpl bkBwtAd = new BKBwtAdImpl();
            bkBwtAd.init(ApplicationData.globalContext, BKAppConstant.getBwtAppIdAppId(), new IBKAd.InitCallBack() {
                @Override
                public void onInitSuccess() {
                    mAdImplList.put(AdConstant.AdvertiserId.AD_BWT, bkBwtAd);
                    Trace.d("初始化成功了");
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitSuccess(bkBwtAd);
                    }
                }

                @Override
                public void onInitFail(int element, String errorMsg) {
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitFail();
                    }
                }
            });
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.AD_BWT);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Synchronous pattern for LENOVO, also started by initAdSdk. Registered LENOVO adapters get
     * LenovoSplashCacheAd, LenovoInterstitialAd and LenovoRewardVideoAd wrappers in the fetch
     * helpers below.
     */
    private void initLENOVOAdSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_LIAN_XIANG_OPEN_STATUS")) {
            return;
        }
        if (mAdImplList.get(AdConstant.AdvertiserId.LENOVO) == null) {
            final BKLENOVOAdImpl bkLenovoAd = new BKLENOVOAdImpl();
            bkLenovoAd.init(ApplicationData.globalContext, BKAppConstant.getsLenovoAdAppId());
            mAdImplList.put(AdConstant.AdvertiserId.LENOVO, bkLenovoAd);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitSuccess(bkLenovoAd);
            }
        } else {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.LENOVO);
            if (adSdkInitCallback != null) {
                adSdkInitCallback.onInitFail();
            }
        }
    }

    /**
     * Asynchronous init in which both outcomes register the adapter and report success. A request
     * waiting through retryAdSDKInit therefore goes on to use the VIVO adapter either way. A
     * failed init shows up only as the exception event. If an adapter is already registered,
     * nothing happens and no callback is made.
     */
    private void initVIVOAdSDK(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("SDK_VIVO_OPEN_STATUS")) {
            return;
        }
        if (mAdImplList.get(AdConstant.AdvertiserId.VIVO) == null) {
            final BKVivoAdImpl bkVivoAd = new BKVivoAdImpl();
            bkVivoAd.init(ApplicationData.globalContext, BKAppConstant.getVivoAdAppId(), new IBKAd.InitCallBack() {
                @Override
                public void onInitSuccess() {
                    mAdImplList.put(AdConstant.AdvertiserId.VIVO, bkVivoAd);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitSuccess(bkVivoAd);
                    }
                }

                @Override
                public void onInitFail(int element, String errorMsg) {
                    mAdImplList.put(AdConstant.AdvertiserId.VIVO, bkVivoAd);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitSuccess(bkVivoAd);
                    }
                    BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.VIVO);
                }
            });
        }
    }

    /**
     * Uses the boolean that init returns. The adapter is registered and reported only on true. On
     * false, an exception event is sent and onInitFail is called. If an adapter already exists,
     * the method does nothing, so a passed callback gets no result.
     */
    private void initCsjAdSdk(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("SDK_CSJ_OPEN_STATUS")) {
            return;
        }
        if (mAdImplList.get(AdConstant.AdvertiserId.CHUAN_SHAN_JIA) == null) {
            long startTime = System.currentTimeMillis();
            final BKCsjAdImpl bkCsjAd = new BKCsjAdImpl();
            boolean initCsjResult = bkCsjAd.init(ApplicationData.globalContext, BKAppConstant.getsCsjAdAppId());
            if (initCsjResult) {
                mAdImplList.put(AdConstant.AdvertiserId.CHUAN_SHAN_JIA, bkCsjAd);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitSuccess(bkCsjAd);
                }
            } else {
                BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.CHUAN_SHAN_JIA);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitFail();
                }
            }
            long endTime = System.currentTimeMillis();
        }
    }

    /**
     * Asynchronous init. On success it registers the adapter, tells the caller, and then starts
     * BKRequestAdDataManager's ad data setup. That setup therefore waits until this SDK is ready.
     * If an adapter already exists, nothing is called back.
     */
    private void initBrAdSdk(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("SDK_BR_OPEN_STATUS")) {
            return;
        }
        if (mAdImplList.get(AdConstant.AdvertiserId.BR_AD_SDK) == null) {
            long startTime = System.currentTimeMillis();
            final BKBrAdImpl bkBrAd = new BKBrAdImpl();
            bkBrAd.init(ApplicationData.globalContext, BKAppConstant.getsBrAdAppId(), new IBKAd.InitCallBack() {
                @Override
                public void onInitSuccess() {
                    mAdImplList.put(AdConstant.AdvertiserId.BR_AD_SDK, bkBrAd);
                    long endTime = System.currentTimeMillis();
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitSuccess(bkBrAd);
                    }
                    // Runs after the caller's callback, and only on success. If the BR open flag
                    // is not "1", this data setup is never started from here.
                    BKRequestAdDataManager.getInstance().initAdData();
                }

                @Override
                public void onInitFail(int element, String errorMsg) {
                    BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.BR_AD_SDK);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitFail();
                    }
                }
            });
        }
    }

    /**
     * Asynchronous pattern for GUANG_DIAN_TONG. The adapter is put only inside onInitSuccess. On
     * failure, an exception event is reported and onInitFail is called. An already-registered
     * adapter causes no callback at all.
     */
    private void initGdtAdSdk(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("SDK_GDT_OPEN_STATUS")) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (mAdImplList.get(AdConstant.AdvertiserId.GUANG_DIAN_TONG) == null) {
            final BKAdImpl bkGdtAd = new BKAdImpl();
            bkGdtAd.init(ApplicationData.globalContext, BKAppConstant.getGdtAdAppId(), new IBKAd.InitCallBack() {
                @Override
                public void onInitSuccess() {
                    mAdImplList.put(AdConstant.AdvertiserId.GUANG_DIAN_TONG, bkGdtAd);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitSuccess(bkGdtAd);
                    }
                }

                @Override
                public void onInitFail(int element, String errorMsg) {
                    BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.GUANG_DIAN_TONG);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitFail();
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
    }

    /**
     * Boolean-result pattern, like initCsjAdSdk. The adapter is registered only when init returns
     * true. An existing adapter leaves the callback uncalled.
     */
    private void initBaiduAdSdk(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("SDK_BAIDU_OPEN_STATUS")) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (mAdImplList.get(AdConstant.AdvertiserId.BAIDU) == null) {
            final BKBaiDuAdImpl bkBaiduAd = new BKBaiDuAdImpl();
            boolean result = bkBaiduAd.init(ApplicationData.globalContext, BKAppConstant.getsBaiDuAdAppId());
            if (result) {
                mAdImplList.put(AdConstant.AdvertiserId.BAIDU, bkBaiduAd);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitSuccess(bkBaiduAd);
                }
            } else {
                BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.BAIDU);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitFail();
                }
            }
        }
        long endTime = System.currentTimeMillis();
    }

    /**
     * Asynchronous pattern that initAdSdk never calls. A XIAO_MI adapter exists only after a
     * request for that id goes through retryAdSDKInit and the SDK reports success.
     */
    private void initXiaomiAdSdk(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("SDK_MI_OPEN_STATUS")) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (mAdImplList.get(AdConstant.AdvertiserId.XIAO_MI) == null) {
            final BKXiaomiAdImpl bkXiaomiAdImpl = new BKXiaomiAdImpl();
            bkXiaomiAdImpl.init(ApplicationData.globalContext, BKAppConstant.getsMIAdAppId(), new IBKAd.InitCallBack() {
                @Override
                public void onInitSuccess() {
                    mAdImplList.put(AdConstant.AdvertiserId.XIAO_MI, bkXiaomiAdImpl);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitSuccess(bkXiaomiAdImpl);
                    }
                }

                @Override
                public void onInitFail(int element, String errorMsg) {
                    BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.XIAO_MI);
                    if (adSdkInitCallback != null) {
                        adSdkInitCallback.onInitFail();
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
    }

    /**
     * Boolean-result pattern for KUAI_SHOU. Its open flag comes from KEY_SDK_KS_OPEN_STATUS, which
     * checkAdvertiserStatus writes.
     */
    private void initKsAdSdk(final AdSdkInitCallback adSdkInitCallback) {
        if (!advertiserOpen("KEY_SDK_KS_OPEN_STATUS")) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (mAdImplList.get(AdConstant.AdvertiserId.KUAI_SHOU) == null) {
            final BKKsAdImpl bkKsAd = new BKKsAdImpl();
            boolean result = bkKsAd.init(ApplicationData.globalContext, BKAppConstant.getsKSAdAppId());
            if (result) {
                mAdImplList.put(AdConstant.AdvertiserId.KUAI_SHOU, bkKsAd);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitSuccess(bkKsAd);
                }
            } else {
                BackUpAdEventReporter.adSdkInstanceExceptionEvent(AdConstant.AdvertiserId.KUAI_SHOU);
                if (adSdkInitCallback != null) {
                    adSdkInitCallback.onInitFail();
                }
            }
        }
        long endTime = System.currentTimeMillis();
    }

    /**
     * Dispatches a lazy init for one advertiser id, usually after getAdInstance found no adapter.
     * The callback may run synchronously inside this call or later from an SDK's InitCallBack. It
     * may also never run, for example when the advertiser's open flag is not "1" or when a
     * synchronous-pattern init throws.
     */
    public void retryAdSDKInit(int advertiserId, AdSdkInitCallback callback) {
        // Treats id 0 as "no advertiser" and fails at once, before the switch.
        if (advertiserId == 0) {
            if (callback != null) {
                callback.onInitFail();
            }
            return;
        }
        switch (advertiserId) {
            case AdConstant.AdvertiserId.BAIDU:
                initBaiduAdSdk(callback);
                break;
            case AdConstant.AdvertiserId.CHUAN_SHAN_JIA:
                initCsjAdSdk(callback);
                break;
            case AdConstant.AdvertiserId.GUANG_DIAN_TONG:
                initGdtAdSdk(callback);
                break;
            case AdConstant.AdvertiserId.VIVO:
                initVIVOAdSDK(callback);
                break;
            case AdConstant.AdvertiserId.FENG_LAN:
                initAdFengLanSDK(callback);
                break;
            case AdConstant.AdvertiserId.BR_AD_SDK:
                initBrAdSdk(callback);
                break;
            case AdConstant.AdvertiserId.LENOVO:
                initLENOVOAdSDK(callback);
                break;
            case AdConstant.AdvertiserId.JD:
                initJDAdSDK(callback);
                break;
            case AdConstant.AdvertiserId.KUAI_SHOU:
                initKsAdSdk(callback);
                break;
            case AdConstant.AdvertiserId.XIAO_MI:
                initXiaomiAdSdk(callback);
                break;
            case AdConstant.AdvertiserId.UBIX:
                initUBIXAdSDK(callback);
                break;
            case AdConstant.AdvertiserId.AD_LANREN:
                initAdLanRenSDK(callback);
                break;
            case AdConstant.AdvertiserId.AD_OW:
                initAdOWSDK(callback);
                break;
            case AdConstant.AdvertiserId.AD_IFLY:
                initAdIFLYSDK(callback);
                break;
            case AdConstant.AdvertiserId.AD_DM:
                initAdDMSDK(callback);
                break;
            case AdConstant.AdvertiserId.AD_BWT:
                initAdBwtSDK(callback);
                break;
            // Ids with no case fail here. An example is AD_SIGMOB, which checkAdvertiserStatus
            // stores a status for but which has no init method.
            default:
                if (callback != null) {
                    callback.onInitFail();
                }
                break;
        }

    }

    /**
     * Reports whether an adapter is registered, without the exception event getAdInstance sends on
     * a miss. For callback-based SDKs it turns true only after their init callback has put the
     * adapter.
     */
    public boolean adSDKInit(int advertiserId) {
        IBKAd bkAd = mAdImplList.get(advertiserId);
        return bkAd != null;
    }

    /**
     * Shows a splash ad straight into the container. Every failure, including bad input, missing
     * adapter and failed init, is reported as onAdClose, so the caller cannot tell a failure from
     * a normal close.
     */
    public void attachSplashView(final Activity activity, final AdInfoBean.AdPosItem adPosItem, final ViewGroup splashContainer,
                                 final ISplashAdCallback splashAdCallback) {
        if (activity == null || adPosItem == null || splashContainer == null) {
            if (splashAdCallback != null) {
                splashAdCallback.onAdClose();
            }
            return;
        }
        IBKAd bkAd = getAdInstance(adPosItem.getAdvertiserId());
        if (bkAd == null) {
            // For SDKs that finish init through a callback, the attach may run after this method
            // has returned, using the activity and container captured here.
            retryAdSDKInit(adPosItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    attachSplashViewInternal(activity, adPosItem, splashContainer, splashAdCallback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (splashAdCallback != null) {
                        splashAdCallback.onAdClose();
                    }
                }
            });
        } else {
            attachSplashViewInternal(activity, adPosItem, splashContainer, splashAdCallback, bkAd);
        }
    }

    /**
     * The SPLASH_SDK_AD_FETCH event, with code id, position and activity class name, is sent only
     * after the adapter's attachSplashView returns without throwing. Catching Throwable means
     * Errors raised by the SDK also become onAdClose instead of crashing.
     */
    private void attachSplashViewInternal(final Activity activity, final AdInfoBean.AdPosItem adPosItem,
                                          final ViewGroup splashContainer, final ISplashAdCallback splashAdCallback,
                                          IBKAd bkAd) {
        try {
            bkAd.attachSplashView(activity, adPosItem, splashContainer, splashAdCallback);
            HashMap<String, String> params = new HashMap<>();
            params.put("adCodeId", adPosItem.getAdnCodeId());
            params.put("adPos", String.valueOf(adPosItem.getAdPos()));
            String className = activity.getClass().getSimpleName();
            params.put("activityName", className);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "SPLASH_SDK_AD_FETCH", params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("attachSplashView", throwable.getMessage());
            if (splashAdCallback != null) {
                splashAdCallback.onAdClose();
            }
        }
    }

    /**
     * Preloads a splash ad into a cache object instead of attaching it. Checks run in order:
     * activity, adPosItem, then ad type 1. Each failure gives code -1 with a message naming the
     * check. Only the null-position case also writes an ad_fetch_fail log.
     */
    public void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup splashContainer,
                              IFetchSplashAdCallback fetchAdCallback) {
        if (activity == null) {
            if (fetchAdCallback != null) {
                fetchAdCallback.onFetchSplashAdFail(-1, "activity == null", adPosItem);
            }
            return;
        }
        if (adPosItem == null) {
            if (fetchAdCallback != null) {
                fetchAdCallback.onFetchSplashAdFail(-1, "adPosItem == null", null);
            }
            LogInfoHelper.getInstance().adFetchActionLog(null, null, "ad_fetch_fail", null, "-1", "adPosItem == null");
            return;
        }
        // Only type 1 is accepted here. For example, a position with adType 2 fails with the
        // adType message and no log entry.
        if (adPosItem.getAdType() != 1) {
            if (fetchAdCallback != null) {
                fetchAdCallback.onFetchSplashAdFail(-1, "posItem.adType != AdConstant.Type.SPLASH", adPosItem);
            }
            return;
        }
        IBKAd bkAd = getAdInstance(adPosItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(adPosItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    fetchSplashAd(activity, adPosItem, splashContainer, fetchAdCallback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (fetchAdCallback != null) {
                        fetchAdCallback.onFetchSplashAdFail(-1,
                                "AD_SDK_NOT_INIT_FINISH_ADVERTISER_ID_" + adPosItem.getAdvertiserId(), adPosItem);
                    }
                }
            });
        } else {
            fetchSplashAd(activity, adPosItem, splashContainer, fetchAdCallback, bkAd);
        }
    }

    /**
     * Public so a caller that already holds an adapter can skip the lookup. Advertisers with their
     * own splash cache class get a new wrapper built from the position. FENG_LAN alone also
     * receives the container. All other ids use the adapter's generic three-argument fetch.
     */
    public void fetchSplashAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup splashContainer,
                              IFetchSplashAdCallback fetchAdCallback, IBKAd bkAd) {
        try {
            int advertiser = adPosItem.getAdvertiserId();
            if (advertiser == AdConstant.AdvertiserId.BAIDU) {
                bkAd.fetchSplashAd(activity, new BKBaiduSplashAd(adPosItem), adPosItem, fetchAdCallback);
            } else if (advertiser == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                GDTSplashCacheAd gdtSplashCacheAd = new GDTSplashCacheAd(adPosItem);
                bkAd.fetchSplashAd(activity, gdtSplashCacheAd, adPosItem, fetchAdCallback);
            } else if (advertiser == AdConstant.AdvertiserId.LENOVO) {
                bkAd.fetchSplashAd(activity, new LenovoSplashCacheAd(adPosItem), adPosItem, fetchAdCallback);
            } else if (advertiser == AdConstant.AdvertiserId.VIVO) {
                VivoSplashCacheAd vivoSplashCacheAd = new VivoSplashCacheAd(adPosItem);
                bkAd.fetchSplashAd(activity, vivoSplashCacheAd, adPosItem, fetchAdCallback);
            } else if (advertiser == AdConstant.AdvertiserId.JD) {
                final JDSplashCacheAd jdSplashCacheAd = new JDSplashCacheAd(adPosItem);
                bkAd.fetchSplashAd(activity, jdSplashCacheAd, adPosItem, fetchAdCallback);
            } else if (advertiser == AdConstant.AdvertiserId.FENG_LAN) {
                final FlSplashCacheAd flSplashCacheAd = new FlSplashCacheAd(adPosItem);
                // FENG_LAN is the only branch that passes splashContainer, so a null container
                // reaches only this adapter. The four-argument entry point does not check the
                // container.
                bkAd.fetchSplashAd(activity, flSplashCacheAd, splashContainer, adPosItem, fetchAdCallback);
            } else if (advertiser == AdConstant.AdvertiserId.UBIX) {
                bkAd.fetchSplashAd(activity, new UBIXSplashAd(adPosItem), adPosItem, fetchAdCallback);
            } else {
                bkAd.fetchSplashAd(activity, adPosItem, fetchAdCallback);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("fetchNativeAd", throwable.getMessage());
            if (fetchAdCallback != null) {
                fetchAdCallback.onFetchSplashAdFail(-1, throwable.getMessage(), adPosItem);
            }
        }
    }

    /**
     * Fetches self-rendered feed, banner or express ads. Every rejection is reported with code -1
     * to the callback and also logged through LogInfoHelper with the same reason text.
     */
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem posItem, INativeAdCallback nativeAdCallback) {
        if (context == null) {
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, "context == null", posItem);
            }
            LogInfoHelper.getInstance().adFetchActionLog(posItem, "ad_fetch_fail", null, "-1", "context == null");
            return;
        }
        if (posItem == null) {
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, "adPosItem == null", null);
            }
            LogInfoHelper.getInstance().adFetchActionLog(null, "ad_fetch_fail", null, "-1", "adPosItem == null");
            return;
        }
        final int adType = posItem.getAdType();
        // Accepted types are 2, 8, 3 and 9. For example, type 4 (interstitial) or 10 (draw feed)
        // is rejected here and must go through fetchInterstitialFullAd or fetchDrawFeedAd.
        if (adType != 2 && adType != 8 && adType != 3 && adType != 9) {
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, "posItem.adType != AdConstant.Type.NATIVE", posItem);
            }
            LogInfoHelper.getInstance().adFetchActionLog(posItem, "ad_fetch_fail", null, "-1", "posItem.adType != AdConstant.Type.NATIVE");
            return;
        }
        IBKAd bkAd = getAdInstance(posItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(posItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    fetchNativeAdInternal(context, posItem, nativeAdCallback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onFetchFail(-1,
                                "AD_SDK_NOT_INIT_FINISH_ADVERTISER_ID_" + posItem.getAdvertiserId(), posItem);
                    }
                    // The log reason says bkAd == null because this path is reached only when the
                    // first lookup missed and the lazy init then failed.
                    LogInfoHelper.getInstance().adFetchActionLog(posItem, "ad_fetch_fail", null, "-1", "bkAd == null");
                }
            });
        } else {
            fetchNativeAdInternal(context, posItem, nativeAdCallback, bkAd);
        }
    }

    /**
     * Type 9 works only for GUANG_DIAN_TONG, through fetchNativeAd, and for CHUAN_SHAN_JIA,
     * through fetchBannerAd. Type 3 works only for GUANG_DIAN_TONG, with a GDTExpressAd wrapper.
     * Types 2 and 8 go through fetchNativeAd, and UBIX also gets a UBIXNativeAd wrapper. Any other
     * advertiser for type 9 or type 3 is reported as a configuration error with code -1.
     */
    private void fetchNativeAdInternal(Context context, AdInfoBean.AdPosItem posItem, INativeAdCallback nativeAdCallback,
                                       IBKAd bkAd) {
        try {
            // Type 9 does not reach the adapter for any advertiser other than the two named in
            // this block. For example, a type-9 position for LENOVO is reported as a configuration
            // error.
            if (posItem.getAdType() == 9) {
                if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                    bkAd.fetchNativeAd(context, posItem, nativeAdCallback);
                } else if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.CHUAN_SHAN_JIA) {
                    bkAd.fetchBannerAd(context, posItem, nativeAdCallback);
                } else {
                    CacheAdEventReportHelper.commonExceptionEvent("fetchBannerAd", "banner自渲染 厂商配置错误");
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onFetchFail(-1, "banner自渲染 厂商配置错误", posItem);
                    }
                }
            } else if (posItem.getAdType() == 3) {
                if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                    GDTExpressAd gdtExpressAd = new GDTExpressAd(posItem);
                    bkAd.fetchNativeExpressAd(context, gdtExpressAd, posItem, nativeAdCallback);
                } else {
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onFetchFail(-1, "banner eexpressAd 厂商配置错误", posItem);
                    }
                }
            } else {
                // The AD_OW branch makes the same call as the final else. Only UBIX differs,
                // because it takes the extra wrapper argument.
                if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.AD_OW) {
                    bkAd.fetchNativeAd(context, posItem, nativeAdCallback);
                } else if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.UBIX) {
                    bkAd.fetchNativeAd(context, posItem, new UBIXNativeAd(posItem), nativeAdCallback);
                } else {
                    bkAd.fetchNativeAd(context, posItem, nativeAdCallback);
                }
            }
            // Sent whenever no exception was thrown, including the branches above that reported a
            // configuration failure to the callback.
            AdStatisticsUtil.onEvent("NATIVE_AD_FETCH", posItem, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("fetchNativeAd", throwable.getMessage());
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, throwable.getMessage(), posItem);
            }
        }
    }

    /**
     * Fetches a full-screen interstitial for type-4 positions. A null activity, null position or
     * wrong type all give the same failure message, so the message does not say which check
     * failed.
     */
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem posItem,
                                        INativeAdCallback nativeAdCallback) {
        if (activity == null || posItem == null || posItem.getAdType() != 4) {
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, "fetchInterstitialFullAd adPosItem == null", posItem);
            }
            return;
        }
        IBKAd bkAd = getAdInstance(posItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(posItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    fetchInterstitialFullAdInternal(activity, posItem, nativeAdCallback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onFetchFail(-1,
                                "AD_SDK_NOT_INIT_FINISH_ADVERTISER_ID_" + posItem.getAdvertiserId(), posItem);
                    }
                }
            });
        } else {
            fetchInterstitialFullAdInternal(activity, posItem, nativeAdCallback, bkAd);
        }
    }

    /**
     * LENOVO and VIVO get their own interstitial wrapper objects. Every other advertiser uses the
     * adapter's three-argument call. NATIVE_AD_FETCH is sent on success, the same event the native
     * path uses.
     */
    private void fetchInterstitialFullAdInternal(Activity activity, AdInfoBean.AdPosItem posItem,
                                                 INativeAdCallback nativeAdCallback, IBKAd bkAd) {
        try {
            if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.LENOVO) {
                bkAd.fetchInterstitialFullAd(activity, posItem, new LenovoInterstitialAd(posItem), nativeAdCallback);
            } else if (posItem.getAdvertiserId() == AdConstant.AdvertiserId.VIVO) {
                bkAd.fetchInterstitialFullAd(activity, posItem, new VIVOInterstitialAd(posItem), nativeAdCallback);
            } else {
                bkAd.fetchInterstitialFullAd(activity, posItem, nativeAdCallback);
            }
            AdStatisticsUtil.onEvent("NATIVE_AD_FETCH", posItem, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("fetchInterstitialFullAd", throwable.getMessage());
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, throwable.getMessage(), posItem);
            }
        }
    }

    /**
     * Unlike the other entry points, this does not check the ad type. Any position with a
     * registered or lazily initialized adapter is passed on. Its callback's onFetchFail takes only
     * a code and a message, with no position.
     */
    public void fetchExpressNativeAd(Context context, AdInfoBean.AdPosItem posItem,
                                     IExpressNativeAdCallback nativeAdCallback) {
        if (context == null || posItem == null) {
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, "广告数据为null");
            }
            return;
        }
        IBKAd bkAd = getAdInstance(posItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(posItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    fetchExpressNativeAdInternal(context, posItem, nativeAdCallback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onFetchFail(-1,
                                "AD_SDK_NOT_INIT_FINISH_ADVERTISER_ID_" + posItem.getAdvertiserId());
                    }
                }
            });
        } else {
            fetchExpressNativeAdInternal(context, posItem, nativeAdCallback, bkAd);
        }

    }

    /**
     * Forwards straight to the adapter without a statistics event, unlike the native and
     * interstitial helpers.
     */
    private void fetchExpressNativeAdInternal(Context context, AdInfoBean.AdPosItem posItem,
                                              IExpressNativeAdCallback nativeAdCallback, IBKAd bkAd) {
        try {
            bkAd.fetchNativeExpressAd(context, posItem, nativeAdCallback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("fetchExpressNativeAd", throwable.getMessage());
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, throwable.getMessage());
            }
        }
    }

    /**
     * Attaches a banner into the given container. It requires ad type 3 and a non-null container.
     * Every failure, including init failure and exceptions, is reported through onAdFailed, with
     * no code or message.
     */
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem posItem, ViewGroup bannerContainer,
                                 IBannerAdCallback callback) {
        if (activity == null || posItem == null || posItem.getAdType() != 3
                || bannerContainer == null) {
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }
        IBKAd bkAd = getAdInstance(posItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(posItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    attachBannerViewInternal(activity, posItem, bannerContainer, callback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }
            });
        } else {
            attachBannerViewInternal(activity, posItem, bannerContainer, callback, bkAd);
        }
    }

    /**
     * Any Throwable from the adapter is reported under the attachBannerView tag and turned into
     * onAdFailed.
     */
    private void attachBannerViewInternal(Activity activity, AdInfoBean.AdPosItem posItem,
                                          ViewGroup bannerContainer, IBannerAdCallback callback, IBKAd bkAd) {
        try {
            bkAd.attachBannerView(activity, posItem, bannerContainer, callback);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("attachBannerView", throwable.getMessage());
            if (callback != null) {
                callback.onAdFailed();
            }
        }
    }

    /**
     * Shortcut that shows the video as soon as it loads, with showImmediate set to true.
     */
    public void attachVideoAd(final Activity activity, final AdInfoBean.AdPosItem adPosItem, final IVideoAdCallback videoAdCallback) {
        attachVideoAd(activity, adPosItem, true, videoAdCallback);
    }

    public void attachVideoAd(final Activity activity, final AdInfoBean.AdPosItem adPosItem, final boolean showImmediate,
                              final IVideoAdCallback videoAdCallback) {
        // 设置广告类别
        BKEventUtils.setupAdCategory(adPosItem, "video");

        // Only adPosItem is checked. A null activity is passed through to the adapter, and
        // whatever it throws is caught in attachVideoAdInternal.
        if (adPosItem == null) {
            if (videoAdCallback != null) {
                videoAdCallback.onFailed(-1, "attachVideoAd", adPosItem);
            }
            return;
        }
        IBKAd bkAd = getAdInstance(adPosItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(adPosItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd bkAd) {
                    attachVideoAdInternal(activity, adPosItem, showImmediate, videoAdCallback, bkAd);
                }

                @Override
                public void onInitFail() {
                    if (videoAdCallback != null) {
                        videoAdCallback.onFailed(-1, "AD_SDK_NOT_INIT_FINISH_ADVERTISER_ID_" + adPosItem.getAdvertiserId(),
                                adPosItem);
                    }
                }
            });
        } else {
            attachVideoAdInternal(activity, adPosItem, showImmediate, videoAdCallback, bkAd);
        }
    }

    /**
     * The REWARD_VIDEO_FETCH event is sent before dispatch, so it counts attempts even if the
     * adapter call then throws. The ad type chooses between the reward and full-screen paths. The
     * advertiser chooses the wrapper object within each path.
     */
    private void attachVideoAdInternal(Activity activity, final AdInfoBean.AdPosItem adPosItem, boolean showImmediate,
                                       final IVideoAdCallback videoAdCallback, IBKAd bkAd) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("adPos", String.valueOf(adPosItem.getAdPos()));
            params.put("adCodeId", String.valueOf(adPosItem.getAdnCodeId()));
            int advertiserId = adPosItem.getAdvertiserId();
            params.put("advertiserId", String.valueOf(advertiserId));
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REWARD_VIDEO_FETCH", params);

            int type = adPosItem.getAdType();

            // ad type 6 is reward video, everything else is full screen video
            if (type == 6) {
                // Reward path. GUANG_DIAN_TONG, BAIDU, LENOVO, VIVO and FENG_LAN each get a
                // reward-video wrapper. For example, type 6 with LENOVO builds a
                // LenovoRewardVideoAd, and REWARD_AD_FETCH follows.
                if (advertiserId == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                    final GDTRewardVideoAd gdtRewardVideoAd = new GDTRewardVideoAd(adPosItem);
                    bkAd.fetchRewardVideoAd(activity, gdtRewardVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.BAIDU) {
                    bkAd.fetchRewardVideoAd(activity,new BaiduRewardVideoAd(adPosItem),adPosItem,showImmediate,videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.LENOVO) {
                    final LenovoRewardVideoAd lenovoRewardVideoAd = new LenovoRewardVideoAd(adPosItem);
                    bkAd.fetchRewardVideoAd(activity, lenovoRewardVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.VIVO) {
                    final VIVORewardVideoAd vivoRewardVideoAd = new VIVORewardVideoAd(adPosItem);
                    bkAd.fetchRewardVideoAd(activity, vivoRewardVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.FENG_LAN) {
                    final FlRewardVideoAd flRewardVideoAd = new FlRewardVideoAd(adPosItem);
                    bkAd.fetchRewardVideoAd(activity, flRewardVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else {
                    bkAd.fetchRewardVideoAd(activity, adPosItem, showImmediate, videoAdCallback);
                }
                AdStatisticsUtil.onEvent("REWARD_AD_FETCH", adPosItem, null);
            } else {
                // Full-screen path. GUANG_DIAN_TONG and VIVO still go through fetchRewardVideoAd
                // with their reward wrappers. BAIDU and FENG_LAN use full-screen wrappers. LENOVO
                // and all others use the generic full-screen call. The event is
                // FULL_SCREEN_REWARD_AD_FETCH whichever call ran.
                if (advertiserId == AdConstant.AdvertiserId.GUANG_DIAN_TONG) {
                    final GDTRewardVideoAd gdtRewardVideoAd = new GDTRewardVideoAd(adPosItem);
                    bkAd.fetchRewardVideoAd(activity, gdtRewardVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.BAIDU) {
                    final BaiduFullScreenVideoAd baiduFullScreenVideoAd = new BaiduFullScreenVideoAd(adPosItem);
                    bkAd.fetchFullScreenVideoAd(activity, baiduFullScreenVideoAd, adPosItem, showImmediate,
                            videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.VIVO) {
                    final VIVORewardVideoAd vivoRewardVideoAd = new VIVORewardVideoAd(adPosItem);
                    bkAd.fetchRewardVideoAd(activity, vivoRewardVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else if (advertiserId == AdConstant.AdvertiserId.FENG_LAN) {
                    final FLFullScreenVideoAd flFullScreenVideoAd = new FLFullScreenVideoAd(adPosItem);
                    bkAd.fetchFullScreenVideoAd(activity, flFullScreenVideoAd, adPosItem, showImmediate, videoAdCallback);
                } else {
                    bkAd.fetchFullScreenVideoAd(activity, adPosItem, showImmediate, videoAdCallback);
                }
                AdStatisticsUtil.onEvent("FULL_SCREEN_REWARD_AD_FETCH", adPosItem, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("attachVideoAd", throwable.getMessage());
            if (videoAdCallback != null) {
                videoAdCallback.onFailed(-1, throwable.getMessage(), adPosItem);
            }
        }
    }

    /**
     * Fetches draw-style feed ads for type-10 positions only. A null context, null position or
     * wrong type all report the same posItem == null message with code -1.
     */
    public void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem posItem, INativeAdCallback nativeAdCallback) {
        if (context == null || posItem == null || posItem.getAdType() != 10) {
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, "posItem == null", posItem);
            }
            return;
        }
        IBKAd bkAd = getAdInstance(posItem.getAdvertiserId());
        if (bkAd == null) {
            retryAdSDKInit(posItem.getAdvertiserId(), new AdSdkInitCallback() {
                @Override
                public void onInitSuccess(IBKAd ibkAd) {
                    fetchDrawFeedAdInternal(context, posItem, nativeAdCallback, ibkAd);
                }

                @Override
                public void onInitFail() {
                    if (nativeAdCallback != null) {
                        nativeAdCallback.onFetchFail(-1,
                                "AD_SDK_NOT_INIT_FINISH_ADVERTISER_ID_" + posItem.getAdvertiserId(), posItem);
                    }
                }
            });
        } else {
            fetchDrawFeedAdInternal(context, posItem, nativeAdCallback, bkAd);
        }
    }

    /**
     * DRAW_FEED_AD_FETCH is sent only after the adapter call returns without throwing.
     */
    private void fetchDrawFeedAdInternal(Context context, AdInfoBean.AdPosItem posItem,
                                         INativeAdCallback nativeAdCallback, IBKAd bkAd) {
        try {
            bkAd.fetchDrawFeedAd(context, posItem, nativeAdCallback);
            AdStatisticsUtil.onEvent("DRAW_FEED_AD_FETCH", posItem, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("fetchDrawFeedAd", throwable.getMessage());
            if (nativeAdCallback != null) {
                nativeAdCallback.onFetchFail(-1, throwable.getMessage(), posItem);
            }
        }
    }

    /**
     * Notifies each registered adapter that the app is exiting. The map's iterator tolerates
     * adapters being added while the loop runs, so one registered at that moment may or may not be
     * reached.
     */
    public void onAppExit() {
        for (IBKAd bkAd : mAdImplList.values()) {
            if (bkAd != null) {
                bkAd.onAppExit();
            }
        }
    }

    /**
     * Shared lookup for every public entry point. Each miss sends an adapter-missing event before
     * the caller falls back to retryAdSDKInit. A lookup exception is reported under the AdInstance
     * tag and treated as a miss.
     */
    private IBKAd getAdInstance(int advertiserId) {
        IBKAd bkAd = null;
        try {
            bkAd = mAdImplList.get(advertiserId);
        } catch (Exception e) {
            e.printStackTrace();
            CacheAdEventReportHelper.commonExceptionEvent("AdInstance", "" + e.getMessage());
            bkAd = null;
        }
        if (bkAd == null) {
            BackUpAdEventReporter.adSdkInstanceExceptionEvent(advertiserId);
        }
        return bkAd;
    }

    /**
     * Static pass-throughs to AdStatisticsUtil so callers can report events without the utility
     * class. The overloads differ only in whether they add an ad style or an error code and
     * message.
     */
    public static void adStatistics(String eventId, AdInfoBean.AdPosItem posItem) {
        AdStatisticsUtil.onEvent(eventId, posItem, null);
    }

    public static void adStatistics(String eventId, AdInfoBean.AdPosItem posItem, String adStyle) {
        AdStatisticsUtil.onEvent(eventId, posItem, adStyle);
    }

    /**
     * Error variant. The code and message go to AdStatisticsUtil's error overload instead of the
     * style argument.
     */
    public static void adStatistics(String eventId, AdInfoBean.AdPosItem posItem, int errorCode, String errorMsg) {
        AdStatisticsUtil.onEvent(eventId, posItem, errorCode, errorMsg);
    }

    /**
     * Reports an event keyed by the position's ad code id through
     * AdStatisticsUtil.onAdCodeIdEvent.
     */
    public static void adCodeIdStatisics(String eventId, AdInfoBean.AdPosItem posItem) {
        AdStatisticsUtil.onAdCodeIdEvent(eventId, posItem);
    }

    /**
     * Result of onLowMemoryAdInit. Success is delivered after SDK setup has started, and only if
     * this was the first successful config fetch.
     */
    public interface OnLowMemoryRequestAdCallback {

        void onRequestAdSuccess();

        void onRequestAdFail();

    }

    /**
     * Result of an on-demand init through retryAdSDKInit. onInitSuccess carries the adapter just
     * registered, which the fetch and attach helpers then use directly instead of looking it up
     * again.
     */
    public interface AdSdkInitCallback {

        void onInitSuccess(IBKAd ibkAd);

        void onInitFail();

    }

}
