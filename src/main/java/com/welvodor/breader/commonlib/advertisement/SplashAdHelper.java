/*
 * Fetches splash-ad data for the configured splash positions and stores it in two places:
 * BKAdDataManager for in-memory use, and a preference entry for the cold-start position.
 * requestSplashAdData reads the position string from AdvertisementStaticConfigManager and sends an
 * AdInfoRequest. On success it hands the parsed AdInfoBean to saveSplashAdData; failures and null
 * results go to BackUpAdEventReporter. getSplashAdData serves position 1 from the stored
 * preference JSON and position 48 from BKAdDataManager, so the cold-start path can use data saved
 * by an earlier fetch.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.request.AdInfoRequest;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.http.listener.RequestListener;

import java.util.List;

/** 开屏广告配置拉取，开屏广告相关数据存储 */
public class SplashAdHelper {

    /**
     * Created lazily by getInstance on first use, with a second null check made inside a lock on
     * the class.
     */
    private static SplashAdHelper sInstance;

    public static SplashAdHelper getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdHelper.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdHelper();
                }
            }
        }
        return sInstance;
    }

    public void requestSplashAdData() {
        // 1.拿到配置中的开屏广告位置代码
        String adPosInfo = AdvertisementStaticConfigManager.getInstance().getAdSplashPosInfo();

        // 2.开屏数据请求
        new AdInfoRequest(
                        adPosInfo,
                        new RequestListener() {
                            @Override
                            public void success(Object obj) {
                                // The result arrives as an Object and is cast to AdInfoBean. A
                                // null result is reported with status "success", which tells it
                                // apart from a request failure, and nothing is stored.
                                AdInfoBean adConfigModel = (AdInfoBean) obj;
                                if (adConfigModel == null) {
                                    // 广告数据为 null，上报事件
                                    BackUpAdEventReporter.requestAdDataEvent(
                                            adPosInfo,
                                            "success",
                                            "adConfigModel == null");
                                    return;
                                }

                                // 数据存储
                                saveSplashAdData(adConfigModel);
                            }

                            @Override
                            public void fail(String msg) {
                                // The failure message from the request is passed through as the
                                // event's detail text.
                                BackUpAdEventReporter.requestAdDataEvent(
                                        adPosInfo,
                                        "fail",
                                        msg);
                            }
                        });
    }

    /** 开屏数据存储 */
    private void saveSplashAdData(final AdInfoBean adInfoBean) {
        // The in-memory copy is saved on the calling thread before the preference write is queued,
        // so BKAdDataManager holds the new data even while the JSON write is still pending.
        BKAdDataManager.getInstance().saveAdData(adInfoBean);

        ThreadPoolUtils.getInstance()
                .getIOExecuter()
                .execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                // 非热启动广告位数据，存储冷启动sp
                                List<AdInfoBean.AdInfoWrapper> adInfoList =
                                        adInfoBean.getAdInfoList();
                                // A null or empty list leaves the previous cold-start entry in
                                // place, because nothing is written or removed.
                                if (adInfoList != null && !adInfoList.isEmpty()) {
                                    for (AdInfoBean.AdInfoWrapper infoWrapper : adInfoList) {
                                        if (infoWrapper != null) {
                                            int adPos = infoWrapper.getAdPos();
                                            // Position 48 is the hot-start slot and 49 the
                                            // reader's splash; both are kept only in
                                            // BKAdDataManager. Every other position writes to
                                            // the same cold-start key, so only the last such
                                            // wrapper in the list is kept.
                                            if (adPos != 48 && adPos != 49) {
                                                // Each wrapper is stored as Gson JSON so that
                                                // getSplashAdData can rebuild it with GsonToBean.
                                                BKPreference.setPreferences(
                                                        "KEY_SPLASH_COLD_AD_POS_DATA",
                                                        ToolsGsonCommon.GsonString(infoWrapper));
                                            }
                                        }
                                    }
                                }
                            }
                        });
    }

    /** 拿到开屏数据类 */
    public AdInfoBean.AdInfoWrapper getSplashAdData(int adPosition) {
        // Position 1 reads the cold-start entry whatever position the stored wrapper came from,
        // because saveSplashAdData writes every wrapper other than 48 and 49 under this one key.
        if (adPosition == 1) {
            // 冷启动广告位从 sp 中取出数据
            String sp =
                    BKPreference.getPreferences(
                            "KEY_SPLASH_COLD_AD_POS_DATA",
                            null);
            // A missing entry comes back as the default null, which isEmpty treats as empty, so
            // the method falls through to return null.
            if (!TextUtils.isEmpty(sp)) {
                AdInfoBean.AdInfoWrapper adInfoWrapper =
                        ToolsGsonCommon.GsonToBean(sp, AdInfoBean.AdInfoWrapper.class);
                if (adInfoWrapper != null) {
                    // setAdPosItemLevel runs on each freshly parsed wrapper before it is handed
                    // out.
                    adInfoWrapper.setAdPosItemLevel();
                }
                return adInfoWrapper;
            }
        } else if (adPosition == 48) {
            // 热启动开屏广告位
            return BKAdDataManager.getInstance().getAdInfoWrapper(adPosition);
        }
        // Any position other than 1 and 48, including 49, gets null here, as does position 1 when
        // nothing is stored.
        return null;
    }
}
