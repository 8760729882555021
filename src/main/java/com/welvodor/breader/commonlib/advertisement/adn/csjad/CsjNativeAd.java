package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲信息流广告。SDK 自己渲染好的广告（mRenderView 不为空）直接放进模板容器，否则由页面自渲染后交给 SDK 绑定
 */
public class CsjNativeAd extends CachedNativeAd {

    public View mRenderView;

    private TTNativeAd mTTNativeAd;
    private ExpressErrorListener mExpressErrorListener;

    public CsjNativeAd(TTNativeAd ttNativeAd, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mTTNativeAd = ttNativeAd;
        mRenderView = ttNativeAd.getAdView();
        mTitle = ttNativeAd.getTitle();
        mDesc = ttNativeAd.getDescription();
        mBtnDesc = ttNativeAd.getButtonText();
        mIconUrl = ttNativeAd.getIconUrl();
        mIsAppAd = ttNativeAd.getInteractionType() == 4;
        List<TTImage> imageList = ttNativeAd.getImageList();
        if (imageList != null && imageList.size() >= 3) {
            mMultiImg = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                if (imageList.get(i) != null) {
                    mMultiImg.add(imageList.get(i).getImageUrl());
                }
            }
            mIsThreeImgAd = true;
        } else if (imageList != null && !imageList.isEmpty() && imageList.get(0) != null) {
            mContentImg = imageList.get(0).getImageUrl();
            mIsBigImgAd = true;
        }
    }

    public void setListener(ExpressErrorListener listener) {
        mExpressErrorListener = listener;
    }

    @Override
    public void bindView(ViewGroup adView, final int adPos) {
        if (mTTNativeAd == null || adView == null) {
            return;
        }
        if (mRenderView != null) {
            // SDK 渲染好的模板广告放进容器；已被别的容器持有时无法再展示
            if (mRenderView.getParent() != null && mRenderView.getParent() != adView) {
                if (mExpressErrorListener != null) {
                    mExpressErrorListener.expressError();
                }
                return;
            }
            if (mRenderView.getParent() == null) {
                adView.removeAllViews();
                adView.addView(mRenderView);
            }
        }
        List<View> creativeViews = new ArrayList<>();
        Object tag = adView.getTag(R.id.id_csj_btn_list);
        if (tag instanceof List) {
            for (Object view : (List<?>) tag) {
                if (view instanceof View) {
                    creativeViews.add((View) view);
                }
            }
        }
        mTTNativeAd.registerViewForInteraction(adView, Collections.<View>singletonList(adView), creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        clickStatistics(adPos);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        clickStatistics(adPos);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        exposureStatistics(adPos);
                    }
                });
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_csj;
    }

    @Override
    public String getAdvertiserName() {
        return "穿山甲广告";
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mTTNativeAd != null) {
            mTTNativeAd.destroy();
            mTTNativeAd = null;
        }
        mRenderView = null;
    }

    /**
     * 模板广告无法展示时回调
     */
    public interface ExpressErrorListener {
        void expressError();
    }
}
