/*
 * Adapts one native ad object from the aggregating SDK to CachedNativeAd. The constructor copies
 * the texts and sets the image, video and app-download flags from the SDK's type codes.
 * bindViewWithLanRen registers a listener that feeds exposure and click statistics for the ad
 * position, then binds the views. Pause, resume and destroy are passed on to the SDK object after
 * the base class has run.
 */
package com.welvodor.breader.commonlib.advertisement.adn.lrad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad.adManager.LoadAdError;
import com.ad.b.k;
import com.ad.widget.PhoneAdNativeAdView;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class LanRenNativeAd extends CachedNativeAd {
    /**
     * The SDK object that every getter and lifecycle call reads from; the constructor dereferences
     * it without a null check.
     */
    private k mNativeProvider;
    /**
     * Type 2 sets the big-image flag and content URL. Type 3 sets the three-image flag and copies
     * the URL list. Type 1 sets the video flag, and any other type sets no layout flag.
     */
    protected LanRenNativeAd(k nativeAd, @NonNull AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);

        mNativeProvider = nativeAd;
        mTitle = mNativeProvider.getNativeTitle();
        mDesc = mNativeProvider.getNativeDesc();
        mIconUrl = mNativeProvider.getNativeLogo();
        mBtnDesc = mNativeProvider.getGDTCTAText();

        // native type: 1 video, 2 big image, 3 three images
        switch (mNativeProvider.getNativeType()) {
            case 2:
                mIsBigImgAd = true;
                mContentImg = mNativeProvider.getNativeImage();
                break;
            case 3:
                mIsThreeImgAd = true;
                // The list is created even when the SDK returns null, so a type 3 ad always has a
                // non-null, possibly empty mMultiImg.
                mMultiImg = new ArrayList<>();
                List<String> list = mNativeProvider.getNativeImageList();
                if (list != null && !list.isEmpty()) {
                    mMultiImg.addAll(list);
                }
                break;
            case 1:
                mIsVideoAd = true;
                break;
            default:
                break;
        }

        // action type 111 marks an app download ad
        if(mNativeProvider.getNativeActionType() == 111){
            mIsAppAd = true;
        }else {
            mIsAppAd = false;
        }
    }

    /**
     * Exposure is counted through the listener set up in bindViewWithLanRen, not here.
     */
    @Override
    public void onNativeAdExposure(View view) {

    }

    /**
     * Clicks are counted through the listener set up in bindViewWithLanRen, not here.
     */
    @Override
    public void onNativeAdClick(View view) {
    }

    @SuppressLint("ResourceType")
    @Override
    @Nullable
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_lr;
    }

    @Override
    public String getAdvertiserName() {
        // Labels are chosen by platform code only. A code with no case, such as 4, falls back to
        // the base class name.
        int adPlatform = mNativeProvider.getPlatform();
        switch (adPlatform) {
            case 6:
                return "懒人_百度";
            case 1:
                return "懒人_广点通";
            case 3:
                return "懒人_快手";
            case 2:
                return "懒人_穿山甲";
            default:
                return super.getAdvertiserName();
        }
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Returns false whatever the SDK object's state is.
        return false;
    }

    /**
     * Without an SDK object there is no binding and no statistics. adPos is captured for both
     * statistics calls, and the same clickView list goes to the SDK twice.
     */
    @Override
    public void bindViewWithLanRen(Activity activity, PhoneAdNativeAdView mPhoneNormalAdView,
                                   ViewGroup containerView,
                                   List<View> clickView,
                                   final int adPos){
        if (mNativeProvider == null) {
            return;
        }

        mNativeProvider.addInteractionListener(new k.b_2() {
            @Override
            public void onAdExpose(k nativeAd) {
                exposureStatistics(adPos);
            }
            @Override
            public void onAdError(k nativeAd, LoadAdError error) {

            }

            @Override
            public void onAdClick(k nativeAd) {
                clickStatistics(adPos);
            }

            @Override
            public void onAdVideoPlayComplete(k nativeAd) {

            }

            @Override
            public void onAdVideoPlayStart(k nativeAd) {

            }
        });
        mNativeProvider.onBindView(activity, mPhoneNormalAdView, clickView, clickView, containerView);
    }

    @Override
    public void adDestroy() {
        // The base class is torn down first, then the SDK object is destroyed. The field is not
        // cleared afterwards.
        super.adDestroy();
        if (mNativeProvider != null) {
            mNativeProvider.destroy();
        }
    }

    @Override
    public void adPause() {
        super.adPause();
        if (mNativeProvider != null) {
            // Only video ads pause anything in the SDK.
            if (mIsVideoAd) {
                mNativeProvider.pauseVideo();
            }
        }
    }

    @Override
    public void adResume() {
        super.adResume();
        if (mNativeProvider != null) {
            // onResume goes to every ad type, while resumeVideo goes only to video ads.
            mNativeProvider.onResume();
            if (mIsVideoAd) {
                mNativeProvider.resumeVideo();
            }
        }
    }
}
