package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent ads) SDK, not served: a splash ad for the code id. Loading answers at once;
 * showing puts a title view in the container, counts an exposure, and dismisses after fetchDelay ms (a tap
 * on it counts a click and dismisses).
 */
public class SplashAD {
    private static final long SHOW_TIME = 5000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean dismissed;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener,
                    int fetchDelay) {
        this(activity, posId, listener);
    }

    public SplashAD(Activity activity, String posId, SplashADZoomOutListener listener, int fetchDelay) {
        this(activity, posId, (SplashADListener) listener);
    }

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener);
    }

    private SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Loads without showing. */
    public void fetchAdOnly() {
        if (!GDTADManager.getInstance().isInitialized() || posId == null || posId.isEmpty()) {
            if (listener != null) {
                listener.onNoAD(new AdError(4011, "no splash ad for code id " + posId));
            }
            return;
        }
        loaded = true;
        if (listener != null) {
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        }
    }

    /** Shows a loaded splash in the container. */
    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        TextView title = new TextView(container.getContext());
        title.setText("GDT splash ad " + posId);
        ImageView image = new ImageView(container.getContext());
        container.removeAllViews();
        container.addView(image);
        container.addView(title);
        container.setOnClickListener(v -> {
            if (listener != null) {
                listener.onADClicked();
            }
            dismiss();
        });
        if (listener != null) {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(SHOW_TIME);
        }
        handler.postDelayed(this::dismiss, SHOW_TIME);
    }

    public void fetchAndShowIn(ViewGroup container) {
        fetchAdOnly();
        showAd(container);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
