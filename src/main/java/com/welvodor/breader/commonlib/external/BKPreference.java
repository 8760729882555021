/*
 * Defines the string keys the reader app uses to name its stored preference entries, grouped by
 * feature as the guide comment below asks. BKPreference adds nothing to ToolsPreferences except
 * public static final String constants, so it holds no state and needs no call order; callers pass
 * these strings wherever a key is expected. An entry is identified by the string, not by the Java
 * field name, so two fields with equal strings name one entry, and a lookup with a changed string
 * will not match entries written under the old one.
 */
package com.welvodor.breader.commonlib.external;

import com.melrevia.common.utils.ToolsPreferences;

/**
 * Every field is a compile-time constant String, so javac copies its value into each class that
 * reads it; after changing a value, rebuild every class that uses it, or those classes keep
 * looking up the old string.
 */
public class BKPreference extends ToolsPreferences{

    //=============================
    //KEY命名使用大写字母结构比较清晰
    //
    //常量名取自 Android SharedPreferences 是由Key和Value成对组成,
    //
    //在默认的编辑情况下创建的SharedPreferences将存以xml文件的形式存放在手机本地,
    //
    //而且默认的编辑状态是不加密的，所以SharedPreferences不适合用来存储一些敏感信息,
    //
    //比如用户名密码等，但是并不代表SharedPreferences完全不可以加密，也有办法可以实现加密，
    //
    //比如你可以把原始的value存成SharedPreferences后，你可以用自定义的方法对value进行加密,
    //
    //使value变成一个任意字符串value'，然后把key value'存入SharedPreferences中,
    //
    //即实现了加密的SharedPreferences，这样不好之处就是你的put方法和get方法比较麻烦，因为要对value进行加密处理;
    //
    //命名规则：在命名请使用很明了的名称，避免使用过长的命名，避免名称的多次改变
    //
    //根据业务需求归类业务KEY ,添加业务KEY注释（如无需求请自觉遵循编码规范） ，同时声明KEY类型
    //
    //如：
    //
    //成长体系业务:
    //KEY_AAA    boolean类型
    //PREF_KEY_BBB    String类型
    //
    //业务1:  KEY_CCC   boolean类型
    //
    //业务N:   ..........

    public static final String COMMON_APP_STATIC_CONFIG_VERSION     = "COMMON_APP_STATIC_CONFIG_VERSION";
    /**
     * The FILENAME key is a separate entry from the VERSION key above it, so either one can be
     * present without the other.
     */
    public static final String COMMON_APP_STATIC_CONFIG_FILENAME    = "COMMON_APP_STATIC_CONFIG_FILENAME";

    /**
     * The advertisement, lucky-prize and message configs repeat the VERSION and FILENAME pattern
     * with their own prefixes, so each config's version and file name are stored apart from the
     * other configs.
     */
    public static final String ADVERTISEMENT_APP_STATIC_CONFIG_VERSION     = "ADVERTISEMENT_APP_STATIC_CONFIG_VERSION";
    public static final String ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME    = "ADVERTISEMENT_APP_STATIC_CONFIG_FILENAME";

    /**
     * The prefix is the only part of the string that differs from the other pairs, so it alone
     * keeps this pair's version and file name apart from theirs.
     */
    public static final String LUCKY_PRIZE_APP_STATIC_CONFIG_VERSION     = "LUCKY_PRIZE_APP_STATIC_CONFIG_VERSION";
    public static final String LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME    = "LUCKY_PRIZE_APP_STATIC_CONFIG_FILENAME";

    /**
     * This is the last of the four version and file-name pairs; a new config of the same kind
     * needs a new prefix so its strings stay distinct.
     */
    public static final String MESSAGE_APP_STATIC_CONFIG_VERSION     = "MESSAGE_APP_STATIC_CONFIG_VERSION";
    public static final String MESSAGE_APP_STATIC_CONFIG_FILENAME    = "MESSAGE_APP_STATIC_CONFIG_FILENAME";


    //Common _______________________________

    public static final String KEY_APP_STATIC_CONFIG_VERSION     = "KEY_APP_STATIC_CONFIG_VERSION";

    /**
     * The user-agreement and privacy URL keys share the PROTOCAL_URL suffix but differ in prefix,
     * so the two URLs live in separate entries.
     */
    public static final String KEY_USER_PROTOCAL_URL = "KEY_USER_PROTOCAL_URL";//用户服务协议Url
    public static final String KEY_SECRET_PROTOCAL_URL = "KEY_SECRET_PROTOCAL_URL";//隐私协议url


    /**
     * This key holds one value, so each save replaces the user id that was stored before it.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";//上一次登录的UserID String类型

    /**
     * KEY_GIFT_DIALOG_NUM pairs with the DAY key on the next line as a count and a day, the same
     * shape as the retention keys further down, but each is its own entry.
     */
    public static final String KEY_GIFT_DIALOG_NUM = "KEY_GIFT_DIALOG_NUM";
    public static final String KEY_GIFT_DIALOG_DAY = "KEY_GIFT_DIALOG_DAY";//礼包弹框天数

