package com.welvodor.breader.commonlib.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.advertisement.adn.baiduad.BaiduNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.gdtad.GDTNativeAd;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** AdWrapper starts the ad networks and fetches each ad through its advertiser's network. */
@RunWith(RobolectricTestRunner.class)
public class AdWrapperTest {

    @Before
    public void setUp() {
        TestServer.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
    }

    @Test
    public void startsTheEnabledNetworksAndOthersOnDemand() {
        AdWrapper.getInstance().initAdSdk();
        // The advertisers' on/off list from the server is kept for later starts.
        TestServer.await(() -> "0".equals(BKPreference.getPreferences("KEY_SDK_DM_OPEN_STATUS", "1")));
        assertTrue(AdWrapper.getInstance().adSDKInit(AdConstant.AdvertiserId.GUANG_DIAN_TONG));
        assertTrue(AdWrapper.getInstance().adSDKInit(AdConstant.AdvertiserId.CHUAN_SHAN_JIA));
        assertFalse(AdWrapper.getInstance().adSDKInit(AdConstant.AdvertiserId.VIVO));

        AtomicReference<IBKAd> started = new AtomicReference<>();
        AdWrapper.getInstance().retryAdSDKInit(AdConstant.AdvertiserId.VIVO, new AdWrapper.AdSdkInitCallback() {
            @Override
            public void onInitSuccess(IBKAd ibkAd) {
                started.set(ibkAd);
            }

            @Override
            public void onInitFail() {
            }
        });
        assertTrue(AdWrapper.getInstance().adSDKInit(AdConstant.AdvertiserId.VIVO));
        assertEquals(AdWrapper.mAdImplList.get(AdConstant.AdvertiserId.VIVO), started.get());

        // A network the server switched off is not started again.
        AdWrapper.mAdImplList.remove(AdConstant.AdvertiserId.AD_DM);
        AdWrapper.getInstance().retryAdSDKInit(AdConstant.AdvertiserId.AD_DM, null);
        assertFalse(AdWrapper.getInstance().adSDKInit(AdConstant.AdvertiserId.AD_DM));
    }

    @Test
    public void fetchesThroughTheAdvertisersNetwork() {
        CachedNativeAd gdt = fetch(AdConstant.AdvertiserId.GUANG_DIAN_TONG);
        assertTrue(gdt instanceof GDTNativeAd);
        assertTrue(gdt.getTitle().contains("8-5"));
        assertTrue(fetch(AdConstant.AdvertiserId.BAIDU) instanceof BaiduNativeAd);

        // An item of a type the native path does not serve fails without a fetch.
        AdInfoBean.AdPosItem video = AdTesting.item(143, AdConstant.AdvertiserId.GUANG_DIAN_TONG, AdConstant.Type.REWARD_VIDEO);
        AtomicReference<String> error = new AtomicReference<>();
        AdWrapper.getInstance().fetchNativeAd(RuntimeEnvironment.getApplication(), video, new INativeAdCallback() {
            @Override
            public void onFetchFail(int retryCount, String errInfo, AdInfoBean.AdPosItem adPosItem) {
                error.set(errInfo);
            }

            @Override
            public void onFetchSucc(CachedNativeAd ad) {
            }
        });
        assertTrue(error.get().contains("NATIVE"));
    }

    private static CachedNativeAd fetch(int advertiserId) {
        AtomicReference<CachedNativeAd> ad = new AtomicReference<>();
        AdWrapper.getInstance().fetchNativeAd(RuntimeEnvironment.getApplication(),
                AdTesting.item(5, advertiserId, AdConstant.Type.NATIVE), new INativeAdCallback() {
                    @Override
                    public void onFetchFail(int retryCount, String errInfo, AdInfoBean.AdPosItem adPosItem) {
                    }

                    @Override
                    public void onFetchSucc(CachedNativeAd cachedNativeAd) {
                        ad.set(cachedNativeAd);
                    }
                });
        TestServer.await(() -> ad.get() != null);
        return ad.get();
    }
}
