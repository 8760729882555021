/*
 * Copies two route parameters into a BookOriginalActivity: a ChannelEntity object read under the
 * key channelEntityData into mChannelEntity, and the string originalSubTypeButton into the field
 * of the same name. Each parser from TheRouter is tried in turn for both keys. Non-null results
 * are written, and failures are swallowed per field.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of BookOriginalActivity from the route parameters. */
public class BookOriginalActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.BookOriginalActivity) {
      com.welvodor.breader.bookstore.view.BookOriginalActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.BookOriginalActivity) target;
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          // The type string here is the full class name of ChannelEntity rather than int or
          // String, so the parser has to produce that object. A result of another class fails the
          // cast and is ignored by the catch.
          com.welvodor.breader.commonlib.model.ChannelEntity mChannelEntity = (com.welvodor.breader.commonlib.model.ChannelEntity)parser.parse("com.welvodor.breader.commonlib.model.ChannelEntity", autoInjectTarget, new com.therouter.router.AutowiredItem("com.welvodor.breader.commonlib.model.ChannelEntity", "channelEntityData", 0, "", "com.welvodor.breader.bookstore.view.BookOriginalActivity", "mChannelEntity", false, "No desc."));
          if (mChannelEntity != null) autoInjectTarget.mChannelEntity = mChannelEntity;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String originalSubTypeButton = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "originalSubTypeButton", 0, "", "com.welvodor.breader.bookstore.view.BookOriginalActivity", "originalSubTypeButton", false, "No desc."));
          // A later parser's non-null result overwrites whatever an earlier one wrote here.
          if (originalSubTypeButton != null) autoInjectTarget.originalSubTypeButton = originalSubTypeButton;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
