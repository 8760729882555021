/*
 * Hands BookEndWebPageActivity its mBookInfo by asking each parser in TheRouter's list for a
 * BookInfo under the key "book_info". Null answers are skipped and non-null ones are stored. When
 * more than one parser answers, the last answer is the one that stays.
 */
package com.welvodor.breader.bookstore.view;

import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookEndWebPageActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // If obj is null or of another class, nothing is injected and no exception is raised.
        if (obj instanceof BookEndWebPageActivity) {
            BookEndWebPageActivity target = (BookEndWebPageActivity) obj;
             {
                Object result = null;
                // Iterating the whole list means a later parser can replace an object supplied by
                // an earlier one.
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
                                        "com.welvodor.breader.bookstore.view.BookEndWebPageActivity",
                                        "mBookInfo",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A non-BookInfo result throws on this cast. The catch keeps the
                            // existing mBookInfo.
                            target.mBookInfo = (BookInfo) result;
                        }
                    } catch (Exception e) {
                        // Failures are logged only in debug mode and do not stop the loop.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
