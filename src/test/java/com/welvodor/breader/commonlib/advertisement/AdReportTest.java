package com.welvodor.breader.commonlib.advertisement;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.routes.CommonRoutes;

/** A shown and clicked ad is written to the behaviour log, which goes to the log server. */
@RunWith(RobolectricTestRunner.class)
public class AdReportTest {

    @Test
    public void exposureAndClickReachTheLogServer() {
        StubServer server = TestServer.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
        List<String> logs = CommonRoutes.logs(server);
        int before = logs.size();

        AtomicReference<CachedNativeAd> ad = new AtomicReference<>();
        AdWrapper.getInstance().fetchNativeAd(Robolectric.buildActivity(Activity.class).get(),
                AdTesting.item(233, AdConstant.AdvertiserId.GUANG_DIAN_TONG, AdConstant.Type.NATIVE),
                new INativeAdCallback() {
                    @Override
                    public void onFetchFail(int retryCount, String errInfo, AdInfoBean.AdPosItem adPosItem) {
                    }

                    @Override
                    public void onFetchSucc(CachedNativeAd cachedNativeAd) {
                        ad.set(cachedNativeAd);
                    }
                });
        TestServer.await(() -> ad.get() != null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout adView = new FrameLayout(activity);
        activity.setContentView(adView);
        ad.get().bindView(activity, adView, 233);
        adView.performClick();

        LoggerWriter.getInstance().forceCheckLog();
        FormatLogHelper.getInstance().reportLog();
        TestServer.await(() -> logs.size() > before);
        String sent = String.join("\n", logs.subList(before, logs.size()));
        assertTrue(sent, sent.contains("ad_exposure") && sent.contains("ad_click") && sent.contains("8-233"));
    }
}
