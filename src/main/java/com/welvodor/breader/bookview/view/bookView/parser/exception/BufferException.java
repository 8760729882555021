package com.welvodor.breader.bookview.view.bookView.parser.exception;

/**
 * Failure while filling the chapter buffer. code tells the read direction (0 back, 2 forward);
 * setChapterInfo records the chapter and offset the failed read started from.
 */
public class BufferException extends Exception {
    private int code = -1;
    private int chapterNum = -1;
    private int chapterOffset = -1;

    public BufferException(String message) {
        super(message);
    }

    public BufferException(String message, int code) {
        super(message);
        this.code = code;
    }

    public void setChapterInfo(int chapterNum, int chapterOffset) {
        this.chapterNum = chapterNum;
        this.chapterOffset = chapterOffset;
    }

    @Override
    public String getMessage() {
        if (chapterNum < 0) {
            return super.getMessage();
        }
        return super.getMessage() + " (chapter " + chapterNum + ", offset " + chapterOffset + ")";
    }
}
