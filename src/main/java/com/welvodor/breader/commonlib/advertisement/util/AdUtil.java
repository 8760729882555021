/*
 * Wraps Android package and intent calls used around ads: installing or inspecting a downloaded
 * APK, checking and launching deeplinks, launching or detecting installed apps, and taking a file
 * name from a URL. Deeplink checks and install checks use the global ApplicationData context,
 * while the APK and launch helpers use the caller's Activity. canOpenDeeplink builds the same
 * intent as openDeeplink, so calling it first tells whether opening will find a handler.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.adlog.Trace;

import java.io.File;
import java.util.List;

public class AdUtil {

    public static void installApk(Activity activity, File file) {
        if (file == null || activity == null) {
            return;
        }

        Tools.installApk(activity, file.getPath());
    }

    /**
     * 获取apk包中包名
     *
     * @param file
     * @return 包名
     */
    public static String getPackageNameForApk(Activity activity, File file) {
        // Returns "" when the activity is null or the archive can't be parsed. file must be
        // non-null whenever activity is, because its path is read without a check.
        String packageName = "";
        if (activity != null) {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getPath(),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageName = packageInfo.applicationInfo.packageName;
            }
        }
        return packageName;
    }

    /**
     * 是否能打开该deeplink
     */
    public static boolean canOpenDeeplink(String url) {
        Trace.d("canOpenDeeplink :  deeplink  打开" + url);
        boolean canOpen = false;
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // The flags match those of openDeeplink's intent, so the query predicts whether that
            // launch would resolve. Any exception, such as one from a malformed URI, yields false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            List<ResolveInfo> list = ApplicationData.globalContext.getPackageManager().queryIntentActivities(intent, 0);
            Trace.d("canOpenDeeplink :  打开" + !list.isEmpty());
            canOpen = !list.isEmpty();
        } catch (Throwable t) {
            return false;
        }
        return canOpen;
    }

    public static void openDeeplink(Context activity, String deeplink) {
        try {
            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(deeplink));
            // NEW_TASK lets a non-Activity Context start the intent. If no app handles the link,
            // the launch exception is swallowed and nothing happens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // 无法打开时忽略
        }
    }

    /*
     *打开软件
     */
    public static void openApp(Activity activity, String packageName) {
        if (activity != null) {
            PackageManager packageManager = activity.getPackageManager();
            // getLaunchIntentForPackage returns null when the package isn't installed or has no
            // launcher entry; in that case nothing is started.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return;
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 判断APP是否安装
     *
     * @param packageName
     * @return 安装返回true
     */
    public static boolean isAppInstall(String packageName) {
        PackageManager manager = null;
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            manager = ApplicationData.globalContext.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a missing package, which is caught
            // and turned into false.
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getFileNameFromUrl(String url){
        // 从路径中获取
        String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
        return filename;
    }
}
