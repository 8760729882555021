/*
 * Callbacks for chapter parsing: supplies a chapter's local path and name by book id and chapter
 * index, and receives the parse result.
 */
package com.welvodor.breader.bookview.view.bookView.parser.buffer;

public interface BufferListener {
    /**
     * 返回当前章节的本地路径
     */
    String getChapterPath(String bookId, int chapterIndex);

    /**
     * 返回当前章节名
     */
    String getChapterName(String bookId, int chapterIndex);

    /**
     * 解析失败
     */
    void fail(Exception e);

    /**
     * 解析成功
     */
    void finish();
}
