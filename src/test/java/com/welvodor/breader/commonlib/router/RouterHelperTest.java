package com.welvodor.breader.commonlib.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.therouter.TheRouter;
import com.welvodor.breader.commonlib.view.loginRegister.BKLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * breader:// links open their screen with the link's parameters and the user path; the
 * adaptive-jump rule.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterHelperTest {

    @Test
    public void schemeLinkOpensItsScreenWithParametersAndUserPath() {
        Application app = RuntimeEnvironment.getApplication();
        TheRouter.init(app);
        RouterHelper.navigationBreaderScheme(" breader://common/login?source=push ", "mine");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BKLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("source"));
        assertEquals("mine/push", started.getStringExtra("userPath"));
    }

    @Test
    public void adaptiveJumpOnlyForBookstoreOrTaskTabsThatAskForIt() {
        assertTrue(RouterHelper.adaptiveJump("breader://app/home?tab=bookstore&adaptiveJump=1"));
        assertTrue(RouterHelper.adaptiveJump("/app/home?tab=task&adaptiveJump=1"));
        assertFalse(RouterHelper.adaptiveJump("breader://app/home?tab=bookstore"));
        assertFalse(RouterHelper.adaptiveJump("breader://app/home?tab=usercenter&adaptiveJump=1"));
        assertFalse(RouterHelper.adaptiveJump("breader://bookstore/search?adaptiveJump=1"));
    }
}
