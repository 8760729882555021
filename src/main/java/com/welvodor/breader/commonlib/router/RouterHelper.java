package com.welvodor.breader.commonlib.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.melrevia.common.ApplicationData;
import com.melrevia.common.utils.Tools;
import com.melrevia.common.utils.ToolsPreferences;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.CacheAdEventReportHelper;
import com.welvodor.breader.commonlib.advertisement.luckyprizeopt.NewLuckyPrizeOptFragment;
import com.welvodor.breader.commonlib.advertisement.splash.SplashADTargetActivity;
import com.welvodor.breader.commonlib.advertisement.util.LuckyPrizeEventReporter;
import com.welvodor.breader.commonlib.bus.ChangeTabEvent;
import com.welvodor.breader.commonlib.config.CommonStaticConfigManager;
import com.welvodor.breader.commonlib.external.BKActivityManager;
import com.welvodor.breader.commonlib.external.BKAppConfigManager;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.BKUserManager;
import com.welvodor.breader.commonlib.helper.PhoneNumberHelper;
import com.welvodor.breader.commonlib.log.sensordatalog.CommonDataCenter;
import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.welvodor.breader.commonlib.model.ChannelEntity;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.router.service.IBookshelfService;
import com.welvodor.breader.commonlib.router.service.IRouterCallback;
import com.welvodor.breader.commonlib.statistics.BKMobclickAgent;
import com.welvodor.breader.commonlib.utils.BookShelfFirstSchemeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * APT路由方案，路由跳转调用
 */
public class RouterHelper {

    /**
     * ************************************ 路 径 常 量 ************************************
     */
    // 启屏页面
    public static final String PATH_WELCOME = "/app/welcome";
    // 首页
    public static final String PATH_HOME = "/app/home";

    // 审核模式首页
    public static final String PATH_SC_HOME = "/storecheck/home";

    // 书城
    public static final String TAB_BOOK_STORE = "bookstore";

    // 作者主页
    public static final String PATH_AUTHOR = "/bookstore/author";

    // 视频播放
    public static final String PATH_VIDEO_PLAY = "/video/play";

    /**
     * Route of the video feed detail player; it is only declared here, and no helper in this class
     * navigates to it.
     */
    public static final String PATH_VIDEOFEED_DETAIL_PLAY = "/videofeed/detail/play";
    public static final String PATH_VIDEOFEED_MY_VIDEO = "/videofeed/my/video";
    public static final String PATH_NEW_VIDEO_PLAY = "/new/video/play";

    // 书架
    public static final String TAB_BOOK_SHELF = "bookshelf";

    //新首屏
    public static final String ACTION_BOOKSHELF_FIRST = "/bookshelf/first";

    // 任务中心
    public static final String TAB_TASK = "task";

    // 用户中心
    public static final String TAB_USERCENTER = "usercenter";

    //广场tab
    public static final String TAB_SQUARE = "square";

    // 阅读历史
    public static final String PATH_HISTORY = "/bookshelf/history";

    // 阅读器
    public static final String PATH_BOOK_VIEW = "/bookview/bookread";

    // 登录页面
    public static final String PATH_LOGIN = "/common/login";

    // 解绑手机号
    public static final String PATH_PHONE_REBIND = "/common/phoneRebind";

    // 签到页面
    public static final String PATH_SIGN = "/usercenter/sign";

    // 内嵌浏览器
    public static final String PATH_BROWSER = "/bookstore/browser";

    // 搜索页面
    public static final String PATH_SEARCH = "/bookstore/search";

    // 原创列表
    public static final String PATH_ORIGINAL_LIST = "/bookstore/originalList";

    /**
     * Operation list route; no helper below targets it directly, so it is reached only through
     * scheme strings or other callers.
     */
    public static final String PATH_OPERATION_LIST = "/bookstore/operationList";

    // 编辑推荐（题目）
    public static final String PATH_EDITOR_RECOMMEND = "/bookstore/editorrecommend";

    // 更多
    public static final String PATH_BOOK_LIST = "/bookstore/bookList";

    // 更多-排行榜  女生限定
    public static final String PATH_ASSIST_BOOK_LIST = "/bookstore/assistBookList";

    // 排行榜
    public static final String PATH_RANKING = "/bookstore/ranking";

    // Bookdetail
    public static final String PATH_BOOK_DETAIL = "/bookstore/bookDetails";

    // 审核模式书籍详情
    public static final String PATH_SC_BOOK_DETAIL = "/storecheck/bookDetails";

    // 书友排行
    public static final String PATH_BOOK_FRIEND_RANK = "/community/bookFriendRank";

    // 验证码页面
    public static final String PATH_AUTH_CODE = "/common/authCode";

    // 书城/书库
    public static final String PATH_LIBRARY = "/bookstore/library";

    //书城/我的评论
    public static final String PATH_BOOK_COMMENT_LIST = "/bookstore/bookCommentList";

    //书城/评论写入页
    public static final String PATH_BOOK_COMMENT_WRITE = "/bookstore/bookCommentWrite";

    //书城/评论回复页
    public static final String PATH_BOOK_COMMENT_REPLY = "/bookstore/bookCommentReply";

    //用户中心/充值历史
    public static final String PATH_CHARGE_HISTORY = "/usercenter/chagerhistory";

    //用户中心/消费明细
    public static final String PATH_CONSUME_INFO_LIST = "/usercenter/consumelist";

    //用户中心/设置页
    public static final String PATH_SETTING = "/usercenter/setting";

    // 福利
    public static final String PATH_WELFARE_TASK = "/bookview/WelfareTask";

    //用户中心/充值页
    public static final String PATH_CHARGE = "/usercenter/charge";

    // 用户中心/VIP
    public static final String PATH_VIP = "/usercenter/vip";

    // 书末视频页
    public static final String PATH_BOOK_END_VIDEO_PAGE = "/bookstore/bookEndInfoVideo";

    // 用户中心/关于
    public static final String PATH_ABOUT = "/usercenter/about";

    /**
     * Account cancellation route, opened by startCancellationActivity with no extras.
     */
    public static final String PATH_CANCELLATION = "/app/cancellation";

    /**
     * Book-end web page route; startBookEndWebPage passes the BookInfo under the "book_info" key.
     */
    public static final String PATH_BOOK_END_WEB_PAGE = "/bookstore/bookEndWebPage";

    // 广告入口页
    public static final String PATH_AD_LIST = "/advertisement/adList";

