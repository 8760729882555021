/*
 * Book info used as a search tip; clone is declared public and simply calls BookInfo's clone.
 */
package com.welvodor.breader.commonlib.model

import com.welvodor.breader.commonlib.model.read.BookInfo

class SearchTipModel : BookInfo() {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
