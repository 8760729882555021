package com.welvodor.breader.commonlib.advertisement.model;

import java.util.List;

/**
 * 广告位下发的推荐书列表
 */
public class BookAdResListModel {
    private List<BookAdResBean> resultList;

    public List<BookAdResBean> getResultList() {
        return resultList;
    }
}
