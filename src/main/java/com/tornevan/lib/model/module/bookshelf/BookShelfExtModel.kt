/*
 * Mutable bookshelf extras in which each tag text pairs with a URL; strings start null, numbers 0,
 * the flag false.
 */
package com.tornevan.lib.model.module.bookshelf

class BookShelfExtModel {
    var segmentCheckedIndex = 0
    var extraReviewsTagText: String? = null
    var extraReviewsTagUrl: String? = null
    var rankingTagText: String? = null
    var rankingUrl: String? = null
    var longReviewsTagText: String? = null
    var longReviewsTagUrl: String? = null
    var hasSegmentStem = false
    var bookId = 0
}
