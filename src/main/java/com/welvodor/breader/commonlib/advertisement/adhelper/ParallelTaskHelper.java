/*
 * Keeps a process-wide list of install tasks and checks once whether any of them counts as a
 * successful install. isHaveTaskSucc empties a non-empty list on every call, so each batch is
 * judged a single time. Success also needs the stored flag KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE to
 * be true. The flag is cleared on success or when the list is already empty.
 */
package com.welvodor.breader.commonlib.advertisement.adhelper;

import android.text.TextUtils;

import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKPreference;
import com.welvodor.breader.commonlib.model.AppConfigInfo;

import java.util.ArrayList;
import java.util.List;

//用于处理多个并行安装任务
public class ParallelTaskHelper {
    //安装任务的最长有效时长（一小时）
    private final static  long INSTALL_TASK_MAX_DURATION = 60 * 60 * 1000L;
    private static ParallelTaskHelper sParallelTaskHelper;
    /**
     * Static, so tasks stay here until isHaveTaskSucc or clearInstallTask empties the list.
     */
    private static List<Task> sTaskList = new ArrayList<>();

    public static ParallelTaskHelper getInstance() {
        if (sParallelTaskHelper == null) {
            // Locks on BKAppConfigManager.class, so creation contends with any other code that
            // synchronizes on that class object.
            synchronized (BKAppConfigManager.class) {
                if (sParallelTaskHelper == null) {
                    sParallelTaskHelper = new ParallelTaskHelper();
                }
            }
        }
        return sParallelTaskHelper;
    }

    private ParallelTaskHelper() {
    }

    /**
     * 添加安装任务
     * @param task
     */
    public void addInstallTask(Task task) {
        if (task == null) {
            return;
        }
        sTaskList.add(task);
    }
    //判断任务中是否有安装任务，并且安装时间在设定范围内
    public boolean isHaveTaskSucc() {

        // A task succeeds when its age is strictly between the delay and one hour, its package
        // name is non-empty and the flag is true. With a 60 s delay, a task 90 s old passes (60000
        // < 90000 < 3600000) and one 30 s old does not. When nothing passes, the list is cleared
        // and the flag is left unchanged.
        int size = sTaskList.size();
        if (size == 0) {
            BKPreference.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE",false);
            return false;
        }
        long currentTime  = System.currentTimeMillis();
        // Read once before the loop; when it is false no task can succeed.
        boolean isFullScreen = BKPreference.getPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE", false);
        for (int i = 0; i < size; i++) {
            Task task = sTaskList.get(i);
            long compTime = currentTime - task.getInstallTime();
            if (compTime > this.getDelayTime() && compTime < INSTALL_TASK_MAX_DURATION) {
                if(!TextUtils.isEmpty(task.pkgName) && isFullScreen) {
                    sTaskList.clear();
                    BKPreference.setPreferences("KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE",false);
                    return true;
                }
            }
        }
        sTaskList.clear();
        return false;
    }

    /**
     * Converts the configured seconds to milliseconds, using overBackTimesDelayTime at lucky prize
     * level 1 and delayTime otherwise. For example, 45 becomes 45000. Without DlAdInfo it falls
     * back to 60000.
     */
    private int getDelayTime() {
        AppConfigInfo.DlAdInfo dlAdInfo = BKAppConfigManager.getInstance().getDlAdInfo();
        if (dlAdInfo != null) {
            int delayTime = BKAppConfigManager.getInstance().getLuckyPrizeLevel() == 1 ? dlAdInfo.overBackTimesDelayTime : dlAdInfo.delayTime;
            return delayTime * 1000;
        }
        return 60000;
    }
    public void clearInstallTask() {
        if (sTaskList.size() == 0) {
            return;
        }
        sTaskList.clear();
    }

    /**
     * installTime is subtracted from System.currentTimeMillis, so it must be epoch milliseconds.
     */
    public static class Task {
        private long installTime;
        private String pkgName;

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public long getInstallTime() {
            return installTime;
        }

        public void setInstallTime(long installTime) {
            this.installTime = installTime;
        }
    }
}
