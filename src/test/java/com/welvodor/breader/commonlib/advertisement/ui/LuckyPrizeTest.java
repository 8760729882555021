package com.welvodor.breader.commonlib.advertisement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt2.Opt2LuckyPrizeCache;
import com.welvodor.breader.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;
import stubserver.routes.AdRoutes;

/**
 * The lucky prize: its list of ads, a click on one and a long enough look at the ad's page earn a
 * red packet, which is exchanged at once for ad-free minutes and coins.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyPrizeTest {
    private static final String TASK_CENTER = "SOURCE_TASK_CENTER";
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        AdRoutes.reset(server);
        AdTesting.setAppIds();
        AdWrapper.mAdImplList.clear();
        AdWrapper.getInstance().initAdSdk();
        AdTesting.loadPositions("389");
    }

    @Test
    public void clickedAdLookedAtLongEnoughEarnsAdFreeMinutes() throws Exception {
        Opt2LuckyPrizeCache.getInstance().preloadLuckyPrizeOptAd("test", TASK_CENTER);
        AdTesting.awaitWithClock(() -> !Opt2LuckyPrizeCache.getInstance().firstCacheScreenEmpty(TASK_CENTER));

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LuckyPrizeSwitcher.getInstance().showTaskCenterLuckyPrize(TASK_CENTER, controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prize = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            prize = (DialogFragment) fragment;
        }
        View root = prize.requireView();
        TextView title = root.findViewById(R.id.lucky_prize_opt_title);
        TestServer.await(() -> "点击广告领取奖励".contentEquals(title.getText()));
        RecyclerView list = root.findViewById(R.id.lucky_prize_opt_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildCount() > 0);

        // The click opens the ad's page (this screen pauses); after the browse time (5 s) the user comes back.
        list.getChildAt(0).findViewById(R.id.new_lucky_prize_ad_container).performClick();
        controller.pause();
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.resume();

        // One red packet earned (completeLuckyPrize) and exchanged at once (takingRedPacketInfo).
        TestServer.await(() -> server.store.containsKey("ads:noAdUntil:anonymous:luckyPrize"));
        assertEquals(1, server.store.get("ads:redPacketDay:anonymous"));
        assertEquals(0, server.store.get("ads:redPacket:anonymous"));
    }
}
