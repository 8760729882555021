package com.welvodor.breader.commonlib.advertisement.adn.bradsdk;

import android.content.Context;

/**
 * 自有广告 SDK（BR）：记住应用 id 和当前用户，广告请求时带上
 */
public class BRAdSDK {

    private static volatile BRAdSDK sInstance;

    private String mAppId;
    private String mUserId;
    private String mUserSex;

    public static BRAdSDK getInstance() {
        if (sInstance == null) {
            synchronized (BRAdSDK.class) {
                if (sInstance == null) {
                    sInstance = new BRAdSDK();
                }
            }
        }
        return sInstance;
    }

    private BRAdSDK() {
    }

    public boolean init(Context context, String appId) {
        mAppId = appId;
        return true;
    }

    public void setUserInfo(String userId, String sex) {
        mUserId = userId;
        mUserSex = sex;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserSex() {
        return mUserSex;
    }
}
