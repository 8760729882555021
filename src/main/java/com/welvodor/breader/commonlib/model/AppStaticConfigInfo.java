package com.welvodor.breader.commonlib.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One module's static config file (common, advert, luckyPrize, message, or the older CDN file),
 * parsed by Gson. Every block is optional: a missing block is null and a missing number reads 0,
 * and each manager falls back to its own default then.
 */
public class AppStaticConfigInfo implements Serializable {

    private AdCodeStopFetchConfig adCodeStopFetchConfig;
    private AdCommonConfig adCommonConfig;
    private AdConfigReqSwitch adConfigReqSwitch;
    private List<AdExpiredConfig> adExpiredDurationList;
    private ConfigAdInfo adInfo;
    private AdListDataConfig adListDataConfig;
    private List<AdvanceExposure> advanceExposure;
    private AliAdConfig aliAdConfig;
    private AppExitConfig appExitConfig;
    private BackstageAddBook backstageAddBook;
    private BindPhoneAndOpenCalendarConfig bindPhoneAndOpenCalendarConfig;
    private BitmapWidthChangeConfigList bitmapWidthChangeConfig;
    private BookAppWidgetConfig bookAppWidgetConfig;
    private List<DialogInfo> bookEndDialogAtNoAd;
    private BookShelfAdTextShow bookShelfAdTextShow;
    private BookShelfTabConfig bookShelfTabConfig;
    private BookStoreGenderSwitch bookStoreGenderSwitch;
    private BookViewBottomDownloadAdConfig bookViewBottomDownloadAdConfig;
    private BookViewCTRConfig bookViewCTRConfig;
    private BookViewPushBook bookViewPushBook;
    private BookViewRecommendBackRead bookViewRecommendBackRead;
    private BookViewRecommendRead bookViewRecommendRead;
    private BottomAdOptConfig bottomAdOptConfig;
    private ChapterCacheConfig chapterCacheConfig;
    private ChapterEndAdConfig chapterEndAdConfig;
    private ChapterEndOpenVip chapterEndOpenVip;
    private ChapterRecommendBookConfig chapterRecommendBookConfig;
    private CheckAdLoadLimitStateConfig checkAdLoadLimitStateConfig;
    private CheckClipboardConfig checkClipboardConfig;
    private CommunityConfig communityConfig;
    private ComposeSpaceEndConfig composeSpaceEndConfig;
    private CustomPushConfig customPushConfig;
    private TtsSpeakerConfig defaultTtsSpeaker;
    private DjVideoPlay djVideoPlay;
    private DownloadChapterPathConfig downloadChapterPathConfig;
    private FloatAdPageInterceptClickConfig floatAdPageInterceptClickConfig;
    private FloatAdVip floatAdVip;
    private GreyCheckConfig greyCheckConfig;
    private HomeTabTaskCoinConfig homeTabTaskCoinConfig;
    private ImageProcessConfig imageProcessConfig;
    private List<AdStaticConfig> includeAdReqAdPosList;
    private InterstitialAdConfig interstitialAdConfig;
    private LandScopeDialog landScopeDialog;
    private List<AdStaticConfig> listenBookAdPosList;
    private LogReportPolicy logReportPolicy;
    private LogUpLoadConfig logUpLoadConfig;
    private LoginCheckConfig loginCheckConfig;
    private LuckyPrizeBookShare luckyPrizeBookShare;
    private LuckyPrizeCacheConfig luckyPrizeCacheConfig;
    private LuckyPrizeConfig luckyPrizeConfig;
    private LuckyPrizeDisplayOptConfig luckyPrizeDisplayOptConfig;
    private List<AdStaticConfig> luckyPrizeFakeExposurePosList;
    private LuckyPrizeInfo luckyPrizeInfo;
    private LuckyPrizeRewardDesc luckyPrizeRewardDesc;
    private LuckyPrizeMessageInfo luckyPrizeTextInfo;
    private LuckyPrizeTipConfig luckyPrizeTipConfig;
    private List<AdStaticConfig> menuAdPosList;
    private MessageResInfo messageRes;
    private NewFloatAdOpenVip newFloatAdOpenVip;
    private NewFloatAdRewardVideo newFloatAdRewardVideo;
    private NewLuckyPrizeAdConfig newLuckyPrizeAdConfig;
    private NewLuckyPrizePosOrderConfig newLuckyPrizePosOrderConfig;
    private NewLuckyPrizeZK newLuckyPrizeZK;
    private NewUserLoginSwitch newUserLoginSwitch;
    private OkHttpCheckConfig okHttpCheckConfig;
    private ReadAddBookshelf readAddBookshelf;
    private RewardVideoAdSwitch rewardVideoAd;
    private SchemeConfig schemeConfig;
    private SensorLogCofig sensorLogCofig;
    private ShieldAdConfig shieldAdConfig;
    private SplashConfig splashConfig;
    private SplashFetchConfig splashFetchConfig;
    private List<String> storeCheckList;
    private TabButtonInfo tabButtonsInfo;
    private List<TaskCenterLuckyPrize> taskCenterLuckyPrizePosList;
    private UnCommonExitSwitch unCommonExitSwitch;
    private UserCenterVipVideoConfig userCenterVipVideoConfig;
    private int version;
    private Object videoAppStoreTimesConfig;

    public AdCodeStopFetchConfig getAdCodeStopFetchConfig() {
        return adCodeStopFetchConfig;
    }

    public AdCommonConfig getAdCommonConfig() {
        return adCommonConfig;
    }

    public AdConfigReqSwitch getAdConfigReqSwitch() {
        return adConfigReqSwitch;
    }

    public List<AdExpiredConfig> getAdExpiredDurationList() {
        return adExpiredDurationList;
    }

    public ConfigAdInfo getAdInfo() {
        return adInfo;
    }

    public AdListDataConfig getAdListDataConfig() {
        return adListDataConfig;
    }

    public List<AdvanceExposure> getAdvanceExposure() {
        return advanceExposure;
    }

    public AliAdConfig getAliAdConfig() {
        return aliAdConfig;
    }

    public AppExitConfig getAppExitConfig() {
        return appExitConfig;
    }

