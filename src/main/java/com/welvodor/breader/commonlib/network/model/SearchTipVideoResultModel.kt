package com.welvodor.breader.commonlib.network.model

/**
 * The video suggestions for a keyword.
 */
class SearchTipVideoResultModel {
    var list: List<SearchTipVideoModel>? = null
}
