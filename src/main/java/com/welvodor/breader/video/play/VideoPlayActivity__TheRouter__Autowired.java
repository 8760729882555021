/*
 * Copies values passed to VideoPlayActivity into seven of its fields: three booleans, one int, two
 * strings and one long. For each parser TheRouter returns, autowiredInject asks for each field's
 * value by key and declared type. Any non-null result is written into the activity, and a failure
 * only skips that field. A field that no parser fills keeps the value it already had.
 */
package com.welvodor.breader.video.play;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class VideoPlayActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";
    public static final String THEROUTER_APT_VERSION = "1.2.2";

    /**
     * Takes Object so any target can be passed. Only a VideoPlayActivity gets fields set; anything
     * else, null included because instanceof is false for null, returns at once without touching
     * the parsers.
     */
    public static void autowiredInject(Object target) {
        if (!(target instanceof VideoPlayActivity)) {
            return;
        }

        VideoPlayActivity ele = (VideoPlayActivity) target;
        // Every registered parser is asked for every field, in list order. When two parsers both
        // return a value, the later one wins because each non-null result overwrites the field. An
        // empty parser list leaves the activity untouched.
        for (AutowiredParser parser : TheRouter.getParserList()) {

            // Each field has its own try block. A parser that throws, or returns an object of the
            // wrong type and so fails the cast, only skips that field for that parser; the
            // remaining fields and parsers still run.
            try {
                // The item gives the declared type "boolean", the lookup key and the field name,
                // both isOpenCatalog here.
                Boolean value = (Boolean) parser.parse(
                        "boolean",
                        ele,
                        new AutowiredItem(
                                "boolean",
                                "isOpenCatalog",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "isOpenCatalog",
                                false,
                                "No desc."
                        )
                );
                // A null result means this parser has no value, and the check also keeps the
                // unboxing into the field from throwing. The field then keeps its earlier value,
                // including one set by a previous parser.
                if (value != null) {
                    ele.isOpenCatalog = value;
                }
            } catch (Exception e) {
                // Failures are swallowed and the stack trace is printed only when TheRouter
                // reports debug mode, so otherwise a bad value leaves the field unchanged without
                // a trace.
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // Here the key notLoadHistory differs from the field it fills, mNotLoadHistory;
                // showBackBookView and videoResourceId below are split the same way.
                Boolean value = (Boolean) parser.parse(
                        "boolean",
                        ele,
                        new AutowiredItem(
                                "boolean",
                                "notLoadHistory",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "mNotLoadHistory",
                                false,
                                "No desc."
                        )
                );
                if (value != null) {
                    ele.mNotLoadHistory = value;
                }
            } catch (Exception e) {
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Boolean value = (Boolean) parser.parse(
                        "boolean",
                        ele,
                        new AutowiredItem(
                                "boolean",
                                "showBackBookView",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "mShowBackBookView",
                                false,
                                "No desc."
                        )
                );
                if (value != null) {
                    ele.mShowBackBookView = value;
                }
            } catch (Exception e) {
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // An int key: a parser returning something other than an Integer lands in the
                // catch through the cast instead of being converted.
                Integer value = (Integer) parser.parse(
                        "int",
                        ele,
                        new AutowiredItem(
                                "int",
                                "jumpVideoNum",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "jumpVideoNum",
                                false,
                                "No desc."
                        )
                );
                if (value != null) {
                    ele.jumpVideoNum = value;
                }
            } catch (Exception e) {
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                String value = (String) parser.parse(
                        "java.lang.String",
                        ele,
                        new AutowiredItem(
                                "java.lang.String",
                                "playSource",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "playSource",
                                false,
                                "No desc."
                        )
                );
                if (value != null) {
                    ele.playSource = value;
                }
            } catch (Exception e) {
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                String value = (String) parser.parse(
                        "java.lang.String",
                        ele,
                        new AutowiredItem(
                                "java.lang.String",
                                "videoResourceId",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "mVideoResourceId",
                                false,
                                "No desc."
                        )
                );
                if (value != null) {
                    ele.mVideoResourceId = value;
                }
            } catch (Exception e) {
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // The long key extraValue follows the same pattern; after this block the loop
                // moves to the next parser and repeats all seven lookups.
                Long value = (Long) parser.parse(
                        "long",
                        ele,
                        new AutowiredItem(
                                "long",
                                "extraValue",
                                0,
                                "",
                                "com.welvodor.breader.video.play.VideoPlayActivity",
                                "extraValue",
                                false,
                                "No desc."
                        )
                );
                if (value != null) {
                    ele.extraValue = value;
                }
            } catch (Exception e) {
                if (TheRouter.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
