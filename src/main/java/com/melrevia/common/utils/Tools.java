package com.melrevia.common.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melrevia.common.ApplicationData;

import java.io.File;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 通用工具: sizes, toasts, dates, device facts, storage paths and screen brightness, over the global
 * context ApplicationData.globalContext.
 */
public class Tools {

    private static final String TAG = "Tools";

    private static Context context() {
        return ApplicationData.globalContext;
    }

    // ---------- sizes ----------

    public static int dipToPixel(float dip) {
        return (int) (dip * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    // ---------- toasts and log ----------

    public static void showToast(String message) {
        showToast(message, false);
    }

    /**
     * A toast on the main thread; isLong shows it for Toast.LENGTH_LONG. Empty text shows nothing.
     */
    public static void showToast(final String message, final boolean isLong) {
        if (TextUtils.isEmpty(message) || context() == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(context(), message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    // ---------- dates ----------

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** "yyyy-MM-dd" of today. */
    public static String getCurrentDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    public static String getCurrentDateTime() {
        return format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** "HH:mm:ss" of now. */
    public static String getCurrentTime() {
        return format("HH:mm:ss", System.currentTimeMillis());
    }

    public static String getCurrentYear() {
        return format("yyyy", System.currentTimeMillis());
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getDateHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getDateMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /** "yyyy-MM-dd" of a time in ms. */
    public static String getDate(long time) {
        return format("yyyy-MM-dd", time);
    }

    /** "MM-dd" of a time in ms (a new book of this year). */
    public static String getNewBookDate(long time) {
        return format("MM-dd", time);
    }

    /** "yyyy" of a time in ms. */
    public static String getNewBookYear(long time) {
        return format("yyyy", time);
    }

    // ---------- device and app ----------

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The system's HTTP user agent ("Dalvik/... (Linux; U; Android ...)"). */
    public static String getDeviceUserAgent() {
        String agent = System.getProperty("http.agent");
        if (TextUtils.isEmpty(agent)) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return agent;
    }

    public static String getVersionName() {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static boolean simCardReady() {
        TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** The wifi hardware address when the system gives it, else "02:00:00:00:00:00". */
    public static String getMas() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) continue;
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) break;
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    if (builder.length() > 0) builder.append(':');
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String getMD5Str(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getUuid() {
        return UUID.randomUUID().toString();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A link with a scheme other than http(s) ("weixin://...", "market://..."). */
    public static boolean isDeeplinkUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String scheme = Uri.parse(url).getScheme();
        return !TextUtils.isEmpty(scheme) && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
    }

    // ---------- storage ----------

    /** The app's storage root (external files dir, or the files dir without one); no trailing '/'. */
    public static String getRootPath() {
        File dir = context().getExternalFilesDir(null);
        if (dir == null) {
            dir = context().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getHomeTabRootPath() {
        return context().getFilesDir().getAbsolutePath();
    }

    /** Where downloaded apks go; no trailing '/'. */
    public static String getDownLoadRootPath() {
        File dir = new File(getRootPath(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Free bytes on the storage of that path. */
    public static long getSdcardFreeSize(String path) {
        File file = new File(path);
        while (file != null && !file.exists()) {
            file = file.getParentFile();
        }
        return file == null ? 0 : file.getUsableSpace();
    }

    /** Oldest first, by last modification. */
    public static void sortFileByCreateTime(File[] files) {
        if (files == null) return;
        List<File> list = Arrays.asList(files);
        Collections.sort(list, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
    }

    // ---------- brightness ----------

    /** The system screen brightness, 0..255. */
    public static int getSystemBrightness() {
        return Settings.System.getInt(context().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /** This window's brightness, 0..255 (at least 1). */
    public static void setBackLight(Activity activity, int brightness) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** As setBackLight, moving there over 300 ms. */
    public static void setBackLightGradual(final Activity activity, int brightness) {
        if (activity == null) return;
        float current = activity.getWindow().getAttributes().screenBrightness;
        int from = current < 0 ? getSystemBrightness() : Math.round(current * 255);
        ValueAnimator animator = ValueAnimator.ofInt(from, brightness);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setBackLight(activity, (Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** Back to the system brightness. */
    public static void setBackLightNormalPolicy(Activity activity) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }

    // ---------- images and intents ----------

    public static Bitmap bitmapScale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static void installApk(Activity activity, String path) {
        if (activity == null || TextUtils.isEmpty(path)) return;
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openSystemBrowser(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showToast("未找到浏览器", false);
        }
    }

    public static void launchWechat(Activity activity) {
        if (activity == null) return;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            showToast("请先安装微信", false);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
