/*
 * Decides whether a native ad's text should be hidden because it contains a configured keyword,
 * and reports each keyword hit as an analytics event. checkAdContainsKeyWord first asks
 * supportAdPositionShield whether the ad's position is enrolled. It then joins the description and
 * title and tests them against the white list, then the black list, both from
 * AdvertisementStaticConfigManager. A white-list hit is reported through updateWhiteAdEvent and
 * the ad is kept; a black-list hit is reported through updateBlackAdEvent and the ad is hidden.
 * The class holds no state, so every call reads the current config lists.
 */
package com.welvodor.breader.commonlib.advertisement;

import android.text.TextUtils;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.config.AdvertisementStaticConfigManager;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 过滤广告关键字工具类 */
public class ShieldAdHelper {

    /** 配置中包含该值时，所有广告位都开启关键字屏蔽 */
    private static final int SUPPORT_ALL_AD_POSITION = 0;

    /**
     * 校验广告是否包含特殊关键字，需要屏蔽的广告
     *
     * @param cachedAd cachedAd
     * @return true 屏蔽
     */
    public static boolean checkAdContainsKeyWord(CachedNativeAd cachedAd) {
        // A null ad is never hidden; every early return of false in this method means the ad is
        // shown.
        if (cachedAd == null) {
            return false;
        }

        // 判断广告位是否支持开启广告词过滤策略
        boolean isSupport = supportAdPositionShield(cachedAd);
        if (!isSupport) {
            return false;
        }

        String desc = cachedAd.mDesc;
        String title = cachedAd.mTitle;
        // The check stops here only when both texts are empty; if one is present, the other is
        // still joined in.
        if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(title)) {
            return false;
        }

        // 拼接广告位文案信息
        String targetStr = desc + "_" + title;

        // Matching is a plain case-sensitive substring search on the joined text. For example,
        // description "Loan offer" and title "Apply" give "Loan offer_Apply", which the keyword
        // "loan" would not hit.
        List<String> blackAdKeyWordList = AdvertisementStaticConfigManager
                        .getInstance()
                        .getBlackAdKeyWordList();
        if (blackAdKeyWordList == null || blackAdKeyWordList.isEmpty()) {
            return false;
        }

        // 存在白名单广告词
        List<String> whiteAdKeyWordList = AdvertisementStaticConfigManager
                        .getInstance()
                        .getWhiteAdKeyWordList();
        // The white list is checked before the black list, so an ad containing both a white and a
        // black keyword is kept, and only the first white word found is reported.
        if (whiteAdKeyWordList != null && !whiteAdKeyWordList.isEmpty()) {
            // 如果白名单生效也不过滤广告
            for (String word : whiteAdKeyWordList) {
                if (targetStr.contains(word)) {
                    // 上报命中白名单事件
                    updateWhiteAdEvent(cachedAd, word, targetStr);
                    return false;
                }
            }
        }

        // 进行过滤
        for (String word : blackAdKeyWordList) {
            // The first black keyword in list order decides the report; later matches are not
            // reported.
            if (targetStr.contains(word)) {
                // 命中过滤词汇
                updateBlackAdEvent(cachedAd, word, targetStr);
                return true;
            }
        }

        return false;
    }

    /**
     * 判断广告位是否支持广告屏蔽关键词过滤保护
     *
     * @param cachedAd 广告数据
     * @return true 支持过滤
     */
    public static boolean supportAdPositionShield(CachedNativeAd cachedAd) {
        // cachedAd must be non-null here because its field is read directly;
        // checkAdContainsKeyWord checks this before calling.
        AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
        if (adPosItem == null) {
            return false;
        }

        // 开启广告屏蔽关键词的广告位
        List<Integer> supportShieldAdPosList = AdvertisementStaticConfigManager
                        .getInstance()
                        .getSupportShieldAdPosList();
        // A missing or empty position list turns the filter off for every position. A list
        // containing 0 turns it on for every position, so [0] or [0, 12] both return true without
        // looking at the ad's own position.
        if (supportShieldAdPosList == null || supportShieldAdPosList.isEmpty()) {
            return false;
        }

        // 所有广告位都支持
        if (supportShieldAdPosList.contains(SUPPORT_ALL_AD_POSITION)) {
            return true;
        }

        // Otherwise the ad's position must appear in the list; each Integer element is unboxed to
        // int for the comparison.
        int adCodePos = adPosItem.getAdPos();
        for (Integer adPos : supportShieldAdPosList) {
            if (adPos == adCodePos) {
                return true;
            }
        }

        return false;
    }

    /** 屏蔽广告关键词事件上报 */
    private static void updateBlackAdEvent(
                    CachedNativeAd cachedAd,
                    String word,
                    String totalInfo) {
        if (cachedAd == null) {
            return;
        }
        AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
        if (adPosItem == null) {
            return;
        }
        // Both report methods build the same four fields and differ only in the event name.
        // unionInfo joins the code id, the matched word and the joined ad text with underscores,
        // so code id "c1", word "loan" and text "a_b" give "c1_loan_a_b".
        Map<String, String> map = new HashMap<>(8);
        map.put("adPosition", String.valueOf(adPosItem.getAdPos()));
        String codeId = adPosItem.getAdnCodeId();
        map.put("adCodeId", codeId);
        map.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));

        String desc = codeId + "_" + word + "_" + totalInfo;
        map.put("unionInfo", desc);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "REMOVE_AD_CONTAION_KEY_WORD", map);
    }

    /** 白名单关键词事件上报 */
    private static void updateWhiteAdEvent(CachedNativeAd cachedAd, String word, String totalInfo) {
        if (cachedAd == null) {
            return;
        }
        AdInfoBean.AdPosItem adPosItem = cachedAd.adPosItem;
        if (adPosItem == null) {
            return;
        }
        Map<String, String> map = new HashMap<>(8);
        map.put("adPosition", String.valueOf(adPosItem.getAdPos()));
        String codeId = adPosItem.getAdnCodeId();
        map.put("adCodeId", codeId);
        map.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));

        String desc = codeId + "_" + word + "_" + totalInfo;
        map.put("unionInfo", desc);
        BKMobclickAgent.onEvent(ApplicationData.globalContext, "WHITE_AD_KEY_WORD", map);
    }
}
