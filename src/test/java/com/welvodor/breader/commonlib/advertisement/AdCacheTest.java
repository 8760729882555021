package com.welvodor.breader.commonlib.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.advertisement.cache.BottomAdCache;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The fetch strategy: real-time waterfall per position, and the per-position cache queues with expiry. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    @Before
    public void setUp() {
        TestServer.start();
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
    }

    @Test
    public void realTimeFetchDeliversTheWaterfallsAd() {
        AdTesting.loadPositions("5");
        AtomicReference<CachedAd> ad = new AtomicReference<>();
        AdRealTimeFetch.getInstance().fetchNativeAd(5, new AdRealTimeFetch.FetchAdResultCallback() {
            @Override
            public void fetchAdSuccess(CachedAd cachedAd, AdInfoBean.AdPosItem adPosItem) {
                ad.set(cachedAd);
            }

            @Override
            public void fetchAdFail(int code, String message, AdInfoBean.AdPosItem adPosItem) {
            }
        });
        TestServer.await(() -> ad.get() != null);
        assertTrue(ad.get() instanceof CachedNativeAd);
        assertEquals("8-5", ad.get().adPosItem.getAdnCodeId());
    }

    @Test
    public void cachedAdsAreHandedOutOnceAndExpire() {
        AdTesting.loadPositions("233");
        BottomAdCache cache = BottomAdCache.getInstance();
        cache.getPriceQueue(233).clear();

        cache.preloadAdByAdPosition(233);
        TestServer.await(() -> cache.getAdQueueSize(233) > 0);
        CachedAd first = cache.getCachedAdByPosition(233);
        assertNotNull(first);
        assertEquals(233, first.adPosItem.getAdPos());
        assertNull(cache.getCachedAdByPosition(233));

        // An ad kept past its network's cache time (GDT: 40 minutes) is dropped, not handed out.
        cache.preloadAdByAdPosition(233);
        TestServer.await(() -> cache.getAdQueueSize(233) > 0);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(41));
        assertNull(cache.getCachedAdByPosition(233));
        assertEquals(0, cache.getAdQueueSize(233));
    }
}
