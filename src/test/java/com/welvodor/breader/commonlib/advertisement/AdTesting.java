package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.testing.TestServer;

import android.os.Looper;

import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** What the ad tests share: the networks' app ids (set at app start) and position items. */
public final class AdTesting {
    private AdTesting() {
    }

    public static void setAppIds() {
        BKAppConstant.setPlatformNo("5");
        BKAppConstant.setGdtAdAppId("gdt-app");
        BKAppConstant.setsCsjAdAppId("csj-app");
        BKAppConstant.setsBaiDuAdAppId("baidu-app");
        BKAppConstant.setVivoAdAppId("vivo-app");
        BKAppConstant.setsBrAdAppId("br-app");
        BKAppConstant.setsLenovoAdAppId("lenovo-app");
        BKAppConstant.setJDAdAppId("jd-app");
        BKAppConstant.setsKSAdAppId("ks-app");
    }

    /** An ad position item as the server hands it out (code id "advertiser-position"). */
    public static AdInfoBean.AdPosItem item(int adPos, int advertiserId, int adType) {
        AdInfoBean.AdPosItem item = new AdInfoBean.AdPosItem();
        item.setAdPos(adPos);
        item.setAdvertiserId(advertiserId);
        item.setAdType(adType);
        item.setAdnCodeId(advertiserId + "-" + adPos);
        return item;
    }

    /** Loads the config of the given positions from the server, as the app's start does. */
    public static void loadPositions(String positions) {
        AtomicBoolean loaded = new AtomicBoolean();
        BKRequestAdDataManager.getInstance().requestAdDataInternal(positions,
                new BKRequestAdDataManager.RequestAdConfigListener() {
                    @Override
                    public void onSuccess(AdInfoBean body) {
                        loaded.set(true);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
        TestServer.await(loaded::get);
    }

    /** Waits for the app while its clock runs on (its fetches wait out timeouts of a few seconds). */
    public static void awaitWithClock(BooleanSupplier condition) {
        TestServer.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }
}