    public BackstageAddBook getBackstageAddBook() {
        return backstageAddBook;
    }

    public BindPhoneAndOpenCalendarConfig getBindPhoneAndOpenCalendarConfig() {
        return bindPhoneAndOpenCalendarConfig;
    }

    public BitmapWidthChangeConfigList getBitmapWidthChangeConfig() {
        return bitmapWidthChangeConfig;
    }

    public BookAppWidgetConfig getBookAppWidgetConfig() {
        return bookAppWidgetConfig;
    }

    public List<DialogInfo> getBookEndDialogAtNoAd() {
        return bookEndDialogAtNoAd;
    }

    public BookShelfAdTextShow getBookShelfAdTextShow() {
        return bookShelfAdTextShow;
    }

    public BookShelfTabConfig getBookShelfTabConfig() {
        return bookShelfTabConfig;
    }

    public BookStoreGenderSwitch getBookStoreGenderSwitch() {
        return bookStoreGenderSwitch;
    }

    public BookViewBottomDownloadAdConfig getBookViewBottomDownloadAdConfig() {
        return bookViewBottomDownloadAdConfig;
    }

    public BookViewCTRConfig getBookViewCTRConfig() {
        return bookViewCTRConfig;
    }

    public BookViewPushBook getBookViewPushBook() {
        return bookViewPushBook;
    }

    public BookViewRecommendBackRead getBookViewRecommendBackRead() {
        return bookViewRecommendBackRead;
    }

    public BookViewRecommendRead getBookViewRecommendRead() {
        return bookViewRecommendRead;
    }

    public BottomAdOptConfig getBottomAdOptConfig() {
        return bottomAdOptConfig;
    }

    public ChapterCacheConfig getChapterCacheConfig() {
        return chapterCacheConfig;
    }

    public ChapterEndAdConfig getChapterEndAdConfig() {
        return chapterEndAdConfig;
    }

    public ChapterEndOpenVip getChapterEndOpenVip() {
        return chapterEndOpenVip;
    }

    public ChapterRecommendBookConfig getChapterRecommendBookConfig() {
        return chapterRecommendBookConfig;
    }

    public CheckAdLoadLimitStateConfig getCheckAdLoadLimitStateConfig() {
        return checkAdLoadLimitStateConfig;
    }

    public CheckClipboardConfig getCheckClipboardConfig() {
        return checkClipboardConfig;
    }

    public CommunityConfig getCommunityConfig() {
        return communityConfig;
    }

    public ComposeSpaceEndConfig getComposeSpaceEndConfig() {
        return composeSpaceEndConfig;
    }

    public CustomPushConfig getCustomPushConfig() {
        return customPushConfig;
    }

    public TtsSpeakerConfig getDefaultTtsSpeaker() {
        return defaultTtsSpeaker;
    }

    public DjVideoPlay getDjVideoPlay() {
        return djVideoPlay;
    }

    public DownloadChapterPathConfig getDownloadChapterPathConfig() {
        return downloadChapterPathConfig;
    }

    public FloatAdPageInterceptClickConfig getFloatAdPageInterceptClickConfig() {
        return floatAdPageInterceptClickConfig;
    }

    public FloatAdVip getFloatAdVip() {
        return floatAdVip;
    }

    public GreyCheckConfig getGreyCheckConfig() {
        return greyCheckConfig;
    }

    public HomeTabTaskCoinConfig getHomeTabTaskCoinConfig() {
        return homeTabTaskCoinConfig;
    }

    public ImageProcessConfig getImageProcessConfig() {
        return imageProcessConfig;
    }

    public List<AdStaticConfig> getIncludeAdReqAdPosList() {
        return includeAdReqAdPosList;
    }

    public InterstitialAdConfig getInterstitialAdConfig() {
        return interstitialAdConfig;
    }

    public LandScopeDialog getLandScopeDialog() {
        return landScopeDialog;
    }

    public List<AdStaticConfig> getListenBookAdPosList() {
        return listenBookAdPosList;
    }

    public LogReportPolicy getLogReportPolicy() {
        return logReportPolicy;
    }

    public LogUpLoadConfig getLogUpLoadConfig() {
        return logUpLoadConfig;
    }

    public LoginCheckConfig getLoginCheckConfig() {
        return loginCheckConfig;
    }

    public LuckyPrizeBookShare getLuckyPrizeBookShare() {
        return luckyPrizeBookShare;
    }

    public LuckyPrizeCacheConfig getLuckyPrizeCacheConfig() {
        return luckyPrizeCacheConfig;
    }

    public LuckyPrizeConfig getLuckyPrizeConfig() {
        return luckyPrizeConfig;
    }

    public LuckyPrizeDisplayOptConfig getLuckyPrizeDisplayOptConfig() {
        return luckyPrizeDisplayOptConfig;
    }

    public List<AdStaticConfig> getLuckyPrizeFakeExposurePosList() {
        return luckyPrizeFakeExposurePosList;
    }

    public LuckyPrizeInfo getLuckyPrizeInfo() {
        return luckyPrizeInfo;
    }

    public LuckyPrizeRewardDesc getLuckyPrizeRewardDesc() {
        return luckyPrizeRewardDesc;
    }

    public LuckyPrizeMessageInfo getLuckyPrizeTextInfo() {
        return luckyPrizeTextInfo;
    }

    public LuckyPrizeTipConfig getLuckyPrizeTipConfig() {
        return luckyPrizeTipConfig;
    }

    public List<AdStaticConfig> getMenuAdPosList() {
        return menuAdPosList;
    }

    public MessageResInfo getMessageRes() {
        return messageRes;
    }

    public NewFloatAdOpenVip getNewFloatAdOpenVip() {
        return newFloatAdOpenVip;
    }

    public NewFloatAdRewardVideo getNewFloatAdRewardVideo() {
        return newFloatAdRewardVideo;
    }

    public NewLuckyPrizeAdConfig getNewLuckyPrizeAdConfig() {
        return newLuckyPrizeAdConfig;
    }

    public NewLuckyPrizePosOrderConfig getNewLuckyPrizePosOrderConfig() {
        return newLuckyPrizePosOrderConfig;
    }

