package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 广点通自渲染信息流广告：把页面的布局和可点击的视图交给 SDK 绑定，曝光、点击由 SDK 回调
 */
public class GDTNativeAd extends CachedNativeAd {

    private NativeUnifiedADData mAdData;

    public GDTNativeAd(NativeUnifiedADData adData, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAdData = adData;
        mTitle = adData.getTitle();
        mDesc = adData.getDesc();
        mIconUrl = adData.getIconUrl();
        mContentImg = adData.getImgUrl();
        mIsAppAd = adData.isAppAd();
        mIsBigImgAd = true;
    }

    /**
     * bidding 代码位用广告平台回传的价格，其他代码位用配置价格
     */
    @Override
    public double getECPM() {
        if (adPosItem != null && adPosItem.isBiddingAdPosItem() && mAdData != null && mAdData.getECPM() > 0) {
            return mAdData.getECPM();
        }
        return super.getECPM();
    }

    @Override
    public void bindView(ViewGroup adView, int adPos) {
        register(adView, Collections.<View>singletonList(adView), adPos);
    }

    @Override
    public void bindViewWithGDT(Activity activity, ViewGroup adContainer, View mediaView, List<View> clickViews,
                                List<ImageView> clickImgs, int adPos) {
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (clickImgs != null) {
            views.addAll(clickImgs);
        }
        register(adContainer, views, adPos);
    }

    private void register(ViewGroup container, List<View> clickViews, final int adPos) {
        if (mAdData == null || container == null) {
            return;
        }
        mAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                exposureStatistics(adPos);
            }

            @Override
            public void onADClicked() {
                clickStatistics(adPos);
            }
        });
        mAdData.bindAdToView(container, clickViews);
    }

    @Override
    public String getAdvertiserName() {
        return "广点通广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mAdData != null) {
            mAdData.destroy();
            mAdData = null;
        }
    }
}
