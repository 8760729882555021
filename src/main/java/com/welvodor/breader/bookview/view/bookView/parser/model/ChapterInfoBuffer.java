/*
 * Chapter info extended with the start, length and end of the slice of chapter text shown on the
 * current screen. The copy constructor carries these three values along with the parent's data,
 * and isStart and isEnd compare the chapter offset and slice length against the chapter size.
 */
package com.welvodor.breader.bookview.view.bookView.parser.model;

import com.welvodor.breader.commonlib.model.read.ChapterInfo;

public class ChapterInfoBuffer extends ChapterInfo {
    /**
     * 当前Buffer在当前一屏中的起始位置
     */
    private int inBufferStart = 0;
    /**
     * 当前Buffer在当前一屏中的长度
     */
    private int inBufferLen = 0;
    /**
     * 当前Buffer在当前一屏中的结束位置
     */
    private int inBufferEnd = 0;

    public ChapterInfoBuffer() {
        super();
    }

    /**
     * The parent constructor copies the chapter fields, then the three slice positions are copied.
     */
    public ChapterInfoBuffer(ChapterInfoBuffer bufferInfo) {
        super(bufferInfo);
        this.setBufferEnd(bufferInfo.getBufferEnd());
        this.setBufferStart(bufferInfo.getBufferStart());
        this.setBufferLen(bufferInfo.getBufferLen());
    }

    /**
     * 设置当前Buffer在当前一屏中的起始位置
     */
    public void setBufferStart(int bufferStart) {
        this.inBufferStart = bufferStart;
    }

    /**
     * 获得当前Buffer在当前一屏中的起始位置
     */
    public int getBufferStart() {
        return inBufferStart;
    }

    /**
     * 设置当前Buffer在当前一屏中的结束位置
     */
    public void setBufferEnd(int inBufferEnd) {
        this.inBufferEnd = inBufferEnd;
    }

    /**
     * 获得当前Buffer在当前一屏中的结束位置
     */
    public int getBufferEnd() {
        return inBufferEnd;
    }

    /**
     * 设置当前Buffer在当前一屏中的长度
     */
    public void setBufferLen(int inBufferLen) {
        this.inBufferLen = inBufferLen;
    }

    /**
     * 获得当前Buffer在当前一屏中的长度
     */
    public int getBufferLen() {
        return inBufferLen;
    }

    /**
     * True when the slice reaches the chapter's last character: offset 3000 plus length 2000
     * equals size 5000. inBufferEnd is not consulted.
     */
    public boolean isEnd() {
        return getChapterOffset() + inBufferLen == getSize();
    }

    /**
     * True only for the first screen of a chapter, when the offset is zero.
     */
    public boolean isStart() {
        return getChapterOffset() == 0;
    }
}
