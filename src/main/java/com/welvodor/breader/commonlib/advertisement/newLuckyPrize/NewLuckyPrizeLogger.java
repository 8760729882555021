/*
 * Sends analytics events for the single lucky-prize popup through BKMobclickAgent. Each public
 * method builds a fresh map, then adds ad fields when an ad is given and shared page context from
 * LuckyPrizePageContext and CommonDataCenter, and posts one named event. The continue-read methods
 * add a button-state label in place of the ad fields. Missing data silently drops keys instead of
 * failing.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import com.melrevia.common.ApplicationData;
import com.welvodor.breader.commonlib.advertisement.luckyPrize.common.LuckyPrizePageContext;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewLuckyPrizeLogger {

    /**
     * Popup shown; the three ad methods differ only in their event name.
     */
    public static void singleLuckyPrizePopExposure(CachedNativeAd cachedNativeAd){
        // A capacity of 10 covers the at most nine keys the helpers add.
        Map<String, String> dicEventMap = new HashMap<String, String>(10);
        addAdInfo(cachedNativeAd, dicEventMap);
        addLuckyPrizeInfo(dicEventMap);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_EXPOSURE", dicEventMap);
    }

    public static void singleLuckyPrizeAdExposure(CachedNativeAd cachedNativeAd){
        Map<String, String> dicEventMap = new HashMap<String, String>(10);
        addAdInfo(cachedNativeAd, dicEventMap);
        addLuckyPrizeInfo(dicEventMap);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_AD_EXPOSURE", dicEventMap);
    }

    public static void singleLuckyPrizeAdClick(CachedNativeAd cachedNativeAd) {
        Map<String, String> dicEventMap = new HashMap<String, String>(10);
        addAdInfo(cachedNativeAd, dicEventMap);
        addLuckyPrizeInfo(dicEventMap);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_AD_CLICK", dicEventMap);
    }

    /**
     * canExchange wins: when it is true the exchangeable label is sent whatever canQuit is.
     * Otherwise canQuit picks between the two non-exchangeable labels; for example, both false
     * sends the label for neither exchangeable nor quittable.
     */
    public static void singleLuckyPrizeContinueReadExposure(boolean canQuit, boolean canExchange){

        Map<String, String> dicEventMap = new HashMap<String, String>(10);
        if (canExchange){
            //可兑换时
            dicEventMap.put("buttonState", "可兑换时");
        }else {
            if (!canQuit){
                //不可兑换且不可退出状态
                dicEventMap.put("buttonState", "不可兑换且不可退出状态");
            }else {
                //不可兑换且可退出状态
                dicEventMap.put("buttonState", "不可兑换且可退出状态");
            }
        }
        addLuckyPrizeInfo(dicEventMap);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_CONTINUE_READ_EXPOSURE", dicEventMap);
    }

    /**
     * Follows the same label rules as the exposure method, but is sent under the click event.
     */
    public static void singleLuckyPrizeContinueReadClick(boolean canQuit, boolean canExchange){
        Map<String, String> dicEventMap = new HashMap<String, String>(10);
        if (canExchange){
            //可兑换时
            dicEventMap.put("buttonState", "可兑换时");
        }else {
            if (!canQuit){
                //不可兑换且不可退出状态
                dicEventMap.put("buttonState", "不可兑换且不可退出状态");
            }else {
                //不可兑换且可退出状态
                dicEventMap.put("buttonState", "不可兑换且可退出状态");
            }
        }
        addLuckyPrizeInfo(dicEventMap);

        BKMobclickAgent.onEvent(ApplicationData.globalContext, "NEW_SINGLE_LUCKY_PRIZE_POP_CONTINUE_READ_CLICK", dicEventMap);
    }

    /**
     * A null ad adds nothing. ad_index is added whenever the ad exists, while the other four keys
     * are added only when its position item is present; numbers become strings by concatenation.
     */
    private static void addAdInfo(CachedNativeAd cachedNativeAd,Map<String, String> dicEventMap) {
        if (cachedNativeAd == null || dicEventMap == null) {
            return;
        }
        dicEventMap.put("ad_index", cachedNativeAd.currentIndex + "");
        AdInfoBean.AdPosItem adPosItem = cachedNativeAd.adPosItem;
        if (adPosItem != null) {
            dicEventMap.put("advertiserId", adPosItem.getAdvertiserId() + "");
            dicEventMap.put("adPos", adPosItem.getAdPos() + "");
            dicEventMap.put("adCodeId", adPosItem.getAdnCodeId() + "");
            dicEventMap.put("adRealCodeId", cachedNativeAd.getRealCodeId());
        }
    }

    /**
     * All four context keys depend on CommonDataCenter having data, including the three read from
     * LuckyPrizePageContext; with no common data the event carries no context at all.
     */
    private static void addLuckyPrizeInfo(Map<String, String> dicEventMap){
        if (dicEventMap == null){
            return;
        }
        CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
        if (commonLogData != null) {
            dicEventMap.put("haveDisplayedNormalPrize", LuckyPrizePageContext.getInstance().haveDisplayedNormalPrizeFlag()+"");
            dicEventMap.put("newUser", commonLogData.newUser+"");
            dicEventMap.put("luckyPrizeType", LuckyPrizePageContext.getInstance().getCurrentLuckyPrizeType()+"");
            dicEventMap.put("openSource", LuckyPrizePageContext.getInstance().getOpenSource()+"");
        }

    }
}
