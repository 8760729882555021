/*
 * Static helpers for screen size, unit conversion, download paths, time formatting and input
 * checking. Size methods come in pairs: the Context forms ask the window's default Display, and
 * the no-argument forms read Resources.getSystem display metrics. secondToTime and secondToHour
 * both cap at 99 hours and pad their fields through unitFormat.
 */
package com.welvodor.breader.bookshelf.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.melrevia.common.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScreenUtils {

    private static boolean imageLock;

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context ctx)
    {
        WindowManager manager = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context ctx)
    {
        WindowManager manager = (WindowManager) ctx.getSystemService(ctx.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getHeight();
    }

    /** 获取屏幕宽度 */
    public static int getScreenWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** 获取屏幕高度 */
    public static int getScreenHeight() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** 根据屏幕宽度比例值，获取显示宽度 */
    public static int getDisplayWidth(float scale) {
        // On a 1080 px wide screen, a scale of 0.5 gives 540; the int cast truncates toward zero.
        return (int) (getScreenWidth() * scale);
    }

    /** 根据屏幕宽度比例值，获取显示高度 */
    public static int getDisplayHeight(float scale) {
        return (int) (getScreenWidth() * scale);
    }

    /** 根据屏幕宽度比例值，获取显示宽度 */
    public static int getDisplayWidth(Context ctx,float scale) {
        return (int) (getScreenWidth(ctx) * scale);
    }

    /** 根据屏幕宽度比例值，获取显示高度 */
    public static int getDisplayHeight(Context ctx,float scale) {
        return (int) (getScreenWidth(ctx) * scale);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPix(Context ctx,int dip) {
        // applyDimension multiplies by the display density and the int cast truncates, so 3 dp at
        // density 2.75 gives 8.25, which is returned as 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
            ctx.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPix(Context ctx,float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
            ctx.getResources().getDisplayMetrics());
    }

    /**
     * 获取滚动区域的高度
     */
    public static int getFYScrollHeight(Context ctx) {
        // Screen height less 120 dp; on an 1800 px screen at density 3 this is 1800 - 360 = 1440.
        return getScreenHeight(ctx) - dipToPix(ctx,120);
    }


    /**
     * sp转像素
     */
    public static float sp2px(Context context, float spValue) {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adds 0.5 to the scaled value, so 14 sp at scaled density 3 returns 42.5.
        return spValue * scaledDensity + 0.5f;
    }

    /**
     * 获得状态栏的高度，获取不到时返回-1
     */
    public static int getStatusBarHeight(Context context) {

        int statusHeight = -1;
        // getIdentifier returns 0 when the platform has no such dimen, and then the -1 default
        // stays.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    public static String getDownloadFilename(String downUrl){
        // Takes everything after the last slash, so "x/y/a.apk" gives "a.apk"; with no slash,
        // lastIndexOf is -1 and the whole string comes back.
        int filenamePos = downUrl.lastIndexOf("/");
        return downUrl.substring(filenamePos + 1, downUrl.length());
    }

    public static String getDownloadLocalPath(){
        return Tools.getRootPath() + "/breader/";
    }

    public static String getDownloadLocalPathAndName(String downUrl){
        String downloadFilename = getDownloadFilename(downUrl);
        String downloadLocalPath = getDownloadLocalPath();
        return downloadLocalPath + downloadFilename;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param cc_time 时间戳
     * @param format  时间格式
     * @return
     */
    public static String getDate(long cc_time, String format) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        // 例如：cc_time=1291778220
        Date date = new Date(cc_time);
        // Date(long) reads the value as milliseconds since the epoch, and it is formatted in the
        // device's default locale and time zone.
        re_StrTime = sdf.format(date);

        return re_StrTime;
    }

    /**
     * @Description: 秒转换为时分，时, 分位数都为2
     * @Param: [time]
     * @return: java.lang.String
     */
    public static String secondToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        // Zero or negative input returns "0分钟". Otherwise leftover seconds are dropped, so 59 s
        // gives "00分钟". For 3725 s, minute is 62, hour is 1 and the remainder is 2, giving
        // "01时02分钟"; more than 99 hours gives "99:59:59".
        if (time <= 0) {
            return "0分钟";
        } else {
            minute = time / 60;
            if (minute < 60) {
                timeStr = unitFormat(minute) + "分钟";
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                timeStr = unitFormat(hour) + "时" + unitFormat(minute) + "分钟";
            }
        }
        return timeStr;
    }

    public static String secondToHour(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                // Under an hour the result is mm:ss, so 125 s becomes "02:05".
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // These are the seconds left after whole hours and minutes: for 3725, 3725 - 3600
                // - 120 = 5, which gives "01:02:05".
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * @Description: 时分秒位数都为2
     * @Param: [i]
     * @return: java.lang.String
     */
    public static String unitFormat(int i) {
        String retStr = null;
        // Only 0 to 9 are padded to two digits; 123 stays "123", and negatives are not padded, so
        // -5 gives "-5".
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * @Description: 输入框验证
     * @Param: [str]
     * @return: boolean
     */
    public static boolean verifyInputString(String str) {
        // Accepts one or more characters from the CJK range 一 to 龥 or \w word characters (letters,
        // digits, underscore). matches() needs the whole string to fit, so empty input or a space
        // returns false.
        String regEx = "[一-龥\\w]+";//字母汉字
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);
        return mat.matches();
    }
    /**
      屏幕分辨率验证
     * get screen size 1080x1800
     */
    public static boolean verifyScreen1080w1800(Context context) {
       // Both dimensions must match exactly, so a reading of 1800 wide by 1080 high returns false.
       return getScreenWidth(context)==1080 && getScreenHeight(context)==1800;
    }
}
