/*
 * Book metadata mapped by Gson, where several properties are read from JSON keys with other names;
 * the class is open for subclasses.
 */
package com.tornevan.lib.model.module.reader

import com.google.gson.annotations.SerializedName

open class BookModel {
    var bookId = 0
    var bookName: String? = null

    /**
     * Gson fills this from either bookCoverUrl or coverImage, and writes it back as bookCoverUrl.
     */
    @SerializedName(value = "bookCoverUrl", alternate = ["coverImage"])
    var bookCoverUrl: String? = null

    @SerializedName("totalWords")
    var totalWordNumber: String? = null

    /**
     * Read from chapterTotalNum or totalNum; stays 0 if neither key is present.
     */
    @SerializedName(value = "chapterTotalNum", alternate = ["totalNum"])
    var totalChapterNumber = 0

    @SerializedName("author")
    var bookAuthor: String? = null
    var authorId = 0

    @SerializedName("classify")
    var categoryName: String? = null

    @SerializedName("intro")
    var introduction: String? = null

    @SerializedName("newestChapter")
    var maxChapterName: String? = null

    /**
     * Boxed so that a missing isSerial key leaves null, distinct from false.
     */
    @SerializedName("isSerial")
    var serial: Boolean? = null
}
