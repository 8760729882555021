/*
 * Supplies chapter file paths and names to BookManage and receives its render success or error
 * message.
 */
package com.welvodor.breader.bookview.view.bookView.parser;

public interface BookManagerListener {

    // 获取章节路径
    String getChapterPath(String id, int chapter);

    // 获取章节名
    String getChapterName(String id, int chapter);

    // 渲染完成
    void renderFinish();

    // 渲染错误
    void renderError(String errorMsg);
}
