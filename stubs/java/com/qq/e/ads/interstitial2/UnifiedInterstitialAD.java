package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT (Tencent ads) SDK, not served: an interstitial for the code id. show() opens a dialog
 * with a title (exposure); a tap on it counts a click; closing the dialog reports the close.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (!GDTADManager.getInstance().isInitialized() || posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(5004, "no interstitial for code id " + posId));
            return;
        }
        listener.onADReceive();
        listener.onRenderSuccess();
    }

    public void show(Activity showActivity) {
        Activity host = showActivity != null ? showActivity : activity;
        TextView title = new TextView(host);
        title.setText("GDT interstitial ad " + posId);
        title.setOnClickListener(v -> listener.onADClicked());
        dialog = new Dialog(host);
        dialog.setContentView(title);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        close();
    }
}
