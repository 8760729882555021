/*
 * Callbacks that BookshelfPopupWindowManager invokes to switch the shelf view, enter edit mode and
 * delete selected books.
 */
package com.welvodor.breader.bookshelf.view.popupView;

public interface BookshelfPopupWindowListener {

    void switchShelfView();

    void showEditMode();

    void deleteSelectBooks();

}
