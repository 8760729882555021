/*
 * Fills BookCommentWriteActivity's mBookId with the String that TheRouter's parsers return for the
 * key "bookId". Every parser in the list is asked in turn. Each non-null answer overwrites the
 * previous one, and null answers leave the field alone.
 */
package com.welvodor.breader.bookstore.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookCommentWriteActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // Other objects and null fall through without effect.
        if (obj instanceof BookCommentWriteActivity) {
            BookCommentWriteActivity target = (BookCommentWriteActivity) obj;
             {
                Object result = null;
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "bookId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookCommentWriteActivity",
                                        "mBookId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // For example, if the first parser returns "17" and the second returns
                            // null, mBookId ends as "17". If the second returns "18" instead, it
                            // ends as "18".
                            target.mBookId = (String) result;
                        }
                    } catch (Exception e) {
                        // Parse or cast failures are swallowed so they do not propagate to the
                        // caller. The trace appears only in debug mode.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
