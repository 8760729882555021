/*
 * Copies the isConnectInfoPage routing parameter into a BKAboutActivity's mIsConnectInfoPage
 * field. Every parser registered with TheRouter is asked in turn, and each non-null result
 * overwrites the field, so the last parser returning a value wins. Objects of other types are
 * ignored. Parse errors are swallowed and printed only in debug mode.
 */
package com.welvodor.breader.usercenter.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BKAboutActivity__TheRouter__Autowired {
	public static final String THEROUTER_APT_VERSION = "1.2.2";
	public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

	public static void autowiredInject(Object $this) {
		if ($this instanceof com.welvodor.breader.usercenter.view.BKAboutActivity) {
			com.welvodor.breader.usercenter.view.BKAboutActivity target = (com.welvodor.breader.usercenter.view.BKAboutActivity) $this;
			for (AutowiredParser $parser : TheRouter.getParserList()) {
				try {
					Boolean value = (Boolean) $parser.parse("boolean", target, new AutowiredItem("boolean", "isConnectInfoPage", 0, "",
							"com.welvodor.breader.usercenter.view.BKAboutActivity", "mIsConnectInfoPage",
							false,
							"No desc."
					));
					// A null result leaves the field's current value in place, and the null check
					// also keeps the Boolean from being unboxed when it is null.
					if (value != null) {
						target.mIsConnectInfoPage = value;
					}
				} catch (Exception $e) {
					if (TheRouter.isDebug()) {
						$e.printStackTrace();
					}
				}
			}
		}
	}
}
