package standin.ads;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Plain stand-in shared by the ad SDKs that aren't served (Baidu, Lenovo, UBiX, vivo); each vendor's SDK class
 * extends it under its own name. init keeps the app id; a native, splash, reward video or interstitial load
 * answers at once with one plain ad for the code id.
 */
public class StandInAdSdk<N extends StandInNativeAd> {
    private final String vendor;
    private final BiFunction<String, String, N> nativeAds;
    private String appId;

    protected StandInAdSdk(String vendor, BiFunction<String, String, N> nativeAds) {
        this.vendor = vendor;
        this.nativeAds = nativeAds;
    }

    public boolean init(Context context, String appId) {
        this.appId = appId;
        return true;
    }

    private boolean canLoad(String codeId, Listener<?> listener, String form) {
        if (appId != null && codeId != null && !codeId.isEmpty()) {
            return true;
        }
        listener.onAdFailed(40000, "no " + form + " for code id " + codeId);
        return false;
    }

    public void loadNativeAd(Context context, String codeId, Listener<List<N>> listener) {
        if (canLoad(codeId, listener, "ad")) {
            listener.onAdLoaded(Collections.singletonList(nativeAds.apply(vendor, codeId)));
        }
    }

    public void loadSplashAd(Context context, String codeId, Listener<StandInSplashAd> listener) {
        if (canLoad(codeId, listener, "splash ad")) {
            listener.onAdLoaded(new StandInSplashAd(vendor + " splash ad " + codeId));
        }
    }

    public void loadRewardVideoAd(Context context, String codeId, Listener<StandInRewardVideoAd> listener) {
        if (canLoad(codeId, listener, "reward video")) {
            listener.onAdLoaded(new StandInRewardVideoAd());
        }
    }

    public void loadInterstitialAd(Context context, String codeId, Listener<StandInInterstitialAd> listener) {
        if (canLoad(codeId, listener, "interstitial")) {
            listener.onAdLoaded(new StandInInterstitialAd(vendor + " interstitial ad " + codeId));
        }
    }

    public interface Listener<T> {
        void onAdLoaded(T ad);

        void onAdFailed(int code, String message);
    }

    /** What a splash or interstitial reports while it shows. */
    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
