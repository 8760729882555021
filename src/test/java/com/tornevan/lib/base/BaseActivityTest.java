package com.tornevan.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tornevan.lib.ProcessStart;
import com.tornevan.lib.base.manager.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class SecondActivity extends BaseActivity {
    }

    private final AppManager manager = AppManager.Companion.getSingleton();

    @Before
    public void setUp() {
        ProcessStart.start();
        manager.finishAllActivity();
    }

    @Test
    public void aSecondStartWithinOneSecondIsDropped_andTheStartSlidesIn() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.startActivity(new Intent(activity, SecondActivity.class));
        activity.startActivity(new Intent(activity, SecondActivity.class));
        assertEquals(SecondActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertNull("the repeated start is dropped", shadow.getNextStartedActivity());
        assertEquals(com.tornevan.lib.base.R.anim.anim_activity_right_in, shadow.getPendingTransitionEnterAnimationResourceId());

        activity.setEnableStartMultiPageWithShortTime(true);
        activity.startActivity(new Intent(activity, SecondActivity.class));
        assertEquals(SecondActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStackFollowsTheActivities_backToATargetFinishesThoseAbove() {
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        SecondActivity third = Robolectric.buildActivity(SecondActivity.class).setup().get();
        assertSame(third, manager.currentActivity());
        assertSame(second, manager.prevActivity());
        assertEquals(2, manager.getActivityCount(SecondActivity.class));

        assertEquals(0, manager.backTargetActivity("BaseActivity"));
        assertTrue(second.isFinishing());
        assertTrue(third.isFinishing());

        manager.finishAllActivity();
        assertTrue(first.isFinishing());
        assertEquals(0, manager.getStackSize());
    }
}
