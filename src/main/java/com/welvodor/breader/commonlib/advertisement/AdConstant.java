/*
 * Collects the numeric and string ids used by the ad code. These cover ad content types, cache
 * durations, image ratios, request algorithms, advertiser ids and names, and ad position numbers
 * grouped by feature into nested interfaces. The only behaviour is getKsClassName, which exposes
 * one entry of the private ClassName table. Several numbers repeat across groups, so a value alone
 * does not show which group it came from. Code that compares positions must use the constant from
 * the intended group.
 */
package com.welvodor.breader.commonlib.advertisement;

/**
 * Each static final primitive or String here has a constant initializer, so its value is copied
 * into the code that uses it. Changing a value means rebuilding every user.
 */
public class AdConstant {
    public static final int ALI_AD = 11;
    /**
     * Read as milliseconds, 1800000 is 30 minutes, the same as MAX_CACHE_DURATION.
     * OPERATION_SPLASH_MAX_CACHE_DURATION, 86400000, is 24 hours, or 48 times as long. Both fit
     * easily in an int.
     */
    public static final int API_AD_MAX_CACHE_DURATION = 1800000;
    public static final int API_AD_TYPE = 2;
    public static final int BOOKLIST_AD_TYPE = 8;
    public static final int BOOK_AD_TYPE = 6;
    public static final String DEBUG_TAG_LUCKY_PRIZE = "lucky";
    public static final String DEBUG_TAG_M = "m_sdk";
    /**
     * 0.5625 equals 9/16. Multiplying a dimension of 1080 by it gives 607.5, so callers that need
     * whole pixels must round. IMG_RATIO_VERTICAL_LUCKY_PRIZE holds the same value.
     */
    public static final float IMG_RATIO = 0.5625f;
    public static final float IMG_RATIO_VERTICAL_LUCKY_PRIZE = 0.5625f;
    public static final float IMG_RATIO_Vertical = 0.64044946f;
    public static final String KSAppId = "YOUR_KS_APP_ID";
    public static final long KSPosId = 0L;
    public static final int MAX_CACHE_DURATION = 1800000;
    public static final int NO_AD_POSITION_INFO_DATA = 0;
    public static final int OPERATION_SPLASH_MAX_CACHE_DURATION = 86400000;
    public static final int SDK_AD_TYPE = 1;
    public static final int SHARE_AD_TYPE = 7;
    /**
     * 0.5555556f is the float nearest 5/9.
     */
    public static final float UI_OPT_IMG_RATIO = 0.5555556f;
    public static final float UI_OPT_IMG_RATIO_VERTICAL_LUCKY_PRIZE = 0.8f;
    /**
     * Type.ZK_AD_TYPE is 7, not 5. Inside AdConstant an unqualified ZK_AD_TYPE resolves to this
     * field, while Type's value needs AdConstant.Type.ZK_AD_TYPE. SHARE_AD_TYPE is also 7.
     */
    public static final int ZK_AD_TYPE = 5;
    /**
     * These two are mutable static fields shared by the whole process and stay null until
     * something assigns them. No synchronization guards them.
     */
    public static String sReportLogBookId;
    public static String sReportLogChapterNum;

    /**
     * Fields in an interface are already public, static and final, so the modifiers written in
     * these nested interfaces change nothing.
     */
    public interface Algorithm {
        public static final int ORIGINAL = 0;
        public static final int WATERFALL_SERIAL = 1;
        public static final int WATERFALL_SERIAL_PARALLEL = 2;
    }

    /**
     * SPLASH = 1 is also the value of Position.SPLASH and Type.SPLASH.
     */
    public interface SplashPosition {
        public static final int SPLASH = 1;
        public static final int SPLASH_POS_46 = 46;
        public static final int SPLASH_POS_47 = 47;
        public static final int SPLASH_POS_48 = 48;
        public static final int SPLASH_POS_49 = 49;
    }

    public interface ChapterEndBook {
        /**
         * ADPOS and ADPOSLIST are both 131, so one switch cannot use both as case labels because
         * that would duplicate a case.
         */
        public static final int ADPOS = 131;
        public static final int ADPOSLIST = 131;
        public static final int SUPPORTADVERTISER = 10;
    }

    public interface Type {
        public static final int BANNER = 3;
        public static final int BANNER_SELF_RENDERING = 9;
        public static final int DRAW_FEED_AD = 10;
        public static final int FULL_SCREEN_VIDEO = 5;
        public static final int INTERSTITIAL_AD_TYPE = 4;
        public static final int JI_FEN_AD = 8;
        public static final int NATIVE = 2;
        public static final int REWARD_VIDEO = 6;
        public static final int SPLASH = 1;
        public static final int ZK_AD_TYPE = 7;
    }