    public NewLuckyPrizeZK getNewLuckyPrizeZK() {
        return newLuckyPrizeZK;
    }

    public NewUserLoginSwitch getNewUserLoginSwitch() {
        return newUserLoginSwitch;
    }

    public OkHttpCheckConfig getOkHttpCheckConfig() {
        return okHttpCheckConfig;
    }

    public ReadAddBookshelf getReadAddBookshelf() {
        return readAddBookshelf;
    }

    public RewardVideoAdSwitch getRewardVideoAd() {
        return rewardVideoAd;
    }

    public SchemeConfig getSchemeConfig() {
        return schemeConfig;
    }

    public SensorLogCofig getSensorLogCofig() {
        return sensorLogCofig;
    }

    public ShieldAdConfig getShieldAdConfig() {
        return shieldAdConfig;
    }

    public SplashConfig getSplashConfig() {
        return splashConfig;
    }

    public SplashFetchConfig getSplashFetchConfig() {
        return splashFetchConfig;
    }

    public List<String> getStoreCheckList() {
        return storeCheckList;
    }

    public TabButtonInfo getTabButtonsInfo() {
        return tabButtonsInfo;
    }

    public List<TaskCenterLuckyPrize> getTaskCenterLuckyPrizePosList() {
        return taskCenterLuckyPrizePosList;
    }

    public UnCommonExitSwitch getUnCommonExitSwitch() {
        return unCommonExitSwitch;
    }

    public UserCenterVipVideoConfig getUserCenterVipVideoConfig() {
        return userCenterVipVideoConfig;
    }

    public int getVersion() {
        return version;
    }

    public Object getVideoAppStoreTimesConfig() {
        return videoAppStoreTimesConfig;
    }

    public static class AdCodeStopFetch implements Serializable {
        private String errorCode;
        private int stopFetchDelay;

        public String getErrorCode() {
            return errorCode;
        }

        public int getStopFetchDelay() {
            return stopFetchDelay;
        }
    }

    public static class AdCodeStopFetchConfig implements Serializable {
        private List<AdCodeStopFetch> csjConfig;
        private List<AdCodeStopFetch> gdtConfig;

        public List<AdCodeStopFetch> getCsjConfig() {
            return csjConfig;
        }

        public List<AdCodeStopFetch> getGdtConfig() {
            return gdtConfig;
        }
    }

    public static class AdCommonConfig implements Serializable {
        private int adCloseSwitch;
        private int adCodeStopFetch;
        private int adDisplayStartChapterCountByDay;
        private int bookViewAdInternal;
        private int csjSplashCardSwitch;
        private int customAdDownloadDialogSwitch;
        private float firstEnterInLoadDelay;
        private int floatPageStayDelay;
        private int foregroundSplashAdDelay;
        private int groMoreFetchMode;
        private int installOrOpenDialogCount;
        private float loadMoreDelay;
        private int onlineRetailersAdAnimationInterval;
        private float reloadDelay;
        private int reuqestAdInfoDelay;
        private int sensorAdRequestSwitch;
        private long shieldSameAdClickDelay;
        private int signAdSwitch;
        private int userCenterAdButtonShow;

        public int getAdCloseSwitch() {
            return adCloseSwitch;
        }

        public int getAdCodeStopFetch() {
            return adCodeStopFetch;
        }

        public int getAdDisplayStartChapterCountByDay() {
            return adDisplayStartChapterCountByDay;
        }

        public int getBookViewAdInternal() {
            return bookViewAdInternal;
        }

        public int getCsjSplashCardSwitch() {
            return csjSplashCardSwitch;
        }

        public int getCustomAdDownloadDialogSwitch() {
            return customAdDownloadDialogSwitch;
        }

        public float getFirstEnterInLoadDelay() {
            return firstEnterInLoadDelay;
        }

        public int getFloatPageStayDelay() {
            return floatPageStayDelay;
        }

        public int getForegroundSplashAdDelay() {
            return foregroundSplashAdDelay;
        }

        public int getGroMoreFetchMode() {
            return groMoreFetchMode;
        }

        public int getInstallOrOpenDialogCount() {
            return installOrOpenDialogCount;
        }

        public float getLoadMoreDelay() {
            return loadMoreDelay;
        }

        public int getOnlineRetailersAdAnimationInterval() {
            return onlineRetailersAdAnimationInterval;
        }

        public float getReloadDelay() {
            return reloadDelay;
        }

        public int getReuqestAdInfoDelay() {
            return reuqestAdInfoDelay;
        }

        public int getSensorAdRequestSwitch() {
            return sensorAdRequestSwitch;
        }

        public long getShieldSameAdClickDelay() {
            return shieldSameAdClickDelay;
        }

        public int getSignAdSwitch() {
            return signAdSwitch;
        }

        public int getUserCenterAdButtonShow() {
            return userCenterAdButtonShow;
        }
    }

    public static class AdConfigReqSwitch implements Serializable {
        private int newReqwitch;

        public int getNewReqwitch() {
            return newReqwitch;
        }
    }

    public static class AdExpiredConfig implements Serializable {
        private int advertiserId;
        private int isUseExpired;
        private int minutes;

        public int getAdvertiserId() {
            return advertiserId;
        }

        public int getIsUseExpired() {
            return isUseExpired;
        }

        public int getMinutes() {
            return minutes;
        }
    }

    public static class AdListDataConfig implements Serializable {
        private String adBookViewAdPos;
        private String adBookViewOtherAdPos;
        private String adBottomBannerAdPos;
        private String adFirstDisplayAdPos;
        private String adFirstOptDisplayAdPos;
        private String adHomePos;
        private String adNewLuckyPrizePos;
        private String adOldLuckyPrizePos;
        private String adRewardVideoDisplayPos;
        private String adSecondDisplayAdPos;
        private String adSecondOptDisplayAdPos;
        private String adShortVideoAdPos;
        private String adSpecialLocationLPAdListInfo;
        private String adSplashAdPos;
        private String adTaskCenterAdPos;
        private String adThirdDisplayAdPos;
        private String adThirdOptDisplayAdPos;

        public String getAdBookViewAdPos() {
            return adBookViewAdPos;
        }

