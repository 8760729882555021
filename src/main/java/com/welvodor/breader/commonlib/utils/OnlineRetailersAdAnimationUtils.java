package com.welvodor.breader.commonlib.utils;

/**
 * Words that mark an ad as an online shop's, whose ads get their own animation.
 */
public class OnlineRetailersAdAnimationUtils {
    public static final String[] mOnlineRetailers = {"淘宝", "天猫", "京东", "拼多多"};
}
