package com.maplehaze.adsdk.b;

import android.app.Activity;


import java.util.Collections;
import java.util.List;

/** Stand-in for the MapleHaze (FengLan) ads SDK, not served: native loader; a load answers with one plain ad. */
public class a_2 {
    private final String posId;
    private final a_3 listener;

    public a_2(Activity activity, String appId, String posId, int width, int height, int count, a_3 listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMute(boolean mute) {
    }

    public void loadAd() {
        if (listener == null) {
            return;
        }
        if (!com.maplehaze.adsdk.a_2.isInited() || posId == null || posId.isEmpty()) {
            listener.onADError(-1);
            return;
        }
        List<b_2> ads = Collections.singletonList(new b_2(posId));
        listener.onADLoaded(ads);
    }

    public interface a_3 {
        void onADLoaded(List<b_2> list);

        void onADError(int error);
    }
}
