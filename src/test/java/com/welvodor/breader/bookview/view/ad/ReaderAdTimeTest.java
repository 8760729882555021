package com.welvodor.breader.bookview.view.ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.BKApplication;
import com.welvodor.breader.R;
import com.welvodor.breader.bookview.ReaderTesting;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.commonlib.advertisement.AdTesting;
import com.welvodor.breader.commonlib.advertisement.AdWrapper;
import com.welvodor.breader.commonlib.advertisement.BKAdDataManager;
import com.welvodor.breader.commonlib.advertisement.InterstitialAdManager;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.experiment.FunctionExperimentManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The reader's ads over time, after the app's start: the in-book interstitial once the configured
 * chapters are read, and the ad-free time a reward grants.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdTimeTest {

    @After
    public void closeReader() {
        ReaderTesting.close();
    }

    @Test
    public void leavingPastTheConfiguredChaptersShowsTheInterstitialThenCloses() {
        BKBookViewActivity reader = startAndOpen();
        // chapters 2 and 3 from the menu: three chapters entered, as the server's config asks
        nextChapters(reader, 2);
        AdTesting.awaitWithClock(() -> InterstitialAdManager.getInstance().getAdAllQueueSize(383) > 0);

        reader.findViewById(R.id.fy_menu_top_view_btn_back).performClick();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        assertFalse(reader.isFinishing());
        interstitial.dismiss();
        TestServer.await(reader::isFinishing);
    }

    @Test
    public void afterARewardsAdFreeTimeNoFloatChapterHeadOrInterstitialAdShowsUntilItEnds() {
        BKBookViewActivity reader = startAndOpen();
        int turns = 0;
        for (; shown(reader.getWindow().getDecorView(), R.id.float_reward_video_btn) == null; turns++) {
            assertTrue("no float ad page after " + turns + " pages", turns < 20);
            turn(reader);
        }
        shown(reader.getWindow().getDecorView(), R.id.float_reward_video_btn).performClick();
        AdTesting.awaitWithClock(() -> "免30分钟广告".equals(ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i <= turns; i++) {
            turn(reader);
            assertFalse(showsAd(reader.getWindow().getDecorView(), "8-5"));
        }
        ReaderTesting.openMenu(reader);
        reader.findViewById(R.id.fy_menu_top_view_btn_back).performClick();
        assertTrue(reader.isFinishing());

        // opened again past its start, where the chapter-head ad would come
        RouterHelper.startBookViewActivity("1001", 3, 0, "bookstore", "store");
        BKBookViewActivity again = ReaderTesting.show(ReaderTesting.startedIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(showsAd(again.getWindow().getDecorView(), "8-50"));

        // the time ends (its stored end passes): entering a chapter readies the interstitial again
        BKPreference.setPreferences("rewardVideoFreeAdKey", System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        nextChapters(again, 1);
        AdTesting.awaitWithClock(() -> InterstitialAdManager.getInstance().getAdAllQueueSize(383) > 0);
        again.findViewById(R.id.fy_menu_top_view_btn_back).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(again.isFinishing());
    }

    /** The app's start for a user who agreed (ad networks, static config, experiments), then book 1001 at its start. */
    private static BKBookViewActivity startAndOpen() {
        ReaderTesting.start();
        ToolsPreferences.setPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", true);
        AdWrapper.mAdImplList.clear();
        BKApplication.initAfterAgreed(RuntimeEnvironment.getApplication());
        TestServer.await(() -> FunctionExperimentManager.getInstance().getExperimentSwitch(FunctionExperimentManager.INTERSTITIAL_AD)
                && AdvertisementStaticConfigManager.getInstance().getBookAdDisplayChapterCount() > 0
                && BKAdDataManager.getInstance().getAdPosItemData(383) != null);
        RouterHelper.startBookViewActivity("1001", 1, 0, "bookstore", "store");
        return ReaderTesting.show(ReaderTesting.startedIntent());
    }

    /** The menu's "next chapter", count times, each waited for; the menu stays open. */
    private static void nextChapters(BKBookViewActivity reader, int count) {
        ReaderTesting.openMenu(reader);
        for (int i = 0; i < count; i++) {
            int next = ReaderTesting.current(reader).getChapter().getChapterNum() + 1;
            reader.findViewById(R.id.fy_menu_bottom_view_ib_next_chapter).performClick();
            TestServer.await(() -> ReaderTesting.current(reader).getChapter().getChapterNum() == next);
        }
    }

    /** A page turned forward; a float ad page coming in is there after it. */
    private static void turn(BKBookViewActivity reader) {
        ReaderTesting.nextPage(reader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A shown text carries the ad of the code id (the ad SDK stand-ins write it in their ads). */
    private static boolean showsAd(View view, String codeId) {
        if (view instanceof TextView && view.isShown()
                && ((TextView) view).getText().toString().matches("(?s).*(^|\\D)" + codeId + "(\\D|$).*")) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsAd(((ViewGroup) view).getChildAt(i), codeId)) {
                return true;
            }
        }
        return false;
    }
}
