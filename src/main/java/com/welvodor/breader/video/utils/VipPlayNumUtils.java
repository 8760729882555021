/*
 * Keeps a per-book counter in preferences, keyed by the book id. setVipPlay increments the counter
 * and showVipPlay reports whether it has reached one less than a server-configured threshold. Both
 * do nothing when the threshold is zero or negative. Any failure, such as a non-numeric stored
 * value, is printed and swallowed.
 */
package com.welvodor.breader.video.utils;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;

public class VipPlayNumUtils {

    public static boolean showVipPlay(String bookId){
        try {
            //次数阈值由后台配置，未配置时不显示
            int configCount = CommonStaticConfigManager.getInstance().getVideoVipDialogConfigCount();
            if(configCount <= 0){
                return false;
            }
            String countStr = BKPreference.getPreferences("KEY_UNLOCK_AD_SET_COUNT_VALUE_NUM" + bookId, "0");
            if(TextUtils.isEmpty(countStr)){
                return false;
            }
            // With a threshold of 3, this turns true once the stored count reaches 2, which
            // happens after two setVipPlay calls for that book.
            return Integer.parseInt(countStr) >= configCount - 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setVipPlay(String bookId){
        try {
            int configCount = CommonStaticConfigManager.getInstance().getVideoVipDialogConfigCount();
            if(configCount <= 0){
                return;
            }
            String key = "KEY_UNLOCK_AD_SET_COUNT_VALUE_NUM" + bookId;
            String countStr = BKPreference.getPreferences(key, "");
            // A missing counter starts at 1 rather than being read as 0.
            if(TextUtils.isEmpty(countStr)){
                BKPreference.setPreferences(key,"1");
            }else {
                int count = Integer.parseInt(countStr) + 1;
                BKPreference.setPreferences(key,String.valueOf(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
