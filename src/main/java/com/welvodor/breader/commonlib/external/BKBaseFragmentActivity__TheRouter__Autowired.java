/*
 * Fills the mOriginUserPath field of a BKBaseFragmentActivity from the route parameter "userPath"
 * through TheRouter's registered parsers. Any other target is ignored.
 */
package com.welvodor.breader.commonlib.external;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BKBaseFragmentActivity__TheRouter__Autowired {
    public static final String TAG = "Created by apt-author, and APT Version is 1.2.2.";
    public static final String THEROUTER_APT_VERSION = "1.2.2";

    public static void autowiredInject(final Object target) {
        if (target instanceof BKBaseFragmentActivity) {
            BKBaseFragmentActivity realTarget = (BKBaseFragmentActivity) target;
            java.util.List<AutowiredParser> autowiredParserList = TheRouter.getParserList();
            // Every parser is tried in turn, so a later parser's non-null result overwrites an
            // earlier one, and a null result leaves the field unchanged.
            for (AutowiredParser parser : autowiredParserList) {
                try {
                    Object result;
                    result = parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "userPath", 0, "", "com.welvodor.breader.commonlib.external.BKBaseFragmentActivity", "mOriginUserPath", false, "No desc."));
                    if (result != null) realTarget.mOriginUserPath = (java.lang.String) result;
                } catch (Exception e) {
                    // A failing parser is skipped silently unless TheRouter is in debug mode.
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
