/*
 * Static helpers that report device traits: ROM flavour and version, brand and model, tablet
 * layout, the floating-window permission, installed package versions and the Wi-Fi MAC address.
 * When the class loads, the static block reads two ROM properties from build.prop (below API 26)
 * or through a reflective SystemProperties.get call, and stores them lowercased in
 * sMiuiVersionName and sFlymeVersionName. The ROM checks read only those two fields. Brand checks
 * match substrings of the lowercased BRAND, and model checks compare Build.MODEL, so none of these
 * needs a Context. Version lookups all go through getPackageVersionCode, which returns an empty
 * string for a missing package, and getAppStorePackageCode chooses which store package to ask
 * about from the brand checks.
 */
package com.tornevan.lib.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import splitties.init.AppCtxKt;

import timber.log.Timber;

/**
 * 提供系统、硬件相关的信息
 */
public class BKDeviceUtils {
    public static final String BYTEDANCE = "com.ss.android.ugc.aweme";

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_FLYME_VERSION_NAME = "ro.build.display.id";
    /**
     * Lowercased once at class load, so every brand check below can use contains() with lowercase
     * literals and no further case handling.
     */
    private static final String BRAND = Build.BRAND.toLowerCase();

    private static final String ESSENTIAL = "essential";
    private static final String SM = "SM-G9750";

    private static final String OPPO_R9S = "OPPO R9s";

    /**
     * vivo
     */
    public static final String VIVO_MENU_UPSLIDE_ACTION =
        "vivo.intent.action.UPSLIDE_PANEL_STATE_CHANGED";

    private static final String SM_A7160 = "SM-A7160";
    private static final String PDBM = "PDBM00";
    private static final String VIVO_Y83A = "vivo Y83A";

    private static final String PDVM00 = "PDVM00";
    private static final String ZUKZ1 = "zuk z1";
    private static final String ZTEC2016 = "zte c2016";

    private static final String FLYME = "flyme";

    /**
     * 魅族手机主板型号
     */
    private static final String[] MEIZUBOARD = { "m9", "M9", "mx", "MX" };

    /**
     * Memo for isTablet: once the flag is set, later calls return the stored value whatever
     * Context they pass.
     */
    private static boolean sIsTabletChecked = false;
    private static boolean sIsTabletValue = false;
    /**
     * MIUI小米版本
     */
    private static String sMiuiVersionName;
    /**
     * 魅族FlymeOS版本
     */
    private static String sFlymeVersionName;
    /**
     * 华为应用商店包名
     */
    private static final String HUAWEI_APPSTORE_PN = "com.huawei.appmarket";
    /**
     * 华为hwid包名
     */
    private static final String HUAWEI_HWID = "com.huawei.hwid";
    /**
     * 应用商店包名
     */
    private static final String VIVO_APPSTORE_PN = "com.bbk.appstore";
    private static final String OPPO_APPSTORE_PN = "com.heytap.market";
    private static final String OPPO2_APPSTORE_PN = "com.oppo.market";
    private static final String XIAOMI_APPSTORE_PN = "com.xiaomi.market";

    /**
     * 类加载时从build.prop及系统属性中读取ROM版本信息
     */
    static {
        // Stays empty on API 26 and above or when the file read fails, and getLowerCaseName then
        // falls back to SystemProperties for every key.
        Properties prop = new Properties();
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fis = null;
            try {
                File file = new File(Environment.getRootDirectory(), "build.prop");
                fis = new FileInputStream(file);
                prop.load(fis);
            } catch (Exception e) {
                Timber.e("read file error  " + e.getMessage());
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            // If the hidden class or its get(String) method cannot be found, both version fields
            // stay null, so isMIUI, isFlyme and every check built on them return false.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            sMiuiVersionName = getLowerCaseName(prop, get, KEY_MIUI_VERSION_NAME);
            sFlymeVersionName = getLowerCaseName(prop, get, KEY_FLYME_VERSION_NAME);
        } catch (Exception e) {
            Timber.i("read SystemProperties error  " + e.getMessage());
        }
    }

