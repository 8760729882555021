/*
 * Contract for a reading menu: open with a book, close, report state, release, show shelf status
 * and set jump percent.
 */
package com.welvodor.breader.bookview.view.menuView;

import com.welvodor.breader.commonlib.model.read.BookInfo;

public interface IMenuManager {
    void openMenu(BookInfo bookInfo);

    void closeMenu();

    boolean isCanCLose();

    boolean isShow();

    void release();

    //是否显示已加书架
    void showAddBookshelf(boolean isShow);

    void setJumpPercent(float percent);
}
