/*
 * Sets BookCommentReplyActivity's mCommentModel from routing parameters by asking each parser in
 * TheRouter's list for a BookCommentModel under the key "commentModel". A null answer is skipped.
 * A non-null answer replaces the field, so the last parser that answers decides the final value.
 */
package com.welvodor.breader.bookstore.view;

import com.welvodor.breader.commonlib.model.BookCommentModel;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookCommentReplyActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // Called with any other type, or with null, the method does nothing.
        if (obj instanceof BookCommentReplyActivity) {
            BookCommentReplyActivity target = (BookCommentReplyActivity) obj;
             {
                Object result = null;
                // Parsers are consulted in the order TheRouter returns them. No parser stops the
                // loop early.
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        result = parser.parse(
                                "com.welvodor.breader.commonlib.model.BookCommentModel",
                                target,
                                new AutowiredItem(
                                        "com.welvodor.breader.commonlib.model.BookCommentModel",
                                        "commentModel",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookCommentReplyActivity",
                                        "mCommentModel",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A result of the wrong type makes this cast throw. The catch below
                            // absorbs the exception, and the field keeps its prior object.
                            target.mCommentModel = (BookCommentModel) result;
                        }
                    } catch (Exception e) {
                        // Exceptions are logged only in debug mode and never rethrown, so a faulty
                        // parser cannot abort the remaining ones.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
