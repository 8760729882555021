package standin.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in shared by the unserved ad SDKs (see StandInAdSdk): a loaded reward video. Showing it reports
 * show, then (posted, as if watched to the end) reward, completion and close. It plays once.
 */
public class StandInRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    public boolean isValid() {
        return !shown;
    }

    public void show(Activity activity, RewardListener listener) {
        if (shown) {
            listener.onAdFailed(40001, "reward video already shown");
            return;
        }
        shown = true;
        listener.onAdShow();
        handler.post(() -> {
            listener.onReward();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public interface RewardListener {
        void onAdShow();

        void onAdClick();

        void onReward();

        void onVideoComplete();

        void onAdClose();

        void onAdFailed(int code, String message);
    }
}
