/*
 * Supplies local fallback native ads, built on demand from fixed content. Each call builds a new
 * AdInfoBean.AdPosItem with a fixed position, advertiser id and code id. It fills an OpAdInfo with
 * a title, description, image and deep-link scheme, and wraps both in a ZKNativeAd. The three
 * builders differ only in ad type and image layout. The large and float ads use one pic, with
 * types 7 and 2, and the three-image ad uses type 7 with an image list.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.THADApi.ZKNativeAd;
import com.welvodor.breader.commonlib.advertisement.config.OpAdInfo;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Fallback ads are built when requested, so the inherited preload hook is overridden to do
 * nothing.
 */
public class BKLocalAdCache extends BaseAdCache {

    private static BKLocalAdCache sInstance;

    public static BKLocalAdCache getInstance() {
        if (sInstance == null) {
            synchronized (BKLocalAdCache.class) {
                if (sInstance == null) {
                    sInstance = new BKLocalAdCache();
                }
            }
        }
        return sInstance;
    }

    /**
     * The private constructor forces all access through getInstance.
     */
    private BKLocalAdCache(){}

    /**
     * 本地兜底广告在取用时现做，没有需要预加载的
     */
    @Override
    public void preloadAdByAdPosition(int adPosition) {
    }

    /**
     * Returns a new object on every call, so no two callers share one fallback ad.
     */
    public CachedNativeAd geneDefaultLargeNativeAd() {
        AdInfoBean.AdPosItem adPosItem = new AdInfoBean.AdPosItem();
        adPosItem.setAdPos(9999);
        adPosItem.setAdvertiserId(9);
        adPosItem.setAdnCodeId("221218");
        // Marked as a bottom item, so AdStatisticsUtil.onEvent reports coverBottomAd as "true" for
        // these ads.
        adPosItem.setBottomAdPosItem(true);
        adPosItem.setAdType(7);

        OpAdInfo opAdInfo = new OpAdInfo();
        opAdInfo.title = "专属会员礼包";
        opAdInfo.description = "恭喜你获得专属会员礼包";
        opAdInfo.pic = "http://cdn.example/group1/M02/cms/1680058368495.jpeg";
        opAdInfo.scheme = "breader://common/vip?type=2";


        ZKNativeAd zkNativeAd = new ZKNativeAd(adPosItem);
        zkNativeAd.setupDataWith(opAdInfo);
        return zkNativeAd;
    }

    /**
     * Same as geneDefaultLargeNativeAd except that the ad type is 2.
     */
    public CachedNativeAd getDefaultFloatNativeAd() {
        AdInfoBean.AdPosItem adPosItem = new AdInfoBean.AdPosItem();
        adPosItem.setAdPos(9999);
        adPosItem.setAdvertiserId(9);
        adPosItem.setAdnCodeId("221218");
        adPosItem.setBottomAdPosItem(true);
        adPosItem.setAdType(2);

        OpAdInfo opAdInfo = new OpAdInfo();
        opAdInfo.title = "专属会员礼包";
        opAdInfo.description = "恭喜你获得专属会员礼包";
        opAdInfo.pic = "http://cdn.example/group1/M02/cms/1680058368495.jpeg";
        opAdInfo.scheme = "breader://common/vip?type=2";


        ZKNativeAd zkNativeAd = new ZKNativeAd(adPosItem);
        zkNativeAd.setupDataWith(opAdInfo);
        return zkNativeAd;
    }

    /**
     * Uses ad type 7 like the large builder, but sets no pic and carries its pictures in imageList
     * instead.
     */
    public CachedNativeAd geneDefaultThreeNativeAd() {
        AdInfoBean.AdPosItem adPosItem = new AdInfoBean.AdPosItem();
        adPosItem.setAdPos(9999);
        adPosItem.setAdvertiserId(9);
        adPosItem.setAdnCodeId("221218");
        adPosItem.setBottomAdPosItem(true);
        adPosItem.setAdType(7);

        OpAdInfo opAdInfo = new OpAdInfo();
        opAdInfo.title = "专属会员礼包";
        opAdInfo.description = "恭喜你获得专属会员礼包";
        opAdInfo.scheme = "breader://common/vip?type=2";

        List<OpAdInfo.Image> imgList = new ArrayList<>();
        // Creates exactly three Image entries. Every branch assigns the same URL, so the list
        // holds three identical images.
        for (int k=0; k<3; k++) {
            OpAdInfo.Image image = new OpAdInfo.Image();
            if(k==0){
                image.imgUrl = "http://cdn.example/group1/M02/cms/1680058368495.jpeg";
            }else if(k==1){
                image.imgUrl = "http://cdn.example/group1/M02/cms/1680058368495.jpeg";
            }else if(k==2){
                image.imgUrl = "http://cdn.example/group1/M02/cms/1680058368495.jpeg";
            }
            imgList.add(image);
        }
        opAdInfo.imageList = imgList;

        ZKNativeAd zkNativeAd = new ZKNativeAd(adPosItem);
        zkNativeAd.setupDataWith(opAdInfo);
        return zkNativeAd;
    }
}
