/*
 * Callbacks for adding a bookmark, deleting one, and ending a bookmark action.
 */
package com.welvodor.breader.bookview.view.bookView.bookmark;

public interface BookMarkListener {
    void addBookMark();

    void deleteBookMark();

    void bookMarkEnd();
}
