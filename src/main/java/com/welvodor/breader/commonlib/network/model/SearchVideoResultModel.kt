package com.welvodor.breader.commonlib.network.model

/**
 * One page of video search results.
 */
class SearchVideoResultModel {
    var list: List<SearchVideoModel>? = null
}
