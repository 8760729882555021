package com.welvodor.breader.commonlib.network.model

// 中间页搜索结果，视频
class SearchVideoModel {
    // 剧名
    var dramaName: String = ""

    var id: Int = 0

    // 最大集数
    var maxNum: Int = 0

    // 简介
    var describe: String = ""

    // 剧状态
    var status: Int = 0

    // 子类型
    var subType: Int = 0

    // 更新时间
    var updateTime: Long = 0

    // 封面图片
    var coverUrl: String = ""

    // 创建时间
    var createTime: Long? = 0

    // 状态
    var endState: Int? = 0

    // 搜索视频标签集合
    var tagList: List<SearchVideoTagModel>? = null

    /**
     * Starts false on every instance. tagList above may stay null, so callers must check it.
     */
    var isMatchingKeywords = false
}
