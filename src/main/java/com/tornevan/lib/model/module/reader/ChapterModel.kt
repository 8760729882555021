/*
 * Chapter record mapped by Gson, where the JSON keys chapterUrl and backupChapterUrl fill the
 * primary and secondary download URLs.
 */
package com.tornevan.lib.model.module.reader

import com.google.gson.annotations.SerializedName

class ChapterModel {
    var chapterId = 0
    var bookId = 0
    var chapterName: String? = null

    @SerializedName(value = "backupChapterUrl")
    var chapterDownloadUrl2: String? = null

    @SerializedName(value = "chapterUrl")
    var chapterDownloadUrl: String? = null

    @SerializedName(value = "chapterNum")
    var chapterNumber = 0
}
