/*
 * Copies the type routing parameter into a BKConsumeInfoListActivity's mType field. Each parser
 * registered with TheRouter is asked in turn, and every non-null answer overwrites the field, so a
 * later parser takes precedence over an earlier one. Other objects are ignored. Exceptions from a
 * parser are swallowed and printed only when TheRouter is in debug mode.
 */
package com.welvodor.breader.usercenter.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class BKConsumeInfoListActivity__TheRouter__Autowired {
	public static final String THEROUTER_APT_VERSION = "1.2.2";
	public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

	public static void autowiredInject(Object $this) {
		if ($this instanceof com.welvodor.breader.usercenter.view.BKConsumeInfoListActivity) {
			com.welvodor.breader.usercenter.view.BKConsumeInfoListActivity target = (com.welvodor.breader.usercenter.view.BKConsumeInfoListActivity) $this;
			for (AutowiredParser $parser : TheRouter.getParserList()) {
				try {
					String value = (String) $parser.parse("java.lang.String", target, new AutowiredItem("java.lang.String", "type", 0, "",
							"com.welvodor.breader.usercenter.view.BKConsumeInfoListActivity", "mType",
							false,
							"No desc."
					));
					// Without a value from this parser, mType keeps whatever it held before.
					if (value != null) {
						target.mType = value;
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
