/*
 * Reads how the app was installed from an app-market content provider and returns it as JSON; it
 * also picks which home activity to open. The channel lookup runs only for channels that start
 * with "12" and falls back to an empty string on any failure. Home intents open SCHomeActivity
 * while the store-check list matches and BKHomeActivity otherwise.
 */
package com.welvodor.breader.autoregister;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.storecheck.view.SCHomeActivity;
import com.welvodor.breader.view.BKHomeActivity;

public class AppMarketUtil {
    private final static String REFERRER_PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Returns an AutoRegisterSource as JSON, built from columns 0, 1 and 2 of the first provider
     * row as store channel, click time and install time; it returns "" for other channels, a null
     * cursor or any exception.
     */
    public static String getHuaweiStoreChannelSouce(Context context){
        String channel = BKAppConstant.getChannel();
        if (TextUtils.isEmpty(channel) || !channel.startsWith("12")) {
            return "";
        }
        Uri uri = Uri.parse(REFERRER_PROVIDER_URI);
        ContentResolver contentResolver = context.getContentResolver();
        // The package name goes in as a selection argument with no selection clause, so the
        // provider decides how to use it.
        String[] selectionArgs = new String[]{Tools.getPackageName()};
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, selectionArgs, null);
            if(cursor != null){
                // The result of moveToFirst is not checked, so an empty cursor makes getString
                // throw, and the catch turns that into "".
                cursor.moveToFirst();
                AutoRegisterSource source = new AutoRegisterSource();
                source.storeChannel = cursor.getString(0);
                source.clickTime = cursor.getString(1);
                source.installTime = cursor.getString(2);
                return ToolsGsonCommon.GsonString(source);
            }
        } catch (Exception e) {
            return "";
        } finally {
            // Runs on every exit, including the return inside the try, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
    /**
     * 获取首页intent
     *
     * @param context
     */
    public static Intent getHomePageIntent(Context context) {
        boolean isStore = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
        if (isStore) {
            return new Intent(context, SCHomeActivity.class);
        } else {
            return new Intent(context, BKHomeActivity.class);
        }
    }

    /**
     * 获取首页intent
     * 审核态校验
     * 或者强制走审核态首页
     *
     * @param context
     */
    public static Intent getHomePageIntent(Context context, boolean forceStoreCheck) {
        boolean isStore = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
        // forceStoreCheck opens the store-check home page even when the app is not on the list.
        if (isStore || forceStoreCheck) {
            return new Intent(context, SCHomeActivity.class);
        } else {
            return new Intent(context, BKHomeActivity.class);
        }
    }
}
