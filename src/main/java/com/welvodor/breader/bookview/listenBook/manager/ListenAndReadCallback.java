package com.welvodor.breader.bookview.listenBook.manager;

import com.welvodor.breader.bookview.view.bookView.parser.model.ScreenInfo;

/**
 * What listening tells the reader: the spoken page changed, how far into the page the voice is
 * (characters), listening stopped.
 */
public interface ListenAndReadCallback {
    void listenToNewPage(ScreenInfo screenInfo);

    void listenProgressUpdate(int maxChar, int listenChar);

    void closeListen();
}
