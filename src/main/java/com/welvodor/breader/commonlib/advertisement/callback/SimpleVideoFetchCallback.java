/*
 * No-op IVideoAdCallback that overrides the fetch, show, click, close and completion events with
 * empty bodies. Callers extend it and override only the stages they care about; reward and skip
 * keep the interface's empty defaults.
 */
package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

public class SimpleVideoFetchCallback implements IVideoAdCallback {

    @Override
    public void onLoad() {

    }

    @Override
    public void onFetchSuccess(CachedVideoAd cachedVideoAd) {
    }

    @Override
    public void onFailed(int code, String errorInfo, AdInfoBean.AdPosItem adPosItem) {

    }

    @Override
    public void onShow() {
    }

    @Override
    public void onClick() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onPlayCompletion() {

    }


}
