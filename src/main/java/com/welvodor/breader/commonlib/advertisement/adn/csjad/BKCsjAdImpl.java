package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.welvodor.breader.commonlib.advertisement.IBKAd;
import com.welvodor.breader.commonlib.advertisement.IBKAdHelper;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

import java.util.List;

/**
 * 穿山甲广告平台的适配器：信息流、banner 自渲染和 draw 信息流
 */
public class BKCsjAdImpl extends IBKAdHelper implements IBKAd {

    @Override
    public boolean init(Context context, String appId) {
        return TTAdSdk.init(context, appId);
    }

    @Override
    public void fetchNativeAd(Context context, final AdInfoBean.AdPosItem adPosItem, final INativeAdCallback callback) {
        TTAdSdk.loadFeedAd(context, adPosItem.getAdnCodeId(), new TTAdSdk.FeedAdListener() {
            @Override
            public void onError(final int code, final String message) {
                fail(callback, code, message, adPosItem);
            }

            @Override
            public void onFeedAdLoad(final List<TTNativeAd> ads) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ads == null || ads.isEmpty()) {
                            callback.onFetchFail(-1, "csj_no_ad_fill", adPosItem);
                            return;
                        }
                        callback.onFetchSucc(new CsjNativeAd(ads.get(0), adPosItem));
                    }
                });
            }
        });
    }

    /**
     * banner 自渲染（类型 9）用信息流广告渲染
     */
    @Override
    public void fetchBannerAd(Context context, AdInfoBean.AdPosItem adPosItem, INativeAdCallback callback) {
        fetchNativeAd(context, adPosItem, callback);
    }

    @Override
    public void fetchDrawFeedAd(Context context, final AdInfoBean.AdPosItem adPosItem, final INativeAdCallback callback) {
        TTAdSdk.loadDrawFeedAd(context, adPosItem.getAdnCodeId(), new TTAdSdk.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(callback, code, message, adPosItem);
            }

            @Override
            public void onDrawFeedAdLoad(final List<TTDrawFeedAd> ads) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (ads == null || ads.isEmpty()) {
                            callback.onFetchFail(-1, "csj_no_draw_ad_fill", adPosItem);
                            return;
                        }
                        callback.onFetchSucc(new CsjDrawFeedAd(ads.get(0), adPosItem));
                    }
                });
            }
        });
    }

    private void fail(final INativeAdCallback callback, final int code, final String message,
                      final AdInfoBean.AdPosItem adPosItem) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFetchFail(code, message, adPosItem);
                }
            }
        });
    }
}
