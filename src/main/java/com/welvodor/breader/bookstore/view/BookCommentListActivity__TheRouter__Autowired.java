/*
 * Gives BookCommentListActivity its mBookInfo: autowiredInject walks TheRouter's parser list and
 * asks each parser for a BookInfo under the key "book_info". Each non-null result is cast and
 * stored. If two parsers both answer, the second parser's object is the one left in the field.
 */
package com.welvodor.breader.bookstore.view;

import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookCommentListActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // A null or differently typed argument is ignored, with no exception and no change.
        if (obj instanceof BookCommentListActivity) {
            BookCommentListActivity target = (BookCommentListActivity) obj;
             {
                Object result = null;
                // An empty parser list leaves mBookInfo at its existing value.
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        result = parser.parse(
                                "com.welvodor.breader.commonlib.model.read.BookInfo",
                                target,
                                new AutowiredItem(
                                        "com.welvodor.breader.commonlib.model.read.BookInfo",
                                        "book_info",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookCommentListActivity",
                                        "mBookInfo",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // If a parser returns something that is not a BookInfo, the cast
                            // throws. The catch then leaves the field unchanged instead of
                            // clearing it.
                            target.mBookInfo = (BookInfo) result;
                        }
                    } catch (Exception e) {
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
