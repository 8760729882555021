package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * The seven-day sign-in gift: one pack per day.
 */
public class SignVipGoldModel {
    private List<NewUserPack> newUserPack;

    public List<NewUserPack> getNewUserPack() {
        return newUserPack;
    }
}
