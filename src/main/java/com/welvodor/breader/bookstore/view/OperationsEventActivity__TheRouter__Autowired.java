/*
 * Sets mChannelId on an OperationsEventActivity from the string route parameter channelId, asking
 * each parser TheRouter lists in turn. Null results and exceptions leave the field unchanged, and
 * a target of any other class is ignored.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of OperationsEventActivity from the route parameters. */
public class OperationsEventActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.OperationsEventActivity) {
      com.welvodor.breader.bookstore.view.OperationsEventActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.OperationsEventActivity) target;
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          java.lang.String mChannelId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "channelId", 0, "", "com.welvodor.breader.bookstore.view.OperationsEventActivity", "mChannelId", false, "No desc."));
          // If parsers return "a" then "b" for channelId, mChannelId ends as "b".
          if (mChannelId != null) autoInjectTarget.mChannelId = mChannelId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
