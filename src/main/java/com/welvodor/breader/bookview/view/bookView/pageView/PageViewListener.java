/*
 * Callbacks a page view uses to fetch the previous, current and next screens, trigger composing,
 * flip pages or chapters, check bookmarks and toggle auto page turning.
 */
package com.welvodor.breader.bookview.view.bookView.pageView;

import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;

/**
 * 获取内容
 */
public interface PageViewListener {
    ScreenInfo getNextSrc();

    ScreenInfo getPreSrc();

    ScreenInfo getCurSrc();

    void flushSrc(boolean isSrcUpdates);

    void flipChapter(boolean isNext);

    void composePre() throws Exception;

    void composeNext() throws Exception;

    void flipBeforePage();

    void flipNextPage();

    boolean isHaveBookMark(ScreenInfo screenInfo);

    /**
     * 开始或停止自动翻页
     */
    void startAutoAnim(boolean isStartAutoAnim);
}
