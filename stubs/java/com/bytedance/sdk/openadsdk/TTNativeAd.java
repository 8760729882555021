package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.ads.StandInNativeAd;

/**
 * Stand-in for the Pangle (CSJ) ads SDK, not served: one plain feed ad made from the request (its code id
 * as title, a placeholder image; a link ad, so no download). Registering its views counts one exposure;
 * a tap on a click view or creative view counts a click.
 */
public class TTNativeAd {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE = StandInNativeAd.PLACEHOLDER_IMAGE;
    /** Interaction types: 3 opens a landing page, 4 downloads an app. */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    protected final String codeId;
    private TTAppDownloadListener downloadListener;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "CSJ ad " + codeId;
    }

    public String getDescription() {
        return "CSJ feed ad of code id " + codeId;
    }

    public String getButtonText() {
        return "查看详情";
    }

    public String getIconUrl() {
        return PLACEHOLDER_IMAGE;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(PLACEHOLDER_IMAGE));
    }

    /** The view the SDK renders itself; plain feed ads have none. */
    public View getAdView() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        bindClicks(clickViews, listener, false);
        bindClicks(creativeViews, listener, true);
        if (listener != null) {
            listener.onAdShow(this);
        }
    }

    private void bindClicks(List<View> views, AdInteractionListener listener, boolean creative) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                if (creative) {
                    listener.onAdCreativeClick(v, this);
                } else {
                    listener.onAdClicked(v, this);
                }
            });
        }
    }

    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
        if (listener != null) {
            listener.onIdle();
        }
    }

    public void destroy() {
        downloadListener = null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** Pauses or resumes an app download; link ads have none. */
    public interface DownloadStatusController {
        void changeDownloadStatus();
    }
}
