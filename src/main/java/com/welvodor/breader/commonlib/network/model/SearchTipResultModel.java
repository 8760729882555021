package com.welvodor.breader.commonlib.network.model;

import com.welvodor.breader.commonlib.model.SearchTipModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索提示类:
 */
public class SearchTipResultModel {
    /**
     * 命中的数量
     */
    public int totalNum;
    /**
     * 比率
     */
    public String ratio;
    /**
     * 搜索列表
     */
    public List<SearchTipModel> bookInfoList = new ArrayList<SearchTipModel>();

}
