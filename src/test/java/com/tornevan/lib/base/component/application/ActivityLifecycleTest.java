package com.tornevan.lib.base.component.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.BaseActivity;
import com.tornevan.lib.base.manager.AppManager;
import com.tornevan.lib.datastore.sp.SP;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import splitties.init.AppCtxKt;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTest {

    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String key) {
        events.add(key);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void startupWiresTheLifecycle_backgroundForegroundAndNewDayArePosted() {
        Application app = ProcessStart.start();
        assertSame("the startup provider injects appCtx", app, AppCtxKt.getAppCtx());

        SP.INSTANCE.setValue("least_check_day_time", System.currentTimeMillis() - 2L * 24 * 3600 * 1000);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(controller.get(), AppManager.Companion.getSingleton().currentActivity());
        assertTrue(events.contains("across_the_days_notice"));

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ActivityLifecycle.INSTANCE.isBackground());
        assertEquals("event_app_enter_background", events.get(events.size() - 1));

        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ActivityLifecycle.INSTANCE.isBackground());
        assertEquals("event_app_enter_foreground", events.get(events.size() - 1));
    }
}
