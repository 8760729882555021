package com.welvodor.breader.commonlib.utils;

import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.thread.ThreadPoolUtils;

/**
 * Runs a small job off the main thread as soon as it is created, then hands its result to
 * onUiThread on the main thread.
 */
public class LightAsyncTaskThread {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface OnThreadListener {
        Object doInThread();

        void onUiThread(Object result);
    }

    public LightAsyncTaskThread(final OnThreadListener listener) {
        if (listener == null) {
            return;
        }
        ThreadPoolUtils.getInstance().getIOExecuter().execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = listener.doInThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Object delivered = result;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUiThread(delivered);
                    }
                });
            }
        });
    }
}
