/*
 * Fills BKHistoryActivity's mUserPath field from the "userPath" route parameter. Each parser
 * registered with TheRouter is tried in turn, and every non-null result overwrites the field, so
 * the last parser that answers wins. A parser's exception is printed only in debug mode and is
 * otherwise ignored.
 */
package com.welvodor.breader.bookshelf.view;

public class BKHistoryActivity__TheRouter__Autowired {
  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

  public static void autowiredInject(Object obj) {

    // Objects of any other type are left untouched.
    if (obj instanceof com.welvodor.breader.bookshelf.view.BKHistoryActivity) {
      final com.welvodor.breader.bookshelf.view.BKHistoryActivity tmpObj = ((com.welvodor.breader.bookshelf.view.BKHistoryActivity) obj);
      {
        for (com.therouter.router.interceptor.AutowiredParser parser : com.therouter.TheRouter.getParserList()) {
          try {
            Object result = parser.parse("java.lang.String", tmpObj, new com.therouter.router.AutowiredItem("java.lang.String", "userPath", 0, "", "com.welvodor.breader.bookshelf.view.BKHistoryActivity", "mUserPath", false,"No desc."));
            if (result != null) {
              // autowired String userPath
              // desc: No desc.
              tmpObj.mUserPath = (String) result;
            }
          } catch (Exception e) {
            if (com.therouter.TheRouter.isDebug()) {
              e.printStackTrace();
            }
          }
        }
      }
    }
  }
}
