package com.ubixnow;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * Stand-in for the UBiX ads SDK, not served: a loaded interstitial. show() opens a dialog with a title
 * (exposure); a tap on it counts a click; dismissing it reports the close.
 */
public class UbixInterstitialAd {
    private final String codeId;
    private Dialog dialog;

    UbixInterstitialAd(String codeId) {
        this.codeId = codeId;
    }

    public void show(Activity activity, InteractionListener listener) {
        TextView title = new TextView(activity);
        title.setText("UBiX interstitial ad " + codeId);
        title.setOnClickListener(v -> listener.onAdClick());
        dialog = new Dialog(activity);
        dialog.setContentView(title);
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

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
