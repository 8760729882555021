/*
 * Holds a direct-sold native ad filled from an OpAdInfo result and wires its views to exposure and
 * click statistics. setupDataWith copies the title, description, images and link, and each
 * bindView variant reports an exposure and sets a click listener. Clicks through onNativeAdClick
 * report the click and route mLinkUrl either to the in-app scheme router or to the browser. The
 * ImageView variant instead only reports the click and may ask its callback to show a video ad.
 * The ad always reports itself available and returns a fixed logo and advertiser name.
 */
package com.welvodor.breader.commonlib.advertisement.THADApi;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.OpAdInfo;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.NewLuckyPrizeZKCallback;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 直客广告
 */
public class ZKNativeAd extends CachedNativeAd {
    public String mBtnDescription;

    public String mPkgName;
    public long exposureStartTime;
    public long exposureEndTime;
    public long scanTime;
    public long clickTime;
    public boolean mIsShareWXChatAd;//是否是分享微信聊天的广告
    public boolean mIsShareWXCircleAd;//是否是分享微信朋友圈的广告
    public boolean mIsLandScopeApp;
    public String mCopyText;
    public String mCopyTextDescription;
    public int mAction;
    public String mBookId;
    public String mDownloadUrl;
    public String mDeepLinkUrl;

    public ZKNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void setupDataWith(OpAdInfo result) {
        // Without an ad position nothing is copied.
        if (adPosItem == null) {
            return;
        }
        if (result == null) {
            // A null result clears adPosItem, so later setupDataWith calls return early and click
            // reports fall back to position 0.
            adPosItem = null;
            return;
        }

        mTitle = result.title;
        mDesc = result.description;
        formatImage(result.imageList);
        // pic is stored as the main image independently of the image list.
        mContentImg = result.pic;
        mLinkUrl = result.scheme;
    }

    private void formatImage(List<OpAdInfo.Image> array) {
        // A null or empty list leaves any previous mMultiImg untouched. Otherwise the list is
        // replaced with one URL per image, in order.
        if (array == null || array.size() == 0) {
            return;
        }
        int count = array.size();
        mMultiImg = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String url = array.get(i).imgUrl;
            mMultiImg.add(url);
        }
    }

    public void exposureZKAd(int adPos) {
        exposureStatistics(adPos);
    }

    public void clickZKAd(int adPos) {
        clickStatistics(adPos);
    }

    @Override
    public void bindView(ViewGroup adView, int type) {
        super.bindView(adView, type);
        // The exposure is reported before the null check, so it is counted even without a view.
        exposureZKAd(type);
        if (adView == null) {
            return;
        }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNativeAdClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void bindView(final Activity activity, ImageView imageView, int type, final NewLuckyPrizeZKCallback callback) {
        super.bindView(activity, imageView, type, callback);
        exposureZKAd(type);
        if (imageView == null) {
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String scheme = mLinkUrl;
                if (!TextUtils.isEmpty(scheme) && callback != null && scheme.startsWith("breader://")) {
                    try {
                        Uri componentURLStr = Uri.parse(scheme.trim());
                        componentURLStr.getQueryParameter("source");
                        String path = componentURLStr.getPath();
                        if ("/interstitial".equals(path)) {
                            callback.onShowVideoAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                clickZKAd(adPosItem != null ? adPosItem.getAdPos() : 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    public void bindView(Activity activity, ViewGroup adView, int type) {
        super.bindView(activity, adView, type);
        exposureZKAd(type);
        if (adView == null) {
            return;
        }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNativeAdClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onNativeAdClick(View view) {
        // The click is counted before the link check, so it is reported even when there is nowhere
        // to go.
        clickZKAd(adPosItem != null ? adPosItem.getAdPos() : 0);
        if (mLinkUrl == null) {
            return;
        }
        // Any link not using the breader scheme, not only http ones, goes to the main browser.
        if (mLinkUrl.startsWith("breader://")) {
            RouterHelper.navigationBreaderScheme(mLinkUrl, "adList");
        } else {
            RouterHelper.startMainBrowser(mLinkUrl, "adList");
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_br;
    }

    @Override
    public String getAdvertiserName() {
        return "直客广告";
    }

    @Override
    public boolean adAvailable() {
        return true;
    }
}
