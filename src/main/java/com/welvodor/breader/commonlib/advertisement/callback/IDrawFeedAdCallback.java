/*
 * Receives the result of a draw-feed ad fetch: the cached ad on success, or a retry count with
 * error text on failure.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

public interface IDrawFeedAdCallback {

    void onFetchSucc(CachedNativeAd ad);

    void onFetchFail(int retryCount, String errInfo);
}