    private static boolean _isTablet(Context context) {
        // Masks out the size bits of screenLayout, so LARGE and XLARGE layouts both count as
        // tablets and SMALL or NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout &
            Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        if (sIsTabletChecked) {
            return sIsTabletValue;
        }

        sIsTabletValue = _isTablet(context);
        sIsTabletChecked = true;
        return sIsTabletValue;
    }

    public static boolean isFlyme() {
        // The field holds the lowercased ro.build.display.id, so this is true only when the
        // display id contains "flyme" in any case.
        return !TextUtils.isEmpty(sFlymeVersionName) && sFlymeVersionName.contains(FLYME);
    }

    /**
     * 小米
     */
    public static boolean isChangeFontMIUI() {
        // Requires both a MIUI property and a manufacturer equal to "xiaomi". isMIUI() has already
        // ruled out null here. Only the letter "v" is stripped, so "v12" becomes "12", which is
        // below 125 and gives false. Any exception from the conversion also gives false.
        if (isMIUI() && isXiaomi()) {
            try {
                String miuiVersion = sMiuiVersionName.replace("v", "");

                return BKConvertUtils.stringSafeToInt(miuiVersion) >= 125;
            } catch (Exception ignore) {

            }
        }

        return false;
    }

    public static boolean isMIUI() {
        // Any non-empty value of the MIUI property counts, whatever its format.
        return !TextUtils.isEmpty(sMiuiVersionName);
    }

    public static boolean isMIUIV5() {
        // The stored name is already lowercased, so a property value of "V5" also matches. A value
        // with extra text, such as "v5 beta", does not.
        return "v5".equals(sMiuiVersionName);
    }

    public static boolean isMIUIV6() {
        return "v6".equals(sMiuiVersionName);
    }

    public static boolean isMIUIV7() {
        return "v7".equals(sMiuiVersionName);
    }

    public static boolean isMIUIV8() {
        return "v8".equals(sMiuiVersionName);
    }

    public static boolean isMIUIV9() {
        return "v9".equals(sMiuiVersionName);
    }

