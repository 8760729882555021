package com.welvodor.breader.bookshelf.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

/**
 * 书架Banner推荐书
 */
public class RecommendBannerInfo extends BookInfo {
}