    /**
     * KEY_LAST_READ_BOOK_ID and KEY_LAST_BOOK_ID are different strings, so they are two entries
     * even though both describe a previously read book, and writing one leaves the other
     * unchanged.
     */
    public static final String KEY_LAST_READ_BOOK_ID = "KEY_LAST_READ_BOOK_ID";//最近上一次阅读的BookID（为了Push点开后的跳转能选择是进入书城还是回到阅读器）
    public static final String KEY_LAST_BOOK_ID = "KEY_LAST_BOOK_ID";//上一次阅读的BookID
    /**
     * The chapter number is stored apart from the book id above, so the two keys can fall out of
     * step if only one is written.
     */
    public static final String KEY_LAST_CHAPTER_NUM = "KEY_LAST_CHAPTER_NUM";//上一次阅读的ChapterNum

    /**
     * The retention day and count keys are separate from the gift dialog pair above, so the two
     * dialogs keep their own limits.
     */
    public static final String KEY_RETENTION_DIALOG_DAY = "KEY_RETENTION_DIALOG_DAY";//弹框天数
    public static final String KEY_RETENTION_DIALOG_DAY_NUM = "KEY_RETENTION_DIALOG_DAY_NUM";//弹框次数

    public static final String KEY_FIRST_SHOW_CALENDAR = "KEY_FIRST_SHOW_CALENDAR";
    /**
     * GeTui push platform
     * <p/>
     * 个推推送平台
     */
    public static final String KEY_PUSH_PLATFORM = "KEY_PUSH_PLATFORM";

    /**
     * The splash-type key and the coin-gift request key are two separate entries, so writing one
     * does not change the other.
     */
    public static final String KEY_COLD_SPLASH_OPEN = "KEY_COLD_SPLASH_OPEN";//开屏类型 普通开屏或飞览
    public static final String KEY_OPEN_SCREEN_MEMBER_REQUEST = "KEY_OPEN_SCREEN_MEMBER_REQUEST";//开屏获取书币礼包

    /**
     * The field names say INTERSTITIAL while the stored strings say SPLASH; code must go through
     * these constants, because a key typed out from the field name would find a different, empty
     * entry.
     */
    public static final String BOOK_VIEW_INTERSTITIAL_AD_DISPLAY_COUNT = "BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT";//书籍 “退出” 厂商广告 当天展示次数
    public static final String BOOK_VIEW_INTERSTITIAL_AD_DISPLAY_DATE = "BOOK_VIEW_SPLASH_AD_DISPLAY_DATE";//书籍 “退出” 厂商广告 展示日期

    /**
     * The hot-start count and date have their own strings, so they are counted apart from the
     * book-exit pair above.
     */
    public static final String HOT_INTERSTITIAL_AD_DISPLAY_COUNT = "HOT_INTERSTITIAL_AD_DISPLAY_COUNT";// 热启动 厂商广告 当天展示次数
    public static final String HOT_INTERSTITIAL_AD_DISPLAY_DATE = "HOT_INTERSTITIAL_AD_DISPLAY_DATE";// 热启动 厂商广告 展示日期

    /**
     * The count and date for this dialog follow the same per-day pattern as the two ad pairs
     * above, as two independent entries.
     */
    public static final String GDT_OPEN_UNISTANLL_DIALOG_COUNT = "GDT_OPEN_UNISTANLL_DIALOG_COUNT";// 广点通UNISTANL 弹窗当天展示次数
    public static final String GDT_OPEN_UNISTANLL_DIALOG_DATE = "GDT_OPEN_UNISTANLL_DIALOG_DATE";//广点通UNISTANL 弹窗展示日期

    /**
     * The field is named KEY_LAST_USE_TYPE but its string is KEY_LAST_READ_TYPE; only the string
     * decides which entry is read or written.
     */
    public static final String KEY_LAST_USE_TYPE = "KEY_LAST_READ_TYPE";//上一次登录或用户行为，正常或者未登录访客
    /**
     * The five CHECK_BINDPHONE keys are separate booleans, one per entry point, so changing the
     * flag for one button leaves the other four as they were.
     */
    public static final String CHECK_BINDPHONE_FREEAD = "CHECK_BINDPHONE_FREEAD";//签到领免广告活动——是否显示绑定手机引导弹框，真表示显示，假表示不显示
    public static final String CHECK_BINDPHONE_READMENU_FREEAD = "CHECK_BINDPHONE_READMENU_FREEAD";//签到领免广告活动——阅读结束页“领取免广告”按钮，是否显示绑定手机弹框，真表示显示，假表示不显示
    public static final String CHECK_BINDPHONE_READMENU_GETCASH = "CHECK_BINDPHONE_READMENU_GETCASH";//签到领免广告活动——阅读结束页“领取现金红包”按钮，是否显示绑定手机弹框，真表示显示，假表示不显示
    public static final String CHECK_BINDPHONE_CONTINUE_READ = "CHECK_BINDPHONE_CONTINUE_READ";//签到领免广告活动——绑定手机弹框点击“继续阅读”，弹框不再显示，直到下次冷启动阅读器后再次显示,真表示显示，假表示不显示
    public static final String CHECK_BINDPHONE_READMENU_FEEDBACK = "CHECK_BINDPHONE_READMENU_FEEDBACK";//签到领免广告活动——阅读结束页“问题反馈”按钮，是否显示绑定手机弹框，真表示显示，假表示不显示

    //===================================
    public static final String KEY_ENTER_AD_LIST_PAGE = "KEY_ENTER_AD_LIST_PAGE";//记录广告位置：是书架还是阅读器
    /**
     * The _FOR_TERMINATE key holds the same shelf-or-reader choice as KEY_ENTER_AD_LIST_PAGE but
     * as its own entry, so the two may hold different values at the same time.
     */
    public static final String KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE = "KEY_ENTER_AD_LIST_PAGE_FOR_TERMINATE";//书架还是阅读器
    public static final String KEY_FLAP_ENTER_LUCKY_PRIZE_TYPE = "KEY_FLAP_ENTER_LUCKY_PRIZE_TYPE";//翻牌获取红包类类型

