/*
 * Fills three fields of a RankingActivity from route parameters: the boolean isFromNewBookList,
 * and the strings classifyId and rankingName, which land in mClassifyId and mRankingName. Each
 * parser TheRouter lists is asked for every key. Non-null answers are written, and exceptions are
 * swallowed per field.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of RankingActivity from the route parameters. */
public class RankingActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.RankingActivity) {
      com.welvodor.breader.bookstore.view.RankingActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.RankingActivity) target;
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          // Booleans are requested with the type string boolean and come back boxed as Boolean. A
          // null result leaves isFromNewBookList unchanged, and a non-Boolean result fails the
          // cast inside the try and is ignored.
          java.lang.Boolean isFromNewBookList = (java.lang.Boolean)parser.parse("boolean", autoInjectTarget, new com.therouter.router.AutowiredItem("boolean", "isFromNewBookList", 0, "", "com.welvodor.breader.bookstore.view.RankingActivity", "isFromNewBookList", false, "No desc."));
          if (isFromNewBookList != null) autoInjectTarget.isFromNewBookList = isFromNewBookList;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mClassifyId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "classifyId", 0, "", "com.welvodor.breader.bookstore.view.RankingActivity", "mClassifyId", false, "No desc."));
          if (mClassifyId != null) autoInjectTarget.mClassifyId = mClassifyId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mRankingName = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "rankingName", 0, "", "com.welvodor.breader.bookstore.view.RankingActivity", "mRankingName", false, "No desc."));
          // The route key is rankingName while the field is mRankingName; as with every field, the
          // last non-null parser result wins.
          if (mRankingName != null) autoInjectTarget.mRankingName = mRankingName;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
