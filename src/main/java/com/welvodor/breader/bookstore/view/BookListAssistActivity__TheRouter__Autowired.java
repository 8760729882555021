/*
 * Copies route parameters into eleven fields of a BookListAssistActivity: two integers under the
 * keys position and subType, and nine strings such as bookId, channelId and refresh_id.
 * autowiredInject asks each parser registered with TheRouter, in list order, to resolve every
 * field. It writes only non-null results. A field that no parser resolves keeps the value it
 * already had, and a later parser's result replaces an earlier one's.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of BookListAssistActivity from the route parameters. */
public class BookListAssistActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  /**
   * The caller passes the object to fill. A null, or an object of any other class, fails the
   * instanceof test, and the call returns without changing anything.
   */
  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.BookListAssistActivity) {
      com.welvodor.breader.bookstore.view.BookListAssistActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.BookListAssistActivity) target;
      // Every field is offered to every parser. If parsers A then B resolve position to 2 and 5,
      // mPosition ends at 5. An empty parser list leaves all fields untouched.
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          // The first argument and the item both give the declared type int, the second item
          // string is the route key, and the sixth is the field name; here position feeds
          // mPosition. The cast is inside the try, so a parser result of another type throws
          // ClassCastException and is dropped like any other failure.
          java.lang.Integer mPosition = (java.lang.Integer)parser.parse("int", autoInjectTarget, new com.therouter.router.AutowiredItem("int", "position", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mPosition", false, "No desc."));
          // The null check keeps the field's current value when this parser returns nothing for
          // the key.
          if (mPosition != null) autoInjectTarget.mPosition = mPosition;
        } catch(Exception ex) {
          // Each field has its own try, so one failing key does not stop the later keys or the
          // next parser. The exception is printed only when TheRouter reports debug mode and is
          // otherwise discarded.
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // Same pattern as position, with the key subType and the type int.
          java.lang.Integer mSubType = (java.lang.Integer)parser.parse("int", autoInjectTarget, new com.therouter.router.AutowiredItem("int", "subType", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mSubType", false, "No desc."));
          if (mSubType != null) autoInjectTarget.mSubType = mSubType;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // String fields pass java.lang.String as their type; the key accordingToBookId feeds
          // mAccordingToBookId.
          java.lang.String mAccordingToBookId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "accordingToBookId", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mAccordingToBookId", false, "No desc."));
          if (mAccordingToBookId != null) autoInjectTarget.mAccordingToBookId = mAccordingToBookId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mBookId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "bookId", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mBookId", false, "No desc."));
          if (mBookId != null) autoInjectTarget.mBookId = mBookId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mBookListId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "bookListId", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mBookListId", false, "No desc."));
          if (mBookListId != null) autoInjectTarget.mBookListId = mBookListId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mChannelId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "channelId", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mChannelId", false, "No desc."));
          if (mChannelId != null) autoInjectTarget.mChannelId = mChannelId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mRankingId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "rankingId", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mRankingId", false, "No desc."));
          if (mRankingId != null) autoInjectTarget.mRankingId = mRankingId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // The key passed to the parsers is refresh_id, with an underscore unlike the other keys,
          // so that exact spelling is what gets looked up for mRefreshId.
          java.lang.String mRefreshId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "refresh_id", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mRefreshId", false, "No desc."));
          if (mRefreshId != null) autoInjectTarget.mRefreshId = mRefreshId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mSource = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "source", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mSource", false, "No desc."));
          if (mSource != null) autoInjectTarget.mSource = mSource;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String mSubClassifyId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "subClassifyId", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mSubClassifyId", false, "No desc."));
          if (mSubClassifyId != null) autoInjectTarget.mSubClassifyId = mSubClassifyId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // This is the last field tried for each parser. The loop then moves to the next parser
          // and starts again at position.
          java.lang.String mUserPath = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "userPath", 0, "", "com.welvodor.breader.bookstore.view.BookListAssistActivity", "mUserPath", false, "No desc."));
          if (mUserPath != null) autoInjectTarget.mUserPath = mUserPath;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
