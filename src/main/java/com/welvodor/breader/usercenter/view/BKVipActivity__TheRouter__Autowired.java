/*
 * Fills BKVipActivity's jump and mSource fields from the jump and source routing parameters. For
 * each parser registered with TheRouter, both keys are tried in separate try blocks, so an
 * exception on jump does not stop source from being read. A non-null result overwrites the field,
 * so later parsers take precedence. Errors are printed only in debug mode.
 */
package com.welvodor.breader.usercenter.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BKVipActivity__TheRouter__Autowired {
	public static final String THEROUTER_APT_VERSION = "1.2.2";
	public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

	public static void autowiredInject(Object $this) {
		if ($this instanceof com.welvodor.breader.usercenter.view.BKVipActivity) {
			com.welvodor.breader.usercenter.view.BKVipActivity target = (com.welvodor.breader.usercenter.view.BKVipActivity) $this;
			for (AutowiredParser $parser : TheRouter.getParserList()) {
				try {
					String value = (String) $parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "jump", 0, "",
							"com.welvodor.breader.usercenter.view.BKVipActivity", "jump",
							false,
							"No desc."
					));
					if (value != null) {
						target.jump = value;
					}
				} catch (Exception $e) {
					if (TheRouter.isDebug()) {
						$e.printStackTrace();
					}
				}
				// This block runs even when reading jump threw, so mSource is still attempted with
				// the same parser.
				try {
					String value = (String) $parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "source", 0, "",
							"com.welvodor.breader.usercenter.view.BKVipActivity", "mSource",
							false,
							"No desc."
					));
					if (value != null) {
						target.mSource = value;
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
