package com.tornevan.lib.common.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornevan.lib.ProcessStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    @Before
    public void setUp() {
        ProcessStart.start();
    }

    @Test
    public void aSavedUserReadsBack_aVisitorIsRegisteredButNotLoggedIn_deleteForgetsIt() {
        AppUser user = AppUser.INSTANCE;
        assertFalse(user.isRegistered());

        UserInfoModel visitor = new UserInfoModel();
        visitor.setVisitor(true);
        visitor.setVisitorId("v-1");
        visitor.setUserId(42);
        user.save(visitor);
        assertTrue(user.isRegistered());
        assertFalse(user.isLogin());

        UserInfoModel model = new UserInfoModel();
        model.setNickname("reader");
        model.setSessionId("s-1");
        model.setVip(1);
        model.setMainAccountBalance(300);
        user.save(model);
        assertTrue(user.isLogin());
        assertTrue(user.isVip());
        UserInfoModel back = user.getUser();
        assertEquals("reader", back.getNickname());
        assertEquals("s-1", back.getSessionId());
        assertEquals("an id of 0 keeps the stored id", 42, back.getUserId());
        assertEquals(300, back.getMainAccountBalance());

        user.deleteUserInfo();
        assertFalse(user.isLogin());
    }
}
