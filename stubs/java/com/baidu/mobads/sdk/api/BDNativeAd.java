package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the Baidu ads SDK, not served: one plain native ad made from the request (its code id as
 * title, a placeholder image; a link ad).
 */
public class BDNativeAd {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4+PAhAAWwAtfv8TbgAAAAAElFTkSuQmCC";

    private final String codeId;
    private EventListener listener;
    private boolean destroyed;

    public BDNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "Baidu ad " + codeId;
    }

    public String getDesc() {
        return "Baidu native ad of code id " + codeId;
    }

    public String getImageUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public String getIconUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /** Binds the app's ad layout: one exposure now, a click on each tap of a click view. */
    public void bindAdToView(ViewGroup container, List<View> clickViews) {
        bind(clickViews);
    }

    private void bind(List<View> clickViews) {
        if (destroyed) {
            return;
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    });
                }
            }
        }
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public interface EventListener {
        void onAdExposure();

        void onAdClick();
    }
}