        public String getAdBookViewOtherAdPos() {
            return adBookViewOtherAdPos;
        }

        public String getAdBottomBannerAdPos() {
            return adBottomBannerAdPos;
        }

        public String getAdFirstDisplayAdPos() {
            return adFirstDisplayAdPos;
        }

        public String getAdFirstOptDisplayAdPos() {
            return adFirstOptDisplayAdPos;
        }

        public String getAdHomePos() {
            return adHomePos;
        }

        public String getAdNewLuckyPrizePos() {
            return adNewLuckyPrizePos;
        }

        public String getAdOldLuckyPrizePos() {
            return adOldLuckyPrizePos;
        }

        public String getAdRewardVideoDisplayPos() {
            return adRewardVideoDisplayPos;
        }

        public String getAdSecondDisplayAdPos() {
            return adSecondDisplayAdPos;
        }

        public String getAdSecondOptDisplayAdPos() {
            return adSecondOptDisplayAdPos;
        }

        public String getAdShortVideoAdPos() {
            return adShortVideoAdPos;
        }

        public String getAdSpecialLocationLPAdListInfo() {
            return adSpecialLocationLPAdListInfo;
        }

        public String getAdSplashAdPos() {
            return adSplashAdPos;
        }

        public String getAdTaskCenterAdPos() {
            return adTaskCenterAdPos;
        }

        public String getAdThirdDisplayAdPos() {
            return adThirdDisplayAdPos;
        }

        public String getAdThirdOptDisplayAdPos() {
            return adThirdOptDisplayAdPos;
        }
    }

    public static class AdStaticConfig implements Serializable {
        private int adPos;

        public int getAdPos() {
            return adPos;
        }

        public void setAdPos(int adPos) {
            this.adPos = adPos;
        }
    }

    public static class AdvanceExposure implements Serializable {
        private int specialRedPacketAdvanceExposure;

        public int getSpecialRedPacketAdvanceExposure() {
            return specialRedPacketAdvanceExposure;
        }
    }

    public static class AliAdConfig implements Serializable {
        private HashMap<String, String> aliAdClickReportUrl;
        private HashMap<String, String> aliAdExposureReportUrl;

        public HashMap<String, String> getAliAdClickReportUrl() {
            return aliAdClickReportUrl;
        }

        public HashMap<String, String> getAliAdExposureReportUrl() {
            return aliAdExposureReportUrl;
        }
    }

    public static class AppExitConfig implements Serializable {
        private int appExitCoinCount;
        private int showAppExitDialog;

        public int getAppExitCoinCount() {
            return appExitCoinCount;
        }

        public int getShowAppExitDialog() {
            return showAppExitDialog;
        }
    }

    public static class BackstageAddBook implements Serializable {
        private int num;

        public int getNum() {
            return num;
        }
    }

    public static class BindPhoneAndOpenCalendarConfig implements Serializable {
        private String bindPhoneForBookShelfContent;
        private String bindPhoneForTextContent;
        private int bookReadFreeAdGapHours;
        private int continueReadGapHours;
        private int menuAdGapHours;
        private int menuFeedbackGapHours;
        private int menuGetCashGapHours;
        private int openBindPhoneForBookShelf;
        private int openCalendar;

        public String getBindPhoneForBookShelfContent() {
            return bindPhoneForBookShelfContent;
        }

        public String getBindPhoneForTextContent() {
            return bindPhoneForTextContent;
        }

        public int getBookReadFreeAdGapHours() {
            return bookReadFreeAdGapHours;
        }

        public int getContinueReadGapHours() {
            return continueReadGapHours;
        }

        public int getMenuAdGapHours() {
            return menuAdGapHours;
        }

        public int getMenuFeedbackGapHours() {
            return menuFeedbackGapHours;
        }

        public int getMenuGetCashGapHours() {
            return menuGetCashGapHours;
        }

        public int getOpenBindPhoneForBookShelf() {
            return openBindPhoneForBookShelf;
        }

        public int getOpenCalendar() {
            return openCalendar;
        }
    }

    public static class BitmapWidthChangeConfigList implements Serializable {
        private List<String> checkBitmapWidthVersionList;

        public List<String> getCheckBitmapWidthVersionList() {
            return checkBitmapWidthVersionList;
        }
    }

    public static class BookAppWidgetConfig implements Serializable {
        private int widgetSwitch;

        public int getWidgetSwitch() {
            return widgetSwitch;
        }
    }

    public static class BookShelfAdTextShow implements Serializable {
        private int isShowAdText;

        public int getIsShowAdText() {
            return isShowAdText;
        }
    }

    public static class BookShelfTabConfig implements Serializable {
        private int tabDotSwitch;

        public int getTabDotSwitch() {
            return tabDotSwitch;
        }
    }

    public static class BookStoreGenderSwitch implements Serializable {
        private int genderSwitchEnable;

        public int getGenderSwitchEnable() {
            return genderSwitchEnable;
        }
    }

    public static class BookViewBottomDownloadAdConfig implements Serializable {
        private int effectiveDownloadDuration;
        private int localAppShowDays;
        private int recordAppCount;

        public int getEffectiveDownloadDuration() {
            return effectiveDownloadDuration;
        }

        public int getLocalAppShowDays() {
            return localAppShowDays;
        }

        public int getRecordAppCount() {
            return recordAppCount;
        }
    }

    public static class BookViewCTRConfig implements Serializable {
        private int clickCount;
        private int ctrOpen;
        private CTRTime ctrTime;
        private int readTotalChapterNum;

        public int getClickCount() {
            return clickCount;
        }

        public int getCtrOpen() {
            return ctrOpen;
        }

        public CTRTime getCtrTime() {
            return ctrTime;
        }

        public int getReadTotalChapterNum() {
            return readTotalChapterNum;
        }
    }

    public static class BookViewPushBook implements Serializable {
        public int pushBookSwitch;
        public int readInterval;
        public int readProgress;
    }

