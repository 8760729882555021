/*
 * Copies route parameters into a VideoPlayActivity. For each parser TheRouter supplies, it asks
 * for the "path" and "videoResourceId" values as strings and stores any non-null result in mPath
 * and mVideoResourceId. Parsers run in list order, so a later parser's non-null value replaces an
 * earlier one. Failures are swallowed per field, so one bad parameter leaves that field unchanged
 * and does not stop the other.
 */
package com.welvodor.breader.bookstore.video.play;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class VideoPlayActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.2";

    public static final String TAG = "Created by " + "routerdev" + ", and APT Version is " + THEROUTER_APT_VERSION + ".";

    public static void autowiredInject(Object target) {
        // Any other target type is ignored without error.
        if (target instanceof com.welvodor.breader.bookstore.video.play.VideoPlayActivity) {
            String typeName = "java.lang.String";
            Object injectObject;
            // Both fields are tried against every parser, not only until the first one succeeds.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    injectObject = parser.parse(typeName, target,
                            new AutowiredItem(
                                typeName, "path", 0, "",
                                "com.welvodor.breader.bookstore.video.play.VideoPlayActivity",
                                "mPath", false,
                                "No desc."
                            )
                    );
                    // A null result leaves the field's current value in place.
                    if (injectObject!=null) {
                        ((com.welvodor.breader.bookstore.video.play.VideoPlayActivity) target).mPath = (String) injectObject;
                    }
                } catch (Exception ignored) {
                    // Exceptions, including a ClassCastException from the String cast, are printed
                    // only in debug mode and are otherwise dropped.
                    if (TheRouter.isDebug()) {
                        ignored.printStackTrace();
                    }
                }
                try {
                    injectObject = parser.parse(typeName, target,
                            new AutowiredItem(
                                typeName, "videoResourceId", 0, "",
                                "com.welvodor.breader.bookstore.video.play.VideoPlayActivity",
                                "mVideoResourceId", false,
                                "No desc."
                            )
                    );
                    if (injectObject!=null) {
                        ((com.welvodor.breader.bookstore.video.play.VideoPlayActivity) target).mVideoResourceId = (String) injectObject;
                    }
                } catch (Exception ignored) {
                    if (TheRouter.isDebug()) {
                        ignored.printStackTrace();
                    }
                }
            }
        }
    }
}
