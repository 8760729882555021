/*
 * Fills AuthorListActivity's mAuthorId from routing parameters: autowiredInject asks each parser
 * registered with TheRouter for an int under the key "authorId" and stores any non-null answer.
 * Parsers are asked in list order and each non-null answer overwrites the last, so when several
 * parsers answer, the last one wins.
 */
package com.welvodor.breader.bookstore.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class AuthorListActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        // Any other object, including null, fails this check, and the method returns without
        // touching anything.
        if (obj instanceof AuthorListActivity) {
            AuthorListActivity target = (AuthorListActivity) obj;
             {
                Object result = null;
                // With an empty parser list the loop body never runs, and mAuthorId keeps whatever
                // value the activity already held.
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        result = parser.parse(
                                "int",
                                target,
                                new AutowiredItem(
                                        "int",
                                        "authorId",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.AuthorListActivity",
                                        "mAuthorId",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            // The Integer is unboxed into the int field. A result of any other
                            // type throws ClassCastException here, and the catch below swallows
                            // it, so mAuthorId keeps its previous value.
                            target.mAuthorId = (Integer) result;
                        }
                    } catch (Exception e) {
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                }
             }
        }
    }
}