    /**
     * Package-private, so only classes in this package can read the KUAI_SHOU class name string.
     */
    static String getKsClassName() {
        return ClassName.KUAI_SHOU;
    }

    /**
     * Private to AdConstant, so none of these strings can be reached from outside except KUAI_SHOU
     * through getKsClassName. Each is a fully qualified class name and must be kept in step with
     * that class's package and name.
     */
    private interface ClassName {
        public static final String BAIDU = "com.welvodor.breader.commonlib.advertisement.adn.baiduad.BKAdImpl";
        public static final String CHUAN_SHAN_JIA = "com.welvodor.breader.commonlib.advertisement.adn.csjad.BKAdImpl";
        public static final String GUANG_DIAN_TONG = "com.welvodor.breader.commonlib.advertisement.adn.gdtad.BKAdImpl";
        public static final String KUAI_SHOU = "com.welvodor.breader.commonlib.advertisement.adn.ksad.BKAdImpl";
        public static final String M = "com.welvodor.breader.commonlib.advertisement.adn.mad.BKAdImpl";
    }

    /**
     * Most values are distinct powers of two, for example CHUAN_SHAN_JIA 4 = 1<<2 and AD_BWT
     * 8388608 = 1<<23. AdCodeStopFetchManager compares them with ==, so a new id only needs to
     * differ from the rest.
     */
    public interface AdvertiserId {
        public static final int AD_BWT = 8388608;
        public static final int AD_DM = 4194304;
        public static final int AD_IFLY = 2097152;
        public static final int AD_LANREN = 524288;
        public static final int AD_MOBILE = 131072;
        public static final int AD_OW = 1048576;
        public static final int AD_SIGMOB = 262144;
        public static final int BAIDU = 1;
        public static final int BR_AD_SDK = 64;
        /**
         * AdCodeStopFetchManager.accessFetchAd applies its stop rules only when the advertiser id
         * equals CHUAN_SHAN_JIA or GUANG_DIAN_TONG. Any other id is allowed without checking.
         */
        public static final int CHUAN_SHAN_JIA = 4;
        public static final int FENG_LAN = 32;
        public static final int GUANG_DIAN_TONG = 8;
        public static final int HUA_WEI = 16384;
        public static final int JD = 1024;
        public static final int KUAI_SHOU = 2048;
        public static final int LENOVO = 256;
        public static final int M = 4096;
        public static final int OPPO = 128;
        public static final int PDD = 65536;
        public static final int UBIX = 32768;
        public static final int VIVO = 16;
        public static final int XIAO_MI = 8192;
        public static final int ZK = 9;
    }

    public interface AdvertiserName {
        public static final String BAIDU = "baidu";
        public static final String BR = "br";
        public static final String CSJ = "csj";
        public static final String FENG_LAN = "feng_lan";
        public static final String GDT = "gdt";
        public static final String KUAI_SHOU = "kuai_shou";
        public static final String M = "m";
    }

    /**
     * All values in this group are distinct. Some are shared with other groups: 237 with
     * RewardVideo.REWARD_VIDEO_FILLCHECK, 232 with RewardVideo.REWARD_VIDEO_SIGN, and 5 with
     * BookViewPosition.BOOKVIEW.
     */
    public interface Position {
        public static final int APP_EXIT_VIDEO = 125;
        public static final int BIG_DRAW = 44;
        public static final int BOOKSHELF = 238;
        public static final int BOOKSHELF_MIDDLE = 239;
        public static final int BOOKVIEW = 5;
        public static final int BOOKVIEW_BOTTOM = 19;
        public static final int BOOKVIEW_BOTTOM_PARALLEL = 385;
        public static final int BOOK_SHELF_COIN_AD = 387;
        public static final int BOOK_VIEW_COIN_REWARD_VIDEO_AD = 237;
        public static final int BOOK_VIEW_EXIT_FEED_AD = 231;
        public static final int BOOK_VIEW_EXIT_REWARD_VIDEO_AD = 230;
        public static final int CHARGE_AD_CLOSE_REWARD_VIDEO = 172;
        public static final int CHARGE_REWARD = 12;
        public static final int FLOAT_AD_CLOSE_VIP_REWARD_VIDEO = 144;
        public static final int FLOAT_AD_REWARD_VIDEO = 143;
        public static final int LISTEN_BOOK_REWARD_VIDEO_AD = 229;
        public static final int LISTEN_BOOK_SMALL_AD = 228;
        public static final int LISTEN_BOOK_THREE_AD = 227;
        public static final int MENU_AD_181 = 181;
        public static final int MENU_AD_182 = 182;
        public static final int MENU_AD_183 = 183;
        public static final int MY_TAB_AD = 101;
        public static final int NEW_BOTTOM_LARGE_AD = 234;
        public static final int NEW_BOTTOM_SMALL_AD = 233;
        public static final int NEW_BOTTOM_THREE_AD = 235;
        public static final int RED_PACKET_REWARD_VIDEO = 43;
        public static final int SHORT_VIDEO_AD = 701;
        public static final int SIGN_SUCCESS_FEED_AD = 236;
        public static final int SIGN_SUCCESS_REWARD_VIDEO_AD = 232;
        public static final int SPLASH = 1;
        public static final int VOLUME_FLIP_FULL_SCREEN_VIDEO = 171;
    }

