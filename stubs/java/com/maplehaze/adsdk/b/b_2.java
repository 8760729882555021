package com.maplehaze.adsdk.b;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the MapleHaze (FengLan) ads SDK, not served: one plain native ad made from the request (its
 * code id as title, a placeholder image; type 1 = big image). Binding it counts one exposure; a tap on a
 * click view counts a click.
 */
public class b_2 {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE =
            "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4+PAhAAWwAtfv8TbgAAAAAElFTkSuQmCC";

    private final String posId;

    b_2(String posId) {
        this.posId = posId;
    }

    /** 1 image, 2 video. */
    public int getNativeType() {
        return 1;
    }

    public String getTitle() {
        return "FengLan ad " + posId;
    }

    public String getDescription() {
        return "FengLan native ad of code id " + posId;
    }

    public String getImageUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public String getIconUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public boolean isDownloadApp() {
        return false;
    }

    public void registerNativeView(ViewGroup container, List<View> clickViews, EventListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    });
                }
            }
        }
        if (listener != null) {
            listener.onADExposed();
        }
    }

    public interface EventListener {
        void onADExposed();

        void onADClicked();
    }
}
