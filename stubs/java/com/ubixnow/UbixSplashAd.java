package com.ubixnow;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the UBiX ads SDK, not served: a loaded splash ad. Showing it puts a title view in the
 * container (exposure); it closes after 5 s, or on a tap (a click).
 */
public class UbixSplashAd {
    private static final long SHOW_TIME = 5000;

    private final String codeId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InteractionListener listener;
    private boolean closed;

    UbixSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public void show(ViewGroup container, InteractionListener listener) {
        this.listener = listener;
        if (container == null) {
            return;
        }
        TextView title = new TextView(container.getContext());
        title.setText("UBiX splash ad " + codeId);
        container.removeAllViews();
        container.addView(title);
        container.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onAdClick();
            }
            close();
        });
        if (listener != null) {
            listener.onAdShow();
        }
        handler.postDelayed(this::close, SHOW_TIME);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
