package com.welvodor.breader.commonlib.network.model

/**
 * A video suggestion item with SearchVideoModel's fields, minus tags and the keyword flag.
 */
class SearchTipVideoModel {
    // 剧名
    var dramaName: String = ""

    var id = 0

    // 最大集数
    var maxNum = 0

    // 简介
    var describe = ""

    // 剧状态
    var status = 0

    // 子类型
    var subType = 0

    // 更新时间
    var updateTime: Long = 0

    // 封面图片
    var coverUrl = ""

    // 创建时间
    var createTime: Long? = 0

    // 状态
    var endState: Int? = 0
}
