/*
 * Interface for components that report the path a user took through the app. Its string constants
 * fall into two sets. One set holds the path codes, which mix short letter-number codes with word
 * names. The other holds the keys those codes are reported under. Implementers return the whole
 * path through getUserPath and the current step's code through getCurrentUserPath.
 */
package com.welvodor.breader.commonlib.statistics;

/**
 * 埋点统计接口
 */
public interface IStatUserPath {


    /**
     * IS_FROM_PUSH, USER_PATH_KEY and USER_PATH_REPORTINFO are key names, while the USER_PATH_CODE
     * constants are the values stored under such keys.
     */
    String IS_FROM_PUSH = "isFromPush";

    /** 推送 **/
    String USER_PATH_CODE_PUSH = "A5";
    /** 闪屏页 **/
    String USER_PATH_CODE_SPLASH = "A6";

    /** 任务 **/
    String USER_PATH_CODE_TASK = "A7";

    /** 福利 **/
    String USER_PATH_CODE_WELFARE = "A8";

    /** 书库 **/
    String USER_PATH_CODE_BOOKSTORE = "bookStore";

    /** 分类页**/
    String USER_PATH_CODE_DISCOVER = "classify";

    /** 排行榜 **/
    String USER_PATH_CODE_RANKING = "ranking";

    /** 广告列表 **/
    String USER_PATH_CODE_AD_LIST = "adList";

    /** 书架 **/
    String USER_PATH_CODE_BOOKSHELF = "bookShelf";

	/** 书架banner **/
    String USER_PATH_CODE_BOOKSHELF_BANNER = "B9";

    /** 空书架推荐 **/
    String USER_PATH_CODE_BOOKSHELF_EMPTY_RECOMMEND = "B10";

    /** 书架编辑推荐 **/
    String USER_PATH_CODE_BOOKSHELF_RECOMMEND_LIKE = "recommendLike";

    /** 本页上报key值 **/
    String USER_PATH_KEY = "userPath";

    /** 浏览器书籍列表 **/
    String USER_PATH_CODE_BROWSER = "B6";

    /** 搜索 **/
    String USER_PATH_CODE_SEARCH = "B7";

    /** 历史 **/
    String USER_PATH_CODE_HISTORY = "B8";

    /** 编辑推荐 **/
    String USER_PATH_CODE_EDITOR_RECOMMEND = "B4";

    /** 编辑书单列表 **/
    String USER_PATH_CODE_EDITOR_LIST = "B5";

    /** 书籍列表 **/
    String USER_PATH_CODE_BOOK_LIST = "bookList";

    /** 书籍详情**/
    String USER_PATH_CODE_DETAIL = "bookDetail";

    /** 书籍内容 **/
    String USER_PATH_CODE_BOOK_VIEW = "C2";

    /** 书籍结束 **/
    String USER_PATH_CODE_BOOK_END = "A7";

    /** 个人页点击 **/
    String USER_PATH_CODE_USERCENTER = "A4";

    /** 畅听 **/
    String USER_PATH_CODE_LISTENBOOK = "listenBook";

    /** 推荐 资源导流页 **/
    String USER_PATH_CODE_LIBRARY = "library";

    /** 上报信息key值 **/
    String USER_PATH_REPORTINFO = "reportInfo";

    /**
     * 获取当前用户路线
     */
    String getUserPath();

    /**
     * 获取当前用户路线的code
     */
    String getCurrentUserPath();
}
