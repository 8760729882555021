/*
 * Base for prize tasks, sharing one main-thread handler for delayed UI work.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * 红包任务基类
 *
 */

public abstract class BaseLuckyPrizeTask {

    protected static Handler sHandler = new Handler(Looper.getMainLooper());
}