    // 激励视频
    public static final String PATH_PLAY_REWARD_VIDEO = "/rewardVideo";

    /**
     * Ad video route, declared for callers outside this class; the helpers here never navigate to
     * it.
     */
    public static final String PATH_PLAY_AD_VIDEO = "/adVideo";

    /**
     * Interstitial route path; it shares no prefix with the other routes and is not built by any
     * helper here.
     */
    public static final String PATH_LUCKY_PRIZE_REWARD_VIDEO = "/interstitial";

    /**
     * Route of the reader's recommendation fragment, exposed for lookups made outside this class.
     */
    public static final String PATH_BOOK_VIEW_RECOMMEND_FRAGMENT = "/bookstore/bookViewRecommendFragment";

    /**
     * Route path under which the bookshelf service is registered; callBookShelfService looks the
     * service up by interface type rather than by this string.
     */
    public static final String PATH_BOOKSHELF_SERVICE = "/bookshelf/service";

    /**
     * ************************************ A C T I O N ************************************
     */
    public static final String ACTION_LUCKY_PRIZE = "/action/luckyPrize";

    /**
     * Scheme action that specialSchemeHandled consumes by opening the url query parameter in the
     * system browser from the top activity.
     */
    public static final String ACTION_SYSTEM_BROWSER = "/action/systemBrowser";

    /**
     * ************************************ 参 数 KEY ************************************
     */
    public static final String KEY_BOOK_ID = "bookId";

    /**
     * Extra key for the chapter number passed to the reader as an int.
     */
    public static final String KEY_CHAPTER_NUM = "chapterNum";

    /**
     * Extra key for the position within the chapter; helpers without an explicit offset pass -1.
     */
    public static final String KEY_OFFSET = "offset";

    /**
     * Key used both as a route extra and as a scheme query parameter; navigationBreaderScheme
     * appends its value to userPath.
     */
    public static final String KEY_SOURCE = "source";

    /**
     * Shares the literal "url" with KEY_JUMP_BBS_URL, so a browser url and a square bbs url occupy
     * the same extra name.
     */
    public static final String KEY_URL = "url";

    /**
     * Query parameter and extra for the bookstore channel; the changeTab scheme posts it in a
     * ChangeTabEvent.
     */
    public static final String KEY_JUMP_CHANNEL = "channelId";

    /**
     * Extra read by the home route to choose the tab; the values are the TAB_* constants.
     */
    public static final String KEY_JUMP_TAB = "tab";

    public static final String KEY_BOOK_INFO = "book_info";

    public static final String KEY_LOADTYPE = "loadtype";

    public static final String KEY_DATA = "assetsdata";

    /**
     * Same literal as KEY_URL; startSquareFragment sends the square url under this name next to
     * the square tab.
     */
    public static final String KEY_JUMP_BBS_URL = "url";

    public static final String KEY_FORM_READ_PROGRESS = "formReadPrO";

    public static final String KEY_FORM_READ_BTM = "formReadBtm";

    /**
     * Int extra giving the embedded browser a delay, set only by the three-argument
     * startMainBrowser overload.
     */
    public static final String KEY_DELAY_TIME = "delayTime";

    public static final String KEY_WIDGET = "mFormWidget";

    /**
     * Boolean extra set to true only when jumping to the bookshelf tab.
     */
    public static final String KEY_CLEAR_OPEN_BOOKVIEW_ANIM = "clearOpenBookViewAnim";

    public static final String KEY_SEX = "sexSelect";

    /**
     * Extra carrying the reward signal to the reader; it is attached only when the value is
     * non-empty.
     */
    public static final String KEY_SIGNAL = "codeSignal";

    /**
     * Extra name for the Referer the embedded browser receives; startChargeActivity derives it
     * from the recharge URL host.
     */
    public static final String REFERER = "Referer";

    /**
     * ************************************ 其 他 ************************************
     */
    public static final String LUCKY_PRIZE_FLAG = "task_sign";

    /**
     * Ten characters long; the stripping code cuts at length minus one so the slash at index 9
     * stays as the leading "/" of the route path.
     */
    public static final String BREADER_SCHEME = "breader://";

    /**
     * Private constructor: every member is static, so the class is never instantiated.
     */
    private RouterHelper() {
    }

