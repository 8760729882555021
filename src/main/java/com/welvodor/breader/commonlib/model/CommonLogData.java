package com.welvodor.breader.commonlib.model;

/**
 * Account facts every log line carries (from /api/other/initData).
 */
public class CommonLogData {
    public String userId;
    public int newUser;
    public long registryTime;
    /** 1 when every ad is switched off for this user. */
    public int adTotalSwitch;
    /** 1 when the user is flagged as risky (no reading rewards shown). */
    public int userRisk;
    /** 1 once the user has seen the normal lucky prize. */
    public int displayedNormalPrize;
}
