package com.welvodor.breader.commonlib.advertisement.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广告位配置（adInfoList 接口，Gson 解析）：每个广告位分为价格层（多个按价格排序的子层）、bidding 层和兜底层。
 */
public class AdInfoBean {
    private long userBucket;
    private List<AdInfoWrapper> adInfoList;

    public long getUserBucket() {
        return userBucket;
    }

    public List<AdInfoWrapper> getAdInfoList() {
        return adInfoList;
    }

    /**
     * 单个广告位的配置
     */
    public static class AdInfoWrapper {
        private int adPos;
        private AdConfigLevel levels;
        private int cacheCount;
        private long totalRequestTimeout;
        private UserStrategy userStrategy;
        private LuckyPrize luckyPrize;
        private int bookViewDisplayInternal;
        private int bottomAdStartChapterNum;

        public int getAdPos() {
            return adPos;
        }

        public AdConfigLevel getLevels() {
            return levels;
        }

        public void setLevels(AdConfigLevel levels) {
            this.levels = levels;
        }

        public int getCacheCount() {
            return cacheCount;
        }

        public long getTotalRequestTimeout() {
            return totalRequestTimeout;
        }

        public UserStrategy getUserStrategy() {
            return userStrategy;
        }

        public LuckyPrize getLuckyPrize() {
            return luckyPrize;
        }

        /**
         * 底部横幅广告从第几章开始展示，0 时用默认值
         */
        public int getBottomAdStartChapterNum() {
            return bottomAdStartChapterNum;
        }

        /**
         * 正文单屏广告间隔的页数，0 时用默认值
         */
        public int getBookViewDisplayInternal() {
            return bookViewDisplayInternal;
        }

        /**
         * 没有任何可请求的代码位（层级被清空或为空）时需要补充请求
         */
        public boolean needSupplement(AdInfoWrapper wrapper) {
            if (wrapper == null || wrapper.levels == null) {
                return true;
            }
            return wrapper.levels.allAds().isEmpty();
        }

        /**
         * 给各层的代码位标上所属广告位和层级，并标出价格层的最后一个子层
         */
        public void setAdPosItemLevel() {
            if (levels == null) {
                return;
            }
            if (levels.priceLevel != null && levels.priceLevel.subLevels != null) {
                List<SubPriceLevel> subLevels = levels.priceLevel.subLevels;
                for (int i = 0; i < subLevels.size(); i++) {
                    SubPriceLevel subLevel = subLevels.get(i);
                    if (subLevel == null) {
                        continue;
                    }
                    subLevel.lastAdSubPrice = i == subLevels.size() - 1;
                    mark(subLevel.ads, false, false);
                }
            }
            if (levels.biddingLevel != null) {
                mark(levels.biddingLevel.ads, true, false);
            }
            if (levels.bottomLevel != null) {
                mark(levels.bottomLevel.ads, false, true);
            }
        }

        private void mark(List<AdPosItem> ads, boolean bidding, boolean bottom) {
            if (ads == null) {
                return;
            }
            for (AdPosItem item : ads) {
                if (item == null) {
                    continue;
                }
                if (item.adPos == 0) {
                    item.adPos = adPos;
                }
                item.biddingAdPosItem = bidding;
                item.bottomAdPosItem = bottom;
            }
        }
    }

    public static class AdConfigLevel {
        private PriceLevel priceLevel;
        private BiddingLevel biddingLevel;
        private BottomLevel bottomLevel;

        public PriceLevel getPriceLevel() {
            return priceLevel;
        }

        public BiddingLevel getBiddingLevel() {
            return biddingLevel;
        }

        public BottomLevel getBottomLevel() {
            return bottomLevel;
        }

        List<AdPosItem> allAds() {
            List<AdPosItem> all = new ArrayList<>();
            if (priceLevel != null && priceLevel.subLevels != null) {
                for (SubPriceLevel subLevel : priceLevel.subLevels) {
                    if (subLevel != null && subLevel.ads != null) {
                        all.addAll(subLevel.ads);
                    }
                }
            }
            if (biddingLevel != null && biddingLevel.ads != null) {
                all.addAll(biddingLevel.ads);
            }
            if (bottomLevel != null && bottomLevel.ads != null) {
                all.addAll(bottomLevel.ads);
            }
            return all;
        }
    }

    public static class PriceLevel {
        private List<SubPriceLevel> subLevels;

        public List<SubPriceLevel> getSubLevels() {
            return subLevels;
        }
    }

    /**
     * 价格层的一个子层：同层代码位并发请求。按子层最高价从高到低排序。
     */
    public static class SubPriceLevel implements Comparable<SubPriceLevel> {
        private List<AdPosItem> ads;
        private long requestTimeout;
        private int showPriority;
        private transient boolean lastAdSubPrice;

        public List<AdPosItem> getAds() {
            return ads == null ? new ArrayList<AdPosItem>() : ads;
        }

        public long getRequestTimeout() {
            return requestTimeout;
        }

        public int getShowPriority() {
            return showPriority;
        }

        public boolean isLastAdSubPrice() {
            return lastAdSubPrice;
        }

        private double maxPrice() {
            double max = 0;
            for (AdPosItem item : getAds()) {
                if (item != null && item.price > max) {
                    max = item.price;
                }
            }
            return max;
        }

        @Override
        public int compareTo(SubPriceLevel o) {
            return Double.compare(o.maxPrice(), maxPrice());
        }

        @Override
        public String toString() {
            return "SubPriceLevel{price=" + maxPrice() + ", ads=" + getAds().size() + "}";
        }
    }

    public static class BiddingLevel {
        private List<AdPosItem> ads;

