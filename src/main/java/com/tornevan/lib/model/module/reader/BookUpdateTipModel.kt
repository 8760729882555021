/*
 * Open model for book update tips; serial starts false and bookStatus starts true, while other
 * numbers start at 0 and strings null.
 */
package com.tornevan.lib.model.module.reader

open class BookUpdateTipModel {
    var numOfChars = 0 // 书籍字数
    var maxPartNum = 0
    var title: String? = null
    var maxPartName: String? = null // 最新一集名称
    var maxPartCreateDateStr: String? = null // 最近一次更新时间
    var authors: String? = null
    var type = 0
    var multimediaType = 0 // 多媒体类型
    var serial = false // 是否连载
    var id = 0
    var coverImage: String? = null
    var bookStatus = true
    var totalCount = 0
}
