package standin.ads;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Plain stand-in shared by the unserved ad SDKs (see StandInAdSdk): one native ad made from the request (vendor
 * and code id as title, a placeholder image; a link ad).
 */
public class StandInNativeAd {
    /** A 1x1 grey PNG, so an image view that loads it shows something without a network. */
    public static final String PLACEHOLDER_IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4+PAhAAWwAtfv8TbgAAAAAElFTkSuQmCC";

    private final String vendor;
    private final String codeId;
    private EventListener listener;
    private boolean destroyed;

    public StandInNativeAd(String vendor, String codeId) {
        this.vendor = vendor;
        this.codeId = codeId;
    }

    public String getTitle() {
        return vendor + " ad " + codeId;
    }

    public String getDesc() {
        return vendor + " native ad of code id " + codeId;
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