    /**
     * The task-center key and the key on the next line record the flip type in two separate
     * entries, one for the task center and one for the local screen.
     */
    public static final String KEY_TASK_CENTER_CURRENT_RED_PACKET_SCREEN_INDEX = "KEY_TASK_CENTER_CURRENT_RED_PACKET_SCREEN_INDEX";//享红包翻牌 类型（分金币，现金）
    public static final String KEY_CURRENT_RED_PACKET_SCREEN_INDEX = "KEY_CURRENT_RED_PACKET_SCREEN_INDEX";//红包翻牌 类型（本地分金币，现金）
    public static final String NEW_SINGLE_LUCKY_PRIZE_FIRST_ENTER = "NEW_SINGLE_LUCKY_PRIZE_FIRST_ENTER";//玩游戏单个提现游戏第一次点击领取
    /**
     * This index is stored apart from the two red-packet indexes above, so each flip screen
     * resumes from its own last position.
     */
    public static final String KEY_CURRENT_LP_SCREEN_INDEX = "KEY_CURRENT_LP_SCREEN_INDEX";//金币宝箱翻牌 展示未展示 （上次展示到那个位置）
    /**
     * KEY_DISPLAY_AD_LIST and KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL have no comments of their
     * own; their strings match their field names.
     */
    public static final String KEY_DISPLAY_AD_LIST = "KEY_DISPLAY_AD_LIST";//已展示的广告
    public static final String KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL = "KEY_SPECIAL_LUCKY_PRIZE_CHPTER_INTERNAL";

    /**
     * The two video tip keys are independent, so showing one tip does not mark the other as shown.
     */
    public static final String VIDEO_FAILARMY_CLICK_TIP = "VIDEO_FAILARMY_CLICK_TIP";
    public static final String VIDEO_STOP_COUNT_DOWN_TIP_TIMES = "VIDEO_STOP_COUNT_DOWN_TIP_TIMES";

    /**
     * Unlike most keys here, these two strings are lowercase; keys are compared case-sensitively,
     * so they cannot clash with an uppercase key made of the same words.
     */
    public static final String KEY_AUTO_SUBSCRIBE_COUNT = "key_auto_subscribe_count";//自动订阅书籍次数
    public static final String KEY_AUTO_SUBSCRIBE_TIME = "key_auto_subscribe_time";//自动订阅书籍时间

    //==================================================================================================================
    //==========================常规数据 key 不迁移 如下===============================================================================

    public static final String KEY_IS_BAST_VERSION = "KEY_IS_BAST_VERSION";//判断是否升级的关键key
    /**
     * The NOW and OLD skip-reward-video keys are two entries, so a current value and a previous
     * value can be kept side by side.
     */
    public static final String KEY_NOW_SKIP_REWARD_VIDEO_DATA = "KEY_NOW_SKIP_REWARD_VIDEO_DATA";
    public static final String KEY_OLD_SKIP_REWARD_VIDEO_DATA = "KEY_OLD_SKIP_REWARD_VIDEO_DATA";
    public static final String KEY_USER_DISPLAY_LUCKY_PRIZE = "KEY_USER_DISPLAY_LUCKY_PRIZE";//获取用户显示的红包数据
    /**
     * The bucket tag sits in the section that is not migrated, along with the keys from
     * KEY_IS_BAST_VERSION down to the next divider.
     */
    public static final String KEY_USER_BUCKET = "KEY_USER_BUCKET";//记录分桶标识


    public static final String LATEST_SHOW_GEO_PERMISSION_DATE = "LATEST_SHOW_GEO_PERMISSION_DATE";//最后一次显示地理获取权限的时间
    public static final String LATEST_LUCKY_PRIZE_REWARD_INFO = "LATEST_LUCKY_PRIZE_REWARD_INFO";//最后一次显示大转盘领取金额
    /**
     * The keys from here to KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME each name one entry, so carousel
     * indexes for the menu, coin box and listening ads advance on their own.
     */
    public static final String KEY_READING_MOTIVATION_REFRESH_TASK = "KEY_READING_MOTIVATION_REFRESH_TASK";//时长接口数据
    public static final String KEY_SHOW_RECOMMEND_KEY = "KEY_SHOW_RECOMMEND_KEY";//保存用户点击n关键词，key：keyname,value:假或真
    public static final String KEY_ENTER_AD_LIST_CHAPTER_NUM = "KEY_ENTER_AD_LIST_CHAPTER_NUM";//第几章启动广告
    public static final String KEY_ENTER_AD_LIST_BOOK_ID = "KEY_ENTER_AD_LIST_BOOK_ID";//哪本书
    public static final String KEY_MENU_AD_INDEX = "KEY_MENU_AD_INDEX";//记录菜单界面广告轮播index
    public static final String KEY_BOOK_VIEW_MENU_FIRST_OPEN = "KEY_BOOK_VIEW_MENU_FIRST_OPEN";//点击菜单次数
    public static final String KEY_LUCKY_BOX_INDEX = "KEY_LUCKY_BOX_INDEX";//记录金币宝箱广告轮播index
    public static final String KEY_LISTEN_BOOK_AD_INDEX = "KEY_LISTEN_BOOK_AD_INDEX";//记录听书广告轮播index
    public static final String KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE = "KEY_LISTEN_BOOK_VIP_EXPIRE_NOTICE_DATE";//听书VIP到期提醒日期
    /**
     * The bottom-ad and reader-ad read-time keys differ only in their middle word, so each ad
     * position keeps its own read-time threshold.
     */
    public static final String KEY_BOTTOM_AD_DISPLAY_BY_READ_TIME = "KEY_BOTTOM_AD_DISPLAY_BY_READ_TIME";//展示广告阅读时长
    public static final String KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME = "KEY_BOOK_VIEW_AD_DISPLAY_BY_READ_TIME";//展示广告阅读时长

