package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the GDT (Tencent ads) SDK, not served: one plain native ad made from the request (its code
 * id as title, a placeholder image). Binding it counts one exposure; a click on a click view counts a click.
 */
public class NativeUnifiedADData {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4+PAhAAWwAtfv8TbgAAAAAElFTkSuQmCC";

    private final String posId;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "GDT native ad of code id " + posId;
    }

    public String getImgUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public String getIconUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getECPM() {
        return -1;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        if (destroyed) {
            return;
        }
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onADClicked();
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(click);
                }
            }
        }
        if (listener != null) {
            listener.onADExposed();
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
