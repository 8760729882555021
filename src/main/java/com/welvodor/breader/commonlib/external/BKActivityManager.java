/*
 * Tracks every created Activity in a static stack and counts started activities to tell when the
 * app leaves for, and returns from, the background. The stack lets other code find or finish
 * activities by simple class name. When the count falls to zero it notifies ad, lock-screen and
 * logging helpers and notes the time; the next foreground start logs how long the app was away.
 * Some ad and browser activities get guide overlays when created. None of this tracking happens
 * until init registers the callbacks with the Application.
 */
package com.welvodor.breader.commonlib.external;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrevia.common.utils.ToolsPreferences;
import com.welvodor.breader.commonlib.advertisement.LuckyPrizeAdCache;
import com.welvodor.breader.commonlib.advertisement.MisTouchManager;
import com.welvodor.breader.commonlib.advertisement.adhelper.AdViewHelper;
import com.welvodor.breader.commonlib.advertisement.cache.SplashAdCache;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks.BaiDuLongScanTask;
import com.welvodor.breader.commonlib.advertisement.splash.SplashADHelper;
import com.welvodor.breader.commonlib.advertisement.ui.LuckyPrizeSwitcher;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.logreport.LoggerWriter;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.utils.BadgeNumberManager;
import com.welvodor.breader.commonlib.view.other.LockScreenNotifyManager;

import java.util.Iterator;
import java.util.Stack;

public class BKActivityManager {
    private static final String TAG = "FYActivityManager";
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed or one of the finish
     * methods removes it.
     */
    private static Stack<Activity> sStack = new Stack<>();
    private static String sBookViewActivityName;
    /**
     * Number of activities started but not yet stopped; zero means no activity is visible.
     */
    private static int sCount = 0;
    public static boolean isInBackground;

    private BKActivityManager() {
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(sActivityLifecycleCallbacks);
    }

    /**
     * Only the simple class name is kept, so finishBookViewActivity finishes every stacked
     * activity with that name, not only this instance.
     */
    public static void setBookViewActivity(Activity activity) {
        sBookViewActivityName = activity.getClass().getSimpleName();
    }

    public static void finishBookViewActivity() {
        finishActivityByName(sBookViewActivityName);
    }

    /**
     * Every match is finished and removed through the iterator, which avoids a
     * ConcurrentModificationException; a null or empty name does nothing.
     */
    public static void finishActivityByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        for (Iterator<Activity> it = sStack.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            if (activity.getClass().getSimpleName().equals(name)) {
                activity.finish();
                it.remove();
            }
        }
    }

    /**
     * Empties the stack; the later onActivityDestroyed calls then find nothing to remove.
     */
    public static void finishAllActivity() {
        try {
            for (Iterator<Activity> it = sStack.iterator(); it.hasNext(); ) {
                Activity activity = it.next();
                activity.finish();
                it.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasActivityByName(String name) {
        try {
            if (TextUtils.isEmpty(name)) {
                return false;
            }
            for (Activity activity : sStack) {
                if (activity.getClass().getSimpleName().equals(name)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the live stack, so changes made by callers change what this manager tracks.
     */
    public static Stack<Activity> getStack() {
        return sStack;
    }

    private static Application.ActivityLifecycleCallbacks sActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Time of the last move to the background; it stays 0 until the first one, so the first
        // foreground start logs nothing.
        long currentTime;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            // The push comes before the early return so every created activity is tracked even
            // when the overlays are skipped.
            sStack.push(activity);
            // One-shot flag: when set it is cleared and this one activity gets no guide overlay.
            if (BKAppConstant.showAdGuideVideo) {
                BKAppConstant.showAdGuideVideo = false;
                return;
            }

            String actName = activity.getClass().getSimpleName();
            if ("PortraitADActivity".equals(actName) || "TTVideoLandingPageActivity".equals(actName) || "TTVideoLandingPageActivity".equals(actName)) {
                AdViewHelper.addAdGuideView(activity);
            }

            if(!TextUtils.isEmpty(actName) && actName.equals("AppActivity")){
                BaiDuLongScanTask.getInstance().showBaiDuCustomTitle(activity);
                AdViewHelper.addBaiduAdGuideView(activity);
            }
            if ("BKMainBrowserActivity".equals(actName) && LuckyPrizeSwitcher.useNewLuckyPrize()) {
                AdViewHelper.addAdGuideView(activity);
            }
            //tt广告 添加引导蒙层
            if("TTWebPageActivity".equals(actName) || "TTLandingPageActivity".equals(actName)){
                AdViewHelper.addAdGuideView(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Runs only on the first start from a zero count, and not for BKWelcomeActivity,
            // though that activity still adds to the count below.
            if (sCount == 0 && !"BKWelcomeActivity".equals(activity.getClass().getSimpleName())) {
                SplashADHelper.getInstance().onForeground(activity);
                BadgeNumberManager.showHuaWeiBageNum(activity, 0);
                isInBackground = false;
                CommonDataCenter.getInstance().fetchCommonData();
                LuckyPrizeAdCache.getInstance().onForeground();
                if (currentTime > 0) {
                    LockScreenNotifyManager.getInstance().onHideNotification();
                    CommonLogBean bean = new CommonLogBean();
                    bean.exposureTime = System.currentTimeMillis();
                    // Time spent in the background, for example stopped at 10000 ms and started
                    // again at 25000 ms gives 15000.
                    bean.clickTime = bean.exposureTime - currentTime;
                    bean.type = "start";
                    bean.actName = activity.getClass().getSimpleName();
                    FormatLogHelper.getInstance().geneLog(bean, null, "activity_start_stop", "", "", "", "", 0);
                }
            }
            // Incremented after the check so the check sees the count from before this start.
            sCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Runs on every resume, not only when returning from the background.
            MisTouchManager.getInstance().onFroground();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            String simpleName = activity.getClass().getSimpleName();
            // Pausing any activity other than these two forces the pending logs out.
            if (!"BKWelcomeActivity".equals(simpleName) && !"BKMainBrowserActivity".equals(simpleName)) {
                LoggerWriter.getInstance().forceCheckLog();
                FormatLogHelper.getInstance().reportLog();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            String simpleName = activity.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, and only a non-empty name lowers the
            // count.
            if (!TextUtils.isEmpty(simpleName)) {
                sCount--;
            }

            // When the last visible activity is finishing, the background work is skipped and
            // currentTime is not updated.
            if (sCount == 0 && !activity.isFinishing()) {
                SplashADHelper.getInstance().onBackground();
                LuckyPrizeAdCache.getInstance().onBackground();
                isInBackground = true;
                MisTouchManager.getInstance().onBackground();

                // The hot splash ad is preloaded only once the permission dialog preference reads
                // true.
                if (ToolsPreferences.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false)) {
                    SplashAdCache.getInstance().preloadHotSplashAd(false);
                }
                LockScreenNotifyManager.getInstance().onShowNotification(false);
                // Read by the next foreground start to compute the time spent away.
                currentTime = System.currentTimeMillis();

                CommonLogBean bean = new CommonLogBean();
                bean.exposureTime = currentTime;
                bean.actName = simpleName;
                bean.type = "stop";
                FormatLogHelper.getInstance().geneLog(bean, null, "activity_start_stop", "", "", "", "", 0);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Does nothing if a finish method already removed the activity.
            sStack.remove(activity);

            String actName = activity.getClass().getSimpleName();
            // Removes the title that onActivityCreated added to AppActivity.
            if(!TextUtils.isEmpty(actName) && actName.equals("AppActivity")){
                BaiDuLongScanTask.getInstance().removeBaiDuCustomTitle(activity);
            }
        }
    };
}
