/*
 * Copies nine routing parameters into a BookListActivity: the int "subType" into mSubType, and the
 * Strings "accordingToBookId", "bookListId", "channelId", "classifyId", "labelId", "labelName",
 * "rankingId" and "subClassifyId" into the matching m-prefixed fields. autowiredInject walks
 * TheRouter's parser list and, for each parser, tries the nine keys in that fixed order. A
 * non-null answer overwrites the field, so a later parser overrides an earlier one. Each key has
 * its own try block, so one parser failing on one key does not keep the other keys from being
 * filled.
 */
package com.welvodor.breader.bookstore.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BookListActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // Null or a non-BookListActivity argument is ignored, and the method returns without
        // changes.
        if (obj instanceof BookListActivity) {
            BookListActivity target = (BookListActivity) obj;
             {
                // All nine lookups share this variable. Every parse call reassigns it before the
                // null check, so one key's answer cannot be stored into another field.
                Object result = null;
                // Outer loop over parsers, inner sequence over keys: with two parsers, all nine
                // keys are asked of the first parser, then all nine of the second.
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        // The only int-typed lookup in this method. All later lookups ask for
                        // java.lang.String.
                        result = parser.parse(
                                "int",
                                target,
                                new AutowiredItem(
                                        "int",
                                        "subType",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mSubType",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // The Integer is unboxed into mSubType. For example, an answer of 2
                            // sets it to 2. A null answer leaves it unchanged. A String such as
                            // "2" fails the cast and is swallowed by the catch.
                            target.mSubType = (Integer) result;
                        }
                    } catch (Exception e) {
                        // Failures are logged only in debug mode. The next key is still tried with
                        // the same parser.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                    try {
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "accordingToBookId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mAccordingToBookId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A null answer leaves mAccordingToBookId as it was. Parameters absent
                            // from every parser never overwrite a field.
                            target.mAccordingToBookId = (String) result;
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
                                        "bookListId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mBookListId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // Stored as given, with no trimming or format check here.
                            target.mBookListId = (String) result;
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
                                        "channelId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mChannelId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // Worked case: if the first parser returns "c1" and the second returns
                            // "c2", mChannelId ends as "c2". If the second returns null, it stays
                            // "c1".
                            target.mChannelId = (String) result;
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
                                        "classifyId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mClassifyId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // classifyId and subClassifyId come from separate keys and are set
                            // independently, so either can be filled while the other keeps its
                            // earlier value.
                            target.mClassifyId = (String) result;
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
                                        "labelId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mLabelId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // labelId and labelName are also looked up separately. A parser can
                            // supply one without the other.
                            target.mLabelId = (String) result;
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
                                        "labelName",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mLabelName",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // A non-String answer throws on this cast. The catch leaves mLabelName
                            // untouched.
                            target.mLabelName = (String) result;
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
                                        "rankingId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mRankingId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // As with the other String keys, the key name minus the "m" prefix
                            // matches the field name.
                            target.mRankingId = (String) result;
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
                                        "subClassifyId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BookListActivity",
                                        "mSubClassifyId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // Last lookup for the current parser. Once it finishes or throws, the
                            // loop continues with the next parser in TheRouter's list.
                            target.mSubClassifyId = (String) result;
                        }
                    } catch (Exception e) {
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
