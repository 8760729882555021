package com.welvodor.breader.commonlib.advertisement.adn.flad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.maplehaze.adsdk.b.b_2;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;
import java.util.List;

/**
 * 枫岚信息流广告：页面在广告自带的根布局里摆放素材，再把可点击的视图交给 SDK 绑定
 */
public class FLNativeAd extends CachedNativeAd {

    private b_2 mAdData;
    private FrameLayout mRootView;

    public FLNativeAd(b_2 adData, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mAdData = adData;
        mTitle = adData.getTitle();
        mDesc = adData.getDescription();
        mIconUrl = adData.getIconUrl();
        mContentImg = adData.getImageUrl();
        mIsAppAd = adData.isDownloadApp();
        mIsVideoAd = adData.getNativeType() == 2;
        mIsBigImgAd = !mIsVideoAd;
    }

    @Override
    public ViewGroup getRootView(Context context) {
        if (mRootView == null && context != null) {
            mRootView = new FrameLayout(context);
        }
        return mRootView;
    }

    @Override
    public void bindView(ViewGroup adView, int adPos) {
        register(adView, Collections.<View>singletonList(adView), adPos);
    }

    @Override
    public void bindViewWithFl(Activity activity, View adView, List<View> clickViews, int mediaViewId,
                               int imageViewId, int adPos) {
        if (adView instanceof ViewGroup) {
            register((ViewGroup) adView, clickViews, adPos);
        }
    }

    private void register(ViewGroup container, List<View> clickViews, final int adPos) {
        if (mAdData == null || container == null) {
            return;
        }
        mAdData.registerNativeView(container, clickViews, new b_2.EventListener() {
            @Override
            public void onADExposed() {
                exposureStatistics(adPos);
            }

            @Override
            public void onADClicked() {
                clickStatistics(adPos);
            }
        });
    }

    @Override
    public String getAdvertiserName() {
        return "枫岚广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        mAdData = null;
        mRootView = null;
    }
}
