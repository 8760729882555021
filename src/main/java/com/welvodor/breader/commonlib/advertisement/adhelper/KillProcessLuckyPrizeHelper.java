/*
 * Deletes two stored preference keys, each only when it exists, through a lazily created
 * singleton.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.welvodor.breader.commonlib.external.BKPreference;

public class KillProcessLuckyPrizeHelper {
    private static KillProcessLuckyPrizeHelper sInstance;

    public static KillProcessLuckyPrizeHelper getInstance() {
        if (sInstance == null) {
            synchronized (KillProcessLuckyPrizeHelper.class) {
                sInstance = new KillProcessLuckyPrizeHelper();
            }
        }
        return sInstance;
    }

    /**
     * The contains checks mean removeByKey runs only for keys that are present.
     */
    public void removeUnusedKey() {
        if (BKPreference.contains("KEY_USER_DISPLAY_LUCKY_PRIZE")) {
            BKPreference.removeByKey("KEY_USER_DISPLAY_LUCKY_PRIZE");
        }
        if (BKPreference.contains("KEY_LAST_CHAPTER_NUM")) {
            BKPreference.removeByKey("KEY_LAST_CHAPTER_NUM");
        }
    }
}
