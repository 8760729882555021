package com.maplehaze.adsdk.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the MapleHaze (FengLan) ads SDK, not served: a splash ad shown straight into its container
 * on load (a title view; exposure on show), dismissed after 5 s or by a tap (a click).
 */
public class a_2 {
    private static final long SHOW_TIME = 5000;

    private final ViewGroup container;
    private final String posId;
    private final a_3 listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    public a_2(Activity activity, ViewGroup container, View skipView, String appId, String posId, a_3 listener) {
        this.container = container;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (!com.maplehaze.adsdk.a_2.isInited() || posId == null || posId.isEmpty() || container == null) {
            listener.onNoAD();
            return;
        }
        listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000);
        TextView title = new TextView(container.getContext());
        title.setText("FengLan splash ad " + posId);
        container.removeAllViews();
        container.addView(title);
        container.setOnClickListener(v -> {
            listener.onADClicked();
            dismiss();
        });
        listener.onADPresent();
        listener.onADTick(SHOW_TIME);
        handler.postDelayed(this::dismiss, SHOW_TIME);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onADDismissed();
    }

    public interface a_3 {
        void onADPresent();

        void onADClicked();

        void onADTick(long millisUntilFinished);

        void onADDismissed();

        void onNoAD();

        void onADError(int error);

        void onADLoaded(long expireTimestamp);
    }
}
