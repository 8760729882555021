package standin.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Plain stand-in shared by the unserved ad SDKs (see StandInAdSdk): a loaded splash ad. Showing it puts its title
 * in the container (exposure); it closes after 5 s, or on a tap (a click).
 */
public class StandInSplashAd {
    private static final long SHOW_TIME = 5000;

    private final String title;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandInAdSdk.InteractionListener listener;
    private boolean closed;

    public StandInSplashAd(String title) {
        this.title = title;
    }

    public void show(ViewGroup container, StandInAdSdk.InteractionListener listener) {
        this.listener = listener;
        if (container == null) {
            return;
        }
        TextView titleView = new TextView(container.getContext());
        titleView.setText(title);
        container.removeAllViews();
        container.addView(titleView);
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
}
