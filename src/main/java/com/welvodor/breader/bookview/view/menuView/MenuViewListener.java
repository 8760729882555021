package com.welvodor.breader.bookview.view.menuView;

/**
 * Callbacks from the reader menu views to their host, one method per menu action. changeFontSize
 * and changeTheme carry all the layout and color values together, so the host can apply each
 * change in a single step.
 */
public interface MenuViewListener {

    //打开菜单
    void openMenu();

    //关闭菜单
    void closeMenu();

    //立即打开vip弹窗
    void openVipDialog();

    //显示vip弹窗
    void showVipDialog();

    //打开目录
    void openDirectory();

    //进度跳转
    void bookJump(float targetPercent);

    //章评
    void bookCircle();

    //打开设置
    void openSetting();

    //字体大小改变
    boolean changeFontSize(float lineSpacingSizeMultiply, float lineSpaceExtra, int fontSize);

    //背景颜色改变
    void changeTheme(boolean isDay, int bgColor, int chapterTitleFontColor, int chapterContentFontColor, int chapterFinishContentBgColor, int chapterHintFontColor);

    //其他设置
    void moreSettings();

    //章节跳转
    void preChapter();

    //章节跳转
    void nextChapter();

    //打开评论
    void openComment();

    //加入书架
    void addBookshelf();

    //打开作者赠送界面
    void openGrant();

    //打开分享
    void openShare();

    void startListenBook();

    //隐藏广告
    void hideAd();

    //书籍详情
    void startDetail();

    //客服反馈
    void feedback();

    //整本购买
    void buyBook();

    //切换翻页方式
    void changeFlipage(int animationId);

    void back();

}
