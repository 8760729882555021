/*
 * Fills four fields of a BookEndVideoFeedPlayActivity from routing parameters: the int "subscript"
 * and the Strings "bookId", "currentBookId" and "source", the last going into mSource. For each
 * parser in TheRouter's list, autowiredInject tries the four keys in that order, each inside its
 * own try. A non-null answer overwrites the field, so later parsers override earlier ones. A null
 * answer or a thrown exception leaves the field as it was.
 */
package com.welvodor.breader.bookstore.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookEndVideoFeedPlayActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // Null or any other type fails the check, and no field is touched.
        if (obj instanceof BookEndVideoFeedPlayActivity) {
            BookEndVideoFeedPlayActivity target = (BookEndVideoFeedPlayActivity) obj;
             {
                // Reused across the four lookups. Each parse call reassigns it, so a String
                // returned for one key cannot reach the int field.
                Object result = null;
                // An empty parser list means none of the four fields changes.
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        // This is the only lookup here typed "int". The remaining three are typed
                        // "java.lang.String".
                        result = parser.parse(
                                "int",
                                target,
                                new AutowiredItem(
                                        "int",
                                        "subscript",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookEndVideoFeedPlayActivity",
                                        "subscript",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // The Integer is unboxed into the int field. For example, an answer of
                            // 3 sets subscript to 3. A String answer such as "3" would throw here
                            // and be swallowed, leaving subscript unchanged.
                            target.subscript = (Integer) result;
                        }
                    } catch (Exception e) {
                        // The exception is logged only in debug mode. The bookId lookup below
                        // still runs for this parser.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                    try {
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "bookId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookEndVideoFeedPlayActivity",
                                        "bookId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // bookId and currentBookId are filled by separate keys and separate
                            // lookups. One being set says nothing about the other.
                            target.bookId = (String) result;
                        }
                    } catch (Exception e) {
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                    try {
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "currentBookId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookEndVideoFeedPlayActivity",
                                        "currentBookId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A null answer keeps the field at its previous value rather than
                            // clearing it.
                            target.currentBookId = (String) result;
                        }
                    } catch (Exception e) {
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                    try {
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "source",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookEndVideoFeedPlayActivity",
                                        "mSource",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // The key "source" maps to mSource, not to a field of the same name.
                            target.mSource = (String) result;
                        }
                    } catch (Exception e) {
                        // Exceptions stop only this one lookup. The loop then continues with the
                        // next parser.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
