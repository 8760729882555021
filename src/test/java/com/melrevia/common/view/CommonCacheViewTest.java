package com.melrevia.common.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melrevia.common.ApplicationData;
import com.tornevan.lib.ui.R;
import com.tornevan.lib.ui.theme.daynight.DayNightFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonCacheViewTest {

    @Test
    public void aScreenLayoutIsInflatedAheadAndHandedOut() throws Exception {
        ApplicationData.getInstance().init(RuntimeEnvironment.getApplication());
        CommonCacheView.getInstance().initWelcomeActivityLayout(R.layout.dialog_root_view);
        long end = System.currentTimeMillis() + 60_000;
        while (!(CommonCacheView.getInstance().getWelcomeActivityView() instanceof DayNightFrameLayout)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // the app's start asked for its own welcome layout already: this later call replaces it
        assertTrue(CommonCacheView.getInstance().getWelcomeActivityView() instanceof DayNightFrameLayout);
    }
}
