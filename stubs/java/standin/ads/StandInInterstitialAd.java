package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Plain stand-in shared by the unserved ad SDKs (see StandInAdSdk): a loaded interstitial. show() opens a dialog
 * with its title (exposure); a tap on it counts a click; dismissing it reports the close.
 */
public class StandInInterstitialAd {
    private final String title;
    private Dialog dialog;

    public StandInInterstitialAd(String title) {
        this.title = title;
    }

    public void show(Activity activity, StandInAdSdk.InteractionListener listener) {
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setOnClickListener(v -> listener.onAdClick());
        dialog = new Dialog(activity);
        dialog.setContentView(titleView);
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
        listener.onAdShow();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
