package com.welvodor.breader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.SplashAdHelper;
import com.welvodor.breader.commonlib.experiment.FunctionExperimentManager;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;
import stubserver.routes.AppRoutes;

@RunWith(RobolectricTestRunner.class)
public class BKWelcomeActivityTest {

    /**
     * A first start: the user agrees, is registered as a visitor, picks a gender, adds two of the books
     * recommended for it to the shelf and lands on the home.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void newUserAgreesPicksBooksAndGoesHome() {
        StubServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BKWelcomeActivity welcome = Robolectric.buildActivity(BKWelcomeActivity.class).setup().visible().get();

        Dialog license = ShadowDialog.getLatestDialog();
        license.findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        assertTrue(BKUserManager.getInstance().hasUserAgreedLicense());
        TestServer.await(() -> welcome.findViewById(R.id.rl_guide_man) != null);
        assertTrue(BKUserManager.getVisitorId() != null && !BKUserManager.getVisitorId().isEmpty());

        welcome.findViewById(R.id.rl_guide_man).performClick();
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            GridView grid = welcome.findViewById(R.id.gv_select_sex);
            return grid != null && grid.getChildCount() == 4;
        });
        GridView grid = welcome.findViewById(R.id.gv_select_sex);
        grid.getChildAt(0).findViewById(R.id.tv_novice_add).performClick();
        grid.getChildAt(2).findViewById(R.id.tv_novice_add).performClick();
        welcome.findViewById(R.id.select_sex_read).performClick();

        TestServer.await(welcome::isFinishing);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(BKHomeActivity.class.getName(), home.getComponent().getClassName());
        List<String> shelf = (List<String>) server.store.get(AppRoutes.SHELF + BKUserManager.getVisitorId());
        assertEquals(2, shelf.size());
    }

    /**
     * Once the user agrees, the app starts the ad networks, which store the splash for the next cold start,
     * and loads the experiments (the cached switches, then the server's).
     */
    @Test
    public void agreeingStartsTheAdNetworksAndStoresTheNextSplash() throws ReflectiveOperationException {
        StubServer server = TestServer.start();
        java.lang.reflect.Field experiments = FunctionExperimentManager.class.getDeclaredField("instance");
        experiments.setAccessible(true);
        experiments.set(null, null); // as in a new process
        Robolectric.buildActivity(BKWelcomeActivity.class).setup().visible();
        assertFalse(FunctionExperimentManager.getInstance().getExperimentSwitch(FunctionExperimentManager.INTERSTITIAL_AD));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        TestServer.await(() -> SplashAdHelper.getInstance().getSplashAdData(AdConstant.SplashPosition.SPLASH) != null);
        assertTrue(AdWrapper.getInstance().adSDKInit(AdConstant.AdvertiserId.GUANG_DIAN_TONG));
        // and the static-config poll, keyed by the app's platform number
        TestServer.await(() -> server.calls.contains("POST /conf_api/conf/getConfigVersionList"));
        // "247" turns on the in-book and hot interstitials; "132" stays off as the server says
        TestServer.await(() -> FunctionExperimentManager.getInstance().getExperimentSwitch(FunctionExperimentManager.INTERSTITIAL_AD));
        assertFalse(FunctionExperimentManager.getInstance().getExperimentSwitch(FunctionExperimentManager.ONLINE_RETAILERS_AD_ANIMATION));
    }
}