    public interface Welfare {
        public static final int WELFARE_REWARD_VIDEO = 390;
    }

    public interface AuthorReward {
        public static final int AUTHOR_REWARD_VIDEO = 382;
    }

    public interface ActionType {
        public static final int LANDING_APP = 3;
        public static final int NON_LANDING_APP = 2;
    }

    /**
     * Members are ordered by name as text, which is why 27 follows 273. Every name except
     * RED_PACKET_LOCAL_9999 ends in its own value, so a name and its value must be changed
     * together. 380 and 381 are also SingleScreenInterstitial.HOT_INTERSTITIAL and
     * RewardVideo.REWARD_VIDEO_AND_INTERSTITIAL.
     */
    public interface RedPacketPosition {
        public static final int OPT2_LUCKY_PRIZE_388 = 388;
        public static final int OPT2_LUCKY_PRIZE_TASK_CENTER_389 = 389;
        public static final int RED_PACKET_263 = 263;
        public static final int RED_PACKET_264 = 264;
        public static final int RED_PACKET_265 = 265;
        public static final int RED_PACKET_266 = 266;
        public static final int RED_PACKET_267 = 267;
        public static final int RED_PACKET_268 = 268;
        public static final int RED_PACKET_269 = 269;
        public static final int RED_PACKET_27 = 27;
        public static final int RED_PACKET_270 = 270;
        public static final int RED_PACKET_271 = 271;
        public static final int RED_PACKET_272 = 272;
        public static final int RED_PACKET_273 = 273;
        public static final int RED_PACKET_28 = 28;
        public static final int RED_PACKET_29 = 29;
        public static final int RED_PACKET_30 = 30;
        public static final int RED_PACKET_304 = 304;
        public static final int RED_PACKET_305 = 305;
        public static final int RED_PACKET_306 = 306;
        public static final int RED_PACKET_307 = 307;
        public static final int RED_PACKET_308 = 308;
        public static final int RED_PACKET_309 = 309;
        public static final int RED_PACKET_31 = 31;
        public static final int RED_PACKET_32 = 32;
        public static final int RED_PACKET_33 = 33;
        public static final int RED_PACKET_34 = 34;
        public static final int RED_PACKET_345 = 345;
        public static final int RED_PACKET_346 = 346;
        public static final int RED_PACKET_347 = 347;
        public static final int RED_PACKET_348 = 348;
        public static final int RED_PACKET_349 = 349;
        public static final int RED_PACKET_35 = 35;
        public static final int RED_PACKET_350 = 350;
        public static final int RED_PACKET_351 = 351;
        public static final int RED_PACKET_352 = 352;
        public static final int RED_PACKET_353 = 353;
        public static final int RED_PACKET_354 = 354;
        public static final int RED_PACKET_355 = 355;
        public static final int RED_PACKET_356 = 356;
        public static final int RED_PACKET_36 = 36;
        public static final int RED_PACKET_37 = 37;
        public static final int RED_PACKET_376 = 376;
        public static final int RED_PACKET_377 = 377;
        public static final int RED_PACKET_378 = 378;
        public static final int RED_PACKET_379 = 379;
        public static final int RED_PACKET_38 = 38;
        public static final int RED_PACKET_380 = 380;
        public static final int RED_PACKET_381 = 381;
        public static final int RED_PACKET_39 = 39;
        public static final int RED_PACKET_40 = 40;
        public static final int RED_PACKET_41 = 41;
        public static final int RED_PACKET_62 = 62;
        public static final int RED_PACKET_63 = 63;
        public static final int RED_PACKET_64 = 64;
        public static final int RED_PACKET_65 = 65;
        public static final int RED_PACKET_66 = 66;
        public static final int RED_PACKET_67 = 67;
        public static final int RED_PACKET_68 = 68;
        public static final int RED_PACKET_LOCAL_9999 = 9999;
    }

