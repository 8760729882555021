/*
 * Copies the string route parameters classifyId and rankType into the mClassifyId and rankType
 * fields of a ClassifyRankActivity. Each of TheRouter's parsers is asked in order, and only
 * non-null results are kept, so the last parser that resolves a key decides its value.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of ClassifyRankActivity from the route parameters. */
public class ClassifyRankActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.ClassifyRankActivity) {
      com.welvodor.breader.bookstore.view.ClassifyRankActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.ClassifyRankActivity) target;
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          // An exception for this field, including a failed cast, is printed only in debug mode
          // and does not stop rankType from being tried.
          java.lang.String mClassifyId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "classifyId", 0, "", "com.welvodor.breader.bookstore.view.ClassifyRankActivity", "mClassifyId", false, "No desc."));
          if (mClassifyId != null) autoInjectTarget.mClassifyId = mClassifyId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String rankType = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "rankType", 0, "", "com.welvodor.breader.bookstore.view.ClassifyRankActivity", "rankType", false, "No desc."));
          // A null result leaves rankType as it was before the call.
          if (rankType != null) autoInjectTarget.rankType = rankType;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
