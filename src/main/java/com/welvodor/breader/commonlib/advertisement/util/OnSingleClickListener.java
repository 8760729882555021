/*
 * A click listener that forwards a click to onSingleClick only when at least clickInternal
 * milliseconds (1000 by default) of elapsedRealtime have passed since the last accepted click. The
 * analytics helper is notified of every click either way.
 */
package com.welvodor.breader.commonlib.advertisement.util;

import android.os.SystemClock;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private long clickInternal = 1000;
    private long lastClickedTime;

    public OnSingleClickListener() {
    }

    public OnSingleClickListener(long clickInternal) {
        this.clickInternal = clickInternal;
    }

    @Override
    public void onClick(View v) {
        long clickTime = SystemClock.elapsedRealtime();
        // Suppressed clicks don't move lastClickedTime. With 1000 ms, clicks at 5000, 5400 and
        // 6100 fire, are skipped and fire.
        if (clickTime - lastClickedTime < clickInternal) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else {
            this.lastClickedTime = clickTime;
        }

        this.onSingleClick(v);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onSingleClick(View v);
}
