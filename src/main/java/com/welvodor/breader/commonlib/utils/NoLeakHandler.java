package com.welvodor.breader.commonlib.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly, so pending messages don't keep the owner alive.
 */
public class NoLeakHandler<T> extends Handler {
    protected WeakReference<T> mOuterClass;

    public NoLeakHandler(T outerClass) {
        super(Looper.getMainLooper());
        mOuterClass = new WeakReference<>(outerClass);
    }
}
