/*
 * Loads six String routing parameters into a BookDetailActivity: "bookId", "refresh_id",
 * "reportInfo", "sexSelect", "source" and "userPath" go into mBookId, mRefreshId, mReportInfo,
 * mSexSelect, mSource and mUserPath. autowiredInject loops over TheRouter's parsers and, for each
 * parser, tries all six keys in that fixed order. A non-null answer overwrites the field, so a
 * later parser wins over an earlier one. Each key has its own try, so one failing lookup does not
 * skip the rest.
 */
package com.welvodor.breader.bookstore.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookDetailActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // Anything that is not a BookDetailActivity, including null, is ignored.
        if (obj instanceof BookDetailActivity) {
            BookDetailActivity target = (BookDetailActivity) obj;
             {
                // One variable serves all six lookups. It is reassigned by each parse call before
                // its null check, so a value meant for one field is not written into another.
                Object result = null;
                // The loop runs parsers in outer order and keys in inner order: with two parsers,
                // all six keys are asked of the first before any is asked of the second.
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
                                        "com.welvodor.breader.bookstore.view.BookDetailActivity",
                                        "mBookId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A null result leaves mBookId as it was, whether that value came from
                            // the activity or from an earlier parser.
                            target.mBookId = (String) result;
                        }
                    } catch (Exception e) {
                        // Failures are logged only in debug mode. The loop then moves on to the
                        // next key with the same parser.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                    try {
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "refresh_id",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookDetailActivity",
                                        "mRefreshId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // Worked case: if the first parser returns "r1" and the second returns
                            // null, mRefreshId is "r1". If the second returns "r2", it becomes
                            // "r2".
                            target.mRefreshId = (String) result;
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
                                        "reportInfo",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookDetailActivity",
                                        "mReportInfo",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A non-String result makes this cast throw ClassCastException. The
                            // catch leaves mReportInfo untouched.
                            target.mReportInfo = (String) result;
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
                                        "sexSelect",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookDetailActivity",
                                        "mSexSelect",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // The value is stored as a raw String, with no parsing or validation
                            // at this point.
                            target.mSexSelect = (String) result;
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
                                        "com.welvodor.breader.bookstore.view.BookDetailActivity",
                                        "mSource",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // Same key-to-field pattern as above: "source" lands in mSource only
                            // when the parser returns non-null.
                            target.mSource = (String) result;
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
                                        "userPath",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookDetailActivity",
                                        "mUserPath",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // Last of the six lookups for this parser. Any exception here is
                            // caught like the others, so the loop always goes on to the next
                            // parser.
                            target.mUserPath = (String) result;
                        }
                    } catch (Exception e) {
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