    public static class BookViewRecommendBackRead implements Serializable {
        public int oneBookChapterLimit;
        public int oneBookChapterPageNum;
        public int oneBookStartChapterNum;
        public int oneBookSwitch;
        public int oneVideoLimit;
        public int oneVideoSwitch;
        public int recommendBookSwitch;
        public int threeBookChapterEndLimit;
        public int threeBookEndChapterNum;
        public int threeBookStartChapterNum;
        public int threeBookSwitch;
    }

    public static class BookViewRecommendRead implements Serializable {
        public int backRecommendSwitch;
        public int newUserRecommendChapterLimit;
        public int userRecommendDayLimit;
    }

    public static class BottomAdOptConfig implements Serializable {
        private long bookViewAdShowInBottomExpired;
        private int bottomAdHeight;
        private int cacheCount;
        private int exposureStartChapterNum;
        private List<BottomAdOptConfig.RefreshByCpm> refreshByCpmList;
        private BottomAdOptConfig.RefreshByTime refreshByTime;

        public long getBookViewAdShowInBottomExpired() {
            return bookViewAdShowInBottomExpired;
        }

        public int getBottomAdHeight() {
            return bottomAdHeight;
        }

        public int getCacheCount() {
            return cacheCount;
        }

        public int getExposureStartChapterNum() {
            return exposureStartChapterNum;
        }

        public List<BottomAdOptConfig.RefreshByCpm> getRefreshByCpmList() {
            return refreshByCpmList;
        }

        public BottomAdOptConfig.RefreshByTime getRefreshByTime() {
            return refreshByTime;
        }

        public static class RefreshByCpm {
        }

        public static class RefreshByTime {
            private int refreshStartTimeHour;
            private int refreshStartTimeMinute;
            private int refreshEndTimeHour;
            private int refreshEndTimeMinute;
            private int refreshDelay;

            public int getRefreshStartTimeHour() {
                return refreshStartTimeHour;
            }

            public int getRefreshStartTimeMinute() {
                return refreshStartTimeMinute;
            }

            public int getRefreshEndTimeHour() {
                return refreshEndTimeHour;
            }

            public int getRefreshEndTimeMinute() {
                return refreshEndTimeMinute;
            }

            public int getRefreshDelay() {
                return refreshDelay;
            }
        }
    }

    public static class CTRTime implements Serializable {
        private int endTimeHour;
        private int endTimeMinute;
        private int startTimeHour;
        private int startTimeMinute;

        public int getEndTimeHour() {
            return endTimeHour;
        }

        public int getEndTimeMinute() {
            return endTimeMinute;
        }

        public int getStartTimeHour() {
            return startTimeHour;
        }

        public int getStartTimeMinute() {
            return startTimeMinute;
        }
    }

    public static class ChapterCacheConfig implements Serializable {
        private int chapterCacheNum;
        private int chapterCacheSwitch;

        public int getChapterCacheNum() {
            return chapterCacheNum;
        }

        public int getChapterCacheSwitch() {
            return chapterCacheSwitch;
        }
    }

    public static class ChapterEndAdConfig implements Serializable {
        private int authorInterstitialAdBrowseTimes;
        private int authorRewardAdType;
        private int authorRewardShowInterval;
        private int authorRewardVideoBrowseTimes;
        private int interstitialAdBrowseTimes;
        private int nativeAdGuide;
        private int nativeBrowseTimes;
        private int rewardVideoBrowseTimes;
        private int showAdType;
        private int startNum;
        private int validRead;

        public int getAuthorInterstitialAdBrowseTimes() {
            return authorInterstitialAdBrowseTimes;
        }

        public int getAuthorRewardAdType() {
            return authorRewardAdType;
        }

        public int getAuthorRewardShowInterval() {
            return authorRewardShowInterval;
        }

        public int getAuthorRewardVideoBrowseTimes() {
            return authorRewardVideoBrowseTimes;
        }

        public int getInterstitialAdBrowseTimes() {
            return interstitialAdBrowseTimes;
        }

        public int getNativeAdGuide() {
            return nativeAdGuide;
        }

        public int getNativeBrowseTimes() {
            return nativeBrowseTimes;
        }

        public int getRewardVideoBrowseTimes() {
            return rewardVideoBrowseTimes;
        }

        public int getShowAdType() {
            return showAdType;
        }

        public int getStartNum() {
            return startNum;
        }

        public int getValidRead() {
            return validRead;
        }
    }

    public static class ChapterEndOpenVip implements Serializable {
        private int openVipChapterInterval;
        private String openVipContent;
        private int openVipStartChapter;
        private String openVipTip;

        public int getOpenVipChapterInterval() {
            return openVipChapterInterval;
        }

        public String getOpenVipContent() {
            return openVipContent;
        }

        public int getOpenVipStartChapter() {
            return openVipStartChapter;
        }

        public String getOpenVipTip() {
            return openVipTip;
        }
    }

    public static class ChapterRecommendBookConfig implements Serializable {
        private int startChapterNum;

        public int getStartChapterNum() {
            return startChapterNum;
        }
    }

    public static class CheckAdLoadLimitStateConfig implements Serializable {
        private int bDadLoadLimitFrequency;
        private int bDadLoadLimitTime;
        private int cSJadLoadLimitFrequency;
        private int cSJadLoadLimitTime;
        private int checkAdLoadLimitStateSwitch;
        private int gDTadLoadLimit;
        private int gDTadLoadLimitFrequency;
        private int kSadLoadLimitFrequency;
        private int kSadLoadLimitTime;
        private int vIVOadLoadLimitFrequency;
        private int vIVOadLoadLimitTime;

        public int getBDadLoadLimitFrequency() {
            return bDadLoadLimitFrequency;
        }

        public int getBDadLoadLimitTime() {
            return bDadLoadLimitTime;
        }

        public int getCSJadLoadLimitFrequency() {
            return cSJadLoadLimitFrequency;
        }

        public int getCSJadLoadLimitTime() {
            return cSJadLoadLimitTime;
        }

        public int getCheckAdLoadLimitStateSwitch() {
            return checkAdLoadLimitStateSwitch;
        }

        public int getGDTadLoadLimit() {
            return gDTadLoadLimit;
        }

        public int getGDTadLoadLimitFrequency() {
            return gDTadLoadLimitFrequency;
        }

