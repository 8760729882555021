/*
 * Fills five String fields of an SCBookDetailActivity by asking each parser registered with
 * TheRouter to resolve one key per field. autowiredInject does nothing unless the target is an
 * SCBookDetailActivity. Otherwise it walks the parser list in order, and within each pass tries
 * the keys bookId, refresh_id, reportInfo, source and userPath in turn. A non-null result
 * overwrites the field, so when several parsers yield a value for the same key, the last one in
 * the list wins. Each key has its own try block, so one failure skips only that key for that
 * parser.
 */
package com.welvodor.breader.storecheck.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class SCBookDetailActivity__TheRouter__Autowired {

    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by jdoe, and APT Version is 1.2.2.";

    /**
     * Takes Object so callers need no cast; a target of any other class, or null, fails the
     * instanceof check and is left untouched.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof SCBookDetailActivity) {
            SCBookDetailActivity source = (SCBookDetailActivity) target;
            // Parsers form the outer loop, so every key is offered to every parser; an empty
            // parser list leaves all five fields as they were.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    // The item names the key "bookId", its owning class and the field mBookId. A
                    // result that is not a String fails the cast and lands in the catch below,
                    // leaving the field unchanged.
                    String result_val0 = (String) parser.parse(
                            "java.lang.String",
                            source,
                            new AutowiredItem(
                                    "java.lang.String",
                                    "bookId",
                                    0,
                                    "",
                                    "com.welvodor.breader.storecheck.view.SCBookDetailActivity",
                                    "mBookId",
                                    false,
                                    "No desc."
                            )
                    );
                    // Skipping null keeps whatever mBookId already held, so a parser that cannot
                    // resolve the key never clears a value set by an earlier parser or by the
                    // activity.
                    if (result_val0 != null) source.mBookId = result_val0;
                } catch (Exception e) {
                    // Errors are swallowed so the remaining keys and parsers still run; the stack
                    // trace is printed only in TheRouter's debug mode.
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    // The key "refresh_id" differs in form from the field it fills, mRefreshId, so
                    // renaming only one side breaks the link between them.
                    String result_val1 = (String) parser.parse(
                            "java.lang.String",
                            source,
                            new AutowiredItem(
                                    "java.lang.String",
                                    "refresh_id",
                                    0,
                                    "",
                                    "com.welvodor.breader.storecheck.view.SCBookDetailActivity",
                                    "mRefreshId",
                                    false,
                                    "No desc."
                            )
                    );
                    if (result_val1 != null) source.mRefreshId = result_val1;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    String result_val2 = (String) parser.parse(
                            "java.lang.String",
                            source,
                            new AutowiredItem(
                                    "java.lang.String",
                                    "reportInfo",
                                    0,
                                    "",
                                    "com.welvodor.breader.storecheck.view.SCBookDetailActivity",
                                    "mReportInfo",
                                    false,
                                    "No desc."
                            )
                    );
                    if (result_val2 != null) source.mReportInfo = result_val2;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    String result_val3 = (String) parser.parse(
                            "java.lang.String",
                            source,
                            new AutowiredItem(
                                    "java.lang.String",
                                    "source",
                                    0,
                                    "",
                                    "com.welvodor.breader.storecheck.view.SCBookDetailActivity",
                                    "mSource",
                                    false,
                                    "No desc."
                            )
                    );
                    if (result_val3 != null) source.mSource = result_val3;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                try {
                    String result_val4 = (String) parser.parse(
                            "java.lang.String",
                            source,
                            new AutowiredItem(
                                    "java.lang.String",
                                    "userPath",
                                    0,
                                    "",
                                    "com.welvodor.breader.storecheck.view.SCBookDetailActivity",
                                    "mUserPath",
                                    false,
                                    "No desc."
                            )
                    );
                    if (result_val4 != null) source.mUserPath = result_val4;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }
        }
    }
}
