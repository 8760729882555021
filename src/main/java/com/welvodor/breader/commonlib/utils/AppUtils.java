package com.welvodor.breader.commonlib.utils;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.tornevan.lib.configuration.AppConfig;

import java.io.File;
import java.util.List;

/**
 * Device ids for the request headers and small helpers around other apps.
 */
public class AppUtils {
    /** Set once the first AsyncTask-path request has been reported (see BaseRequest). */
    public static boolean isReport = false;

    /** The device's client id: its Android id. */
    public static String getCId() {
        try {
            return Settings.Secure.getString(ApplicationData.globalContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /** The device id the app configuration supplies. */
    public static String getDId() {
        return AppConfig.INSTANCE.getDId();
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Activity activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void openAPPAsDeeplink(Activity activity, String deeplink) {
        if (activity == null || TextUtils.isEmpty(deeplink)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openSystemBrowser(Activity activity, String url) {
        openAPPAsDeeplink(activity, url);
    }

    public static void installApk(Activity activity, File apkFile) {
        if (activity == null || apkFile == null || !apkFile.exists()) {
            return;
        }
        try {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the launcher to pin this app's home-screen widget, where the app has one and the
     * launcher supports pinning.
     */
    public static void setAppWidget(Context context) {
        Context ctx = context != null ? context : ApplicationData.globalContext;
        if (ctx == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
            if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
                return;
            }
            List<AppWidgetProviderInfo> providers = manager.getInstalledProviders();
            for (AppWidgetProviderInfo info : providers) {
                if (info.provider != null && ctx.getPackageName().equals(info.provider.getPackageName())) {
                    manager.requestPinAppWidget(info.provider, null, null);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
