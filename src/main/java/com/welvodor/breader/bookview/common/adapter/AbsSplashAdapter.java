/*
 * Base for splash-ad loaders that each wrap one ad network: a subclass's loadOnly stores its
 * arguments through loadOnlyInner, requests an ad and reports to the ISplashAdCallback, and showAD
 * later puts the ad into the stored parent. The isLoadSuccess flag links the two calls, because
 * every subclass showAD here does nothing until the load has set it.
 */
package com.welvodor.breader.bookview.common.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.adlog.Trace;
import com.welvodor.breader.commonlib.advertisement.callback.ISplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;

/**
 * 开屏广告adapter
 */

public abstract class AbsSplashAdapter {

    protected AdInfoBean.AdPosItem adPosItem;
    protected Activity activity;
    protected ViewGroup parent;
    protected ISplashAdCallback callback;
    private boolean isLoadSuccess;

    /**
     * Returns -1 when no slot item is stored yet, which is the case before loadOnlyInner has run.
     */
    public double getPrice() {
        if (adPosItem == null) {
            return -1;
        }

        return adPosItem.getPrice();
    }

    public String getInfo() {
        if (adPosItem == null) {
            return "";
        }

        return adPosItem.toString();
    }

    /**
     * Empty string before any load; track prefixes every log line with this code id.
     */
    public String getAdCodeId() {
        if (adPosItem == null) {
            return "";
        }

        return adPosItem.getAdnCodeId();
    }

    public AdConfigModel.AdPosInfo getResult() {
        return result;
    }

    public void setResult(AdConfigModel.AdPosInfo result) {
        this.result = result;
    }

    protected AdConfigModel.AdPosInfo result;

    /**
     * Subclasses call this first so that track, showAD and the listener handlers see the stored
     * parent, item and callback.
     */
    public void loadOnlyInner(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup parent, ISplashAdCallback callback) {
        this.activity = activity;
        this.adPosItem = adPosItem;
        this.parent = parent;
        this.callback = callback;
    }

    public abstract void loadOnly(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup parent, ISplashAdCallback callback);

    public abstract void showAD();

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    protected void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
    }

    protected void track(String msg) {
        Trace.d("ad_ad", "【" + getAdCodeId() + "】 && " + msg);
    }

}
