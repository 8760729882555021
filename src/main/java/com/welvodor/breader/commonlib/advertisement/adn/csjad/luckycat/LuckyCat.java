package com.welvodor.breader.commonlib.advertisement.adn.csjad.luckycat;

import com.welvodor.breader.commonlib.external.BKUserManager;

/**
 * 穿山甲任务组件的账号：用户信息变化后刷新组件里记住的用户
 */
public class LuckyCat {

    private static final LuckyCat INSTANCE = new LuckyCat();

    private String mUserId;

    public static LuckyCat getInstance() {
        return INSTANCE;
    }

    private LuckyCat() {
    }

    public void refreshAccountInfo() {
        mUserId = BKUserManager.getInstance().getUserId();
    }
}
