/*
 * Fetches ad position configurations from the server and stores the results through
 * BKAdDataManager, with one request per group of positions. Most position lists come from
 * AdvertisementStaticConfigManager as comma-separated strings. Most requests go through
 * requestAdDataInternal, whose callbacks save a non-null AdInfoBean and report failures via
 * BackUpAdEventReporter. A single position can be refetched with requestAndSupplementAdData, which
 * keeps a shared set of in-flight positions so the same position is not requested twice at once.
 * The query methods check whether the first configured position already has stored level data.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt.LuckyPrizeOptCache;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.request.AdInfoRequest;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKAppStaticConfigManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashSet;
import java.util.Set;

/**
 * 请求广告配置
 * */

public class BKRequestAdDataManager {
    /**
     * Lazily created by getInstance and shared by every caller of it.
     */
    private static BKRequestAdDataManager sInstance;
    /**
     * Advertiser value recorded by setSupportAdvertisers; it stays 0 until that is called.
     */
    private int mSupportAdvertiser;
    public interface RequestAdConfigListener {
        void onSuccess(AdInfoBean body);
        void onFailed();
    }

    private BKRequestAdDataManager() {
    }

    /**
     * Double-checked lock: the outer null test skips locking once the instance exists, and the
     * inner one, taken under the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static BKRequestAdDataManager getInstance() {
        if (sInstance == null) {
            synchronized (BKRequestAdDataManager.class) {
                if (sInstance == null) {
                    sInstance = new BKRequestAdDataManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * SDK init and the map reload run on the calling thread, while the float-ad and lucky-prize
     * preloads are handed to the IO executor so they don't block it.
     */
    public void onLowMemoryLoadAd() {
        AdWrapper.getInstance().initAdSdk();
        // Stored ad data is reloaded only when the local map holds nothing, so existing entries
        // are left as they are.
        if (BKLocalAdDataManager.getInstance().adMapEmpty()) {
            BKAdDataManager.getInstance().loadAdDataMap();
        }
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                FloatAdCache.getInstance().preloadFloatAdIfNeed();
                // The lucky-prize preload runs only for users in the unlimited group.
                if (BKAppConfigManager.getInstance().isUnlimitedGroup()) {
                    LuckyPrizeOptCache.getInstance().preloadLuckyPrizeOptAd("SOURCE_LOW_MEMORY");
                }
            }
        });
    }

    /**
     * Runs the user check with no callback, then sends one request per ad group. None of these
     * requests carries a listener, so their results are only saved.
     */
    public void initAdData() {
        LimitUserManager.getInstance().userCheck(null);
        requestNewLuckyPrizeAdPos();
        requestHomeAdConfig();
        requestSplashAdData();
        requestBottomBannerAdPos();
        requestRewardVideoAdData();
        requestBooViewAdData();
        requestBooViewAdOtherData();
        requestLuckyPrizeAdData();
        requestShortVideoAdData();
        requestInterstitialAdData();
    }

    private void requestInterstitialAdData() {
        // Uses a fixed position list instead of a value read from the static config.
        requestAdDataInternal("380,383");
    }

    private void requestShortVideoAdData() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getShortVideoAdInfo());
    }

    private void requestBooViewAdOtherData() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getAdBookViewOtherInfo());
    }

    private void requestNewLuckyPrizeAdPos() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getAdNewLuckyPrizePosInfo());
    }

    public void requestBottomBannerAdPos() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getAdBottomBannerPosInfo());
    }

    private void requestHomeAdConfig() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getAdHomePosInfo());
    }

    public void requestBooViewAdData() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getBookViewAdPosInfo());
    }

    private void requestLuckyPrizeAdData() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo());
    }

    private void requestRewardVideoAdData() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getRewardVideoPosListInfo());
    }

    // 请求底部工具栏广告位置
    public void requestBottomAdData() {
        requestAdDataInternal(AdvertisementStaticConfigManager.getInstance().getBottomAdPosInfo());
    }

    /**
     * Listener-free form: a successful result is saved and nothing else is notified.
     */
    private void requestAdDataInternal(String adPosInfo) {
        requestAdDataInternal(adPosInfo, null);
    }

    //请求闪屏广告配置
    public void requestSplashAdData() {
        SplashAdHelper.getInstance().requestSplashAdData();
    }

    //请求广告位置数据
    public void requestAdDataInternal(String adPosInfo, final RequestAdConfigListener listener) {
        new AdInfoRequest(adPosInfo, new RequestListener() {
            public void success(Object msg) {
                AdInfoBean adConfigModel = (AdInfoBean) msg;
                if (adConfigModel == null) {
                    BackUpAdEventReporter.requestAdDataEvent(adPosInfo, "success", "adConfigModel == null");
                    return;
                }

                BKAdDataManager.getInstance().saveAdData(adConfigModel);

                if (listener != null) {
                    listener.onSuccess(adConfigModel);
                }
            }

            public void fail(String msg) {
                BackUpAdEventReporter.requestAdDataEvent(adPosInfo, "fail", msg);
            }
        });
    }

    //检查是否需要补充广告数据
    public void supplyAdDataIfNeed(final AdInfoBean.AdInfoWrapper adInfoWrapper) {
        if (adInfoWrapper == null) {
            return;
        }

        // The wrapper itself decides whether its data needs topping up; if it does not, no request
        // is made.
        if (!adInfoWrapper.needSupplement(adInfoWrapper)) {
            return;
        }

        final int position = adInfoWrapper.getAdPos();
        requestAndSupplementAdData(position);
    }

    /**
     * Positions that currently have a supplement request in flight; the set is static, so it is
     * shared across the whole process.
     */
    private static Set<Integer> requestingPosition = new HashSet<Integer>();

    //请求单个广告位并且合并数据
    public void requestAndSupplementAdData(final int position) {
        // A repeat call for a position already in the set returns at once, so repeated supply
        // checks lead to a single request.
        if (requestingPosition.contains(position)) {
            return;
        }

        requestingPosition.add(position);

        new AdInfoRequest(String.valueOf(position), new RequestListener() {
            public void success(Object msg) {
                // The position is removed first in both callbacks, so it can be requested again
                // even when the body turns out to be null.
                requestingPosition.remove(position);

                AdInfoBean adConfigModel = (AdInfoBean) msg;
                if (adConfigModel == null) {
                    return;
                }
                BKAdDataManager.getInstance().saveAdData(adConfigModel);
            }

            public void fail(String msg) {
                requestingPosition.remove(position);
                BackUpAdEventReporter.requestAdDataEvent(String.valueOf(position), "fail", msg);
            }
        });
    }

    //请求红包、阅读页及激励视频广告数据
    public void requestAdConfigOnLowMemory(final RequestAdConfigListener listener) {
        // Lucky-prize and book-view positions go out as one combined request that carries the
        // listener. Reward video positions follow as a separate request without it.
        String adPosInfo = BKRequestAdDataManager.getRedPacketAdInfo() + "," + getBookViewAdInfo();
        if (TextUtils.isEmpty(adPosInfo)) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", "UNION_AD_INFO");
        }
        requestAdDataInternal(adPosInfo, listener);

        String rewardVideoInfo =AdvertisementStaticConfigManager.getInstance().getRewardVideoPosListInfo();
        // An empty reward video config is logged as an event, but the request is still sent.
        if (TextUtils.isEmpty(rewardVideoInfo)) {
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "REQUEST_AD_DATA_NO_AD_POSITION", "requestFlag", "REWARD_VIDEO_AD_INFO");
        }
        requestAdDataInternal(rewardVideoInfo);
    }

    public String getBookViewAdInfo() {
        return AdvertisementStaticConfigManager.getInstance().getBookViewAdPosInfo();
    }

    private static String getRedPacketAdInfo() {
        return AdvertisementStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
    }

    /**
     * Only the first configured position is checked; for example, "12,15" checks 12. Data counts
     * as present when that position's wrapper exists and its levels are non-null. Integer.parseInt
     * throws if the first entry is not a plain integer.
     */
    public boolean existLuckyPrizeAdData() {
        String adPositions = AdvertisementStaticConfigManager.getInstance().getLuckyPrizeAdPosInfo();
        if (TextUtils.isEmpty(adPositions)) {
            return false;
        }
        String[] positions = adPositions.split(",");
        // A string made only of commas, such as ",,", splits into an empty array, so this guard
        // then returns false.
        if (positions.length > 0) {
            String positionStr = positions[0];
            int position = Integer.parseInt(positionStr);
            AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(position);
            if (adInfoWrapper != null) {
                if (adInfoWrapper.getLevels() != null) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same check as existLuckyPrizeAdData, but the position list is read from
     * BKAppStaticConfigManager.
     */
    public boolean existBookViewAdData() {
        String adPositions = BKAppStaticConfigManager.getInstance().getBookViewAdInfo();
        if (TextUtils.isEmpty(adPositions)) {
            return false;
        }
        String[] positions = adPositions.split(",");
        if (positions.length > 0) {
            String positionStr = positions[0];
            int position = Integer.parseInt(positionStr);

            AdInfoBean.AdInfoWrapper adInfoWrapper = BKAdDataManager.getInstance().getAdInfoWrapper(position);
            if (adInfoWrapper != null) {
                if (adInfoWrapper.getLevels() != null) {
                    return true;
                }
            }
        }

        return false;
    }

    // 请求阅读页及红包广告数据
    public void requestAdDataOnLowMemory() {
        requestBooViewAdData();
        requestLuckyPrizeAdData();
    }

    //清除某一个广告位置的广告数据并补充
    public void clearSpecialPositionAdInfo(int adPosition) {
        // Removal and refill of that position's data are both delegated to BKAdDataManager.
        BKAdDataManager.getInstance().removeAndSupplyAdData(adPosition);
    }

    //清除广告位置
    public void removeAdPositionData(int adPosition) {
        BKAdDataManager.getInstance().removeAdPositionData(adPosition);
    }

    //当前用户支持的广告商
    public int getSupportAdvertisers() {
        return mSupportAdvertiser;
    }

    // 记录当前用户支持的广告商
    public void setSupportAdvertisers (int supportAd) {
        mSupportAdvertiser = supportAd;
    }
}
