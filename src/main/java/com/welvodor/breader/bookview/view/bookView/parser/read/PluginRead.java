/*
 * Base for chapter readers: setInfo stores the path, character count, position and direction that
 * read uses, and size caches the character total that getSize computes.
 */
package com.welvodor.breader.bookview.view.bookView.parser.read;

import com.welvodor.breader.bookview.view.bookView.parser.model.BaseBlock;

public abstract class PluginRead {
    String path = null;

    int length = 0;

    public static final int DIR_FORWARD = 0;

    public static final int DIR_BACK = 1;

    int dir = DIR_FORWARD;
    /**
     * Zero means not yet counted; setInfo leaves it unchanged, so the cached total stays with the
     * instance.
     */
    int size = 0;
    int skip = 0;

    public PluginRead() {
    }

    public void setInfo(String filePath, int readSize, int readPos, int dirction) {
        //章节路径
        path = filePath;
        //读取的字符数
        length = readSize;
        //从哪里开始读取
        skip = readPos;
        //阅读方向(0 前进方向  1向后读取)
        dir = dirction;
    }

    public abstract BaseBlock[] read() throws Exception;

    //获取章节总字数
    public abstract int getSize();
}
