package com.ad.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ad.c.p;

/** Stand-in for the LanRen ads SDK, not served: a loaded splash; show puts a title in the container (exposure), closes after 5 s or on a tap (click). */
public class m {
    private static final long SHOW_TIME = 5000;
    private final String codeId;
    private final p listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean closed;

    public m(String codeId, p listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void show(Activity activity, ViewGroup container) {
        if (container == null) {
            return;
        }
        TextView title = new TextView(container.getContext());
        title.setText("LanRen splash ad " + codeId);
        container.removeAllViews();
        container.addView(title);
        container.setOnClickListener(v -> {
            listener.onAdClick();
            close();
        });
        listener.onAdExpose();
        handler.postDelayed(this::close, SHOW_TIME);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacksAndMessages(null);
        listener.onAdClose();
    }
}