    //每日获取金币数据
    public static final String KEY_TODAY_COIN_DATA = "KEY_TODAY_COIN_DATA";
    //用户创建时间
    public static final String KEY_USER_CREATE_DATA = "KEY_USER_CREATE_DATA";
    /**
     * KEY_USER_SELECT_GENDER and KEY_USER_SELECT_SEX further down are different strings, so they
     * are read and written as two unrelated entries.
     */
    public static final String KEY_USER_SELECT_GENDER = "KEY_USER_SELECT_GENDER";
    /**
     * A single entry holds the close time, so each write overwrites the time stored by the write
     * before it.
     */
    public static final String KEY_REWARD_VIDEO_CLOSE = "KEY_REWARD_VIDEO_CLOSE";//激励视频关闭时间，用来防止多次重复回调

    public static final String KEY_FIRST_INSTALL_CJHY_ENABLED = "KEY_FIRST_INSTALL_CJHY_ENABLED";//是否开启巨量SDK
    /**
     * The bottom ad height gets one entry, so only the most recently saved height is kept.
     */
    public static final String KEY_CURRENT_BOTTOM_AD_HEIGHT = "KEY_CURRENT_BOTTOM_AD_HEIGHT"; //存储当前底部广告的高度


    /********     保存用户行为KEY ***********/
    public static final String KEY_USER_READ_SUCCESS = "KEY_USER_READ_SUCCESS"; //登录过的用户
    /**
     * This count key is separate from KEY_USER_READ_SUCCESS above, so it can be reset without
     * touching the logged-in marker.
     */
    public static final String KEY_USER_READ_SUCCESS_NUM = "KEY_USER_READ_SUCCESS_NUM"; //专门用于判断今日展示筛选同意浮窗的

    //发放红包接口请求参数
    public static final String KEY_RED_PACKET_FINISH_COUNT = "KEY_RED_PACKET_FINISH_COUNT";
    /**
     * The special-exposure index and the download-ad key below belong to the red-packet flow but
     * are stored independently of KEY_RED_PACKET_FINISH_COUNT.
     */
    public static final String KEY_RED_PACKET_SPECIAL_EXPOSURE_AD_INDEX = "KEY_RED_PACKET_SPECIAL_EXPOSURE_AD_INDEX";//红包看完视频后特殊曝光的广告索引
    /**
     * The field name ends in DOWNLOAD_AD while the stored string ends in AD_TYPE; the string is
     * what the stored entry is found by.
     */
    public static final String KEY_LATEST_CLICK_LUCKY_PRIZE_DOWNLOAD_AD = "KEY_LATEST_CLICK_LUCKY_PRIZE_AD_TYPE";//看完视频点击下载类广告展示的类型

    public static final String KEY_BOOK_VIEW_AD_CONFIG_INDEX = "KEY_BOOK_VIEW_AD_CONFIG_INDEX";//记录阅读器广告配置位置

    public static final String KEY_BOOK_VIEW_VIP_EXPIRE_DATA = "KEY_BOOK_VIEW_VIP_EXPIRE_DATA";//VIP到期时间
    /**
     * Exit-dialog count and day are kept twice, once here and once under the NEW_ keys below for
     * new users, so the two groups are limited separately.
     */
    public static final String KEY_BOOK_VIEW_BACK_DIALOG_COUNT = "KEY_BOOK_VIEW_BACK_DIALOG_COUNT";//记录点击退出弹框次数
    public static final String KEY_BOOK_VIEW_BACK_DIALOG_DAY = "KEY_BOOK_VIEW_BACK_DIALOG_DAY"; //阅读点击退出弹框天数
    public static final String KEY_BOOK_VIEW_NEW_BACK_DIALOG_COUNT = "KEY_BOOK_VIEW_NEW_BACK_DIALOG_COUNT";//新users 退出弹出次数
    public static final String KEY_BOOK_VIEW_NEW_BACK_DIALOG_DAY = "KEY_BOOK_VIEW_NEW_BACK_DIALOG_DAY"; //新user 阅读器点击退出弹框天数
    public static final String KEY_BOOK_STORE_POPUP_SHOW = "KEY_BOOK_STORE_POPUP_SHOW";//记录书城弹窗的天数
    public static final String KEY_BOOK_SHELF_POPUP_SHOW = "KEY_BOOK_SHELF_POPUP_SHOW";//记录书架弹窗的天数

