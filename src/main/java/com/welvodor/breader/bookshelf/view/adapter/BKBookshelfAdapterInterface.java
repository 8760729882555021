package com.welvodor.breader.bookshelf.view.adapter;

/**
 * Selection callbacks for bookshelf adapters: clearing or selecting all items and reporting
 * selected counts.
 */
public interface BKBookshelfAdapterInterface {

    /**
     * 取消选中
     */
    void unSelect();

    /**
     * 全部选中
     */
    void allSelect();

    void setAllSelectNum(int n);

    /**
     * 设置选中书籍数量
     *
     * @param n
     */
    void setSelectNum(int n);

    /**
     * 设置非选中状态
     */
    void setUnSelectNum();
}