        public int getKSadLoadLimitFrequency() {
            return kSadLoadLimitFrequency;
        }

        public int getKSadLoadLimitTime() {
            return kSadLoadLimitTime;
        }

        public int getVIVOadLoadLimitFrequency() {
            return vIVOadLoadLimitFrequency;
        }

        public int getVIVOadLoadLimitTime() {
            return vIVOadLoadLimitTime;
        }
    }

    public static class CheckClipboardConfig implements Serializable {
        private int clipboardSwitch;

        public int getClipboardSwitch() {
            return clipboardSwitch;
        }
    }

    public static class CommunityConfig implements Serializable {
        private String bookCircleUrl;
        private String bookCommentReplyUrl;
        private String bookReplyToReplyUrl;

        public String getBookCircleUrl() {
            return bookCircleUrl;
        }

        public String getBookCommentReplyUrl() {
            return bookCommentReplyUrl;
        }

        public String getBookReplyToReplyUrl() {
            return bookReplyToReplyUrl;
        }
    }

    public static class ComposeSpaceEndConfig implements Serializable {
        private int composeSpaceEndSwitch;

        public int getComposeSpaceEndSwitch() {
            return composeSpaceEndSwitch;
        }
    }

    public static class ConfigAdInfo implements Serializable {
        private List<AdStaticConfig> bottomingAdPosList;

        public List<AdStaticConfig> getBottomingAdPosList() {
            return bottomingAdPosList;
        }
    }

    public static class CustomPushConfig implements Serializable {
        private int pushDialogSwitch;
        private int pushDisplayCount;

        public int getPushDialogSwitch() {
            return pushDialogSwitch;
        }

        public int getPushDisplayCount() {
            return pushDisplayCount;
        }
    }

    public static class DialogInfo implements Serializable {
        private int dialogType;
        private List<Image> imgList;

        public int getDialogType() {
            return dialogType;
        }

        public List<Image> getImgList() {
            return imgList;
        }
    }

    public static class DjVideoPlay implements Serializable {
        private int readAddWatching;
        private int retentionDialogShowNum;

        public int getReadAddWatching() {
            return readAddWatching;
        }

        public int getRetentionDialogShowNum() {
            return retentionDialogShowNum;
        }
    }

    public static class Download implements Serializable {
        private String reward;
        private String title;

