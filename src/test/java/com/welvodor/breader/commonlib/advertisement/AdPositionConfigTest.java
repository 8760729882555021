package com.welvodor.breader.commonlib.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tornevan.lib.base.config.StringUtil;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The ad position config comes from the server (coded position list, per-user ad config) and is
 * kept per position for the caches.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionConfigTest {

    @Test
    public void positionsComeFromTheServerAndAreKeptPerPosition() {
        TestServer.start();
        AtomicReference<AdInfoBean> answer = new AtomicReference<>();
        BKRequestAdDataManager.getInstance().requestAdDataInternal("5,1",
                new BKRequestAdDataManager.RequestAdConfigListener() {
                    @Override
                    public void onSuccess(AdInfoBean body) {
                        answer.set(body);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
        TestServer.await(() -> answer.get() != null);

        AdInfoBean.AdPosItem bookView = BKAdDataManager.getInstance().getAdPosItemData(5);
        assertEquals(AdConstant.AdvertiserId.GUANG_DIAN_TONG, bookView.getAdvertiserId());
        assertEquals("8-5", bookView.getAdnCodeId());
        assertEquals(AdConstant.Type.NATIVE, bookView.getAdType());
        AdInfoBean.AdPosItem splash = BKAdDataManager.getInstance().getAdPosItemData(AdConstant.SplashPosition.SPLASH);
        assertEquals(AdConstant.Type.SPLASH, splash.getAdType());
    }

    @Test
    public void userAdConfigReachesTheManagers() {
        TestServer.start();
        AtomicReference<AdConfigBean> config = new AtomicReference<>();
        LimitUserManager.getInstance().userCheck(config::set);
        TestServer.await(() -> config.get() != null);

        assertEquals(5, config.get().getCountdownSecond());
        assertTrue(BKPreference.getPreferences("KEY_COLD_SPLASH_OPEN", false));
        assertEquals(5, BKPreference.getPreferences("key_ad_config_countdown_second", 0));
        // The video unlock count reads the same setting as text: no crash, the default (MMKV keeps no types).
        assertEquals(2, StringUtil.getLockCount("v1"));
    }
}
