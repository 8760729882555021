package com.welvodor.breader.bookview.listenBook.manager;

import android.app.Activity;

/**
 * The one listening session of the app: which book is being listened to and its
 * ListenBookManager, which reads the book aloud page by page.
 */
public class TtsManager {
    private static TtsManager instance;

    public String listenBookId;
    public ListenBookManager listenBookManager;

    public static synchronized TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }

    private TtsManager() {
    }

    /**
     * A session exists (speaking or paused).
     */
    public boolean isCanListen() {
        return listenBookManager != null;
    }

    public boolean isListening() {
        return listenBookManager != null && listenBookManager.isSpeaking();
    }

    /**
     * Starts reading the book aloud at the chapter and offset; a session of another book ends.
     */
    public void startListen(Activity activity, String bookId, String bookName, int chapterNum, int offset) {
        if (listenBookManager != null && !bookId.equals(listenBookId)) {
            stopListen();
        }
        if (listenBookManager == null) {
            listenBookManager = new ListenBookManager(activity, bookId, bookName);
        }
        listenBookId = bookId;
        listenBookManager.openChapterToListen(chapterNum, offset, true);
    }

    public void pauseListen() {
        if (listenBookManager != null) {
            listenBookManager.pause();
        }
    }

    public void resumeListen() {
        if (listenBookManager != null) {
            listenBookManager.resume();
        }
    }

    public void stopListen() {
        if (listenBookManager != null) {
            listenBookManager.release();
        }
        listenBookManager = null;
        listenBookId = null;
    }
}