    public interface NewLuckyPrizePosition {
        public static final int NEW_DOUBLE_LUCKY_PRIZE_255 = 255;
        public static final int NEW_DOUBLE_LUCKY_PRIZE_256 = 256;
        public static final int NEW_SINGLE_LUCKY_PRIZE_257 = 257;
    }

    /**
     * The values run without gaps from 104 to 119, sixteen in all, so a range test of 104 <= x <=
     * 119 covers exactly this group.
     */
    public interface TaskRedPacketPosition {
        public static final int RED_PACKET_104 = 104;
        public static final int RED_PACKET_105 = 105;
        public static final int RED_PACKET_106 = 106;
        public static final int RED_PACKET_107 = 107;
        public static final int RED_PACKET_108 = 108;
        public static final int RED_PACKET_109 = 109;
        public static final int RED_PACKET_110 = 110;
        public static final int RED_PACKET_111 = 111;
        public static final int RED_PACKET_112 = 112;
        public static final int RED_PACKET_113 = 113;
        public static final int RED_PACKET_114 = 114;
        public static final int RED_PACKET_115 = 115;
        public static final int RED_PACKET_116 = 116;
        public static final int RED_PACKET_117 = 117;
        public static final int RED_PACKET_118 = 118;
        public static final int RED_PACKET_119 = 119;
    }

    public interface LuckyBoxPosition {
        public static final int BOX_AD_REWARD = 45;
    }

    public interface BookViewPosition {
        public static final int BOOKVIEW = 5;
        public static final int BOOKVIEW_POS_50 = 50;
        public static final int BOOKVIEW_POS_51 = 51;
        public static final int BOOKVIEW_POS_52 = 52;
    }

    /**
     * The values 138 to 141 are contiguous.
     */
    public interface LuckyPrizeGuidePosition {
        public static final int RED_PACKET_GUIDE_138 = 138;
        public static final int RED_PACKET_GUIDE_139 = 139;
        public static final int RED_PACKET_GUIDE_140 = 140;
        public static final int RED_PACKET_GUIDE_141 = 141;
    }

    /**
     * The values 298 to 303 are contiguous and stop just below RedPacketPosition.RED_PACKET_304.
     */
    public interface LuckyPrizeExcludeBookView {
        public static final int RED_PACKET_298 = 298;
        public static final int RED_PACKET_299 = 299;
        public static final int RED_PACKET_300 = 300;
        public static final int RED_PACKET_301 = 301;
        public static final int RED_PACKET_302 = 302;
        public static final int RED_PACKET_303 = 303;
    }

    /**
     * Each value here also appears elsewhere: 381 in RedPacketPosition, and 237 and 232 in
     * Position.
     */
    public interface RewardVideo {
        public static final int REWARD_VIDEO_AND_INTERSTITIAL = 381;
        public static final int REWARD_VIDEO_FILLCHECK = 237;
        public static final int REWARD_VIDEO_SIGN = 232;
    }

    public interface ChapterEnd {
        public static final int CHAPTER_END_INTERSTITIAL = 358;
        public static final int CHAPTER_END_NATIVE = 375;
        public static final int CHAPTER_END_REWARD_VIDEO = 357;
    }

    /**
     * HOT_INTERSTITIAL shares 380 with RedPacketPosition.RED_PACKET_380.
     */
    public interface SingleScreenInterstitial {
        public static final int BOOK_INTERSTITIAL = 383;
        public static final int HOT_INTERSTITIAL = 380;
        public static final int SINGLE_SCREEN_INTERSTITIAL = 310;
        public static final int SINGLE_SCREEN_NATIVE = 384;
    }

    public interface DialogType {
        public static final int SPECIAL_RED_PACKET_DIALOG = 2;
        public static final int TASK_CENTER_DIALOG = 1;
    }

    /**
     * These are String constants, so compare them with equals rather than ==.
     */
    public interface NewBottomAdType {
        public static final String LARGE_AD = "LARGE_AD";
        public static final String SMALL_AD = "SMALL_AD";
        public static final String THREE_AD = "THREE_AD";
    }
}
