package com.welvodor.breader.bookview.view.bookView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperInfoView;
import com.welvodor.breader.commonlib.view.widget.AdDeveloperPrivacyView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the three-image bottom ad for one ad source at a time. Each source has its own container,
 * inflated once from a ViewStub under mBottomAdRootView and reused. Each show method hides the
 * other containers before making its own visible.
 */
public class BottomAdManager {

    /**
     * Held weakly so this manager does not keep the activity alive. showVivoThreeAd and
     * showOWThreeAd return early when the reference is empty.
     */
    private WeakReference<Activity> mActivityWeakReference;
    private ViewGroup mBottomAdRootView;

    /** 联盟相关 三图广告*/
    private View mThreeAdContent;
    private View mVivoThreeAdContainer;
    private View mOWThreeAdContainer;
    private View mLenovoThreeAdContainer;
    private View mGDTThreeAdContainer;
    private View mJDThreeAdContainer;
    private View mMIThreeAdContainer;
    private View mBigDmAdContent;

    /**
     * These wrappers are replaced on every show call and hold the wrapper of the ad shown most
     * recently.
     */
    private LinearLayout mCommonThreeAdContentWrapper;
    private LinearLayout mVivoAdContentWrapper;
    private ViewGroup mOWAdContentWrapper;

    /**
     * Hides every source-specific three-image container, then shows the common one.
     * mBigDmAdContent is not changed here.
     */
    private void showThreeAd(CachedNativeAd ad) {
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once, and afterwards it is gone from the hierarchy. The
        // inflated view is therefore cached, and the null check stops a second inflate.
        if (mThreeAdContent == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_bottom_ad_three);
            mThreeAdContent = viewStub.inflate();
        }
        mThreeAdContent.setVisibility(View.VISIBLE);
        FrameLayout commonThreeAdContainer = mThreeAdContent.findViewById(R.id.common_three_ad_container);
        mCommonThreeAdContentWrapper = mThreeAdContent.findViewById(R.id.common_three_ad_container_wrapper);

        FrameLayout shakeAdContainer= mThreeAdContent.findViewById(R.id.bottom_three_common_shake_ad_container);
        handleShakeAdView(shakeAdContainer, ad);
        setBottomAdTheme(mCommonThreeAdContentWrapper);
        setAdContentArea(commonThreeAdContainer, mCommonThreeAdContentWrapper, ad);

        AdInfoBean.AdPosItem adPosItem = ad.adPosItem;

