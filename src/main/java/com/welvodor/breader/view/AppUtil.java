/*
 * Gathers app-level helpers: snapping a follow-system font factor to the nearest reader font size,
 * fetching the device OAID with delayed retries, and routing a widget launch to the last-read book
 * or the home page. setFollowSystemFontScale relies on getIndex, which builds absolute gaps with
 * distance and picks the smallest with search. The OAID flow counts attempts in the static
 * retryCurrentCount. It records giving up in a preference, and initQAID checks that preference
 * before trying again.
 */
package com.welvodor.breader.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.ToolsGsonCommon;
import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.autoregister.AppMarketUtil;
import com.welvodor.breader.bookview.view.menuView.BookTheme;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConstant;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AppWidgetEvent;
import com.welvodor.breader.commonlib.model.LastReadBook;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.qaid.MiitHelper;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.welvodor.breader.request.BKOaidCertRequest;
import com.networkbench.agent.impl.NBSAppAgent;

/**
 * APP工具类
 */

public class AppUtil {
    //定义最大重试次数
    public static final int retryMaxCount = 3;
    //定义重试间隔时间,格式:{第一次重试间隔,第二次重试间隔,第三次重试间隔}
    private static final long[] retryDelayMillis = {1000,3000,5000};
    //当前重试次数
    public static int retryCurrentCount = 0;

    /**
     * This runs only while the stored font size is 0 or not yet stored, and the follow-system
     * factor is positive and not exactly 1. Any exception, such as a font array shorter than nine
     * entries, is silently ignored.
     */
    public static void setFollowSystemFontScale(){
        try {
            if(0 ==ToolsPreferences.getPreferences("KEY_FONT_SIZE_SCALE",0)) {
                float fontSize = ToolsPreferences.getPreferences("KEY_FONT_SCALE_FOLLOW_SYSTEM_TYPE", 1.0f);
                if(fontSize>0&&fontSize!=1.0f) {

                    // The target size is the factor times the ninth font size. The nearest
                    // available size and its index are then saved together.
                    float scaleNumber = fontSize * BookTheme.fontSizeArray[8];
                    int[] fontSizeArray = BookTheme.fontSizeArray;
                    int fontOffset = getIndex(fontSizeArray, scaleNumber);
                    ToolsPreferences.setPreferences("KEY_FONT_SIZE_SCALE", fontSizeArray[fontOffset]);
                    ToolsPreferences.setPreferences("KeyFontSizeIndex", fontOffset);
                }
            }

        }catch (Exception e){
        }
    }

    /**
     * Returns the index of the entry closest to key. For {10, 20, 30} and key 24, the gaps are
     * {14, 4, 6}, so the result is 1.
     */
    public static int getIndex(int[] arr, float key) {
        Float[] dis = new Float[arr.length];
        for (int i = 0; i < arr.length; i++) {
            dis[i] = distance(arr[i], key);
        }
        return search(dis);
    }

    public static float distance(int source, float find){
        return source>=find ? source-find : find-source;
    }

    /**
     * A linear scan for the smallest value. The strict comparison keeps the first index on ties,
     * and an empty array throws on the first read.
     */
    public static int search(Float[] arr) {
        int index = 0;
        float distance = arr[0];
        for (int i = 1; i < arr.length; i++) {
            if (arr[i] < distance) {
                index = i;
                distance = arr[i];
            }
        }

        return index;
    }