    //用户生命周期行为相关数据
    public static final String KEY_NEW_USER = "KEY_NEW_USER";//首次启动APP用户
    public static final String KEY_OLD_USER = "KEY_OLD_USER";//老用户 （更新后）
    public static final String KEY_TODAY_USER_RECOMMEND_BOOK_LIST = "KEY_TODAY_USER_RECOMMEND_BOOK_LIST";//今日推荐书籍
    /**
     * The flip-page count and its date are two entries; the date key is what tells one day's count
     * apart from another's.
     */
    public static final String KEY_TODAY_USER_FLIP_PAGE_COUNT = "KEY_TODAY_USER_FLIP_PAGE_COUNT";//用户翻页次数
    public static final String KEY_FLIP_PAGE_DATE = "KEY_FLIP_PAGE_DATE";//用户翻页日期
    public static final String KEY_NEW_USER_STATISTICS = "KEY_NEW_USER_STATISTICS";//新用户行为统计
    public static final String KEY_USER_SELECT_SEX = "KEY_USER_SELECT_SEX";//记录用户选择的性别
    /**
     * The MAN and WOMAN keys are separate from KEY_USER_SELECT_SEX and from each other, so each
     * can be set without clearing the others.
     */
    public static final String KEY_USER_SELECT_SEX_MAN = "KEY_USER_SELECT_SEX_MAN";//记录用户选择的性别-男
    public static final String KEY_USER_SELECT_SEX_WOMAN = "KEY_USER_SELECT_SEX_WOMAN";//记录用户选择的性别-女

    public static final String KEY_NEW_CACHE_CHAPTER = "KEY_NEW_CACHE_CHAPTER";//新user阅读量

    /************************  底部广告收集 KYY ************************/
    public static final String KEY_VIDEO_BOTTOM_AD_CLICK_TIME = "KEY_VIDEO_BOTTOM_AD_CLICK_TIME";//底部广告点击时间戳

    /***************************** 用户，产品分类 KYY *******************************/
    public static final String USER_SOURCE_FLAG = "USER_SOURCE_FLAG";//用户来源
    /**
     * Source, register date and group each have their own key, so any one of them can be missing
     * while the others are present.
     */
    public static final String USER_REGISTER_TIME = "USER_REGISTER_TIME";//用户注册日期
    public static final String USER_GROUP = "USER_GROUP";//用户分组

    public static final String KEY_NEW_USER_RECOMMEND_BOOK = "KEY_NEW_USER_RECOMMEND_BOOK";//新user推荐使用的是今日阅读模式，其余使用的是历史阅读模式
    public static final String KEY_LAST_VIDEO_INFO = "KEY_LAST_VIDEO_INFO";//上次视频信息

    public static final String KEY_DEBUG_GREEN_CHANNEL = "KEY_DEBUG_GREEN_CHANNEL";

    /**
     * The main-channel and sub-channel splash positions are separate entries, as is the splash
     * config index below, so each rotation advances on its own.
     */
    public static final String KEY_AD_CONFIG_INDEX = "KEY_AD_CONFIG_INDEX";//记录开屏位置
    public static final String KEY_AD_CONFIG_CHILD_INDEX = "KEY_AD_CONFIG_CHILD_INDEX";//记录子渠道开屏位置
    public static final String KEY_SPLASH_AD_CONFIG_INDEX = "KEY_SPLASH_AD_CONFIG_INDEX";//记录开屏广告配置位置
    /**
     * Cold-start splash slot data gets one key, apart from the three position indexes above.
     */
    public static final String KEY_SPLASH_COLD_AD_POS_DATA = "KEY_SPLASH_COLD_AD_POS_DATA";//冷启动开屏广告位数据
    //==================================================================================================================


    //程序进入阅读界面退出显示【退出】界面时，需要加此标志位
    public static final String KEY_COMMON_EXIT_BOOKVIEW                = "KEY_COMMON_EXIT_BOOKVIEW";//阅读界面退出操作标识key

    //事件统计
    public static final String KEY_OPERATION_EVENT                                      = "KEY_OPERATION_EVENT";
    /**
     * Both event keys store values apart from the bookstore keys that follow.
     */
    public static final String KEY_ORIGINA_MARKER_CLICK                                 = "KEY_ORIGINA_MARKER_CLICK";//原版热点是否点击过了，用于提授权弹框埋点。



    //Book Store.
    /**
     * 存储"书城"关键key的自定义preference
     */
    public static final String PREFERENCE_BOOKSTORE_TAB_DATA                            = "PREFERENCE_BOOKSTORE_TAB_DATA";
    /**
     * PreferenceKey related to bookstore.
     */
    public static final String PREF_KEY_PERMISSION_DIALOG_SHOWN                         = "PREF_KEY_PERMISSION_DIALOG_SHOWN";
    /**
     * The sex-selection shown flag and the chosen sex are two entries, so a dialog can be recorded
     * as shown before any choice is saved.
     */
    public static final String PREF_KEY_SEX_SELECTION_DIALOG_SHOWN                      = "PREF_KEY_SEX_SELECTION_DIALOG_SHOWN";
    public static final String PREF_KEY_BOOKSTORE_SEX_SELECTION                         = "PREF_KEY_BOOKSTORE_SEX_SELECTION";
    /**
     * The new-user flip-page key is separate from KEY_TODAY_USER_FLIP_PAGE_COUNT above, so the two
     * counts never share a value.
     */
    public static final String PREF_KEY_NEW_USER_FLIP_PAGE                              = "PREF_KEY_NEW_USER_FLIP_PAGE";
    public static final String PREFERENCE_BOOKSTORE_RECOMMEND_DATA                      = "PREFERENCE_BOOKSTORE_RECOMMEND_DATA";
    public static final String BOOK_STORE_ITEM_SHIELD_BOOK_ID                           = "BOOK_STORE_ITEM_SHIELD_BOOK_ID";//书城屏蔽的书籍ID
    /**
     * This field is written as final static rather than static final; the order of the modifiers
     * makes no difference in Java.
     */
    public final static String KEY_NOTIFICATION_DIALOG_DATE = "KEY_NOTIFICATION_DIALOG_DATE";//记录通知栏弹框时间key
    public static final String SENDED_LOCAL_NOTIFICATION_DATE_KEY = "SENDED_LOCAL_NOTIFICATION_DATE_KEY";//已发送本地通知的日期


