package com.welvodor.breader.commonlib.log.sensorDataEvent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent

/**
 * Taps on the search pages: a result, a suggestion, a hot word, a hot book.
 */
class BookSearchClickEvent private constructor(eventName: String) : BKBaseEvent(eventName) {
    @Expose
    @SerializedName("lw_book_id")
    private var bookId: String? = null

    @Expose
    @SerializedName("lw_book_name")
    private var bookName: String? = null

    @Expose
    @SerializedName("lw_search_word")
    private var searchKeyWord: String? = null

    @Expose
    @SerializedName("lw_position")
    private var position: Int? = null

    companion object {
        @JvmStatic
        fun trackSearchResultClickEvent(bookId: String?, bookName: String?, searchKeyWord: String?) {
            val event = BookSearchClickEvent("SearchResultClick")
            event.bookId = bookId
            event.bookName = bookName
            event.searchKeyWord = searchKeyWord
            event.track()
        }

        @JvmStatic
        fun trackSearchRelevanceClickEvent(bookId: String?, bookName: String?, searchKeyWord: String?) {
            val event = BookSearchClickEvent("SearchRelevanceClick")
            event.bookId = bookId
            event.bookName = bookName
            event.searchKeyWord = searchKeyWord
            event.track()
        }

        @JvmStatic
        fun trackSearchKeywordClickEvent(searchKeyWord: String?) {
            val event = BookSearchClickEvent("SearchKeywordClick")
            event.searchKeyWord = searchKeyWord
            event.track()
        }

        @JvmStatic
        fun trackHotSearchClickEvent(position: Int, bookId: String?, bookName: String?) {
            val event = BookSearchClickEvent("HotSearchClick")
            event.position = position
            event.bookId = bookId
            event.bookName = bookName
            event.track()
        }
    }
}
