package com.welvodor.breader.commonlib.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.view.dialog.BKOperationEventDialog;
import com.welvodor.breader.commonlib.view.dialog.SexSelectionDialog;
import com.welvodor.breader.testing.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * App life: the activity stack, the memory callbacks, and the home screen's popup chain (upgrade, operation event,
 * notification permission; the reading-preference choice).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLifeTest {

    @After
    public void tearDown() {
        BKDialogManager.getInstance().onActivityDestory();
    }

    static class Chain implements BKDialogManager.Callback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void upgrade(int tabIndex) {
            calls.add("upgrade:" + tabIndex);
        }

        @Override
        public void sexSelectionClose() {
            calls.add("close");
        }

        @Override
        public void sexSelectionMan() {
            calls.add("man");
        }

        @Override
        public void sexSelectionWoMan() {
            calls.add("woman");
        }

        @Override
        public void sexSelectionDef() {
            calls.add("default");
        }
    }

    @Test
    public void activityStackFollowsTheScreens() {
        TestServer.start();
        BKActivityManager.getStack().clear();
        BKActivityManager.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        assertTrue(BKActivityManager.hasActivityByName("Activity"));

        BKActivityManager.finishActivityByName("Activity");
        assertTrue(activity.isFinishing());
        assertFalse(BKActivityManager.hasActivityByName("Activity"));
    }

    @Test
    public void theAppStartRegistersItsMemoryCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        List<?> callbacks = ReflectionHelpers.getField(ReflectionHelpers.getField(app, "mCallbacksController"),
                "mComponentCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof BKComponentCallbacks));
        app.onLowMemory(); // reaches Glide's memory cache
    }

    @Test
    public void homePopupChainGoesFromUpgradeToTheOperationEvent() {
        TestServer.start();
        BKPreference.setPreferences("KEY_OPERATION_EVENT",
                "{\"eventList\":[{\"displayLocation\":0,\"intervalTime\":0,\"picUrl\":\"\",\"scheme\":\"\",\"eventDesc\":\"活动\",\"eventId\":\"9\"}]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chain chain = new Chain();
        BKDialogManager manager = BKDialogManager.getInstance();
        manager.init(activity, "0", chain);
        manager.setShowSexSelectionDialog(false);

        manager.onActivityResume();
        assertEquals("upgrade:" + BKDialogManager.TAB_BOOKSHELF, chain.calls.get(0));

        manager.onShowAppUpdateprocessed(false);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BKOperationEventDialog);
        assertTrue(dialog.isShowing());
        assertEquals("", BKPreference.getPreferences("KEY_OPERATION_EVENT", ""));

        // Once it is dismissed, the next trigger (a tab change) goes on to the notification step,
        // which asks (at most once a day) while notifications are off.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        dialog.dismiss();
        manager.setCurrentTab(BKDialogManager.TAB_BOOKSHELF);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Tools.getCurrentDate(), BKPreference.getPreferences("KEY_NOTIFICATION_DIALOG_DATE", ""));
    }

    @Test
    public void readingPreferenceChoiceReachesTheHome() {
        TestServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chain chain = new Chain();
        BKDialogManager manager = BKDialogManager.getInstance();
        manager.init(activity, "1", chain);
        manager.showSexSelectionDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SexSelectionDialog);

        dialog.findViewById(R.id.tv_sex_selection_woman).performClick();
        assertEquals("woman", chain.calls.get(chain.calls.size() - 1));
        assertFalse(dialog.isShowing());
        assertTrue(ToolsPreferences.getPreferences("PREF_KEY_SEX_SELECTION_DIALOG_SHOWN", false));
    }
}
