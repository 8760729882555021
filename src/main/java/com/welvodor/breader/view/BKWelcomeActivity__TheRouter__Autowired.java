/*
 * Fills the forceReset field of a BKWelcomeActivity from router parameters. Each parser registered
 * with TheRouter is asked to read a boolean named forceReset. Every non-null result is written to
 * mForceReset, so a later parser overrides an earlier one. Targets of any other type are ignored.
 */
package com.welvodor.breader.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BKWelcomeActivity__TheRouter__Autowired {
  public static final String TAG = "Created by routerdev, and APT Version is 1.2.2.";
  public static final String THEROUTER_APT_VERSION = "1.2.2";

  // for: com.welvodor.breader.view.BKWelcomeActivity
  public static void autowiredInject(Object target) {
    if (target instanceof com.welvodor.breader.view.BKWelcomeActivity) {
      com.welvodor.breader.view.BKWelcomeActivity activity =
          ( com.welvodor.breader.view.BKWelcomeActivity) target;
      for (AutowiredParser parser : TheRouter.getParserList()) {
        try {
          Boolean mForceResetParsed = (Boolean) parser.parse(
              "boolean",
              activity,
              new AutowiredItem("boolean", "forceReset", 0, "", "com.welvodor.breader.view.BKWelcomeActivity", "mForceReset", false, "No desc.")
          );
          if (mForceResetParsed != null) {
            activity.mForceReset = mForceResetParsed;
          }
        } catch (Exception e) {
          // A failing parser is skipped and the loop moves on to the next one. The stack trace is
          // printed only in debug mode.
          if (TheRouter.isDebug()) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
