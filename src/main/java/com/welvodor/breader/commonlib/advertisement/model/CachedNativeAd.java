package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ad.widget.PhoneAdNativeAdView;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdConstant;
import com.welvodor.breader.commonlib.advertisement.AdStatisticsUtil;
import com.welvodor.breader.commonlib.advertisement.callback.IAppDownloadStatusListener;
import com.welvodor.breader.commonlib.advertisement.callback.INativeAdClickListener;
import com.welvodor.breader.commonlib.advertisement.callback.InterstitialAdCallback;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeZKCallback;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.log.sensordatalog.BKAdClickContext;
import com.welvodor.breader.commonlib.model.ApkInfo;
import com.ubixnow.adtype.nativead.api.UMNNativeAdView;

import java.util.List;

/**
 * 信息流（自渲染）广告：素材字段由各广告平台的子类填充；子类把视图交给平台 SDK，
 * 平台回调曝光、点击时调用 exposureStatistics / clickStatistics 统计并通知监听。
 */
public abstract class CachedNativeAd extends CachedAd {

    public String mTitle;
    public String mDesc;
    public String mBtnDesc;
    public String mIconUrl;
    public String mContentImg;
    public List<String> mMultiImg;
    public String mVideoUrl;
    public String mLinkUrl;
    public boolean mIsAppAd;
    public boolean mIsVideoAd;
    public boolean mIsBigImgAd;
    public boolean mIsThreeImgAd;
    public boolean mIsVerticalAd;
    public boolean mIsLiveAd;
    public int mCoin;
    public int mNoAdMinute;
    public int currentIndex;
    public String mApkPrivacyAgreement;
    public ApkInfo mApkInfo;
    public LiveAdData mLiveAdData;

    /**
     * 阅读页最近一次触摸的 Y 坐标（误触判断用）
     */
    private static float sLastTouchPositionY;

    protected INativeAdClickListener mClickListener;
    protected IAppDownloadStatusListener mAppDownloadStatusListener;
    protected boolean mBannerStyleAd;

    public CachedNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    @Override
    public boolean isNativeFeedAd() {
        return true;
    }

    public static void setLastTouchPositionY(float y) {
        sLastTouchPositionY = y;
    }

    public void setClickListener(INativeAdClickListener listener) {
        mClickListener = listener;
    }

    public void setBannerStyleAd(boolean bannerStyleAd) {
        mBannerStyleAd = bannerStyleAd;
    }

    // ---- 绑定视图：平台子类把视图注册给 SDK ----

    public void bindView(ViewGroup adView, int adPos) {
    }

    public void bindView(Activity activity, ViewGroup adView, int adPos) {
        bindView(adView, adPos);
    }

    public void bindView(Activity activity, ImageView imageView, int adPos, NewLuckyPrizeZKCallback callback) {
    }

    /**
     * 插屏：由插屏广告的子类展示；其他广告没有插屏形式
     */
    public void bindView(Activity activity, int adPos, InterstitialAdCallback callback) {
        if (callback != null) {
            callback.adFail();
        }
    }

    public void bindViewWithSize(ViewGroup adView, int width, int height, int adPos) {
        bindView(adView, adPos);
    }

