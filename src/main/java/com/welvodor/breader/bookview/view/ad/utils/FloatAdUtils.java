/*
 * Chooses a layout mode for a floating ad slot from up to three native ads: the caller's ad plus
 * two more taken from FloatAdCache. multiAdType sorts them by vertical or horizontal format,
 * returns one of the mode constants and fills resultList with the ads to show, in order. getAdList
 * then hands that list to the caller. Both calls share the single instance's fields, so getAdList
 * reflects the most recent multiAdType call.
 */
package com.welvodor.breader.bookview.view.ad.utils;

import com.welvodor.breader.commonlib.advertisement.cache.FloatAdCache;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 浮动广告工具类
 */

public class FloatAdUtils {
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    private static volatile FloatAdUtils floatAdUtils;
    private List<CachedNativeAd> initialList;
    private List<CachedNativeAd> verticalList;
    private List<CachedNativeAd> horizontalList;
    /**
     * Replaced at the start of every multiAdType call and returned by getAdList.
     */
    private List<CachedNativeAd> resultList;
    // 1 + 2 模式
    public static final int SINGLE_VERTICAL_DOUBLE_HORIZONTAL_AD = 3;
    // 3 横版模式
    public static final int THREE_HORIZONTAL_AD = 4;
    // 大图模式
    public static final int SINGLE_VERTICAL = 5;
    // 默认模式
    public static final int DEFAULT_AD = 6;

    private CachedNativeAd cachedAdSecond;
    private CachedNativeAd cachedAdThird;

    public static FloatAdUtils getInstance() {
        if (floatAdUtils == null) {
            synchronized (FloatAdUtils.class) {
                if (floatAdUtils == null) {
                    floatAdUtils = new FloatAdUtils();
                }
            }
        }
        return floatAdUtils;
    }


    /**
     * Ignores its argument and always returns false.
     */
    public boolean rewardInterval(int rewardInterval) {
        return false;
    }

    /**
     * 多图模式
     * @param cachedNativeAd 首次获取单个广告数据
     * @return 展示模式
     */
    public int multiAdType(CachedNativeAd cachedNativeAd) {
        resultList = new ArrayList<>();
        try {
            // Each call takes another ad from the cache, and null results are skipped below. So
            // initialList holds between zero and three ads, in the order caller, second, third.
            cachedAdSecond = (CachedNativeAd) FloatAdCache.getInstance().getFloatCacheAd();
            cachedAdThird = (CachedNativeAd) FloatAdCache.getInstance().getFloatCacheAd();
            initialList = new ArrayList<>();
            if (cachedNativeAd != null) {
                initialList.add(cachedNativeAd);
            }
            if (cachedAdSecond != null) {
                initialList.add(cachedAdSecond);
            }
            if (cachedAdThird != null) {
                initialList.add(cachedAdThird);
            }

            int size = initialList.size();
            if (size == 1) {
                // 单张图
                CachedNativeAd firstAd = initialList.get(0);
                resultList.add(firstAd);
                if (firstAd.isNativeVerticalVideoAd() || firstAd.isNativeVerticalImgAd()) {
                    // 大图模式
                    return FloatAdUtils.SINGLE_VERTICAL;
                } else {

                    return FloatAdUtils.DEFAULT_AD;
                }
            } else if (size == 2) {
                // 两张图
                CachedNativeAd firstAd = initialList.get(0);
                // With two ads only the first is shown and the second is dropped, so this branch
                // returns the same modes as the single-ad case.
                resultList.add(firstAd);
                if (firstAd.isNativeVerticalVideoAd() || firstAd.isNativeVerticalImgAd()) {
                    // 大图模式
                    return FloatAdUtils.SINGLE_VERTICAL;
                } else {

                    return FloatAdUtils.DEFAULT_AD;
                }
            } else if (size == 3) {
                CachedNativeAd firstAd = initialList.get(0);
                CachedNativeAd secondAd = initialList.get(1);
                CachedNativeAd thirdAd = initialList.get(2);
                verticalList = new ArrayList<>();
                horizontalList = new ArrayList<>();
                if (firstAd.isNativeVerticalVideoAd() || firstAd.isNativeVerticalImgAd()) {
                    verticalList.add(firstAd);
                } else {
                    horizontalList.add(firstAd);
                }
                if (secondAd.isNativeVerticalVideoAd() || secondAd.isNativeVerticalImgAd()) {
                    verticalList.add(secondAd);
                } else {
                    horizontalList.add(secondAd);
                }
                if (thirdAd.isNativeVerticalVideoAd() || thirdAd.isNativeVerticalImgAd()) {
                    verticalList.add(thirdAd);
                } else {
                    horizontalList.add(thirdAd);
                }

                // Only three horizontal ads give the three-horizontal mode. Any mix with a
                // vertical, even three verticals, returns the 1 + 2 mode with verticals first.
                // Example: horizontal, vertical, horizontal yields resultList vertical,
                // horizontal, horizontal and returns 3.
                if (horizontalList.size() == 3) {
                    // 横图模式
                    resultList.addAll(horizontalList);
                    return FloatAdUtils.THREE_HORIZONTAL_AD;
                } else {
                    // 三位一体模式
                    resultList.addAll(verticalList);
                    resultList.addAll(horizontalList);
                    return FloatAdUtils.SINGLE_VERTICAL_DOUBLE_HORIZONTAL_AD;
                }
            } else {
                // Reached with zero ads, so DEFAULT_AD comes with an empty resultList.
                return FloatAdUtils.DEFAULT_AD;
            }
        }catch (Exception e) {
            // Any exception, such as a failed cast of a cache result, falls back to DEFAULT_AD.
            // resultList keeps whatever was added before the throw.
            return FloatAdUtils.DEFAULT_AD;
        }

    }

    // 获取所有广告数据
    public List<CachedNativeAd> getAdList() {
        // Created on demand so callers get an empty list rather than null before any multiAdType
        // call.
        if (resultList == null)
            resultList = new ArrayList<>();
        return resultList;
    }
}
