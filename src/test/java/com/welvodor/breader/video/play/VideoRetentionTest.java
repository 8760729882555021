package com.welvodor.breader.video.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;

import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.config.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.testing.TestServer;
import com.welvodor.breader.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class VideoRetentionTest {

    /** The ad static config, as the app's start polls it, allows the exit-retention dialog twice a day. */
    @Before
    public void setUp() {
        TestServer.start();
        AppStaticConfigManager.getInstance().refreshConfig();
        TestServer.await(() -> AdvertisementStaticConfigManager.getInstance().getVideoRetentionDialogShowNum() == 2);
    }

    @Test
    public void retentionDialogIsCappedPerDay() {
        VideoPlayManager manager = new VideoPlayManager(null, null);
        assertTrue(manager.retentionDialogMeet());
        assertTrue(manager.retentionDialogMeet());
        assertFalse(manager.retentionDialogMeet());

        BKPreference.setPreferences("KEY_RETENTION_DIALOG_DAY", "2000-01-01");
        assertTrue(manager.retentionDialogMeet());
    }

    /** Leaving the player shows three other dramas; "exit now" closes the player. */
    @Test
    public void backShowsRetentionDialogThenExits() {
        Intent intent = new Intent().putExtra("videoResourceId", "501").putExtra("notLoadHistory", true);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity activity = controller.get();

        activity.onBackPressed();
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.ll_retention_videos)).getChildCount());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.tv_retention_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
