/*
 * Fills the single routed field of a BKWelfareTaskActivity. It asks each parser registered with
 * TheRouter for the value under the key type and stores it in mType when the result is non-null.
 */
package com.welvodor.breader.bookview.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * desc auto register for {@link com.welvodor.breader.bookview.view.BKWelfareTaskActivity}<br/>
 * warning 这个类是由 TheRouter 的 apt 工具在编译期自动生成的，请不要手动修改它以确保API的一致性 <br/>
 */
public class BKWelfareTaskActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    /**
     * Other targets, and null, are ignored. With several parsers, the last one that returns a
     * non-null type wins. A parser error is skipped and printed only in debug mode.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof  com.welvodor.breader.bookview.view.BKWelfareTaskActivity) {
            com.welvodor.breader.bookview.view.BKWelfareTaskActivity targetTarget = (com.welvodor.breader.bookview.view.BKWelfareTaskActivity) target;
            List<AutowiredParser> parserList = TheRouter.getParserList();

            for (AutowiredParser parser : parserList) {
                try{
                    // A non-String result makes the cast throw and is caught below, leaving mType
                    // unchanged.
                    String mtype_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "type", 0, "", "com.welvodor.breader.bookview.view.BKWelfareTaskActivity", "mType", false, "No desc."));
                    if (mtype_java_lang_string != null) {
                        targetTarget.mType = mtype_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
