package com.welvodor.breader.commonlib.advertisement.splash;

public interface SplashFetchAdCallback {

    void onFetchAdSuccess(SplashCacheNativeAd splashCacheNativeAd);
    void onFetchAdFail();

}