        public List<AdPosItem> getAds() {
            return ads == null ? new ArrayList<AdPosItem>() : ads;
        }
    }

    public static class BottomLevel {
        private List<AdPosItem> ads;

        public List<AdPosItem> getAds() {
            return ads == null ? new ArrayList<AdPosItem>() : ads;
        }
    }

    public static class UserStrategy {
        private String strategyType;
        private int compareValue;

        public String getStrategyType() {
            return strategyType;
        }

        public int getCompareValue() {
            return compareValue;
        }
    }

    public static class LuckyPrize {
        private int totalDisplayCount;
        private int singleDisplayCount;
        private int bannerDisplayCount;
        private int bannerRefreshDelay;
        private int startChapterNum;
        private int displayInternal;
        private int luckyPrizeClose;
        private boolean displayOpen;
        private long luckyPrizeStartTime;
        private int onlineShopPreposeOpen;

        public int getTotalDisplayCount() {
            return totalDisplayCount;
        }

        public int getSingleDisplayCount() {
            return singleDisplayCount;
        }

        public int getBannerDisplayCount() {
            return bannerDisplayCount;
        }

        public int getBannerRefreshDelay() {
            return bannerRefreshDelay;
        }

        public int getStartChapterNum() {
            return startChapterNum;
        }

        public int getDisplayInternal() {
            return displayInternal;
        }

        public int getLuckyPrizeClose() {
            return luckyPrizeClose;
        }

        public boolean getDisplayOpen() {
            return displayOpen;
        }

        public long getLuckyPrizeStartTime() {
            return luckyPrizeStartTime;
        }

        public int getOnlineShopPreposeOpen() {
            return onlineShopPreposeOpen;
        }
    }

    /**
     * 底部广告看广告得金币的配置
     */
    public static class Coin {
        private int coinCount;
        private int coinProbability;
        private int coinRewardDelay;

        public int getCoinCount() {
            return coinCount;
        }

        public int getCoinProbability() {
            return coinProbability;
        }

        public int getCoinRewardDelay() {
            return coinRewardDelay;
        }
    }

    /**
     * 一个代码位：广告主、代码位 id、广告类型、价格及展示规则
     */
    public static class AdPosItem {
        private int adPos;
        private int adType;
        private String adnCodeId;
        private int advertiserId;
        private double price;
        private int frAlgoCode;
        private int misTouch;
        private int misTouchNew;
        private int misTouchInterval;
        private double rate;
        private int rewardVideoSkipTime;
        private Map<String, String> statParams;
        private int adHeight;
        private int adRefreshDelay;
        private int randSeconds;
        private double refreshDelayFactor;
        private int moveDistance;
        private int extraClickType;
        private boolean shakeAdCode;
        private int adCount;
        private String appId;
        private boolean biddingAdPosItem;
        private boolean bottomAdPosItem;

        public transient long fetchStartTimeLocal;
        public transient String adCodeErrorCode;
        public transient String adCodeErrorMsg;
        public transient int adCodeLoadLimit;
        public transient int adLoadLimitFrequency;
        public transient int adLoadCurrentFrequency;

        public AdPosItem() {
        }

        public int getAdPos() {
            return adPos;
        }

        public void setAdPos(int adPos) {
            this.adPos = adPos;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public String getAdnCodeId() {
            return adnCodeId;
        }

        public void setAdnCodeId(String adnCodeId) {
            this.adnCodeId = adnCodeId;
        }

        public int getAdvertiserId() {
            return advertiserId;
        }

        public void setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
        }

        public double getPrice() {
            return price;
        }

        public int getFrAlgoCode() {
            return frAlgoCode;
        }

        public int getMisTouch() {
            return misTouch;
        }

        public int getMisTouchNew() {
            return misTouchNew;
        }

        public int getMisTouchInterval() {
            return misTouchInterval;
        }

        public double getRate() {
            return rate;
        }

        public int getRewardVideoSkipTime() {
            return rewardVideoSkipTime;
        }

        public Map<String, String> getStatParams() {
            return statParams;
        }

        public void putStatParam(String key, String value) {
            if (statParams == null) {
                statParams = new java.util.HashMap<>();
            }
            statParams.put(key, value);
        }

        /**
         * 一次请求的广告条数
         */
        public int getAdCount() {
            return adCount;
        }

        /**
         * 代码位所属的广告平台应用 id（部分平台按代码位下发）
         */
        public String getAppId() {
            return appId;
        }

        public int getAdHeight() {
            return adHeight;
        }

        public int getAdRefreshDelay() {
            return adRefreshDelay;
        }

        public int getRandSeconds() {
            return randSeconds;
        }

        public double getRefreshDelayFactor() {
            return refreshDelayFactor;
        }

        public int getMoveDistance() {
            return moveDistance;
        }

        public int getExtraClickType() {
            return extraClickType;
        }

        public void setExtraClickType(int extraClickType) {
            this.extraClickType = extraClickType;
        }

        /**
         * 是否为摇一摇样式的代码位
         */
        public boolean shakeAdCode() {
            return shakeAdCode;
        }

        public boolean isBiddingAdPosItem() {
            return biddingAdPosItem;
        }

        public boolean isBottomAdPosItem() {
            return bottomAdPosItem;
        }

        public void setBottomAdPosItem(boolean bottomAdPosItem) {
            this.bottomAdPosItem = bottomAdPosItem;
        }

        @Override
        public String toString() {
            return "AdPosItem{adPos=" + adPos + ", adType=" + adType + ", adnCodeId=" + adnCodeId
                    + ", advertiserId=" + advertiserId + ", price=" + price + "}";
        }
    }
}
