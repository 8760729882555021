package com.lenovo.sdk.ads.nativ;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for the Lenovo ads SDK, not served: one plain native ad made from the request (its code id as
 * title, a placeholder image; a link ad).
 */
public class LXNativeRenderData {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4+PAhAAWwAtfv8TbgAAAAAElFTkSuQmCC";

    private final String codeId;
    private EventListener listener;
    private boolean destroyed;

    public LXNativeRenderData(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "Lenovo ad " + codeId;
    }

    public String getDesc() {
        return "Lenovo native ad of code id " + codeId;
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

    /**
     * Wraps the app's ad layout in the SDK's own frame (params place the SDK's ad mark, which this
     * stand-in does not draw) and binds it: one exposure now, a click on each tap of a click view.
     */
    public View bindAdToView(ViewGroup content, List<View> clickViews, FrameLayout.LayoutParams params) {
        FrameLayout frame = new FrameLayout(content.getContext());
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        bind(clickViews);
        return frame;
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
