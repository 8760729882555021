/*
 * Holds one video tag: tag id, tag name and the video's id.
 */
package com.welvodor.breader.commonlib.network.model

class SearchVideoTagModel {
    // 搜索视频标签id
    var tagId = 0

    // 搜索视频标签名称
    var tagName: String? = null

    // 视频id
    var videoResourceId = 0
}
