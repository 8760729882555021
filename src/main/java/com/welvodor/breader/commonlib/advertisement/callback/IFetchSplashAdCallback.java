/*
 * Receives the outcome of a splash ad fetch: the cached splash ad on success, or an error code and
 * message with the position item that failed.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

public interface IFetchSplashAdCallback {

    void onFetchSplashAdFail(int errorCode, String errorMsg, AdInfoBean.AdPosItem adPosItem);

    void onFetchSplashAdSuccess(SplashCacheAd cachedAd);
}