    //Login.
    public final static String KEY_REFRESH_USER_INFO                                    = "KEY_REFRESH_USER_INFO";//刷新用户信息的广播定义
    /**
     * The task-center keys in this group use final static like the one above, which behaves the
     * same as static final.
     */
    public final static String KEY_USER_FIRST_IN_TASK_CENTER                            = "KEY_USER_FIRST_IN_TASK_CENTER";//用户第一次点击任务中心
    public final static String KEY_USER_FIRST_CLICK_VIDEO_TAB_DAY7                      = "KEY_USER_FIRST_CLICK_VIDEO_TAB_DAY7";//用户第七天点击视频页
    public final static String KEY_USER_FIRST_CLICK_VIDEO_TAB_CENTER_DAY                = "KEY_USER_FIRST_CLICK_VIDEO_TAB_CENTER_DAY";//视频页新增分类编辑版本是否需要引导过，已引导存新版本

    /**
     * KEY_SKIP_REWARD_VIDEO_DATA is a third entry beside the NOW and OLD skip-reward keys in the
     * earlier section, and it shares no value with them.
     */
    public final static String KEY_SKIP_REWARD_VIDEO_DATA                               = "KEY_SKIP_REWARD_VIDEO_DATA";//记录用户领取时间
    public final static String KEY_USER_FIRST_IN_TASK_CENTER_DAY                        = "KEY_USER_FIRST_IN_TASK_CENTER_DYA";
    public final static String KEY_USER_NEW_ADD_VIDEO_TAB_CENTER_DAY                    = "KEY_USER_NEW_ADD_VIDEO_TAB_CENTER_DAY";//视频页新分类数据【小版本】
    /**
     * The DATA key is stored apart from the DAY key two lines up, so both may hold values at the
     * same time.
     */
    public final static String KEY_USER_FIRST_IN_TASK_CENTER_DATA                       = "KEY_USER_FIRST_IN_TASK_CENTER_DATA";


    //Recommend.
    public static final String PRIVACY_RECOMMEND_STATED                                 = "PRIVACY_RECOMMEND_STATED";

    /**
     * The OAID key and the NO_OAID key are two entries, so one can record a value while the other
     * records that none was obtained.
     */
    public static final String KEY_ANDROID_Q_OAID                                       = "KEY_ANDROID_Q_OAID";
    public static final String KEY_ANDROID_Q_NO_OAID                                    = "KEY_ANDROID_Q_NO_OAID";


    /**
     * 金币宝箱解锁状态
     */
    public static final String LUCKY_PRIZE_CAN_CLOSE                                    = "LUCKY_PRIZE_CAN_CLOSE";
    /**
     * The guide flag and the ad click count belong to the coin box feature but are independent
     * entries.
     */
    public static final String NEW_LUCKY_PRIZE_FINISH_GUIDE                             = "NEW_LUCKY_PRIZE_FINISH_GUIDE";// 判断是否标记引导上报任务状态
    public static final String NEW_LUCKY_PRIZE_ONLINE_RETAILERS_AD_CLICK_NUMS           = "NEW_LUCKY_PRIZE_ONLINE_RETAILERS_AD_CLICK_NUMS";// 电商广告点击次数

    /**
     * 通知栏展示的显示标志位
     */
    public static final String KEY_NOTIFICATION_DISPLAY_INDEX                           = "KEY_NOTIFICATION_DISPLAY_INDEX";


    /**
     * The BV_CTR keys form a chapter, click count and date triple stored as three independent
     * entries.
     */
    public static final String KEY_BV_CTR_CHAPTER_NUM = "KEY_BV_CTR_CHAPTER_NUM";
    public static final String KEY_BV_CTR_CLICK_COUNT = "KEY_BV_CTR_CLICK_COUNT";
    public static final String KEY_BV_CTR_DATE = "KEY_BV_CTR_DATE";

