/*
 * Fills the mClassifyId field of an SCBookClassifyFragment by offering the key "classifyId" to
 * each parser registered with TheRouter, in list order. Other target types are ignored. A null or
 * failed parse leaves the field unchanged, and a later parser's non-null result overwrites an
 * earlier one.
 */
package com.welvodor.breader.storecheck.view.fragment;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class SCBookClassifyFragment__TheRouter__Autowired {

  public static final String THEROUTER_APT_VERSION = "1.2.2";
  public static final String TAG = "Created by jdoe, and APT Version is 1.2.2.";

  public static void autowiredInject(Object target) {
    if (target instanceof SCBookClassifyFragment) {
      SCBookClassifyFragment source = (SCBookClassifyFragment) target;
      for (AutowiredParser parser: TheRouter.getParserList()) {
        try {
          java.lang.String result_val0 = (java.lang.String) parser.parse("java.lang.String", source, new AutowiredItem("java.lang.String", "classifyId", 0, "", "com.welvodor.breader.storecheck.view.fragment.SCBookClassifyFragment", "mClassifyId", false, "No desc."));
          if (result_val0 != null) source.mClassifyId = result_val0;
        } catch (Exception e) {
          if (TheRouter.isDebug()) e.printStackTrace();
        }
      }
    }
  }
}
