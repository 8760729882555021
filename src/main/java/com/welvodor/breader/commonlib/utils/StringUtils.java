package com.welvodor.breader.commonlib.utils;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKPreference;

/**
 * Text shown in the book store.
 */
public class StringUtils {

    /**
     * A module title as the reader may see it: with personalised recommendation turned off
     * (PRIVACY_RECOMMEND_STATED), "推荐" is not claimed and reads "精选".
     */
    public static String strReplaceRecommend(String title) {
        if (TextUtils.isEmpty(title) || BKPreference.getPreferences(BKPreference.PRIVACY_RECOMMEND_STATED, true)) {
            return title;
        }
        return title.replace("推荐", "精选");
    }
}