    /**
     * SDK开关广告优先级
     */
    public static final String KEY_PERMISSION_DIALOG = "KEY_PERMISSION_DIALOG";
    /**
     * Several SDK switch keys drop the KEY_ prefix from their strings, so KEY_SDK_BR_OPEN_STATUS
     * is stored as SDK_BR_OPEN_STATUS; refer to these keys through the fields rather than by the
     * field names as text.
     */
    public static final String KEY_SDK_BR_OPEN_STATUS = "SDK_BR_OPEN_STATUS";
    public static final String KEY_SDK_BWT_OPEN_STATUS = "KEY_SDK_BWT_OPEN_STATUS";
    public static final String KEY_SDK_CSJ_OPEN_STATUS = "SDK_CSJ_OPEN_STATUS";
    public static final String KEY_SDK_GDT_OPEN_STATUS = "SDK_GDT_OPEN_STATUS";
    public static final String KEY_SDK_GRO_MORE_OPEN_STATUS = "SDK_GRO_MORE_OPEN_STATUS";
    public static final String KEY_SDK_MI_OPEN_STATUS = "SDK_MI_OPEN_STATUS";
    public static final String KEY_SDK_BAIDU_OPEN_STATUS = "SDK_BAIDU_OPEN_STATUS";
    public static final String KEY_SDK_VIVO_OPEN_STATUS = "SDK_VIVO_OPEN_STATUS";
    public static final String KEY_SDK_KS_OPEN_STATUS = "KEY_SDK_KS_OPEN_STATUS";
    public static final String KEY_SDK_JD_OPEN_STATUS = "KEY_SDK_JD_OPEN_STATUS";
    public static final String KEY_SDK_DM_OPEN_STATUS = "KEY_SDK_DM_OPEN_STATUS";
    public static final String KEY_SDK_LAN_REN_OPEN_STATUS = "KEY_SDK_LAN_REN_OPEN_STATUS";
    public static final String KEY_SDK_FENG_LAN_OPEN_STATUS = "KEY_SDK_FENG_LAN_OPEN_STATUS";
    /**
     * The string for KEY_SDK_LENOVO_OPEN_STATUS uses a different middle word from its field name,
     * so a search for the field name will not find the stored string.
     */
    public static final String KEY_SDK_LENOVO_OPEN_STATUS = "KEY_SDK_LIAN_XIANG_OPEN_STATUS";
    public static final String KEY_SDK_UBIX_OPEN_STATUS = "KEY_SDK_JD_OPEN_STATUS";
    public static final String KEY_SDK_OW_OPEN_STATUS = "KEY_SDK_OW_OPEN_STATUS";
    public static final String KEY_SDK_IFLY_OPEN_STATUS = "KEY_SDK_IFLY_OPEN_STATUS";
    public static final String KEY_SDK_SIGMOB_OPEN_STATUS = "KEY_SDK_SIGMOB_OPEN_STATUS";


    /**
     * The notch height has a single entry, so only the most recently saved value is kept.
     */
    public static final String KEY_NOTCH_HEIGHT = "KEY_NOTCH_HEIGHT";

    /**
     * The ad-list keys from here to the trace id each hold their own value, so the first-entry
     * flag, source, request, guide flag, clicked button and trace id can be updated one at a time.
     */
    public static final String KEY_FIRST_TIME_ENTER_NORMAL_AD_LIST = "KEY_FIRST_TIME_ENTER_NORMAL_AD_LIST";
    public static final String KEY_ENTER_AD_LISE_SOURCE = "KEY_ENTER_AD_LISE_SOURCE";
    public static final String KEY_AD_LIST_REQUEST = "KEY_AD_LIST_REQUEST";
    public static final String KEY_AD_LIST_INFO_GUIDE_SHOWN = "KEY_AD_LIST_INFO_GUIDE_SHOWN";
    public static final String KEY_ENTER_AD_LIST_POP_CLICKED_BTN = "KEY_ENTER_AD_LIST_POP_CLICKED_BTN";
    public static final String KEY_ENTER_AD_LIST_TRACE_ID       = "KEY_ENTER_AD_LIST_TRACE_ID";


    /**
     * The four FORCE keys for the data API, API host, log API and HTTP are separate entries, so
     * each override can be set or cleared alone.
     */
    public static final String KEY_FORCE_DATA_API                                           = "KEY_FORCE_DATA_API";

    public static final String KEY_FORCE_API_HOST = "KEY_FORCE_API_HOST";
    public static final String KEY_FORCE_LOG_API = "KEY_FORCE_LOG_API";

    public static final String KEY_FORCE_HTTP = "KEY_FORCE_HTTP";

    /**
     * Chapter-count keys come with a DATE key each, kept as separate entries.
     */
    public static final String KEY_AD_DISPLAY_CHAPTER_NUM = "KEY_AD_DISPLAY_CHAPTER_NUM";
    public static final String KEY_AD_DISPLAY_CHAPTER_NUM_DATE = "KEY_AD_DISPLAY_CHAPTER_NUM_DATE";

    public static final String KEY_AD_MIS_TOUCH_CHAPTER_NUM = "KEY_AD_MIS_TOUCH_CHAPTER_NUM";
    public static final String KEY_AD_MIS_TOUCH_CHAPTER_NUM_DATE = "KEY_AD_MIS_TOUCH_CHAPTER_NUM_DATE";
    /**
     * This date key is separate from both chapter-date keys above, so read-time display is tracked
     * on its own date.
     */
    public static final String KEY_AD_DISPLAY_BY_READ_TIME_DATE = "KEY_AD_DISPLAY_BY_READ_TIME_DATE";

    /**
     * The ad-config keys through KEY_AD_CONFIG_START_SET use lowercase strings, except
     * KEY_UNLOCK_AD_SET_COUNT_VALUE_NUM, whose string is uppercase.
     */
    public static final String KEY_AD_CONFIG_INTERVAL_MINUTE="key_ad_config_interval_minute";//间隔
    public static final String KEY_AD_CONFIG_COUNTDOWN_SECOND="key_ad_config_countdown_second";//倒计时
    public static final String KEY_LOCK_VIDEO_VALUE="key_lock_video_value";
    public static final String KEY_DRAW_INTERVAL_VALUE="key_draw_interval_value";
    public static final String KEY_UNLOCK_AD_SET_VALUE="key_unlock_ad_set_value";
    public static final String KEY_UNLOCK_AD_SET_COUNT_VALUE_NUM="KEY_UNLOCK_AD_SET_COUNT_VALUE_NUM";
    /**
     * The hot-start key's name ends in MILLI, marking its value as a millisecond amount, unlike
     * the minute and second keys above.
     */
    public static final String KEY_AD_CONFIG_HOT_START_MILLI="key_ad_config_hot_start_milli";

