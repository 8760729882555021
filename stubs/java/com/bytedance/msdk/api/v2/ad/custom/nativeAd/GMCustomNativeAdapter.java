package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Map;

/**
 * Stand-in for the GroMore mediation SDK, not served: base of a custom network's native adapter; the
 * mediation layer calls load and hands back the bidding result.
 */
public abstract class GMCustomNativeAdapter {
    public GMCustomNativeAdapter() {
    }

    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }
}
