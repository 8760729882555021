package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

/**
 * 广点通模板（express）广告：SDK 自己渲染的广告视图，放进页面容器后渲染，渲染、曝光、点击、关闭回调给页面
 */
public class GDTExpressAd extends CachedNativeAd implements NativeExpressAD.NativeExpressADListener {

    private NativeExpressADView mExpressView;
    private INativeAdCallback mFetchCallback;
    private NativeExpressAdCallback mExpressCallback;
    private int mAdPos;

    public GDTExpressAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    void fetch(Context context, String appId, INativeAdCallback callback) {
        mFetchCallback = callback;
        NativeExpressAD expressAD = new NativeExpressAD(context, new ADSize(-1, -2), appId, adPosItem.getAdnCodeId(), this);
        expressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(1).setAutoPlayMuted(true).build());
        expressAD.loadAD(1);
    }

    public void setExpressCallback(NativeExpressAdCallback callback) {
        mExpressCallback = callback;
    }

    @Override
    public boolean adAvailable() {
        return mExpressView != null && super.adAvailable();
    }

    @Override
    public void bindView(ViewGroup adView, int adPos) {
        if (mExpressView == null || adView == null) {
            return;
        }
        mAdPos = adPos;
        if (mExpressView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mExpressView.getParent()).removeView(mExpressView);
        }
        adView.removeAllViews();
        adView.addView(mExpressView);
        mExpressView.render();
    }

    @Override
    public void bindView(Activity activity, ViewGroup adView, int adPos) {
        bindView(adView, adPos);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list == null || list.isEmpty()) {
            if (mFetchCallback != null) {
                mFetchCallback.onFetchFail(-1, "gdt express adList == null", adPosItem);
            }
            return;
        }
        mExpressView = list.get(0);
        if (mFetchCallback != null) {
            mFetchCallback.onFetchSucc(this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (mFetchCallback != null) {
            mFetchCallback.onFetchFail(adError.getErrorCode(), adError.getErrorMsg(), adPosItem);
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        if (mExpressCallback != null) {
            mExpressCallback.renderFail();
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        if (mExpressCallback != null) {
            mExpressCallback.renderSuccess();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        exposureStatistics(mAdPos);
        if (mExpressCallback != null) {
            mExpressCallback.onADExposure();
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        clickStatistics(mAdPos);
        if (mExpressCallback != null) {
            mExpressCallback.onADClicked();
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        if (mExpressCallback != null) {
            mExpressCallback.onADClosed();
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {
    }

    @Override
    public String getAdvertiserName() {
        return "广点通广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mExpressView != null) {
            mExpressView.destroy();
            mExpressView = null;
        }
    }

    public interface NativeExpressAdCallback {
        void renderFail();

        void renderSuccess();

        void onADClosed();

        void onADExposure();

        void onADClicked();
    }
}
