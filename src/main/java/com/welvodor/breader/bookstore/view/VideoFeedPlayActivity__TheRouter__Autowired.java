/*
 * Copies ten route parameters into a VideoFeedPlayActivity: the boolean failarmyCollectStatus,
 * four integers (pageNum, pageType, playPosition, videoType) and five strings (failarmyId,
 * failarmySourceVideoId, source, sourceFrom, videoId). autowiredInject runs all ten lookups once
 * for each parser TheRouter lists. It writes each non-null result into the matching field and
 * drops any exception after printing it in debug mode, so a bad value for one key never blocks the
 * rest.
 */
package com.welvodor.breader.bookstore.view;

/** Fills the routed fields of VideoFeedPlayActivity from the route parameters. */
public class VideoFeedPlayActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";

  public static final String THEROUTER_APT_VERSION = "1.2.2";

  /**
   * Does nothing unless the argument is a VideoFeedPlayActivity; a null argument also fails the
   * instanceof check.
   */
  public static void autowiredInject(java.lang.Object target) {
    if (target instanceof com.welvodor.breader.bookstore.view.VideoFeedPlayActivity) {
      com.welvodor.breader.bookstore.view.VideoFeedPlayActivity autoInjectTarget = (com.welvodor.breader.bookstore.view.VideoFeedPlayActivity) target;
      // For each parser, the ten fields are tried in the order listed. A later parser overwrites
      // any field it also resolves: if the first parser gives pageNum 1 and the second gives 3,
      // mPageNum ends at 3.
      for (com.therouter.router.interceptor.AutowiredParser parser: com.therouter.TheRouter.getParserList()) {
        try {
          // Booleans use the type string boolean and arrive as Boolean. The cast is inside the
          // try, so a non-Boolean result is caught and ignored.
          java.lang.Boolean failarmyCollectStatus = (java.lang.Boolean)parser.parse("boolean", autoInjectTarget, new com.therouter.router.AutowiredItem("boolean", "failarmyCollectStatus", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "failarmyCollectStatus", false, "No desc."));
          if (failarmyCollectStatus != null) autoInjectTarget.failarmyCollectStatus = failarmyCollectStatus;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // The integer fields use the type int; pageNum and pageType feed mPageNum and mPageType.
          java.lang.Integer mPageNum = (java.lang.Integer)parser.parse("int", autoInjectTarget, new com.therouter.router.AutowiredItem("int", "pageNum", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "mPageNum", false, "No desc."));
          if (mPageNum != null) autoInjectTarget.mPageNum = mPageNum;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.Integer mPageType = (java.lang.Integer)parser.parse("int", autoInjectTarget, new com.therouter.router.AutowiredItem("int", "pageType", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "mPageType", false, "No desc."));
          if (mPageType != null) autoInjectTarget.mPageType = mPageType;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // The key is playPosition while the field is mCurrentPosition, so the value must be sent
          // as playPosition to be picked up.
          java.lang.Integer mCurrentPosition = (java.lang.Integer)parser.parse("int", autoInjectTarget, new com.therouter.router.AutowiredItem("int", "playPosition", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "mCurrentPosition", false, "No desc."));
          if (mCurrentPosition != null) autoInjectTarget.mCurrentPosition = mCurrentPosition;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.Integer mVideoType = (java.lang.Integer)parser.parse("int", autoInjectTarget, new com.therouter.router.AutowiredItem("int", "videoType", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "mVideoType", false, "No desc."));
          if (mVideoType != null) autoInjectTarget.mVideoType = mVideoType;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // The failarmyId key feeds the field of the same name; a null result leaves the field
          // unchanged.
          java.lang.String failarmyId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "failarmyId", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "failarmyId", false, "No desc."));
          if (failarmyId != null) autoInjectTarget.failarmyId = failarmyId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String failarmySourceVideoId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "failarmySourceVideoId", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "failarmySourceVideoId", false, "No desc."));
          if (failarmySourceVideoId != null) autoInjectTarget.failarmySourceVideoId = failarmySourceVideoId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // source and sourceFrom are separate keys feeding separate fields, so setting one does
          // not affect the other.
          java.lang.String mSource = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "source", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "mSource", false, "No desc."));
          if (mSource != null) autoInjectTarget.mSource = mSource;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          java.lang.String sourceFrom = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "sourceFrom", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "sourceFrom", false, "No desc."));
          if (sourceFrom != null) autoInjectTarget.sourceFrom = sourceFrom;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
        try {
          // This is the last lookup for each parser. If it fails or returns null, videoId keeps
          // whatever it held before.
          java.lang.String videoId = (java.lang.String)parser.parse("java.lang.String", autoInjectTarget, new com.therouter.router.AutowiredItem("java.lang.String", "videoId", 0, "", "com.welvodor.breader.bookstore.view.VideoFeedPlayActivity", "videoId", false, "No desc."));
          if (videoId != null) autoInjectTarget.videoId = videoId;
        } catch(Exception ex) {
          if (com.therouter.TheRouter.isDebug()) ex.printStackTrace();
        }
      }
    }
  }
}