        public String getReward() {
            return reward;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class DownloadChapterPathConfig implements Serializable {
        private int chapterPathSwitch;

        public int getChapterPathSwitch() {
            return chapterPathSwitch;
        }
    }

    public static class FetchFail implements Serializable {
        private int open;
        private int samplingRate;

        public int getOpen() {
            return open;
        }

        public int getSamplingRate() {
            return samplingRate;
        }
    }

    public static class FetchStop implements Serializable {
        private int open;
        private int samplingRate;

        public int getOpen() {
            return open;
        }

        public int getSamplingRate() {
            return samplingRate;
        }
    }

    public static class FloatAdPageInterceptClickConfig implements Serializable {
        private int interceptClickSwitch;

        public int getInterceptClickSwitch() {
            return interceptClickSwitch;
        }
    }

    public static class FloatAdVip implements Serializable {
        private String floatAdVipTap;

        public String getFloatAdVipTap() {
            return floatAdVipTap;
        }
    }

    public static class GreyCheckConfig implements Serializable {
        private int greySwitch;

        public int getGreySwitch() {
            return greySwitch;
        }
    }

    public static class HomeTabTaskCoinConfig implements Serializable {
        private int tabTaskSwitch;

        public int getTabTaskSwitch() {
            return tabTaskSwitch;
        }
    }

    public static class Image implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class ImageProcessConfig implements Serializable {
        private int imageSwitch;

        public int getImageSwitch() {
            return imageSwitch;
        }
    }

    public static class InterstitialAdConfig implements Serializable {
        private int bookAdDisplayCount;
        private int bookAdDisplayReadChapterCount;
        private int hotInterstitialAdDisplayCount;

        public int getBookAdDisplayCount() {
            return bookAdDisplayCount;
        }

        public int getBookAdDisplayReadChapterCount() {
            return bookAdDisplayReadChapterCount;
        }

        public int getHotInterstitialAdDisplayCount() {
            return hotInterstitialAdDisplayCount;
        }
    }

    public static class LandScopeDialog implements Serializable {
        private int landScopeDialogSwitch;

        public int getLandScopeDialogSwitch() {
            return landScopeDialogSwitch;
        }
    }

    public static class LogReportPolicy implements Serializable {
        private double logHomeReportDelayTime;
        private int logHomeReportSwitch;
        private double logReportDelayMinute;

        public double getLogHomeReportDelayTime() {
            return logHomeReportDelayTime;
        }

        public int getLogHomeReportSwitch() {
            return logHomeReportSwitch;
        }

        public double getLogReportDelayMinute() {
            return logReportDelayMinute;
        }
    }

    public static class LogUpLoadConfig implements Serializable {
        private FetchFail fetchFail;
        private FetchStop fetchStop;

        public FetchFail getFetchFail() {
            return fetchFail;
        }

        public FetchStop getFetchStop() {
            return fetchStop;
        }
    }

    public static class LoginCheckConfig implements Serializable {
        private List<String> checkListenBookVersionList;
        private List<String> checkUserLoginVersionList;
        private List<String> checkVersionList;
        private int permissionDennyGapHours;

        public List<String> getCheckListenBookVersionList() {
            return checkListenBookVersionList;
        }

        public List<String> getCheckUserLoginVersionList() {
            return checkUserLoginVersionList;
        }

        public List<String> getCheckVersionList() {
            return checkVersionList;
        }

        public int getPermissionDennyGapHours() {
            return permissionDennyGapHours;
        }
    }

    public static class LuckyPrizeBookShare implements Serializable {
        private int shareCount;
        private int shareMinute;
        private int sharePersonCount;
        private int sharePersonMinute;

        public int getShareCount() {
            return shareCount;
        }

        public int getShareMinute() {
            return shareMinute;
        }

        public int getSharePersonCount() {
            return sharePersonCount;
        }

        public int getSharePersonMinute() {
            return sharePersonMinute;
        }
    }

    public static class LuckyPrizeCacheConfig implements Serializable {
        private int bottomAdCacheSwitch;

        public int getBottomAdCacheSwitch() {
            return bottomAdCacheSwitch;
        }
    }

    public static class LuckyPrizeConfig implements Serializable {
        private int bookShelfLuckyPrizeSwitch;
        private int deletePlayedRewardVideo;
        private int fillLuckyPrizeAdSwitch;
        private int luckyPrizeCancelDialogExchangeCount;
        private int luckyPrizeFillOneAd;
        private long luckyPrizeIgnoreCheckTaskDelay;
        private int luckyPrizeLoadAdRightNow;
        private int luckyPrizeNullListRetryCount;
        private int luckyPrizeOnPauseActionDelay;
        private LuckyPrizePageCountDown luckyPrizePageCountDown;
        private int luckyPrizePageGuideShowClose;
        private int luckyPrizeSeriesFailCount;
        private int luckyPrizeTotalFinishCount;
        private int newDoubleLuckyPrizeGuideCount;
        private long newLuckyPrizeStartTime;
        private int newSingleLuckyPrizeGuideCount;
        private long oldUserNewLuckyPrizeStartTime;
        private int seriesFailCount;

        public int getBookShelfLuckyPrizeSwitch() {
            return bookShelfLuckyPrizeSwitch;
        }

        public int getDeletePlayedRewardVideo() {
            return deletePlayedRewardVideo;
        }

        public int getFillLuckyPrizeAdSwitch() {
            return fillLuckyPrizeAdSwitch;
        }

        public int getLuckyPrizeCancelDialogExchangeCount() {
            return luckyPrizeCancelDialogExchangeCount;
        }

        public int getLuckyPrizeFillOneAd() {
            return luckyPrizeFillOneAd;
        }

        public long getLuckyPrizeIgnoreCheckTaskDelay() {
            return luckyPrizeIgnoreCheckTaskDelay;
        }

        public int getLuckyPrizeLoadAdRightNow() {
            return luckyPrizeLoadAdRightNow;
        }

        public int getLuckyPrizeNullListRetryCount() {
            return luckyPrizeNullListRetryCount;
        }

        public int getLuckyPrizeOnPauseActionDelay() {
            return luckyPrizeOnPauseActionDelay;
        }

        public LuckyPrizePageCountDown getLuckyPrizePageCountDown() {
            return luckyPrizePageCountDown;
        }

        public int getLuckyPrizePageGuideShowClose() {
            return luckyPrizePageGuideShowClose;
        }

        public int getLuckyPrizeSeriesFailCount() {
            return luckyPrizeSeriesFailCount;
        }

        public int getLuckyPrizeTotalFinishCount() {
            return luckyPrizeTotalFinishCount;
        }

        public int getNewDoubleLuckyPrizeGuideCount() {
            return newDoubleLuckyPrizeGuideCount;
        }

        public long getNewLuckyPrizeStartTime() {
            return newLuckyPrizeStartTime;
        }

        public int getNewSingleLuckyPrizeGuideCount() {
            return newSingleLuckyPrizeGuideCount;
        }

        public long getOldUserNewLuckyPrizeStartTime() {
            return oldUserNewLuckyPrizeStartTime;
        }

        public int getSeriesFailCount() {
            return seriesFailCount;
        }
    }

    public static class LuckyPrizeDisplayOptConfig implements Serializable {
        private int freeAdBottomAdDisplay;
        private int guideViewDisplayCount;

        public int getFreeAdBottomAdDisplay() {
            return freeAdBottomAdDisplay;
        }

        public int getGuideViewDisplayCount() {
            return guideViewDisplayCount;
        }
    }

    public static class LuckyPrizeInfo implements Serializable {
        private int specialPrizeInterval;

        public int getSpecialPrizeInterval() {
            return specialPrizeInterval;
        }
    }

    public static class LuckyPrizeMessageInfo implements Serializable {
        private String backDesc;
        private String subtitleDesc;
        private String titleDesc;

        public String getBackDesc() {
            return backDesc;
        }

        public String getSubtitleDesc() {
            return subtitleDesc;
        }

        public String getTitleDesc() {
            return titleDesc;
        }
    }

    public static class LuckyPrizePageCountDown implements Serializable {
        private int end;
        private int start;

        public int getEnd() {
            return end;
        }

        public int getStart() {
            return start;
        }
    }

    public static class LuckyPrizeRewardDesc implements Serializable {
        private Download download;
        private Online online;
        private Scan scan;

        public Download getDownload() {
            return download;
        }

        public Online getOnline() {
            return online;
        }

        public Scan getScan() {
            return scan;
        }
    }

    public static class LuckyPrizeTipConfig implements Serializable {
        private String luckyPrizeFailTaskTip;
        private String luckyPrizeSameRewardTaskTip;

        public String getLuckyPrizeFailTaskTip() {
            return luckyPrizeFailTaskTip;
        }

        public String getLuckyPrizeSameRewardTaskTip() {
            return luckyPrizeSameRewardTaskTip;
        }
    }

    public static class MessageResInfo implements Serializable {
        private String adListHeaderTitle;
        private int adListShowGuide;
        private int adListShowReward;

        public String getAdListHeaderTitle() {
            return adListHeaderTitle;
        }

        public int getAdListShowGuide() {
            return adListShowGuide;
        }

        public int getAdListShowReward() {
            return adListShowReward;
        }
    }

    public static class NewFloatAdOpenVip implements Serializable {
        private String openVipContent;
        private int openVipExposureNum;
        private int openVipSwitch;
        private String openVipTip;

        public String getOpenVipContent() {
            return openVipContent;
        }

        public int getOpenVipExposureNum() {
            return openVipExposureNum;
        }

        public int getOpenVipSwitch() {
            return openVipSwitch;
        }

        public String getOpenVipTip() {
            return openVipTip;
        }
    }

    public static class NewFloatAdRewardVideo implements Serializable {
        private int rewardVideoAnimationSwitch;
        private String rewardVideoName;

        public int getRewardVideoAnimationSwitch() {
            return rewardVideoAnimationSwitch;
        }

        public String getRewardVideoName() {
            return rewardVideoName;
        }
    }

    public static class NewLuckyPrizeAdConfig implements Serializable {
        private int checkAdQueueExpired;

        public int getCheckAdQueueExpired() {
            return checkAdQueueExpired;
        }
    }

    public static class NewLuckyPrizePosOrderConfig implements Serializable {
        private List<AdStaticConfig> adLuckyPrizePosFirstList;
        private List<AdStaticConfig> adLuckyPrizePosSecondList;
        private List<AdStaticConfig> adLuckyPrizePosThirdList;

        public List<AdStaticConfig> getAdLuckyPrizePosFirstList() {
            return adLuckyPrizePosFirstList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosSecondList() {
            return adLuckyPrizePosSecondList;
        }

        public List<AdStaticConfig> getAdLuckyPrizePosThirdList() {
            return adLuckyPrizePosThirdList;
        }
    }

    public static class NewLuckyPrizeZK implements Serializable {
        private int bottomAdOrder;
        private int firstScreenInsert;
        private int secondScreenInsert;
        private int specialLocationInsert;
        private int thirdScreenInsert;
        private int zkAdOrder;

        public int getBottomAdOrder() {
            return bottomAdOrder;
        }

        public int getFirstScreenInsert() {
            return firstScreenInsert;
        }

        public int getSecondScreenInsert() {
            return secondScreenInsert;
        }

        public int getSpecialLocationInsert() {
            return specialLocationInsert;
        }

        public int getThirdScreenInsert() {
            return thirdScreenInsert;
        }

        public int getZkAdOrder() {
            return zkAdOrder;
        }
    }

    public static class NewUserLoginSwitch implements Serializable {
        private int showUserLoginDialogSwitch;
        private int usePhoneNumAutoLoginSwitch;

        public int getShowUserLoginDialogSwitch() {
            return showUserLoginDialogSwitch;
        }

        public int getUsePhoneNumAutoLoginSwitch() {
            return usePhoneNumAutoLoginSwitch;
        }
    }

    public static class OkHttpCheckConfig implements Serializable {
        private int okHttpDnsNewSwitch;
        private int okHttpGzipSwitch;
        private int okHttpSwitch;

        public int getOkHttpDnsNewSwitch() {
            return okHttpDnsNewSwitch;
        }

        public int getOkHttpGzipSwitch() {
            return okHttpGzipSwitch;
        }

        public int getOkHttpSwitch() {
            return okHttpSwitch;
        }
    }

    public static class Online implements Serializable {
        private String reward;
        private String title;

        public String getReward() {
            return reward;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ReadAddBookshelf implements Serializable {
        private int chapterNum;

        public int getChapterNum() {
            return chapterNum;
        }
    }

    public static class RewardVideoAdSwitch implements Serializable {
        private int luckyPrizeBottomSwitch;

        public int getLuckyPrizeBottomSwitch() {
            return luckyPrizeBottomSwitch;
        }
    }

    public static class Scan implements Serializable {
        private String reward;
        private String title;

        public String getReward() {
            return reward;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class SchemeConfig implements Serializable {
        private int bookDetailsSwitch;

        public int getBookDetailsSwitch() {
            return bookDetailsSwitch;
        }
    }

    public static class SensorLogCofig implements Serializable {
        private String serverUrl;

        public String getServerUrl() {
            return serverUrl;
        }
    }

    public static class ShieldAdConfig implements Serializable {
        private List<String> blackList;
        private List<Integer> shieldAdPositionList;
        private List<String> whiteList;

        public List<String> getBlackList() {
            return blackList;
        }

        public List<Integer> getShieldAdPositionList() {
            return shieldAdPositionList;
        }

        public List<String> getWhiteList() {
            return whiteList;
        }
    }

    public static class SplashConfig implements Serializable {
        private int splashFetchDelayTime;

        public int getSplashFetchDelayTime() {
            return splashFetchDelayTime;
        }
    }

    public static class SplashFetchConfig implements Serializable {
        private List<SplashFetchConfig.FetchConfig> fetchList;

        public List<SplashFetchConfig.FetchConfig> getFetchList() {
            return fetchList;
        }

        public static class FetchConfig {
            private int exposurePriority;
            private int fetchDelay;

            public int getExposurePriority() {
                return exposurePriority;
            }

            public int getFetchDelay() {
                return fetchDelay;
            }
        }
    }

    public static class TabButton implements Serializable {
        private String color;
        private String commonIcon;
        private String commonSelectIcon;
        private String icon;
        private String selectColor;
        private String selectIcon;
        private String title;
        private int type;

        public String getColor() {
            return color;
        }

        public String getCommonIcon() {
            return commonIcon;
        }

        public String getCommonSelectIcon() {
            return commonSelectIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getSelectColor() {
            return selectColor;
        }

        public String getSelectIcon() {
            return selectIcon;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    public static class TabButtonInfo implements Serializable {
        private long endTime;
        private long startTime;
        private List<TabButton> tabButtonsList;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public List<TabButton> getTabButtonsList() {
            return tabButtonsList;
        }
    }

    public static class TaskCenterLuckyPrize implements Serializable {
        private List<AdStaticConfig> taskLuckyPrizePosFirstList;
        private List<AdStaticConfig> taskLuckyPrizePosSecondList;
        private List<AdStaticConfig> taskLuckyPrizePosThirdList;

        public List<AdStaticConfig> getTaskLuckyPrizePosFirstList() {
            return taskLuckyPrizePosFirstList;
        }

        public List<AdStaticConfig> getTaskLuckyPrizePosSecondList() {
            return taskLuckyPrizePosSecondList;
        }

        public List<AdStaticConfig> getTaskLuckyPrizePosThirdList() {
            return taskLuckyPrizePosThirdList;
        }
    }

    public static class UnCommonExitSwitch implements Serializable {
        private int isShowBookView;

        public int getIsShowBookView() {
            return isShowBookView;
        }
    }

    public static class UserCenterVipVideoConfig implements Serializable {
        private int userCenterVipVideoSwitch;

        public int getUserCenterVipVideoSwitch() {
            return userCenterVipVideoSwitch;
        }
    }

}
