/*
 * Sets mEditorId on an EditorRecommendActivity from the string route parameter editorId, trying
 * each parser TheRouter lists in order. A null result leaves the field as it was, and a target of
 * any other class is ignored.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of EditorRecommendActivity from the route parameters. */
public class EditorRecommendActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.EditorRecommendActivity) {
      com.welvodor.breader.bookstore.view.EditorRecommendActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.EditorRecommendActivity) target;
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          java.lang.String mEditorId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "editorId", 0, "", "com.welvodor.breader.bookstore.view.EditorRecommendActivity", "mEditorId", false, "No desc."));
          // When several parsers all return a value, the last one's string is the one kept.
          if (mEditorId != null) autoInjectTarget.mEditorId = mEditorId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
