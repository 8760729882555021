package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/** Stand-in for the GDT (Tencent ads) SDK, not served: a load answers with one plain ad for the code id. */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadData(int count) {
        if (listener == null) {
            return;
        }
        if (!GDTADManager.getInstance().isInitialized() || posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(5004, "no ad for code id " + posId));
            return;
        }
        listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId)));
    }
}
