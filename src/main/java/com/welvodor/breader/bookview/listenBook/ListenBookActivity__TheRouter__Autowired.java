/*
 * Copies the "bookId" routing parameter into ListenBookActivity.mBookId by asking each parser
 * registered with TheRouter to resolve it as a String. Objects of any other type are left
 * untouched.
 */
package com.welvodor.breader.bookview.listenBook;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

public class ListenBookActivity__TheRouter__Autowired {
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    public static final String THEROUTER_APT_VERSION = "1.2.2";

    public static void autowiredInject(Object obj) {
        if (obj instanceof ListenBookActivity) {
            ListenBookActivity listenBookActivity = (ListenBookActivity) obj;
            // Every parser is tried in turn and each non-null result overwrites mBookId, so the
            // last parser in the list that yields a value wins.
            for (AutowiredParser parser : TheRouter.getParserList()) {
                try {
                    String field0 = (String) parser.parse("java.lang.String", listenBookActivity, new AutowiredItem("java.lang.String", "bookId", 0, "", "com.welvodor.breader.bookview.listenBook.ListenBookActivity", "mBookId", false, "No desc."));
                    if(field0 != null){
                        listenBookActivity.mBookId = field0;
                    }
                } catch (Exception e) {
                    if (TheRouter.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
