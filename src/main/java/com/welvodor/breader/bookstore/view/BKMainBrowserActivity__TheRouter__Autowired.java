/*
 * Copies three String routing parameters into a BKMainBrowserActivity: key "Referer" into referer,
 * "url" into browserUrl and "userPath" into mUserPath. For each parser in TheRouter's list,
 * autowiredInject asks for all three keys in that order before moving to the next parser. A later
 * parser's non-null answer therefore overwrites an earlier one. Each lookup sits in its own try,
 * so a parser that throws on one key is still asked for the others.
 */
package com.welvodor.breader.bookstore.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BKMainBrowserActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static void autowiredInject(Object obj) {
        if (obj instanceof BKMainBrowserActivity) {
            BKMainBrowserActivity target = (BKMainBrowserActivity) obj;
             {
                // All three lookups share this variable. Each parse call reassigns it before the
                // null check, so one key's value cannot reach another field. If parse throws, the
                // assignment is skipped.
                Object result = null;
                for (AutowiredParser parser : TheRouter.getParserList()) {
                    try {
                        // The key "Referer" starts with a capital letter while the field does not,
                        // so a lowercase "referer" parameter would not match this lookup.
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "Referer",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BKMainBrowserActivity",
                                        "referer",
                                        false,
                                        "No desc."
                                )
                        );
                                               // A null answer means this parser has nothing for
                                               // the key. The field then keeps what an earlier
                                               // parser or the activity itself set.
                                               if (result != null) {
                            target.referer = (String) result;
                        }
                    } catch (Exception e) {
                        // The failure is swallowed so injection cannot crash the caller. The stack
                        // trace is printed only when TheRouter reports debug mode.
                        if(TheRouter.isDebug()) e.printStackTrace();
                    }
                    try {
                        // Key and field names differ here: a parameter named "url" ends up in
                        // browserUrl.
                        result = parser.parse(
                                "java.lang.String",
                                target,
                                new AutowiredItem(
                                        "java.lang.String",
                                        "url",
                                        0,
                                        "",
                                        "com.welvodor.breader.bookstore.view.BKMainBrowserActivity",
                                        "browserUrl",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
                            target.browserUrl = (String) result;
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
                                        "com.welvodor.breader.bookstore.view.BKMainBrowserActivity",
                                        "mUserPath",
                                        false,
                                        "No desc."
                                )
                        );
                                               if (result != null) {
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