    /**
     * Plain navigation with no extras; it always returns null and any failure from TheRouter is
     * printed and swallowed.
     */
    public static Object navigation(String routerPath) {
        try {
            Navigator navigator = TheRouter.build(routerPath);
            navigator.navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same as the public navigation but carries the caller's statistics path as the "userPath"
     * string extra.
     */
    private static void navigation(String routerPath, String originUserPath) {
        try {
            TheRouter.build(routerPath)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for route strings from links and configuration; an empty or null string returns
     * at once without navigating.
     */
    public static void navigationBreaderScheme(String routerPath, String originUserPath) {
        if (TextUtils.isEmpty(routerPath)) {
            return;
        }
        try {
            // 去除前后空格
            routerPath = routerPath.trim();
            // breader://路径去除前缀，保留路径开头的"/"
            if (routerPath.startsWith(BREADER_SCHEME)) {
                routerPath = routerPath.substring(BREADER_SCHEME.length() - 1, routerPath.length());
            }
            Uri uri = Uri.parse(routerPath);
            // Runs before source and userPath are merged, so routes consumed here never receive
            // the statistics path.
            if (specialSchemeHandled(uri)) {
                return;
            }
            String source = uri.getQueryParameter(KEY_SOURCE);
            if (!TextUtils.isEmpty(source)) {
                // Example: originUserPath "A1" with source=push yields userPath "A1/push"; without
                // a source the caller's path is used unchanged.
                originUserPath = originUserPath + "/" + source;
            }
            // Rebuilds the query with userPath last, replacing any userPath the scheme already
            // had; an empty path leaves the URI as parsed.
            uri = appendUserPath(uri, originUserPath);
            // Book detail becomes the reader when the scheme switch is on; replaceFirst hits the
            // path because the string starts with it after prefix stripping.
            if (PATH_BOOK_DETAIL.equals(uri.getPath()) && CommonStaticConfigManager.getInstance().isSchemeSwitch()) {
                uri = Uri.parse(uri.toString().replaceFirst(RouterHelper.PATH_BOOK_DETAIL, RouterHelper.PATH_BOOK_VIEW));
                if (injectBookRootView(uri.toString())) {
                }
                TheRouter.build(uri.toString()).navigation();
            } else {
                if (injectBookRootView(uri.toString())) {
                }
                // Every route that reaches this point is navigated from its full URI string, so
                // the query parameters travel with it.
                TheRouter.build(uri.toString()).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pipeline as the two-argument overload; the only difference is the "reportInfo" string
     * extra attached on both branches.
     */
    public static void navigationBreaderScheme(String routerPath, String originUserPath, String reportInfo) {
        if (TextUtils.isEmpty(routerPath)) {
            return;
        }
        try {
            // 去除前后空格
            routerPath = routerPath.trim();
            // breader://路径去除前缀，保留路径开头的"/"
            if (routerPath.startsWith(BREADER_SCHEME)) {
                routerPath = routerPath.substring(BREADER_SCHEME.length() - 1, routerPath.length());
            }
            Uri uri = Uri.parse(routerPath);
            if (specialSchemeHandled(uri)) {
                return;
            }
            String source = uri.getQueryParameter(KEY_SOURCE);
            if (!TextUtils.isEmpty(source)) {
                originUserPath = originUserPath + "/" + source;
            }
            uri = appendUserPath(uri, originUserPath);
            if (PATH_BOOK_DETAIL.equals(uri.getPath()) && CommonStaticConfigManager.getInstance().isSchemeSwitch()) {
                // Same book-detail to reader rewrite as above, kept before navigation so the
                // reader receives the detail query parameters.
                uri = Uri.parse(uri.toString().replaceFirst(RouterHelper.PATH_BOOK_DETAIL, RouterHelper.PATH_BOOK_VIEW));
                if (injectBookRootView(uri.toString())) {
                }
                TheRouter.build(uri.toString()).withString("reportInfo", reportInfo).navigation();
            } else {
                if (injectBookRootView(uri.toString())) {
                }
                TheRouter.build(uri.toString()).withString("reportInfo", reportInfo).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the reader path appears anywhere in the string, including inside query
     * text; empty or null input gives false.
     */
    private static boolean injectBookRootView(String routerPath) {
        if (TextUtils.isEmpty(routerPath)) {
            return false;
        }
        if (routerPath.contains(RouterHelper.PATH_BOOK_VIEW)) {
            return true;
        }
        return false;
    }

    /**
     * Predicts whether specialSchemeHandled would hand a home route to BookShelfFirstSchemeUtil,
     * without navigating anything.
     */
    public static boolean adaptiveJump(String routerPath) {
        if (TextUtils.isEmpty(routerPath)) {
            return false;
        }
        try {
            // 去除前后空格
            routerPath = routerPath.trim();
            // breader://路径去除前缀，保留路径开头的"/"
            if (routerPath.startsWith(BREADER_SCHEME)) {
                // Same prefix stripping as navigationBreaderScheme, so both accept the same
                // inputs.
                routerPath = routerPath.substring(BREADER_SCHEME.length() - 1, routerPath.length());
            }
            Uri uri = Uri.parse(routerPath);
            if (PATH_HOME.equals(uri.getPath())) {
                String tab = uri.getQueryParameter(KEY_JUMP_TAB);
                String paramAdaptiveJump = uri.getQueryParameter("adaptiveJump");
                // True only for /app/home whose tab is bookstore or task and whose adaptiveJump
                // parameter is non-empty; any other tab, or a missing parameter, gives false.
                if ((!TextUtils.isEmpty(tab) && !TextUtils.isEmpty(paramAdaptiveJump) && tab.equals(TAB_BOOK_STORE)) ||
                        (!TextUtils.isEmpty(tab) && !TextUtils.isEmpty(paramAdaptiveJump) && tab.equals(TAB_TASK))) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        // Reached for every other route and for any parse exception, which is swallowed silently
        // here.
        return false;
    }

    /**
     * Returns true when the URI was fully acted on here so the caller must not navigate again;
     * false leaves routing to the caller.
     */
    private static boolean specialSchemeHandled(Uri uri) {
        // Checked first: in store-check mode book detail and home are rebuilt as storecheck routes
        // carrying the full incoming query, and the tab handling below is skipped.
        if (CommonStaticConfigManager.getInstance().checkAppInStoreCheckList()) {
            if (RouterHelper.PATH_BOOK_DETAIL.equals(uri.getPath())) {
                String routerStorePath = uri.toString().replaceFirst(RouterHelper.PATH_BOOK_DETAIL, RouterHelper.PATH_SC_BOOK_DETAIL);
                uri = Uri.parse(routerStorePath);
                TheRouter.build(routerStorePath).navigation();
                return true;
            }  else if (RouterHelper.PATH_HOME.equals(uri.getPath())) {
                String routerStorePath = uri.toString().replaceFirst(RouterHelper.PATH_HOME, RouterHelper.PATH_SC_HOME);
                uri = Uri.parse(routerStorePath);
                TheRouter.build(routerStorePath).navigation();
                return true;
            }
        }
        // Bookstore channel switch is done by an EventBus post rather than a screen start, so only
        // subscribers already registered react.
        if ("/bookstore/changeTab".equals(uri.getPath())) {
            String channelId = uri.getQueryParameter(KEY_JUMP_CHANNEL);
            EventBus.getDefault().post(new ChangeTabEvent(channelId));
            return true;
        } else if (RouterHelper.PATH_HOME.equals(uri.getPath())) {
            String tab = uri.getQueryParameter(KEY_JUMP_TAB);
            if (!TextUtils.isEmpty(tab)) {
                switch (tab) {
                    case TAB_USERCENTER:
                        startUserCenterFragment();
                        break;
                    case TAB_BOOK_SHELF:
                        startBookshelfFragment();
                        break;
                    case TAB_BOOK_STORE:
                        String paramAdaptiveJump = uri.getQueryParameter("adaptiveJump");
                        // With adaptiveJump set, the whole URI and the literal "A5" are handed to
                        // BookShelfFirstSchemeUtil instead of opening the bookstore tab.
                        if (!TextUtils.isEmpty(paramAdaptiveJump)) {
                            BookShelfFirstSchemeUtil bookShelfFirstSchemeUtil = new BookShelfFirstSchemeUtil(uri, "A5");
                            bookShelfFirstSchemeUtil.navigationBookShelfFirstScheme();
                        } else {
                            String channelId = uri.getQueryParameter(KEY_JUMP_CHANNEL);
                            // A present but empty channelId is not null, so it is still passed to
                            // the channel overload as an empty string.
                            if (channelId != null) {
                                startBookStoreFragment(channelId);
                            } else {
                                startBookStoreFragment();
                            }
                        }
                        break;
                    case TAB_TASK:
                        // Reuses the variable declared in the bookstore case; switch cases share
                        // one scope, so it is reassigned here, not redeclared.
                        paramAdaptiveJump = uri.getQueryParameter("adaptiveJump");
                        if (!TextUtils.isEmpty(paramAdaptiveJump)) {
                            BookShelfFirstSchemeUtil bookShelfFirstSchemeUtil = new BookShelfFirstSchemeUtil(uri, "A5");
                            bookShelfFirstSchemeUtil.navigationBookShelfFirstScheme();
                        } else {
                            startTaskFragment();
                        }
                        break;
                    case TAB_SQUARE:
                        String bbsUrl = uri.getQueryParameter(KEY_JUMP_BBS_URL);
                        // The bbs url may be null when the query lacks it; it is forwarded as is.
                        startSquareFragment(bbsUrl);
                        break;
                    default:
                        break;
                }
            }
            return true;
        } else if (RouterHelper.ACTION_SYSTEM_BROWSER.equals(uri.getPath())) {
            String url = uri.getQueryParameter(KEY_URL);
            // Opens the url from whichever activity is on top of BKActivityManager's stack.
            Tools.openSystemBrowser(BKActivityManager.getStack().peek(), url);
            return true;
        } else if (RouterHelper.ACTION_LUCKY_PRIZE.equals(uri.getPath())) {
            // The pending action is recorded before any screen is started, so it is already set
            // when the next activity comes up.
            BKBaseFragmentActivity.setPendingAction(RouterHelper.ACTION_LUCKY_PRIZE, RouterHelper.LUCKY_PRIZE_FLAG);
            // With no activity on the stack the home route is launched; otherwise
            // SplashADTargetActivity is started from the top activity.
            if (BKActivityManager.getStack().isEmpty()) {
                TheRouter.build(RouterHelper.PATH_HOME).navigation();
            } else {
                Activity preActivity = BKActivityManager.getStack().peek();
                preActivity.startActivity(new Intent(preActivity, SplashADTargetActivity.class));
            }
            return true;
        } else if (RouterHelper.PATH_ORIGINAL_LIST.equals(uri.getPath())) {
            String channelId = uri.getQueryParameter("channelId");
            String classifyId = uri.getQueryParameter("classifyId");
            String originalSubTypeButton = uri.getQueryParameter("originalSubTypeButton");

            // The scheme's query values are repackaged into a ChannelEntity because the list route
            // reads them as one object extra.
            ChannelEntity channelEntity = new ChannelEntity();
            channelEntity.channelId = channelId;
            channelEntity.classifyId = classifyId;
            TheRouter.build(RouterHelper.PATH_ORIGINAL_LIST)
                    .withObject("channelEntityData", channelEntity)
                    .withString("originalSubTypeButton", originalSubTypeButton)
                    .navigation();
            return true;
        }
        return false;
    }

    /**
     * 开启内嵌浏览器页，本站
     *
     * @param url 链接地址
     */
    public static void startMainBrowser(String url, String originUserPath, String referer) {
        // Besides url and userPath, this overload sends the Referer extra the browser page may
        // use.
        try {
            Navigator navigator = TheRouter.build(RouterHelper.PATH_BROWSER).withString(KEY_URL, url);
            navigator.withString(REFERER, referer);
            navigator.withString("userPath", originUserPath);
            navigator.navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启内嵌浏览器页，本站
     *
     * @param url 链接地址
     */
    public static void startMainBrowser(String url, String originUserPath) {
        try {
            TheRouter.build(RouterHelper.PATH_BROWSER).withString(KEY_URL, url)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启内嵌浏览器页，本站
     *
     * @param url 链接地址
     */
    public static void startMainBrowser(String url, int delayTime, String originUserPath) {
        // Adds the delay as an int extra under KEY_DELAY_TIME; otherwise identical to the
        // two-argument overload.
        try {
            TheRouter.build(RouterHelper.PATH_BROWSER).withString(KEY_URL, url)
                    .withInt(KEY_DELAY_TIME, delayTime)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启登录页
     */
    public static void startLoginActivity() {
        // When the one-tap phone login environment is available, a login token is requested with
        // an empty source instead of opening the login page.
        if (PhoneNumberHelper.getInstance().checkEnvAvailable()) {
            PhoneNumberHelper.getInstance().getLoginToken("");
        } else {
            navigation(PATH_LOGIN);
        }
    }

    /**
     * 开启登录页
     */
    public static void onlyStartLoginActivity(String source) {
        // Always opens the login page, bypassing the phone-login check that startLoginActivity
        // performs.
        TheRouter.build(PATH_LOGIN).withString("source", source).navigation();
    }

    /**
     * 开启验证码页面
     */
    public static void startAuthCodeActivity(Activity context, int resultCode, String phoneNum,String oldPhoneNum) {
        try {
            // Started for a result from the given activity, with resultCode passed as the request
            // code.
            TheRouter.build(RouterHelper.PATH_AUTH_CODE)
                    .withString("phoneNum",phoneNum)
                    .withString("oldPhoneNum",oldPhoneNum)
                    .navigation(context,resultCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启手机号绑定页面
     */
    public static void startBindPhoneActivity() {
        try {
            // Identical to startLoginActivity in effect, but failures thrown by PhoneNumberHelper
            // are also caught here.
            if (PhoneNumberHelper.getInstance().checkEnvAvailable()) {
                PhoneNumberHelper.getInstance().getLoginToken("");
            } else {
                TheRouter.build(RouterHelper.PATH_LOGIN).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启手机号绑定页面
     */
    public static void startBindPhoneActivity(String source) {
        try {
            // Forwards source both to the token request and, when the page is used instead, as the
            // login page's "source" extra.
            if (PhoneNumberHelper.getInstance().checkEnvAvailable()) {
                PhoneNumberHelper.getInstance().getLoginToken(source);
            } else {
                TheRouter.build(RouterHelper.PATH_LOGIN).withString("source", source).navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启解绑手机号页面
     */
    public static void startRebindPhoneActivity() {
        navigation(PATH_PHONE_REBIND);
    }

    /**
     * 开启签到页
     */
    public static void startSignActivity() {
        navigation(PATH_SIGN);
    }

    /**
     * 通过指定channelId定位到书城
     *
     * @param cid 频道ID
     */
    public static void startBookStoreFragment(String cid) {
        // Opens the home container on the bookstore tab with the channel preselected; store-check
        // mode swaps the container for the storecheck home.
        try {
            boolean appInCheckList = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
            Navigator navigator = null;
            if (appInCheckList) {
                navigator = TheRouter.build(RouterHelper.PATH_SC_HOME);
            } else {
                navigator = TheRouter.build(RouterHelper.PATH_HOME);
            }
            navigator.withString(KEY_JUMP_TAB, TAB_BOOK_STORE)
                    .withString(KEY_JUMP_CHANNEL, cid)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 未指定channelId默认书城Tab
     */
    public static void startBookStoreFragment() {
        // Same container choice as the channel overload, with no channel extra so the default
        // bookstore channel is shown.
        try {
            boolean appInCheckList = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
            Navigator navigator = null;
            if (appInCheckList) {
                navigator = TheRouter.build(RouterHelper.PATH_SC_HOME);
            } else {
                navigator = TheRouter.build(RouterHelper.PATH_HOME);
            }
            navigator.withString(KEY_JUMP_TAB, TAB_BOOK_STORE)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到书架Tab
     */
    public static void startBookshelfFragment() {
        // Also sets the clear-animation flag to true, which only this tab jump sends.
        try {
            boolean appInCheckList = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
            Navigator navigator = null;
            if (appInCheckList) {
                navigator = TheRouter.build(RouterHelper.PATH_SC_HOME);
            } else {
                navigator = TheRouter.build(RouterHelper.PATH_HOME);
            }
            navigator.withString(KEY_JUMP_TAB, TAB_BOOK_SHELF)
                    .withBoolean(KEY_CLEAR_OPEN_BOOKVIEW_ANIM, true)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转广场fragment
     *
     * @param bbsUrl 广场url
     */
    public static void startSquareFragment(String bbsUrl) {
        // The square tab carries its bbs url under the shared "url" key; in store-check mode the
        // storecheck home receives it instead.
        try {
            boolean appInCheckList = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
            Navigator navigator = null;
            if (appInCheckList) {
                navigator = TheRouter.build(RouterHelper.PATH_SC_HOME);
            } else {
                navigator = TheRouter.build(RouterHelper.PATH_HOME);
            }
            navigator.withString(KEY_JUMP_BBS_URL, bbsUrl)
                    .withString(KEY_JUMP_TAB, TAB_SQUARE)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转我的、用户中心fragment
     */
    public static void startUserCenterFragment() {
        // Same store-check container choice as the other tab helpers, selecting the user center
        // tab.
        try {
            boolean appInCheckList = CommonStaticConfigManager.getInstance().checkAppInStoreCheckList();
            Navigator navigator = null;
            if (appInCheckList) {
                navigator = TheRouter.build(RouterHelper.PATH_SC_HOME);
            } else {
                navigator = TheRouter.build(RouterHelper.PATH_HOME);
            }
            navigator.withString(KEY_JUMP_TAB, TAB_USERCENTER)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转任务中心
     */
    public static void startTaskFragment() {
        // Unlike the other tab helpers, this always targets PATH_HOME without consulting
        // store-check mode.
        try {
            TheRouter.build(RouterHelper.PATH_HOME)
                    .withString(KEY_JUMP_TAB, TAB_TASK)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启最近阅读页
     */
    public static void startHistoryActivity(String originUserPath) {
        navigation(PATH_HISTORY, originUserPath);
    }

    /**
     * Navigates to "/common/recharge" with userPath, not to the history route.
     */
    public static void startTestHistoryActivity(String originUserPath) {
        navigation("/common/recharge", originUserPath);
    }

    /**
     * 跳转到详情页
     *
     * @param bookId 小说ID
     */
    public static void startBookDetailActivity(String bookId, String source, String originUserPath) {
        // Path choice order: reader by default, book detail when the scheme switch is off, and
        // store-check overrides both. Example: switch off and store-check on gives
        // /storecheck/bookDetails.
        try {
            String path = PATH_BOOK_VIEW;
            if (!CommonStaticConfigManager.getInstance().isSchemeSwitch()) {
                path = PATH_BOOK_DETAIL;
            }
            if (CommonStaticConfigManager.getInstance().checkAppInStoreCheckList()) {
                path = PATH_SC_BOOK_DETAIL;
            }

            if (RouterHelper.PATH_BOOK_VIEW.equals(path)) {
            }

            TheRouter.build(path)
                    .withString(KEY_BOOK_ID, bookId)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到详情页
     *
     * @param bookId 小说ID
     */
    public static void startSexBookDetailActivity(String bookId, String source, String originUserPath, String sexPath) {
        // Same path choice as startBookDetailActivity, adding sexPath under KEY_SEX.
        try {
            String path = PATH_BOOK_VIEW;
            if (!CommonStaticConfigManager.getInstance().isSchemeSwitch()) {
                path = PATH_BOOK_DETAIL;
            }
            if (CommonStaticConfigManager.getInstance().checkAppInStoreCheckList()) {
                path = PATH_SC_BOOK_DETAIL;
            }

            if (RouterHelper.PATH_BOOK_VIEW.equals(path)) {
            }

            TheRouter.build(path)
                    .withString(KEY_BOOK_ID, bookId)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .withString(KEY_SEX, sexPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到作者主页
     *
     * @param authorId 作者ID
     */
    public static void startAuthorActivity(int authorId) {
        // Author id travels as an int extra named "authorId".
        try {
            TheRouter.build(PATH_AUTHOR)
                    .withInt("authorId", authorId)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到详情页，携带reportInfo统计信息
     *
     * @param bookId 小说ID
     */
    public static void startBookDetailActivity(String bookId, String source, String originUserPath, String reportInfo) {
        // This overload ignores the scheme switch: the reader is used unless store-check mode
        // selects the storecheck detail page.
        try {
            String path = PATH_BOOK_VIEW;
            if (CommonStaticConfigManager.getInstance().checkAppInStoreCheckList()) {
                path = PATH_SC_BOOK_DETAIL;
            }
            if (RouterHelper.PATH_BOOK_VIEW.equals(path)) {
            }
            TheRouter.build(path)
                    .withString(KEY_BOOK_ID, bookId)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .withString("reportInfo", reportInfo)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入书架
     * @param activity
     * @param bookIds
     * @param routerCallback
     */
    public static void callAddBookshelfService(Activity activity, List<String> bookIds, IRouterCallback routerCallback) {
        // The service is looked up on each call; when none is registered the callback, if given,
        // receives onFailed(null) and nothing is added.
        IBookshelfService bookshelfService = callBookShelfService();
        if (bookshelfService != null) {
            bookshelfService.addBookshelf(activity, bookIds, routerCallback);
        } else {
            if (routerCallback != null) {
                routerCallback.onFailed(null);
            }
        }
    }

    //调用书架服务
    public static IBookshelfService callBookShelfService() {
        // Resolves the service implementation by interface through TheRouter; callers here treat a
        // null result as unavailable.
        return TheRouter.get(IBookshelfService.class);
    }

    /**
     * 加入书架，携带reportInfo统计信息
     * @param activity
     * @param bookIds
     * @param reportInfo
     * @param routerCallback
     */
    public static void callAddBookshelfService(Activity activity, List<String> bookIds, String reportInfo, IRouterCallback routerCallback) {
        IBookshelfService bookshelfService = callBookShelfService();
        if (bookshelfService != null) {
            // Same null-service handling as the three-argument overload, forwarding reportInfo to
            // the service.
            bookshelfService.addBookshelf(activity, bookIds, reportInfo, routerCallback);
        } else {
            if (routerCallback != null) {
                routerCallback.onFailed(null);
            }
        }
    }

    /**
     * 加入书架无弹窗提示
     */
    public static void callAddBookshelfNoMessageService(Activity activity, List<String> bookIds, IRouterCallback routerCallback) {
        IBookshelfService bookshelfService = callBookShelfService();
        if (bookshelfService != null) {
            // Delegates to the service's no-message add; the null-service path matches the other
            // bookshelf helpers.
            bookshelfService.addBookshelfNoMessage(activity, bookIds, routerCallback);
        } else {
            if (routerCallback != null) {
                routerCallback.onFailed(null);
            }
        }
    }

    /**
     * 获取所有书架数据
     * @param activity
     * @param routerCallback
     */
    public static void callGetAllBooksFromService(Activity activity, IRouterCallback routerCallback) {
        IBookshelfService bookshelfService = callBookShelfService();
        if (bookshelfService != null) {
            // Fetches the shelf through the service; without a service the callback fails
            // immediately with null.
            bookshelfService.getAllBooksFromServer(activity, routerCallback);
        } else {
            if (routerCallback != null) {
                routerCallback.onFailed(null);
            }
        }
    }

    /**
     * 跳转到搜索页
     */
    public static void startSearchActivity(String originUserPath) {
        // Without a search term the search page opens empty, carrying only userPath.
        navigation(PATH_SEARCH, originUserPath);
    }
    /**
     * 跳转到搜索结果页
     */
    public static void startSearchActivity(String book, String originUserPath) {
        try {
            // The term goes in the "book" extra, which the search route receives alongside
            // userPath.
            TheRouter.build(PATH_SEARCH)
                    .withString("book", book)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转到编辑推荐（题目）列表
     *
     * @param editorId 编辑推荐（题目）的ID
     * @param userPath 用于统计
     */
    public static void startEditorRecommendActivity(String editorId, String userPath) {
        try {
            // Editor id and userPath are sent as strings; userPath feeds statistics.
            TheRouter.build(PATH_EDITOR_RECOMMEND)
                    .withString("editorId", editorId)
                    .withString("userPath", userPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一级分类 更多-排行榜（男女频区分）
     *
     * @param rankType       排行榜ID
     * @param accordingToBookId 用户点击作品ID
     * @param originUserPath    用于统计
     * @param channelId         频道ID
     */
    public static void startBookListActivityViaMore(int rankType, String accordingToBookId,
                                                    String originUserPath, String channelId) {
        try {
            // The rank type goes under "subType" as an int, next to the clicked book id and
            // channel.
            TheRouter.build(PATH_BOOK_LIST)
                    .withInt("subType", rankType)
                    .withString("accordingToBookId", accordingToBookId)
                    .withString("userPath", originUserPath)
                    .withString("channelId", channelId)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二级分类 更多-排行榜（男女频区分）
     *
     * @param subClassifyId 二级分类ID
     * @param originUserPath 用于统计
     */
    public static void startBookListActivityViaSubClassify(String subClassifyId, String originUserPath) {
        try {
            // Same list route as the other book-list helpers, keyed by subClassifyId instead of a
            // rank type.
            TheRouter.build(PATH_BOOK_LIST)
                    .withString("subClassifyId", subClassifyId)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更多
     *
     * @param bookListId     作品BookListId
     * @param originUserPath 用于统计
     */
    public static void startBookListActivity(String bookListId, String originUserPath) {
        try {
            // Third entry into the same book list route; the page distinguishes it by the
            // bookListId extra.
            TheRouter.build(PATH_BOOK_LIST)
                    .withString("bookListId", bookListId)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一级分类 更多-女生限定
     *
     * @param rankType          排行榜ID
     * @param accordingToBookId 用户点击作品ID
     * @param originUserPath    用于统计
     * @param channelId         频道ID
     */
    public static void startAssistBookListActivityViaMore(int rankType, String accordingToBookId,
                                                          String originUserPath, String channelId, int position) {
        try {
            // Like startBookListActivityViaMore but targets the assist list and also sends the
            // position.
            TheRouter.build(PATH_ASSIST_BOOK_LIST)
                    .withInt("subType", rankType)
                    .withString("accordingToBookId", accordingToBookId)
                    .withString("userPath", originUserPath)
                    .withString("channelId", channelId)
                    .withInt("position", position)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 排行榜,男女频区分
     *
     * @param originUserPath 用于统计
     * @param classifyId     分类ID
     * @param rankingName    分类名称
     */
    public static void startRankListActivity(String originUserPath, String classifyId, String rankingName) {
        try {
            // Classify id and ranking name are passed as strings with userPath.
            TheRouter.build(PATH_RANKING)
                    .withString("userPath", originUserPath)
                    .withString("classifyId", classifyId)
                    .withString("rankingName", rankingName)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入视频播放页面
     *
     * @param videoResourceId 视频id
     * @param path            来源统计
     */
    public static void startVideoActivity(String videoResourceId, String path) {
        try {
            // The statistics source is sent under "path", unlike the new video routes, which use
            // "playSource".
            TheRouter.build(RouterHelper.PATH_VIDEO_PLAY)
                    .withString("videoResourceId", videoResourceId)
                    .withString("path", path)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入书库
     */
    public static void startLibraryActivity(String originUserPath) {
        // Opens the library with only userPath; startClassifyRankActivity uses the same route with
        // ranking extras.
        navigation(PATH_LIBRARY, originUserPath);
    }

    /**
     * 进入书库-排行榜
     *
     * @param classifyId 排行分类ID
     * @param rankingId  排行ID
     */
    public static void startClassifyRankActivity(String classifyId, String rankingId) {
        try {
            // The ranking id is sent under the "rankType" key.
            TheRouter.build(PATH_LIBRARY)
                    .withString("classifyId", classifyId)
                    .withString("rankType", rankingId)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转我的评论页面
     *
     * @param bookInfo 作品信息
     */
    public static void startBookCommentListActivity(BookInfo bookInfo) {
        try {
            // The book object travels as an object extra under the literal "book_info", matching
            // KEY_BOOK_INFO.
            TheRouter.build(PATH_BOOK_COMMENT_LIST)
                    .withObject("book_info", bookInfo)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转评论回复页面
     * @param commentModel
     */
    public static void startBookCommentReplyActivity(BookCommentModel commentModel) {
        try {
            // Sends the whole comment model as an object extra named "commentModel".
            TheRouter.build(PATH_BOOK_COMMENT_REPLY)
                    .withObject("commentModel", commentModel)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转评论写入页面
     *
     * @param bookId 作品id
     */
    public static void startBookCommentWriteActivity(Activity activity, String bookId, boolean isNight) {
        // Only users with a bound phone number reach the write page; everyone else gets a dialog
        // offering to bind one.
        if (TextUtils.isEmpty(BKUserManager.getInstance().getUserInfo().getPhoneNum())) {// 仅允许绑定过手机号的用户发评论
            final CustomTextViewDialog dialog = new CustomTextViewDialog(activity);
            // 夜间模式适配
            if (isNight() && isNight) {
                dialog.setCustomDialogTheme(true);
            } else {
                dialog.setCustomDialogTheme(false);
            }
            dialog.setMessage(R.string.bind_phone_before_comment);
            dialog.setCertainButton(R.string.bind_phone_before_comment_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the bind flow before dismissing the dialog; the tracker call records
                    // the click for analytics.
                    startBindPhoneActivity();
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setCancelButton(R.string.bind_phone_before_comment_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        } else {
            try {
                // The write page is opened with only the book id; no statistics extras are
                // attached.
                TheRouter.build(PATH_BOOK_COMMENT_WRITE)
                        .withString("bookId", bookId)
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转充值明细页
     */
    public static void startChargeHistoryActivity() {
        // Charge history opens with no extras via the null-returning navigation.
        navigation(PATH_CHARGE_HISTORY);
    }

    /**
     * 跳转消费明细页
     */
    public static void startConsumeInfoListActivity(String type) {
        try {
            // The type string is forwarded as the consume page's "type" extra.
            TheRouter.build(PATH_CONSUME_INFO_LIST)
                    .withString("type", type)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转设置页
     */
    public static void startSettingActivity() {
        navigation(PATH_SETTING);
    }

    /**
     * 跳转福利专区
     */
    public static void startWelfareTaskActivity(String type) {
        // The type string is passed to the welfare task route under "type".
        try {
            TheRouter.build(RouterHelper.PATH_WELFARE_TASK)
                    .withString("type", type)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转充值页
     */
    public static void startChargeActivity() {
        // The recharge URL is opened in the embedded browser only when paynow is on and URLUtil
        // accepts it as an http or https URL; otherwise the native charge page opens.
        if (BKAppConfigManager.getInstance().isPaynow()
                && URLUtil.isNetworkUrl(BKAppConfigManager.getInstance().getRechargeUrl())) {
            String rechargeUrl = BKAppConfigManager.getInstance().getRechargeUrl();

            String url = "http://" + Uri.parse(rechargeUrl).getHost();
            RouterHelper.startMainBrowser(rechargeUrl, "", url);
        } else {
            navigation(PATH_CHARGE);
        }
    }

    /**
     * 跳转VIP页
     */
    public static void startVipActivity(Activity context, String source, int requestCode) {
        // Without an activity the VIP page opens normally; with one it is started for a result
        // using requestCode.
        if (context == null) {
            try {
                TheRouter.build(PATH_VIP)
                        .withString("source", source)
                        .navigation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                TheRouter.build(PATH_VIP)
                        .withString("source", source)
                        .navigation(context, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delegates with offset -1 to the five-argument overload.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber,
                                             String source, String originUserPath) {
        RouterHelper.startBookViewActivity(bookId, chapterNumber,
                -1, source, originUserPath);
    }

    /**
     * Delegates with offset -1 to the overload that adds reportInfo and the reward signal only
     * when each is non-empty.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber,
                                             String source, String originUserPath, String codeSignalReward, String reportInfo) {
        RouterHelper.startBookViewActivity(bookId, chapterNumber,
                -1, source, originUserPath, codeSignalReward, reportInfo);
    }

    /**
     * Starts from the given activity so the left-in and left-out transition animations apply;
     * offset is not sent.
     */
    public static void startBookViewActivity(Activity activity, String bookId, int chapterNumber,
                                             String source, String originUserPath, String reportInfo) {
        try {
            Navigator navigator = TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath);
            if (!TextUtils.isEmpty(reportInfo)) {
                navigator.withString("reportInfo", reportInfo);
            }
            navigator.withInAnimation(R.anim.le_hd_activity_left_in).withOutAnimation(R.anim.le_hd_activity_left_out).navigation(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with offset -1 to the six-argument overload, which sends reportInfo even when
     * empty.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber,
                                             String source, String originUserPath, String reportInfo) {
        RouterHelper.startBookViewActivity(bookId, chapterNumber,
                -1, source, originUserPath, reportInfo);
    }

    /**
     * reportInfo is attached unconditionally, so a null or empty value is still passed to the
     * reader.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber, int offset,
                                             String source, String originUserPath, String reportInfo) {
        try {
            TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withInt(KEY_OFFSET, offset)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .withString("reportInfo", reportInfo)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base reader launch used by the four-argument overload; no reportInfo is sent.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber, int offset,
                                             String source, String originUserPath) {
        try {
            TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withInt(KEY_OFFSET, offset)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the base reader launch plus sexPath under KEY_SEX.
     */
    public static void startSexBookViewActivity(String bookId, int chapterNumber, int offset,
                                             String source, String originUserPath, String sexPath) {
        try {
            TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withInt(KEY_OFFSET, offset)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .withString(KEY_SEX, sexPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks launches coming from a widget through the boolean KEY_WIDGET extra.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber, int offset,
                                             boolean isFormWidget, String source, String originUserPath) {
        try {
            TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withInt(KEY_OFFSET, offset)
                    .withBoolean(KEY_WIDGET, isFormWidget)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reader extras plus the "isFromPush" boolean.
     */
    public static void startBookViewActivityFromPush(String bookId, int chapterNumber, int offset,
                                             String source, String originUserPath, boolean fromPush) {
        try {
            TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withInt(KEY_OFFSET, offset)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath)
                    .withBoolean("isFromPush", fromPush)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optional extras are added only when non-empty, so the reader sees them missing rather than
     * blank.
     */
    public static void startBookViewActivity(String bookId, int chapterNumber, int offset,
                                             String source, String originUserPath, String codeSignalReward, String reportInfo) {
        try {
            Navigator navigator = TheRouter.build(PATH_BOOK_VIEW)
                    .withString(KEY_BOOK_ID, bookId)
                    .withInt(KEY_CHAPTER_NUM, chapterNumber)
                    .withInt(KEY_OFFSET, offset)
                    .withString(KEY_SOURCE, source)
                    .withString("userPath", originUserPath);
            if (!TextUtils.isEmpty(reportInfo)) {
                navigator.withString("reportInfo", reportInfo);
            }
            if (!TextUtils.isEmpty(codeSignalReward)) {
                navigator.withString(KEY_SIGNAL, codeSignalReward);
            }
            navigator.navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转关于页面
     *
     * @param isConnectInfoPage 是否使用连接信息
     */
    public static void startAboutActivity(boolean isConnectInfoPage) {
        // Passes the flag as the "isConnectInfoPage" boolean extra.
        try {
            TheRouter.build(PATH_ABOUT)
                    .withBoolean("isConnectInfoPage", isConnectInfoPage)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转账号注销页面
     */
    public static void startCancellationActivity() {
        try {
            TheRouter.build(PATH_CANCELLATION).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Any exception here is swallowed without being printed.
     */
    public static void startBookEndWebPage(BookInfo bookInfo) {
        try {
            TheRouter.build(RouterHelper.PATH_BOOK_END_WEB_PAGE)
                    .withObject("book_info", bookInfo)
                    .navigation();
        } catch (Exception e) {

        }
    }

    /**
     * Shows the lucky-prize list as a fragment over the given activity rather than starting a new
     * screen.
     */
    public static void startAdListActivity(Activity activity, boolean isAd, boolean isShowChapterCoin, boolean isShowNoticeDialog,
                                       boolean isSpecial, boolean isFromBookView, boolean isUnCommonExit, String source, String openSource) {
        try {
            // 广告总开关屏蔽时直接返回
            if (CommonDataCenter.getInstance().getAdTotalSwitch()) {
                return;
            }
            LuckyPrizeEventReporter.newLuckyPrizeDisplayOrder("LuckyPrizeList");
            // The activity must be a FragmentActivity; any other type throws, which the Throwable
            // catch reports.
            NewLuckyPrizeOptFragment.getInstance(openSource, isAd).
                    show(((FragmentActivity) activity).getSupportFragmentManager(), "");
            BKMobclickAgent.onEvent(ApplicationData.globalContext, "LUCKY_PRIZE_DISPLAY", "opt2", "0");
        } catch (Throwable e) {
            e.printStackTrace();
            // Failures are sent as an exception event with the message, besides being printed.
            CacheAdEventReportHelper.commonExceptionEvent("startAdListActivity.new", e.getMessage());
        }
    }

    /**
     * 追加userPath参数，新增或替换原有数据
     * @param uri
     * @param userPath
     * @return
     */
    private static Uri appendUserPath(Uri uri, String userPath) {
        // An empty userPath returns the URI untouched, keeping any userPath it already carries.
        if (TextUtils.isEmpty(userPath)) {
            return uri;
        }
        return replaceUriParameter(uri, "userPath", userPath);
    }

    /**
     * 新增或替换URI参数
     * @param uri  原始URI
     * @param key  要新增或替换的参数key
     * @param newValue  新参数value
     * @return  新URI
     */
    public static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        // Example: "?a=1&userPath=x" with key userPath and value "y" gives "?a=1&userPath=y"; the
        // key always moves to the end.
        final Set<String> params = uri.getQueryParameterNames();
        // clearQuery keeps scheme, authority, path and fragment, so only the query is rebuilt.
        final Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (String param: params) {
            if (param.equals(key)) {
                continue;
            }
            // getQueryParameter returns the first value only, so a repeated parameter is collapsed
            // to one entry.
            newUri.appendQueryParameter(param, uri.getQueryParameter(param));
        }
        newUri.appendQueryParameter(key, newValue);
        return newUri.build();
    }

    public static boolean isNight() {
        // Reads the "SettingThemeNight" preference, defaulting to false when unset.
        return ToolsPreferences.getPreferences("SettingThemeNight", false);
    }

    public static void startNewVideoActivity(String videoResourceId, String path) {
        // Defaults both flags to false, so history loads and the catalog stays closed.
        startNewVideoActivity(videoResourceId, path, false, false);
    }

    public static void startNewVideoActivity(String videoResourceId, String path, boolean notLoadHistory, boolean isOpenCatalog) {
        try {
            // The statistics source is sent as "playSource", the key all new video routes use.
            TheRouter.build(RouterHelper.PATH_NEW_VIDEO_PLAY)
                    .withString("videoResourceId", videoResourceId)
                    .withBoolean("isOpenCatalog", isOpenCatalog)
                    .withBoolean("notLoadHistory", notLoadHistory)
                    .withString("playSource", path)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startNewVideoActivity(String videoResourceId, int jumpVideoNum, String path) {
        try {
            // Jumping to a specific episode always sets notLoadHistory to true so stored history
            // does not override jumpVideoNum.
            TheRouter.build(RouterHelper.PATH_NEW_VIDEO_PLAY)
                    .withString("videoResourceId", videoResourceId)
                    .withString("playSource", path)
                    .withInt("jumpVideoNum", jumpVideoNum)
                    .withBoolean("notLoadHistory", true)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startBookViewVideoActivity(String videoResourceId, String path) {
        try {
            // Sets showBackBookView to true, the only helper here that sends it.
            TheRouter.build(RouterHelper.PATH_NEW_VIDEO_PLAY)
                    .withString("videoResourceId", videoResourceId)
                    .withBoolean("showBackBookView", true)
                    .withString("playSource", path)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
