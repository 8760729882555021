package com.welvodor.breader.commonlib.model;

/**
 * Monthly-membership recharge info; userInfo tells when the member's period ends.
 */
public class ChargeInfoMonthlyModel {
    public UserInfo userInfo;

    public static class UserInfo {
        public long monthlyExpire;
    }
}
