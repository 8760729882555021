package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * Stand-in for the GDT (Tencent ads) SDK, not served: a reward video for the code id. Loading answers at once;
 * showing reports show and exposure, then (posted, as if watched to the end) reward, completion and close.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTADManager.getInstance().isInitialized() || posId == null || posId.isEmpty()) {
            listener.onError(new AdError(5004, "no reward video for code id " + posId));
            return;
        }
        loaded = true;
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAD(Activity activity) {
        if (!isValid()) {
            listener.onError(new AdError(4014, "reward video not loaded or already shown"));
            return;
        }
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        handler.post(() -> {
            listener.onReward(Collections.<String, Object>singletonMap("transId", posId));
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