    /**
     * 判断是否为魅族手机且Flyme版本不低于5.2.4（无法解析版本号时视为满足）
     */
    public static boolean isFlymeVersionHigher5_2_4() {
        boolean allowedFloatingWindow = true;

        // The version check starts from the lowercased display id. A null or empty id, no x.y.z
        // match, or a split that does not give three parts all keep the default, and then only
        // isMeizu() decides.
        String versionNum = sFlymeVersionName;
        if (versionNum != null && !versionNum.equals("")) {
            Pattern pattern = Pattern.compile("(\\d+\\.){2}\\d"); // 匹配x.y.z格式的版本号
            Matcher matcher = pattern.matcher(sFlymeVersionName);
            if (matcher.find()) {
                versionNum = matcher.group();

                if (versionNum != null && !versionNum.equals("")) {
                    // The matched text always has exactly two dots, so the split gives three
                    // numeric parts and the valueOf calls below parse plain digit runs.
                    String[] versions = versionNum.split("\\.");
                    if (versions.length == 3) {
                        // Compares component by component: the major part decides unless it equals
                        // 5, the minor part is read only for 5.x, and the last digit only for
                        // 5.2.x. For example, "5.2.3" gives false and "5.3.0" gives true.
                        int part1 = Integer.valueOf(versions[0]).intValue();
                        if (part1 < 5) {
                            allowedFloatingWindow = false;
                        } else if (part1 > 5) {
                            allowedFloatingWindow = true;
                        } else {
                            int part2 = Integer.valueOf(versions[1]).intValue();
                            if (part2 < 2) {
                                allowedFloatingWindow = false;
                            } else if (part2 > 2) {
                                allowedFloatingWindow = true;
                            } else {
                                int part3 = Integer.valueOf(versions[2]).intValue();
                                if (part3 < 4) {
                                    allowedFloatingWindow = false;
                                } else if (Integer.valueOf(versions[2]).intValue() >= 4) {
                                    allowedFloatingWindow = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The version result counts only on devices isMeizu() recognises. Elsewhere the result is
        // false whatever the version.
        return isMeizu() && allowedFloatingWindow;
    }

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 系统型号
     *
     * @return 手机型号
     */
    public static String getPhoneModel() {
        try {
            // Callers get an empty string instead of null when MODEL is unset.
            String model = Build.MODEL;
            if (model != null) {
                return model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 是否是meizu手机
     *
     * @return true or false
     */
    public static boolean isMeizu() {
        // True when the board matches the list or the display id contains "flyme". Either signal
        // alone is enough.
        return isPhone(MEIZUBOARD) || isFlyme();
    }

    /**
     * 是否是小米手机
     *
     * @return true or false
     */
    public static boolean isXiaomi() {
        // Uses MANUFACTURER rather than BRAND, compared for exact equality after lowercasing.
        return Build.MANUFACTURER.toLowerCase().equals("xiaomi");
    }

    /**
     * 是否是vivo手机
     *
     * @return true or false
     */
    public static boolean isVivo() {
        // Substring match, so any brand string containing either literal counts.
        return BRAND.contains("vivo") || BRAND.contains("bbk");
    }

    public static boolean isOppo() {
        return BRAND.contains("oppo");
    }

    public static boolean isHuawei() {
        return BRAND.contains("huawei") || BRAND.contains("honor");
    }

    /**
     * 是否是Essential Phone
     */
    public static boolean isEssentialPhone() {
        return BRAND.contains(ESSENTIAL);
    }

    /**
     * 是否是三星
     *
     * @return true or false
     */
    public static boolean isSamsung() {
        return BRAND.contains("samsung");
    }

    /**
     * 三星S10
     *
     * @return true or false
     */
    public static boolean isSmS10() {
        // Exact, case-sensitive match on the full model string. The other exact-model checks below
        // work the same way.
        return SM.equals(android.os.Build.MODEL);
    }

    /**
     * OPPO R9s
     *
     * @return true or false
     */
    public static boolean isOppoR9s() {
        return OPPO_R9S.equals(android.os.Build.MODEL);
    }

    /**
     * 是否是SM_A7160
     *
     * @return true or false
     */
    public static boolean isSmA7160() {
        return SM_A7160.equals(Build.MODEL);
    }

    /**
     * 是否是PDBM00
     *
     * @return true or false
     */
    public static boolean isPDBM00() {
        return PDBM.equals(Build.MODEL);
    }

    /**
     * vivo Y83A
     *
     * @return true or false
     */
    public static boolean isVivoY83A() {
        return VIVO_Y83A.equals(Build.MODEL);
    }

    public static boolean isPDVM00() {
        return PDVM00.equals(Build.MODEL);
    }

    /**
     * 是否是ZUK Z1
     *
     * @return true or false
     */
    public static boolean isZUKZ1() {
        // Null-guarded, case-insensitive substring match, so longer model names that contain the
        // literal also qualify.
        return android.os.Build.MODEL != null && android.os.Build.MODEL.toLowerCase()
            .contains(ZUKZ1);
    }

    public static boolean isZTKC2016() {
        return android.os.Build.MODEL != null && android.os.Build.MODEL.toLowerCase()
            .contains(ZTEC2016);
    }

    /**
     * 判断手机板型
     *
     * @return true or false
     */
    private static boolean isPhone(String[] boards) {
        // The board is compared with case-sensitive equals, which is why MEIZUBOARD lists both
        // lower- and upper-case spellings.
        if (android.os.Build.BOARD == null) {
            return false;
        }
        for (String board : boards) {
            if (android.os.Build.BOARD.equals(board)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFloatWindowOpAllowed(Context context) {
        return checkOp(context, 24);// 24是AppOpsManager.OP_SYSTEM_ALERT_WINDOW的值，该值无法直接访问
    }

    private static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // checkOp(int, int, String) is looked up reflectively. Any lookup or invoke failure,
            // including a null manager, is caught and reported as not allowed.
            Method method = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class,
                String.class);
            // Outside a Binder transaction getCallingUid returns this process's own uid, so the
            // check is for this app's package.
            int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(),
                context.getPackageName());
            // Only MODE_ALLOWED passes. Ignored, errored or default modes all give false.
            return AppOpsManager.MODE_ALLOWED == property;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String getLowerCaseName(Properties p, Method get, String key) {
        // build.prop wins when it has the key. SystemProperties is asked only when the key is
        // missing, and a failed invoke leaves null. Non-null results are lowercased so callers
        // compare against lowercase literals.
        String name = p.getProperty(key);
        if (name == null) {
            try {
                name = (String) get.invoke(null, key);
            } catch (Exception ignore) {
            }
        }
        if (name != null) name = name.toLowerCase();
        return name;
    }

    /**
     * 华为手机+平板
     */
    public static boolean isHWMagicWindow() {
        // Uses the application context from AppCtxKt, so this goes through the cached isTablet
        // result like any other caller.
        return isHuawei() && isTablet(AppCtxKt.getAppCtx());
    }

    public static boolean isOppoA3() {
        // Lowercases PRODUCT and compares it exactly, and only after the brand check passes.
        return isOppo() && android.os.Build.PRODUCT.toLowerCase().equals("padm00");
    }

    public static String getHwHwidCode(Context context) {
        // Returns an empty string on other brands, the same value a missing package gives.
        return isHuawei() ? getPackageVersionCode(context, HUAWEI_HWID) : "";
    }

    /**
     * 按手机品牌查询对应应用商店的版本号
     */
    public static String getAppStorePackageCode(Context context) {
        String packageCode = "";
        // Checked in order and the first match wins. The store-app branch uses MANUFACTURER while
        // the others use BRAND. A device matching none returns an empty string.
        if (isVivo()) {
            packageCode = getVivoAppStoreVersionCode(context);
        } else if (isXiaomi()) {
            packageCode = getXiaomiAppStoreVersionCode(context);
        } else if (isHuawei()) {
            packageCode = getHuaweiAppStoreVersionCode(context);
        } else if (isOppo()) {
            packageCode = getOppoAppStoreVersionCode(context);
            // An empty result means the first store package is not installed, so the alternate
            // package name is tried.
            if (TextUtils.isEmpty(packageCode)) {
                packageCode = getOppo2AppStoreVersionCode(context);
            }
        }

        return packageCode;
    }

    /**
     * vivo应用商店
     */
    public static String getVivoAppStoreVersionCode(Context context) {
        return BKDeviceUtils.getPackageVersionCode(context, VIVO_APPSTORE_PN);
    }

    /**
     * OPPO应用商店
     */
    public static String getOppoAppStoreVersionCode(Context context) {
        return BKDeviceUtils.getPackageVersionCode(context, OPPO_APPSTORE_PN);
    }

    public static String getOppo2AppStoreVersionCode(Context context) {
        return BKDeviceUtils.getPackageVersionCode(context, OPPO2_APPSTORE_PN);
    }

    /**
     * 小米应用商店
     */
    public static String getXiaomiAppStoreVersionCode(Context context) {
        return BKDeviceUtils.getPackageVersionCode(context, XIAOMI_APPSTORE_PN);
    }

    /**
     * 华为应用商店
     */
    public static String getHuaweiAppStoreVersionCode(Context context) {
        return BKDeviceUtils.getPackageVersionCode(context, HUAWEI_APPSTORE_PN);
    }

    public static String getPackageVersionCode(Context context, String storeName) {
        // String concatenation turns the int versionCode into decimal text, for example 1203
        // becomes "1203". A package that is not installed leaves the empty string.
        String code = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(storeName, 0);
            if (packageInfo != null) {
                code += packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return code;
    }

    public static boolean checkedInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            // Same lookup as getPackageVersionCode, but reports only presence. A missing package
            // prints the stack trace and returns false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installed;
    }

    public static String getMacAddress() {
        String mac = "";
        try {
            // Goes through the application context held by AppCtxKt. Each null step or empty
            // address yields an empty string, and any Throwable is caught the same way.
            WifiManager wifiManager = (WifiManager) AppCtxKt.getAppCtx().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    String macAddress = info.getMacAddress();
                    if (TextUtils.isEmpty(macAddress)) {
                        return "";
                    }
                    mac = macAddress;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mac;
    }
}
