/*
 * Records apps installed while a short window is open after a download ad, keeps them in a Room
 * table through an IO executor, and picks which recorded, still-installed app to offer next for a
 * reward task. setEnableInsertApp opens the window and caps how many packages saveLocalApp may
 * record. A runnable posted on mHandler closes the window after the configured duration.
 * canShowDownloadAd and findEnableShowApp read the in-memory list mLocalAppEntities and
 * taskStatusModel. findEnableShowApp rotates through that list with mCurrentIndex, pruning entries
 * that are finished today or no longer installed. taskFinish marks the clicked app finished,
 * persists it and builds the finish request whose callbacks report to analytics.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.os.Handler;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.thread.ThreadPoolUtils;
import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdConversionEvent;
import com.welvodor.breader.commonlib.model.TaskFinishInfo;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.request.task.TaskFinishRequest;
import com.welvodor.breader.commonlib.room.AppDatabaseManager;
import com.welvodor.breader.commonlib.room.LocalAppEntity;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadAdHelper {
    /**
     * Task id passed to TaskFinishRequest and written into every AdConversionEvent as a string.
     */
    public static final int  TASK_ID = 457;
    private static DownloadAdHelper mInstance;
    private List<LocalAppEntity> mLocalAppEntities;
    private int mMaxDownloadCount;
    private int mHasDownloadCount;
    private boolean mEnableInsertApp;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the singleton, so the first getInstance call must come from a thread that has one, such as
     * the main thread.
     */
    private Handler mHandler = new Handler();
    private LocalAppEntity mClickLocalApp;
    private TaskStatusModel taskStatusModel;
    /**
     * Position of the last offered app in mLocalAppEntities; it is advanced before each later pick
     * and wraps to 0 at the end of the list.
     */
    private int mCurrentIndex;
    /**
     * While null, the next pick takes index 0 without advancing mCurrentIndex; it is set each time
     * an app is returned.
     */
    private LocalAppEntity mCurrentLocalApp;

    /**
     * Closes the recording window and clears the count, so saveLocalApp ignores calls until
     * setEnableInsertApp runs again.
     */
    Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            mEnableInsertApp = false;
            mHasDownloadCount = 0;
        }
    };

    private DownloadAdHelper() {}

    /**
     * Double-checked lazy creation; the first call also creates mHandler on the calling thread.
     */
    public static DownloadAdHelper getInstance() {
        if (mInstance == null) {
            synchronized (DownloadAdHelper.class) {
                if (mInstance == null) {
                    mInstance = new DownloadAdHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call restarts the window: the cap is reread, the count is zeroed and any pending reset
     * is removed, so only the latest timer fires. For example, a duration of 300 seconds posts the
     * reset 300000 ms later. Passing false still schedules the reset.
     */
    public void setEnableInsertApp(boolean enableInsert) {
        mEnableInsertApp = enableInsert;
        mMaxDownloadCount =
                AdvertisementStaticConfigManager.getInstance().getDownloadAdRecordAppCount();
        mHasDownloadCount = 0;
        int effectiveTimeSecond =
                AdvertisementStaticConfigManager.getInstance().getDownloadAdEffectiveDownloadDuration();
        mHandler.removeCallbacks(resetRunnable);
        mHandler.postDelayed(resetRunnable,
                effectiveTimeSecond * 1000);

    }

    public void setClickLocalApp(LocalAppEntity clickLocalApp) {
        mClickLocalApp = clickLocalApp;
    }

    /**
     * True only when the user is in the unlimited group, taskAvailable passes, and the list is
     * non-null and non-empty.
     */
    public boolean canShowDownloadAd() {
        if (BKAppConfigManager.getInstance().isUnlimitedGroup() && taskAvailable()) {
            if (mLocalAppEntities != null && mLocalAppEntities.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignored when the window is closed or the cap is reached. With a cap of 3, the fourth call in
     * one window returns before inserting. The count is incremented on the calling thread, and the
     * insert runs later on the IO thread. Insert failures are reported as ROOM_EXCEPTION with the
     * method name.
     */
    public void saveLocalApp(String packageName) {
        if (!mEnableInsertApp) {
            return ;
        }
        if (mHasDownloadCount >= mMaxDownloadCount) {
            return;
        }
        mHasDownloadCount++;
        LocalAppEntity entity = new LocalAppEntity();
        entity.packageName = packageName;
        entity.installTime = System.currentTimeMillis();
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppDatabaseManager.getInstance().getAppDatabase()
                            .localAppDao().insert(entity);
                    Map<String, String> params = new HashMap<>();
                    params.put("packageName", packageName);
                    // Reads the field when the runnable runs, so it can already include later
                    // saves from the same window.
                    params.put("recordCount", mHasDownloadCount + "");
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "DOWNLOAD_APP_SAVE_ROOM", params);
                } catch (Exception exception) {
                    Map<String, String> params = new HashMap<>();
                    params.put("method", "saveLocalApp");
                    params.put("msg", exception.getMessage());
                    BKMobclickAgent.onEvent(ApplicationData.globalContext, "ROOM_EXCEPTION", params);
                }
            }
        });
    }

    /**
     * lastFinishTime is set on the caller's thread, so the in-memory entity shows it at once while
     * the database update runs later. The catch covers exceptions thrown while submitting to the
     * executor, not those raised inside the runnable.
     */
    public void updateLocalApp(final LocalAppEntity entity) {
        entity.lastFinishTime = System.currentTimeMillis();
        try {
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabaseManager.getInstance().getAppDatabase()
                            .localAppDao().update(entity);
                }
            });
        } catch (Exception exception) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "updateLocalApp");
            params.put("msg", exception.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "ROOM_EXCEPTION", params);
        }
    }

    /**
     * Removes the row on the IO thread; as in updateLocalApp, only submission errors reach the
     * catch.
     */
    public void deleteLocalApp(final LocalAppEntity entity) {
        try {
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabaseManager.getInstance().getAppDatabase()
                            .localAppDao().delete(entity);
                }
            });
        } catch (Exception exception) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "deleteLocalApp");
            params.put("msg", exception.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "ROOM_EXCEPTION", params);
        }
    }

    /**
     * Passes the cutoff in epoch milliseconds to the DAO's deleteByTime on the IO thread.
     */
    public void deleteLocalAppByTime(final long expirationTime) {
        try {
            ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
                @Override
                public void run() {
                    AppDatabaseManager.getInstance().getAppDatabase()
                            .localAppDao().deleteByTime(expirationTime);
                }
            });
        } catch (Exception exception) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "deleteLocalAppByTime");
            params.put("msg", exception.getMessage());
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "ROOM_EXCEPTION", params);
        }
    }

    /**
     * The cutoff is local midnight today minus the configured number of days. For 3 days that is 3
     * × 86400000 = 259200000 ms earlier. The 1000L makes the last multiplication long, so the
     * millisecond product does not overflow int.
     */
    public void findLocalAppList() {
        long startTime = getTodayStartTime() -
                (AdvertisementStaticConfigManager.getInstance().getDownloadAdLocalDataShowDays() * 24 * 60 * 60 * 1000L);
        deleteLocalAppByTime(startTime);
    }

    /**
     * Null status model or user status counts as unavailable. Otherwise availability needs
     * finishTimes below maxLimit; with maxLimit 5 and 5 finishes, this returns false.
     */
    public boolean taskAvailable() {
        if (taskStatusModel == null) {
            return false;
        }
        TaskStatusModel.UserTaskStatus userTaskStatus = taskStatusModel.getUserTaskStatus();
        if (userTaskStatus == null) {
            return false;
        }
        int maxLimit = userTaskStatus.getMaxLimit();
        if (userTaskStatus.getFinishTimes() < maxLimit) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when the status is missing, otherwise the reward number from the server status.
     */
    public int getTaskRewardCoin() {
        if (taskStatusModel == null
                || taskStatusModel.getUserTaskStatus() == null) {
            return -1;
        }
        return taskStatusModel.getUserTaskStatus().getRewardNum();
    }

    /**
     * Updates the clicked app's record and logs a finish event only when an app was clicked; the
     * request is still built when none was, and its events then carry a null package name.
     */
    public void taskFinish() {
        if (mClickLocalApp != null) {
            mClickLocalApp.lastFinishTime = System.currentTimeMillis();
            mClickLocalApp.todayFinish = true;
            updateLocalApp(mClickLocalApp);
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "BOOKVIEW_BOTTOM_DOWNLOAD_AD_FINISH", "packageName", mClickLocalApp.packageName);
        }
        // Captured before the request, so the callbacks report this package even if mClickLocalApp
        // is replaced later.
        final String clickPackageName = mClickLocalApp != null ? mClickLocalApp.packageName : null;
        TaskFinishRequest taskFinishRequest = new TaskFinishRequest(TASK_ID, new RequestListener() {
            @Override
            public void success(Object object) {
                TaskFinishInfo taskFinishInfo = (TaskFinishInfo) object;
                // Only isFinish == 1 counts as success; a null result or any other value is logged
                // with the same 3, -2 codes as fail.
                if(taskFinishInfo != null && taskFinishInfo.isFinish == 1 ) {
                    checkTask();
                    Tools.showToast(  "恭喜获得点击领金币 +" + taskFinishInfo.rewardNum + "金币");
                    AdConversionEvent.
                            newBookViewBottomRetention(2,0, null, clickPackageName).
                            setTaskId(DownloadAdHelper.TASK_ID + "").
                            setReward(taskFinishInfo.rewardType,taskFinishInfo.rewardNum).
                            trackOpenApp();
                }else {
                    AdConversionEvent.
                            newBookViewBottomRetention(3,-2, null, clickPackageName).
                            setTaskId(DownloadAdHelper.TASK_ID + "").
                            trackOpenApp();
                }
            }

            @Override
            public void fail(String responseCode) {
                AdConversionEvent.
                        newBookViewBottomRetention(3, -2,null, clickPackageName).
                        setTaskId(DownloadAdHelper.TASK_ID + "").
                        trackOpenApp();
            }
        });
    }

    public void checkTask() {
    }

    /**
     * Returns null for a null or empty list, or when every entry is finished today. Otherwise it
     * picks the next candidate; a rejected candidate is removed and the method recurses. Each
     * round removes one entry or returns, so the recursion ends. For example, with [A, B, C], A
     * offered and index 0, the next call moves to index 1 (B). If B is uninstalled, the list
     * becomes [A, C], the index drops back to 0, and the recursive call advances to C.
     */
    public LocalAppEntity findEnableShowApp() {
        if (mLocalAppEntities == null
                || mLocalAppEntities.size() <= 0) {
            return null;
        }
        boolean unfinished = false;
        for (LocalAppEntity app : mLocalAppEntities) {
            if (!app.todayFinish) {
                unfinished = true;
                break;
            }
        }
        if (unfinished) {
            LocalAppEntity entity;
            if (mCurrentLocalApp == null) {
                entity = mLocalAppEntities.get(0);
            } else {
                mCurrentIndex++;
                if (mCurrentIndex >= mLocalAppEntities.size()) {
                    mCurrentIndex = 0;
                }
                entity = mLocalAppEntities.get(mCurrentIndex);
            }
            // The installed check runs even for entries already finished today.
            boolean isAppInstalled = AppUtils.isApkInstalled(ApplicationData.globalContext, entity.packageName);
            if (!entity.todayFinish && isAppInstalled) {
                mCurrentLocalApp = entity;
                return entity;
            } else {
                mLocalAppEntities.remove(entity);
                // Stepping back makes the next advance land on the entry that slid into the
                // removed slot. At index 0 it stays 0, so a first pick retries the new head.
                if (mCurrentIndex >= 1) {
                    mCurrentIndex--;
                }
                if (!isAppInstalled){
                    // Entries finished today but still installed are dropped only from memory;
                    // their rows stay in the database.
                    deleteLocalApp(entity);
                }
                return findEnableShowApp();
            }
        }else {
            return null;
        }
    }
    /**
     * Local midnight in the default time zone; hour, minute and second are zeroed on the current
     * time.
     */
    private long getTodayStartTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        return todayStart.getTimeInMillis();

    }

}
