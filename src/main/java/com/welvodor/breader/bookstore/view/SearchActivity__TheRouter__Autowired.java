/*
 * Sets mDefaultKeyWord on a SearchActivity from the string route parameter under the key book. It
 * tries each of TheRouter's parsers in order and keeps the last non-null result.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of SearchActivity from the route parameters. */
public class SearchActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.SearchActivity) {
      com.welvodor.breader.bookstore.view.SearchActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.SearchActivity) target;
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          // The route key is book, not a name matching the field, so the default keyword must be
          // supplied under book to reach mDefaultKeyWord.
          java.lang.String mDefaultKeyWord = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "book", 0, "", "com.welvodor.breader.bookstore.view.SearchActivity", "mDefaultKeyWord", false, "No desc."));
          if (mDefaultKeyWord != null) autoInjectTarget.mDefaultKeyWord = mDefaultKeyWord;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