    public static final String KEY_AD_CONFIG_OPEN_SCREEN_TYPE="key_ad_config_open_screen_type";//1是普通开屏，2是飞览开屏
    public static final String KEY_AD_CONFIG_ACTIVE_HOUR = "key_ad_config_active_hour";//次日不活跃时间
    public static final String KEY_AD_CONFIG_OPEN_AD="key_ad_config_open_ad";//开启个性化开屏
    /**
     * The max-wait key's name ends in SECOND, like the countdown key above, marking its value as a
     * number of seconds.
     */
    public static final String KEY_AD_CONFIG_MAX_WAIT_SECOND = "key_ad_config_max_wait_second";//最大等待时长
    public static final String KEY_AD_CONFIG_NEXT_AD = "key_ad_config_next_ad";//准备下一次拉取广告
    public static final String KEY_AD_CONFIG_UNLOCK_SET="key_ad_config_unlock_set";
    public static final String KEY_AD_CONFIG_START_SET="key_ad_config_start_set";//红包发放后多久无广告
    //===================================


    public static final String KEY_RECOMMEND_HOME_VIDEO_POS = "KEY_RECOMMEND_HOME_VIDEO_POS";

    /**
     * The click time and the popup flag for reward videos are separate entries.
     */
    public static final String KEY_REWARD_VIDEO_CLICK_TIME = "KEY_REWARD_VIDEO_CLICK_TIME";
    public static final String KEY_REWARD_VIDEO_POP = "KEY_REWARD_VIDEO_POP";

    public static final String KEY_TASK_CENTER_IMG_INDEX = "KEY_TASK_CENTER_IMG_INDEX";

    /**
     * The ad debug and probability debug flags are separate, so either can be on without the
     * other.
     */
    public static final String KEY_SHOW_AD_DEBUG_INFO = "KEY_SHOW_AD_DEBUG_INFO";
    public static final String KEY_SHOW_PROBABILITY_DEBUG_INFO = "KEY_SHOW_PROBABILITY_DEBUG_INFO";

    public static final String KEY_BK_APP_WIDGET_ENABLED = "KEY_BK_APP_WIDGET_ENABLED";//APP综合桌面插件是否启用

    /**
     * The exit and flip-page widget triggers each store a read count and a read time, four entries
     * in all.
     */
    public static final String KEY_BK_APP_WIDGET_BACK_SHOW_READ_NUM = "KEY_BK_APP_WIDGET_BACK_SHOW_READ_NUM";//用户退出展示插件阅读次数
    public static final String KEY_BK_APP_WIDGET_BACK_SHOW_READ_TIME = "KEY_BK_APP_WIDGET_BACK_SHOW_READ_TIME";//退出展示插件的阅读时间

    public static final String KEY_BK_APP_WIDGET_FLIP_PAGE_SHOW_READ_NUM = "KEY_BK_APP_WIDGET_FLIP_PAGE_SHOW_READ_NUM";//用户翻页展示插件阅读次数
    public static final String KEY_BK_APP_WIDGET_FLIP_PAGE_SHOW_READ_TIME = "KEY_BK_APP_WIDGET_FLIP_PAGE_SHOW_READ_TIME";//翻页展示插件的阅读时间

    public static final String KEY_BOOK_VIEW_POPUP_GOLD_SHOW = "KEY_BOOK_VIEW_POPUP_GOLD_SHOW";//记录阅读界面的弹窗的天数

    /**
     * One entry holds the download path, so each write replaces the path saved before it.
     */
    public static final String KEY_NEW_BOOK_VIEW_DOWNLOAD_PATH = "KEY_NEW_BOOK_VIEW_DOWNLOAD_PATH";


    public static final String VIDEO_PLAY_CLEAR_TIP = "VIDEO_PLAY_CLEAR_TIP";
    /**
     * These two FORCE host keys sit with the other overrides' pattern but are separate entries
     * from the FORCE keys earlier in the class.
     */
    public static final String KEY_FORCE_APP_STATIC_CONFIG_HOST = "KEY_FORCE_APP_STATIC_CONFIG_HOST";
    public static final String KEY_FORCE_CDN_API_HOST = "KEY_FORCE_CDN_API_HOST";


    /**
     * A single entry for the click time, so each write overwrites the previous click time.
     */
    public static final String KEY_LATEST_CLICK_TIME = "KEY_LATEST_CLICK_TIME";//每次点击的时间



    /**
     * The video keys from here to the end each hold their own flag or value, apart from the other
     * video keys earlier in the class.
     */
    public static final String VIDEO_TASK_PLAY_TIME = "VIDEO_TASK_PLAY_TIME";
    public static final String VIDEO_FIRST_INIT_APP = "VIDEO_FIRST_INIT_APP";
    public static final String VIDEO_FEED_CLICK_TIP = "VIDEO_FEED_CLICK_TIP";
    public static final String VIDEO_PLAY_ADD_SHELF_TIP = "VIDEO_PLAY_ADD_SHELF_TIP";
    /**
     * KEY_SHOW_VIDEOFEED_TAB keeps the KEY_ prefix, unlike the VIDEO_ keys just above it; its
     * string matches its field name.
     */
    public static final String KEY_SHOW_VIDEOFEED_TAB = "KEY_SHOW_VIDEOFEED_TAB";

}
