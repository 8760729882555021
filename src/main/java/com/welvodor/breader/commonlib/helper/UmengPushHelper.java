package com.welvodor.breader.commonlib.helper;

import com.welvodor.breader.commonlib.external.BKPreference;

/**
 * Holds the push registration of this device: the vendor channel's registration id and platform
 * name, kept in preferences so that later requests (push tag, push click) can send them.
 */
public class UmengPushHelper {
    private static final String KEY_PUSH_REG_ID = "KEY_PUSH_REG_ID";
    private static final String KEY_PUSH_PLATFORM = "KEY_PUSH_PLATFORM";
    private static volatile UmengPushHelper instance;

    private UmengPushHelper() {
    }

    public static UmengPushHelper getInstance() {
        if (instance == null) {
            synchronized (UmengPushHelper.class) {
                if (instance == null) {
                    instance = new UmengPushHelper();
                }
            }
        }
        return instance;
    }

    public String getRegId() {
        return BKPreference.getPreferences(KEY_PUSH_REG_ID);
    }

    public void setRegId(String regId) {
        BKPreference.setPreferences(KEY_PUSH_REG_ID, regId == null ? "" : regId);
    }

    public String getPlatform() {
        return BKPreference.getPreferences(KEY_PUSH_PLATFORM);
    }

    public void setPlatform(String platform) {
        BKPreference.setPreferences(KEY_PUSH_PLATFORM, platform == null ? "" : platform);
    }

    /**
     * The device token the push server knows this device by: the registration id of its channel.
     */
    public String getDeviceToken() {
        return getRegId();
    }
}
