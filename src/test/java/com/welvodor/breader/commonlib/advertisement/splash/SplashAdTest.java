package com.welvodor.breader.commonlib.advertisement.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvodor.breader.BKApplication;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.InterstitialAdManager;
import com.welvodor.breader.commonlib.advertisement.LimitUserManager;
import com.welvodor.breader.commonlib.advertisement.SplashAdHelper;
import com.welvodor.breader.commonlib.advertisement.SplashAdStrategyManager;
import com.welvodor.breader.commonlib.advertisement.model.AdConfigBean;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.advertisement.splash.core.SplashAdFetch;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.experiment.FunctionExperimentManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;
import com.melrevia.common.utils.ToolsPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** Splash ads on a cold start (the welcome screen) and on each return from the background (with the day's hot interstitial first). */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void setUp() {
        TestServer.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
        // What the app's start loads: the splash positions and the user's ad config.
        SplashAdHelper.getInstance().requestSplashAdData();
        AtomicBoolean config = new AtomicBoolean();
        LimitUserManager.getInstance().userCheck(c -> config.set(true));
        TestServer.await(() -> config.get() && SplashAdHelper.getInstance().getSplashAdData(1) != null
                && BKAdDataManager.getInstance().getAdInfoWrapper(48) != null);
    }

    @Test
    public void coldStartShowsTheStoredSplashUntilItEnds() {
        BKActivityManager.getStack().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AtomicBoolean closed = new AtomicBoolean();
        AtomicBoolean shown = new AtomicBoolean();
        SplashAdFetch.getInstance().fetchSplashNativeAd(1, activity, container, null, new SplashAdFetch.FetchAdResultCallback() {
            @Override
            public void onAdShow() {
                shown.set(true);
            }

            @Override
            public void onAdClose() {
                closed.set(true);
            }
        });
        AdTesting.awaitWithClock(shown::get);
        assertTrue(container.getChildCount() > 0);
        // the stored cold splash is position 1's own, not the reader's splash (49) listed after it
        assertEquals(1, SplashAdHelper.getInstance().getSplashAdData(1).getAdPos());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(closed.get());
    }

    @Test
    public void welcomeShowsTheColdSplashThenGoesHome() {
        // A returning user: agreed, registered, gender chosen; the last run stored the splash position.
        ToolsPreferences.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);
        ToolsPreferences.setPreferences("PREF_KEY_SEX_SELECTION_DIALOG_SHOWN", true);
        BKUserManager.setVisitorId("visitor-splash");
        BKWelcomeActivity welcome = Robolectric.buildActivity(BKWelcomeActivity.class).setup().visible().get();
        AdTesting.awaitWithClock(() -> {
            View slot = welcome.findViewById(com.welvodor.breader.R.id.fy_ad_btn_skip);
            return slot != null && ((ViewGroup) slot).getChildCount() > 0;
        });
        assertFalse(welcome.isFinishing());

        // The splash ends after its time; then the home.
        AdTesting.awaitWithClock(welcome::isFinishing);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BKHomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void returnFromBackgroundShowsTheHotInterstitialThenTheSplashPage() {
        // The app's start loads the static ad config (one hot interstitial a day) and the experiment that turns it on.
        BKApplication.initAfterAgreed(RuntimeEnvironment.getApplication());
        AdTesting.loadPositions("380");
        TestServer.await(() -> AdvertisementStaticConfigManager.getInstance().getHotAdDisplayCount() > 0
                && FunctionExperimentManager.getInstance().getExperimentSwitch("247"));
        BKPreference.setPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0);
        InterstitialAdManager.getInstance().release();
        InterstitialAdManager.getInstance().initInterstitialAd();
        BKActivityManager.getStack().clear();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // A hot-start interval of one second (the server's is 30 s), as the user's ad config sets it.
        SplashAdStrategyManager.getInstance().setAdConfig(
                ToolsGsonCommon.GsonToBean("{\"hotOpenScreenInterval\": 1}", AdConfigBean.class));
        // Back within the interval: nothing.
        SplashADHelper.getInstance().onBackground();
        SplashADHelper.getInstance().onForeground(home);
        assertNull(shadowOf(home).getNextStartedActivity());

        // After it: the day's hot interstitial over the current page.
        SplashADHelper.getInstance().onBackground();
        sleep(1100);
        SplashADHelper.getInstance().onForeground(home);
        AdTesting.awaitWithClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertEquals(1, BKPreference.getPreferences("HOT_INTERSTITIAL_AD_DISPLAY_COUNT", 0));
        interstitial.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The next return: the splash page, which shows the hot splash and closes when it ends.
        SplashADHelper.getInstance().onBackground();
        sleep(1100);
        SplashADHelper.getInstance().onForeground(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SplashADActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SplashADActivity> splash = Robolectric.buildActivity(SplashADActivity.class, started).setup();
        ViewGroup container = splash.get().findViewById(R.id.splash_ad_container);
        AdTesting.awaitWithClock(() -> container.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.get().isFinishing());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
