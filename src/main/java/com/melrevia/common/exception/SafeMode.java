/*
 * Classifies a fatal crash and stores its type in preferences so that the next launch can read it
 * and run recovery code. init must run first: it chains itself in front of the prior default
 * handler, records the start time and loads the type saved by the previous run, resetting the
 * stored value to safe. On a crash, detectCrashType saves a new type before the prior handler
 * runs. tryRecoverSafely hands the loaded info to caller code and contains anything it throws.
 */
package com.melrevia.common.exception;

import android.os.SystemClock;

import com.melrevia.common.utils.ToolsPreferences;

/**
 * 崩溃安全模式，记录上次崩溃的类型，下次启动时可据此进行恢复。
 */
public class SafeMode implements Thread.UncaughtExceptionHandler {

    private static SafeMode sSafeMode;

    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;

    private long mApplicationCreateTime;

    private CrashInfo mCrashInfo;

    public static SafeMode getInstance() {
        if (sSafeMode == null) {
            synchronized (SafeMode.class) {
                if (sSafeMode == null) {
                    sSafeMode = new SafeMode();
                }
            }
        }

        return sSafeMode;
    }

    private SafeMode() {
    }

    /**
     * 初始化异常机制
     */
    public void init() {
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mApplicationCreateTime = SystemClock.elapsedRealtime();
        // Restoring also resets the stored type to safe, so each saved crash is picked up by one
        // restore only.
        mCrashInfo = CrashInfo.restoreCrashInfo();
    }

    /**
     * 异常回调函数
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        detectCrashType(ex);
        if (mDefaultExceptionHandler != null) {
            mDefaultExceptionHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 检测发生异常的类型
     */
    private void detectCrashType(Throwable ex) {

        //无异常
        int crashType = CrashInfo.TYPE_SAFE;
        //检测应用创建时间，小于10s认为是启动过程中发生的异常
        if (SystemClock.elapsedRealtime() - mApplicationCreateTime < 10000) {
            crashType = CrashInfo.TYPE_CRASH_DURING_LAUNCHING;
        }

        //内存异常
        if (ex instanceof OutOfMemoryError) {
            crashType = CrashInfo.TYPE_CRASH_OOM;
        }

        //其他异常
        if (crashType == CrashInfo.TYPE_SAFE) {
            crashType = CrashInfo.TYPE_CRASH_OTHER;
        }

        mCrashInfo.type = crashType;
        mCrashInfo.saveCrashInfo();
    }


    /**
     * 在安全的环境下恢复，可以开放给应用层做一些自定义的恢复
     */
    public void tryRecoverSafely(CrashRecover crashRecover) {

        try {
            // The info describes the previous run unless a crash in this run has already
            // overwritten its type.
            crashRecover.recover(mCrashInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public interface CrashRecover {
        void recover(CrashInfo crashInfo);
    }

    public static class CrashInfo {
        /**
         * These type codes are stored in preferences as they are; 0 also serves as the default
         * when nothing has been saved.
         */
        public static int TYPE_SAFE = 0;
        public static int TYPE_CRASH_DURING_LAUNCHING = 1;
        public static int TYPE_CRASH_OOM = 2;
        public static int TYPE_CRASH_OTHER = 3;

        /**
         * sp key，存储崩溃信息
         */
        private static final String SAFE_MODE_CRASH_TYPE_KEY = "SAFE_MODE_CRASH_TYPE_KEY";

        int type;

        /**
         * 获取发生异常的类型
         */
        public int getType() {
            return type;
        }

        private CrashInfo() {
        }

        /**
         * 恢复上一次崩溃的状态
         */
        static CrashInfo restoreCrashInfo() {
            CrashInfo crashInfo = new CrashInfo();

            //获取崩溃日志，并重新置0
            crashInfo.type = ToolsPreferences.getPreferences(SAFE_MODE_CRASH_TYPE_KEY, TYPE_SAFE);
            ToolsPreferences.setPreferences(SAFE_MODE_CRASH_TYPE_KEY, TYPE_SAFE);

            return crashInfo;
        }

        /**
         * 将崩溃日志存储在sp中，下次程序启动时自动获取使用后，再重置为0
         */
        void saveCrashInfo() {
            ToolsPreferences.setPreferences(SAFE_MODE_CRASH_TYPE_KEY, type);
        }

    }

}
