/*
 * Book info for a search result, plus a keyword-match flag; cloning defers to BookInfo.
 */
package com.welvodor.breader.commonlib.model

import com.welvodor.breader.commonlib.model.read.BookInfo

class SearchBookModel : BookInfo() {
    var isMatchingKeywords = false

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
