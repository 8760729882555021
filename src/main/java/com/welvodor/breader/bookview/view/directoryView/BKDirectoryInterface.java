package com.welvodor.breader.bookview.view.directoryView;

import com.welvodor.breader.commonlib.model.read.BookMarkInfo;

/**
 * BKDirectoryView 交互接口,用于界面间的互相调用
 */

public interface BKDirectoryInterface {

    // 打开指定卷和指定章
    void openCatalog(String volume, int position);

    //打开书签位置
    void openMark(BookMarkInfo bookMarkInfo);

    //删除当前书签
    void deleteMark(BookMarkInfo bookMarkInfo);

    //显示推广
    void showAd();

}
