package com.ba.read.sdk;

import android.app.Activity;

/** Stand-in for the reward-video overlay SDK (skip/close layer over a playing reward video), not served. */
public interface IBaAdSdk {
    void onPlayCompletion();

    void onPlayRewardCompletion();

    void onClose();

    void onReportClick();

    void onRewardRetentionPop(Activity activity);
}