    public void bindViewWithGDT(Activity activity, ViewGroup adContainer, View mediaView, List<View> clickViews,
                                List<ImageView> clickImgs, int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public void bindViewWithVIVO(Activity activity, ViewGroup adContainer, View videoView, int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public void bindViewWithJD(Activity activity, ViewGroup adContainer, View videoView, List<View> clickViews, int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public void bindViewWithLenovo(Activity activity, int adPos) {
    }

    public void bindViewWithBKBR(Activity activity, ViewGroup adContainer, List<View> clickViews, int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public void bindViewWithFl(Activity activity, View adView, List<View> clickViews, int mediaViewId,
                               int imageViewId, int adPos) {
        if (adView instanceof ViewGroup) {
            bindView(activity, (ViewGroup) adView, adPos);
        }
    }

    public void bindViewWithLR(Activity activity, ViewGroup adContainer, int adPos) {
        bindViewWithLanRen(activity, null, adContainer, java.util.Collections.<View>singletonList(adContainer), adPos);
    }

    public void bindViewWithLanRen(Activity activity, PhoneAdNativeAdView adView, ViewGroup adContainer,
                                   List<View> clickViews, int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public void bindViewWithOW(Activity activity, ViewGroup adContainer, ViewGroup videoContainer, List<View> clickViews,
                               int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public void bindViewWithXiaoMi(Activity activity, ViewGroup adContainer, int adPos) {
        bindView(activity, adContainer, adPos);
    }

    public UMNNativeAdView bindViewWithUBIX(Activity activity, List<View> clickViews, ViewGroup adContainer,
                                            ViewGroup wrapper, int adPos) {
        bindView(activity, adContainer, adPos);
        return null;
    }

    // ---- 曝光、点击 ----

    public void onNativeAdExposure(View view) {
        exposureStatistics(adPosItem == null ? 0 : adPosItem.getAdPos());
    }

    public void onNativeAdClick(View view) {
        clickStatistics(adPosItem == null ? 0 : adPosItem.getAdPos());
    }

    public void exposureStatistics(int adPos) {
        setIsShow(true);
        if (adPosItem != null) {
            AdStatisticsUtil.onEvent("NATIVE_AD_EXPOSURE", adPosItem, null);
            LogInfoHelper.getInstance().geneLog(adPosItem, "ad_exposure", "1");
        }
        if (mClickListener != null) {
            mClickListener.onExposure(this);
        }
    }

    public void clickStatistics(int adPos) {
        if (adPosItem != null) {
            AdStatisticsUtil.onEvent("NATIVE_AD_CLICK", adPosItem, null);
            LogInfoHelper.getInstance().geneLog(adPosItem, "ad_click", "2");
            BKAdClickContext.getInstance().setup(adPosItem);
        }
        if (mClickListener != null) {
            mClickListener.onClick(this);
        }
    }

    // ---- 素材 ----

    public String getTitle() {
        return mTitle;
    }

    public String getBtnDesc() {
        if (!TextUtils.isEmpty(mBtnDesc)) {
            return mBtnDesc;
        }
        return mIsAppAd ? "立即下载" : "查看详情";
    }

    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_br;
    }

    public String getAdvertiserName() {
        return "广告";
    }

    public int getAdvertiserId() {
        return adPosItem == null ? 0 : adPosItem.getAdvertiserId();
    }

    public String getRealCodeId() {
        return adPosItem == null ? null : adPosItem.getAdnCodeId();
    }

    public View getVideoView(Context context) {
        return null;
    }

    public View getVideoView(Activity activity) {
        return getVideoView((Context) activity);
    }

    public View getVideoView(ViewGroup container) {
        return getVideoView(container == null ? null : container.getContext());
    }

    public ViewGroup getRootView(Context context) {
        return null;
    }

    public boolean isAdAvailable(Context context) {
        return isNativeVideoAd() || !TextUtils.isEmpty(mContentImg) || (mMultiImg != null && !mMultiImg.isEmpty());
    }

    public boolean isExpired() {
        return isCacheAdExpired();
    }

    public boolean isAppAd() {
        return mIsAppAd;
    }

    public boolean isNativeVideoAd() {
        return mIsVideoAd;
    }

    public boolean isNativeBigImgAd() {
        return mIsBigImgAd || (!mIsVideoAd && !isNativeThreeImgAd());
    }

    public boolean isNativeThreeImgAd() {
        return mIsThreeImgAd || (mMultiImg != null && mMultiImg.size() >= 3);
    }

    public boolean isVerticalAd() {
        return mIsVerticalAd;
    }

    public boolean isNativeVerticalImgAd() {
        return mIsVerticalAd && !mIsVideoAd;
    }

    public boolean isNativeVerticalVideoAd() {
        return mIsVerticalAd && mIsVideoAd;
    }

    public boolean isLiveAd() {
        return mIsLiveAd;
    }

    // ---- 广告主 ----

    private boolean advertiser(int advertiserId) {
        return getAdvertiserId() == advertiserId;
    }

    public boolean isBaiduAd() {
        return advertiser(AdConstant.AdvertiserId.BAIDU);
    }

    public boolean isCSJNativeAd() {
        return advertiser(AdConstant.AdvertiserId.CHUAN_SHAN_JIA);
    }

    public boolean isGDTNativeAd() {
        return advertiser(AdConstant.AdvertiserId.GUANG_DIAN_TONG);
    }

    public boolean isVIVOAd() {
        return advertiser(AdConstant.AdvertiserId.VIVO);
    }

    public boolean isBKFlAd() {
        return advertiser(AdConstant.AdvertiserId.FENG_LAN);
    }

    public boolean isBKBRAd() {
        return advertiser(AdConstant.AdvertiserId.BR_AD_SDK);
    }

    public boolean isLenovoAd() {
        return advertiser(AdConstant.AdvertiserId.LENOVO);
    }

    public boolean isJDAd() {
        return advertiser(AdConstant.AdvertiserId.JD);
    }

    public boolean isKuaiShouAd() {
        return advertiser(AdConstant.AdvertiserId.KUAI_SHOU);
    }

    public boolean isMIAd() {
        return advertiser(AdConstant.AdvertiserId.XIAO_MI);
    }

    public boolean isUBIXAd() {
        return advertiser(AdConstant.AdvertiserId.UBIX);
    }

    public boolean isBKLrAd() {
        return advertiser(AdConstant.AdvertiserId.AD_LANREN);
    }

    public boolean isBKOWAd() {
        return advertiser(AdConstant.AdvertiserId.AD_OW);
    }

    public boolean isDmAd() {
        return advertiser(AdConstant.AdvertiserId.AD_DM);
    }

    public boolean isBwtAd() {
        return advertiser(AdConstant.AdvertiserId.AD_BWT);
    }

    // ---- 下载类广告 ----

    public int getDownloadStatus() {
        return 0;
    }

    public int getDownloadProgress() {
        return 0;
    }

    public void changeDownloadStatus() {
    }

    public void setAppDownloadStatusListener(IAppDownloadStatusListener listener) {
        mAppDownloadStatusListener = listener;
    }
}