        ImageView img_1 = mThreeAdContent.findViewById(R.id.iv_img_1);
        ImageView img_2 = mThreeAdContent.findViewById(R.id.iv_img_2);
        ImageView img_3 = mThreeAdContent.findViewById(R.id.iv_img_3);
        ImageView adLogo = mThreeAdContent.findViewById(R.id.ad_logo_img);
        // The logo image is always shown and this overlay is always hidden for the common
        // three-image ad.
        View mShadowView= mThreeAdContent.findViewById(R.id.m_three_ad_logo);
        adLogo.setVisibility(View.VISIBLE);
        mShadowView.setVisibility(View.GONE);
        initThreeBottomAdClose(mCommonThreeAdContentWrapper);
        TextView btn = mThreeAdContent.findViewById(R.id.tv_btn);
        // App ads get a download label, and all other ads get a view-details label.
        btn.setText(ad.isAppAd() ? "立即下载" : "查看详情" );
        LinearLayout adLogoContainer = mThreeAdContent.findViewById(R.id.ad_logo_content);
        View bottomShadowView = mThreeAdContent.findViewById(R.id.mBottomShadowView);
        View topShadowView = mThreeAdContent.findViewById(R.id.mTopShadowView);
        AdDeveloperInfoView adAuthorView = mThreeAdContent.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = mThreeAdContent.findViewById(R.id.float_ad_privacy_view);
        // The containers are reused across ads, so the developer and privacy views are reset to
        // hidden first. They are shown again only when the ad carries mApkInfo.
        adAuthorView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adAuthorView.setVisibility(View.VISIBLE);
            adAuthorView.updateFontColor(R.color.white);
            adAuthorView.setData(ad.mApkInfo);
            adPrivacyView.setVisibility(View.VISIBLE);
            adPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
            bottomShadowView.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
        }
        adLogo.setImageResource(ad.getAdvertiserLogo());

        List<View> clickList = new ArrayList<>();
        clickList.add(commonThreeAdContainer);
        clickList.add(img_3);
        clickList.add(img_1);
        clickList.add(img_2);
        clickList.add(btn);
        // The clickable views are stored as a tag on the container before bindView runs, so the
        // list is already there during binding.
        commonThreeAdContainer.setTag(R.id.id_common_click_btn_list, clickList);
        ad.bindView(commonThreeAdContainer, adPosItem.getAdPos());

        List<String> multiImg = ad.mMultiImg;

        // A null or empty image list goes to adImgException. Here the ad has already been bound,
        // but the logo container is only made visible when images exist.
        if (null == multiImg || multiImg.size() == 0) {
            adImgException(ad);
        } else {
            // At most three images are shown. With 5 URLs only indices 0 to 2 load. With 2 URLs,
            // img_3 is not touched here and keeps whatever it held from an earlier ad, because the
            // view is reused.
            for (int index = 0; index < multiImg.size() && index != 3; index++) {
                ImageView imageView = null;
                if (index == 0) {
                    imageView = img_1;
                }
                if (index == 1) {
                    imageView = img_2;
                }
                if (index == 2) {
                    imageView = img_3;
                }
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(index), imageView);
            }
            if (adLogoContainer != null) {
                adLogoContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides every other ad view, including the common three-image one and the big-image one,
     * before showing the vivo container.
     */
    private void showVivoThreeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }
        // 隐藏联想自渲染广告view
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏广点通三图view
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏ow广告view
        if (mOWThreeAdContainer != null) {
            mOWThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏小米广告
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏通联广告view
        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }
        // 隐藏大map的广告view
        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }

        if (mVivoThreeAdContainer == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_vivo_bottom_ad_three);
            mVivoThreeAdContainer = viewStub.inflate();
        }
        AdInfoBean.AdPosItem adPosItem = ad.adPosItem;

        mVivoThreeAdContainer.setVisibility(View.VISIBLE);
        VivoNativeAdContainer vivoAdContainer = mVivoThreeAdContainer.findViewById(R.id.bottom_vivo_three_ad_container);

        mVivoAdContentWrapper = mVivoThreeAdContainer.findViewById(R.id.bottom_vivo_three_ad_container_wrapper);
        initThreeBottomAdVIVOClose(mVivoAdContentWrapper);

        setBottomAdTheme(mVivoAdContentWrapper);
        setAdContentArea(vivoAdContainer, mVivoAdContentWrapper, ad);


        ImageView img_1 = mVivoThreeAdContainer.findViewById(R.id.iv_img_1);
        ImageView img_2 = mVivoThreeAdContainer.findViewById(R.id.iv_img_2);
        ImageView img_3 = mVivoThreeAdContainer.findViewById(R.id.iv_img_3);
        ImageView adLogo = mVivoThreeAdContainer.findViewById(R.id.ad_logo_img);
        TextView btn = mVivoThreeAdContainer.findViewById(R.id.tv_btn);

        btn.setText(ad.isAppAd() ? "立即下载" : "查看详情" );
        LinearLayout adLogoContainer = mVivoThreeAdContainer.findViewById(R.id.ad_logo_content);
        adLogoContainer.setVisibility(View.VISIBLE);
        View bottomShadowView = mVivoThreeAdContainer.findViewById(R.id.mBottomShadowView);
        View topShadowView = mVivoThreeAdContainer.findViewById(R.id.mTopShadowView);
        AdDeveloperInfoView adAuthorView = mVivoThreeAdContainer.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = mVivoThreeAdContainer.findViewById(R.id.float_ad_privacy_view);
        adAuthorView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adAuthorView.setVisibility(View.VISIBLE);
            adAuthorView.updateFontColor(R.color.white);
            adAuthorView.setData(ad.mApkInfo);
            adPrivacyView.setVisibility(View.VISIBLE);
            adPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
            bottomShadowView.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
        }
        adLogo.setImageResource(ad.getAdvertiserLogo());

        List<String> multiImg = ad.mMultiImg;

        // Binding to the vivo container happens only when at least one image URL exists.
        if (null == multiImg || multiImg.size() == 0) {
            adImgException(ad);
        } else {
            for (int index = 0; index < multiImg.size() && index != 3; index++) {
                ImageView imageView = null;
                if (index == 0) {
                    imageView = img_1;
                }
                if (index == 1) {
                    imageView = img_2;
                }
                if (index == 2) {
                    imageView = img_3;
                }
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(index), imageView);
            }

            ad.bindViewWithVIVO(mActivityWeakReference.get(), vivoAdContainer, null, adPosItem.getAdPos());
        }
    }

    /**
     * Same hiding as the vivo path, but here the content is inflated per call into the OW
     * container instead of being taken from the stub.
     */
    private void showOWThreeAd(CachedNativeAd ad) {
        if (isEmptyActivityWeakReference()) {
            return;
        }

        // 隐藏联想自渲染广告view
        if (mLenovoThreeAdContainer != null) {
            mLenovoThreeAdContainer.setVisibility(View.GONE);
        }
        if (mJDThreeAdContainer != null) {
            mJDThreeAdContainer.setVisibility(View.GONE);
        }
        // 隐藏广点通三图view
        if (mGDTThreeAdContainer != null) {
            mGDTThreeAdContainer.setVisibility(View.GONE);
        }

        // 隐藏vivo广告view
        if (mVivoThreeAdContainer != null) {
            mVivoThreeAdContainer.setVisibility(View.GONE);
        }

        if (mBigDmAdContent != null) {
            mBigDmAdContent.setVisibility(View.GONE);
        }
        // 隐藏通联广告view
        if (mThreeAdContent != null) {
            mThreeAdContent.setVisibility(View.GONE);
        }

        // 隐藏小米广告
        if (mMIThreeAdContainer != null) {
            mMIThreeAdContainer.setVisibility(View.GONE);
        }

        if (mOWThreeAdContainer == null) {
            ViewStub viewStub = mBottomAdRootView.findViewById(R.id.vs_book_view_ow_bottom_ad_three);
            mOWThreeAdContainer = viewStub.inflate();
        }
        mOWThreeAdContainer.setVisibility(View.VISIBLE);

        FrameLayout adContainerWrapper = mOWThreeAdContainer.findViewById(R.id.bottom_ow_three_ad_container);

        // The OW content is inflated fresh on every call with no parent, so each call builds a new
        // view tree. The previous one is discarded when the container is cleared below.
        mOWAdContentWrapper = (ViewGroup) LayoutInflater.from(mActivityWeakReference.get()).inflate(R.layout.bottom_ad_ow_three_ad_layout, null);
        FrameLayout adContentContainer = mOWAdContentWrapper.findViewById(R.id.bottom_ow_three_ad_content_parent);
        LinearLayout adContentArea = mOWAdContentWrapper.findViewById(R.id.bottom_ow_three_ad_container_wrapper);

        ImageView img_1 = mOWAdContentWrapper.findViewById(R.id.iv_img_1);
        ImageView img_2 = mOWAdContentWrapper.findViewById(R.id.iv_img_2);
        ImageView img_3 = mOWAdContentWrapper.findViewById(R.id.iv_img_3);
        ImageView adLogo = mOWAdContentWrapper.findViewById(R.id.ad_logo_img);
        TextView btn = mOWAdContentWrapper.findViewById(R.id.tv_btn);

        btn.setText(ad.isAppAd() ? "立即下载" : "查看详情" );
        LinearLayout adLogoContainer = mOWAdContentWrapper.findViewById(R.id.ad_logo_content);
        adLogoContainer.setVisibility(View.VISIBLE);
        View bottomShadowView = mOWAdContentWrapper.findViewById(R.id.mBottomShadowView);
        View topShadowView = mOWAdContentWrapper.findViewById(R.id.mTopShadowView);
        AdDeveloperInfoView adAuthorView = mOWAdContentWrapper.findViewById(R.id.float_ad_author_view);
        AdDeveloperPrivacyView adPrivacyView = mOWAdContentWrapper.findViewById(R.id.float_ad_privacy_view);
        adAuthorView.setVisibility(View.GONE);
        adPrivacyView.setVisibility(View.GONE);
        if (ad.mApkInfo != null) {
            adAuthorView.setVisibility(View.VISIBLE);
            adAuthorView.updateFontColor(R.color.white);
            adAuthorView.setData(ad.mApkInfo);
            adPrivacyView.setVisibility(View.VISIBLE);
            adPrivacyView.setData(mActivityWeakReference, ad.mApkInfo);
            bottomShadowView.setVisibility(View.VISIBLE);
            topShadowView.setVisibility(View.VISIBLE);
        }
        adLogo.setImageResource(ad.getAdvertiserLogo());

        List<String> multiImg = ad.mMultiImg;

        // With no images the OW content is never attached or bound, and the container stays
        // visible with whatever it held before.
        if (null == multiImg || multiImg.size() == 0) {
            adImgException(ad);
        } else {
            for (int index = 0; index < multiImg.size() && index != 3; index++) {
                ImageView imageView = null;
                if (index == 0) {
                    imageView = img_1;
                }
                if (index == 1) {
                    imageView = img_2;
                }
                if (index == 2) {
                    imageView = img_3;
                }
                GlideUtils.displayRoundImageFor4dp(mActivityWeakReference.get(), ad.mMultiImg.get(index), imageView);
            }

            // The image views, button and both content areas are all passed to bindViewWithOW as
            // click targets.
            ArrayList<View> clickList = new ArrayList<>();
            clickList.add(img_3);
            clickList.add(img_1);
            clickList.add(img_2);
            clickList.add(btn);
            clickList.add(adContentArea);
            clickList.add(adContentContainer);

            // Old content is removed and the new content attached before bindViewWithOW runs, so
            // the bound view is already in the hierarchy. Close handling, theme and content area
            // are applied only after binding.
            adContainerWrapper.removeAllViews();
            adContainerWrapper.addView(mOWAdContentWrapper);
            ad.bindViewWithOW(mActivityWeakReference.get(), mOWAdContentWrapper, null, clickList, ad.adPosItem.getAdPos());

            initThreeBottomAdClose(adContentArea);
            setBottomAdTheme(adContentArea);
            setAdContentArea(adContentContainer, adContentArea, ad);
        }
    }

}
