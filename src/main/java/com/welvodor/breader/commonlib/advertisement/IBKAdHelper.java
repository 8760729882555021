/*
 * Gives ad helpers a Handler bound to the main looper, so runOnMainThread runs a task at once on
 * the main thread or posts it there from any other thread.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.os.Handler;
import android.os.Looper;

public abstract class IBKAdHelper {
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public IBKAdHelper() {
    }

    public boolean mainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public void runOnMainThread(Runnable runnable) {
        if (mainThread()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }
}
