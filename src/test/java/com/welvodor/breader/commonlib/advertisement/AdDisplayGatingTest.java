package com.welvodor.breader.commonlib.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.BKApplication;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.splash.AdMisTouchDB;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.experiment.FunctionExperimentManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/** When ads may show: the in-book interstitial by chapters read and per day, VIP and ad-free time, mis-touch. */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayGatingTest {

    @Before
    public void setUp() {
        TestServer.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
    }

    @After
    public void tearDown() {
        InterstitialAdManager.getInstance().updateInterstitialAdStatus(false);
        InterstitialAdManager.getInstance().release();
    }

    @Test
    public void bookInterstitialComesAfterTheChaptersButNeverForVipOrAdFreeTime() {
        // The app's start loads the static ad config (after 3 chapters, at most 3 a day) and experiment 247 that turns it on.
        BKApplication.initAfterAgreed(RuntimeEnvironment.getApplication());
        AdTesting.loadPositions("383");
        TestServer.await(() -> AdvertisementStaticConfigManager.getInstance().getBookAdDisplayChapterCount() == 3
                && FunctionExperimentManager.getInstance().getExperimentSwitch("247"));
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.release();
        manager.initInterstitialAd();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();

        manager.updateChapterNum();
        manager.updateChapterNum();
        assertFalse(manager.needShowBookInterstitialAd());
        manager.updateChapterNum();
        assertTrue(manager.needShowBookInterstitialAd());
        AdTesting.awaitWithClock(() -> manager.getAdAllQueueSize(383) > 0);

        AtomicBoolean readerReleased = new AtomicBoolean();
        manager.showBookInterstitialAd(reader, () -> readerReleased.set(true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, BKPreference.getPreferences("BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT", 0));
        ShadowDialog.getLatestDialog().dismiss();
        TestServer.await(readerReleased::get);
        // The chapter count starts again after a shown interstitial.
        assertFalse(manager.needShowBookInterstitialAd());

        for (int i = 0; i < 3; i++) {
            manager.updateChapterNum();
        }
        assertTrue(manager.needShowBookInterstitialAd());
        manager.updateInterstitialAdStatus(true);
        assertFalse(manager.needShowBookInterstitialAd());
        manager.updateInterstitialAdStatus(false);

        UserInfo vip = new UserInfo();
        vip.vipInfo = new UserInfo.VipInfo();
        vip.vipInfo.isVip = 1;
        BKUserManager.getInstance().saveUser(vip);
        assertFalse(manager.needShowBookInterstitialAd());
        assertFalse(SplashAdStrategyManager.getInstance().displayBookViewSplashAd());
    }

    @Test
    public void misTouchOnlyWhereConfiguredAndNotAgainWithinItsInterval() {
        AtomicBoolean config = new AtomicBoolean();
        LimitUserManager.getInstance().userCheck(c -> config.set(true));
        TestServer.await(config::get);
        BKPreference.setPreferences("KEY_LATEST_CLICK_TIME", 0L);
        AdInfoBean.AdPosItem misTouch = ToolsGsonCommon.GsonToBean("{\"adPos\": 233, \"adnCodeId\": \"8-233\", "
                + "\"advertiserId\": 8, \"adType\": 2, \"rate\": 1, \"misTouch\": 1, \"misTouchInterval\": 5}",
                AdInfoBean.AdPosItem.class);
        AdInfoBean.AdPosItem plain = ToolsGsonCommon.GsonToBean("{\"adPos\": 233, \"adnCodeId\": \"8-233\", "
                + "\"advertiserId\": 8, \"adType\": 2, \"rate\": 1, \"misTouch\": 0}", AdInfoBean.AdPosItem.class);

        assertFalse(AdMisTouchDB.getInstance().couldMisAdTouch(plain));
        assertTrue(AdMisTouchDB.getInstance().couldMisAdTouch(misTouch));
        AdMisTouchDB.getInstance().updateClickTime();
        assertFalse(AdMisTouchDB.getInstance().couldMisAdTouch(misTouch));
    }
}