    /**
     * Uses the cached OAID if one is present. Otherwise, unless the stop preference is set, it
     * asks the SDK helper and counts the attempt before the request starts.
     */
    public static void initQAID() {
        try {
            String oaid = BKAppConstant.getOAID();
            if (!TextUtils.isEmpty(oaid)) {
                setOaid(oaid);
            } else {
                //判断是否有重试次数超过三次的，超过三次就不再获取了
                boolean isHasOaid = BKPreference.getPreferences("KEY_ANDROID_Q_NO_OAID",false);
                if(isHasOaid){
                    BKMobclickAgent.onEvent(ApplicationData.globalContext,"OAID_GET_EXCEPTION","msg","retryMaxCount");
                    return;
                }
                MiitHelper appIdHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                    // A non-empty id is stored and applied. An empty id counts as a failure and
                    // goes to retry.
                    @Override
                    public void onIdsValid(String oaid) {
                        if (!TextUtils.isEmpty(oaid)) {
                            BKPreference.setPreferences("KEY_ANDROID_Q_OAID", oaid);
                            setOaid(oaid);
                        }else{
                            retry();
                        }
                    }

                    // The first certificate error, either the SDK constant or 1008613, starts a
                    // single certificate request guarded by a static flag and does not retry.
                    // Other errors retry. The error text is reported in both cases.
                    @Override
                    public void onError(int code, String error) {
                        //证书问题
                        if(!MiitHelper.isRequestCert &&(code == MdidSdkHelper.INIT_ERROR_CERT_ERROR || code == 1008613)){
                            MiitHelper.isRequestCert = true;
                            new BKOaidCertRequest(null,null);
                            BKMobclickAgent.onEvent(ApplicationData.globalContext,"OAID_GET_EXCEPTION","CRst",code + " " +  error);
                        }else{
                            retry();
                        }
                        BKMobclickAgent.onEvent(ApplicationData.globalContext,"OAID_GET_EXCEPTION","error",error);
                    }
                    // Trace: attempts 1, 2 and 3 fail and reschedule initQAID on the main looper
                    // after 1000, 3000 and 5000 ms, indexing the delay table with the count minus
                    // one. When attempt 4 fails, the count of 4 exceeds 3, so the stop preference
                    // is written and later calls give up at once.
                    private void retry(){
                        //判断是否当前次数大于最大限制次数
                        if(AppUtil.retryCurrentCount <= retryMaxCount){
                            final Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(AppUtil::initQAID,
                                    AppUtil.retryDelayMillis[AppUtil.retryCurrentCount - 1]);
                        }else{
                            BKPreference.setPreferences("KEY_ANDROID_Q_NO_OAID",true);
                        }
                    }
                });
                AppUtil.retryCurrentCount++ ;
                appIdHelper.getDeviceIds(ApplicationData.globalContext, "");
            }
        }catch (Throwable e){
            BKMobclickAgent.onEvent(ApplicationData.globalContext,"OAID_GET_EXCEPTION");
        }
    }

    public static void setOaid(String oaid){
        NBSAppAgent.setOaidData(oaid);
    }

    /**
     * Returns early for a null intent or an activity that is finishing or destroyed. If a saved
     * last-read book has an id and a home activity is already open, the reader opens at the saved
     * chapter and offset. Otherwise, only a BKJumpActivity called with isHome starts the home
     * page. The widget click event is reported on every path past the early return.
     */
    public static void getIntentData(Intent intent, Activity context, boolean isHome, String action) {
        if (intent == null || context == null || context.isFinishing() || context.isDestroyed())
            return;
        LastReadBook lastReadBook = null;
        String lastBookIdJson = ToolsPreferences.getPreferences("KEY_LAST_READ_BOOK_ID");
        if (!TextUtils.isEmpty(lastBookIdJson)) {
            lastReadBook = ToolsGsonCommon.GsonToBean(lastBookIdJson, LastReadBook.class);
        }

        boolean hasHome = BKActivityManager.hasActivityByName("BKHomeActivity") || BKActivityManager.hasActivityByName("SCHomeActivity");
        if (lastReadBook != null && !TextUtils.isEmpty(lastReadBook.bookId) && hasHome) {
            DeviceScreenUtils.getNotchHeight(context);
            RouterHelper.startBookViewActivity(lastReadBook.bookId, lastReadBook.lastReadNum,
                    lastReadBook.mOffset, true, action, action);
            AppWidgetEvent.clickSelectClickEvent("继续阅读", lastReadBook.bookId, lastReadBook.lastReadNum);

        } else {
            if (isHome) {
                if (context instanceof BKJumpActivity) {
                    Intent intentToHome = AppMarketUtil.getHomePageIntent(context);
                    intentToHome.setAction(action);
                    context.startActivity(intentToHome);
                }
            }
        }

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "WIDGET_BOOK_VIEW_CLICK");
    }
}
