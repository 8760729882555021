/*
 * Copies routing parameters into a BKBookViewShortActivity. It asks every parser TheRouter
 * registers for seven named values and stores each non-null result in the matching field. It
 * follows the same per-field pattern as the full book view's injector. It has no isFromPush,
 * codeSignal or sexSelect entries, so those keys are not read for this screen.
 */
package com.welvodor.breader.bookview.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * desc auto register for {@link com.welvodor.breader.bookview.view.BKBookViewShortActivity}<br/>
 * warning 这个类是由 TheRouter 的 apt 工具在编译期自动生成的，请不要手动修改它以确保API的一致性 <br/>
 */
public class BKBookViewShortActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    /**
     * Does nothing unless target is a BKBookViewShortActivity. A null target fails the instanceof
     * test and the method returns at once.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof  com.welvodor.breader.bookview.view.BKBookViewShortActivity) {
            com.welvodor.breader.bookview.view.BKBookViewShortActivity targetTarget = (com.welvodor.breader.bookview.view.BKBookViewShortActivity) target;
            List<AutowiredParser> parserList = TheRouter.getParserList();

            // Parsers run in list order, and each one revisits all seven fields. The last parser
            // to return a non-null value for a key decides that field's final value.
            for (AutowiredParser parser : parserList) {
                try{
                    // Unlike the other entries, the route key mFormWidget keeps the field's m
                    // prefix, so the caller must pass it under that exact name.
                    Boolean mform_widget_java_lang_boolean = (Boolean) parser.parse("boolean", targetTarget, new AutowiredItem("boolean", "mFormWidget", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "mFormWidget", false, "No desc."));
                    // Skipping null keeps the field's existing value when this parser has nothing
                    // for the key.
                    if (mform_widget_java_lang_boolean != null) {
                        targetTarget.mFormWidget = mform_widget_java_lang_boolean;
                    }
                } catch (Exception ex){
                    // Any exception is dropped for this field only, including a ClassCastException
                    // when a parser returns a value of the wrong type. The stack trace is printed
                    // only in debug mode.
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // Chapter number and offset are read as Integer, so an absent value shows up
                    // as null and is skipped.
                    Integer mchapter_num_int = (Integer) parser.parse("int", targetTarget, new AutowiredItem("int", "chapterNum", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "mChapterNum", false, "No desc."));
                    if (mchapter_num_int != null) {
                        targetTarget.mChapterNum = mchapter_num_int;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    Integer moffset_int = (Integer) parser.parse("int", targetTarget, new AutowiredItem("int", "offset", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "mOffset", false, "No desc."));
                    if (moffset_int != null) {
                        targetTarget.mOffset = moffset_int;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // The key bookId maps to mBookId; the m prefix is dropped in the key.
                    String mbook_id_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "bookId", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "mBookId", false, "No desc."));
                    if (mbook_id_java_lang_string != null) {
                        targetTarget.mBookId = mbook_id_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // The key keeps its underscore, refresh_id, while the field is mRefreshId.
                    String mrefresh_id_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "refresh_id", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "mRefreshId", false, "No desc."));
                    if (mrefresh_id_java_lang_string != null) {
                        targetTarget.mRefreshId = mrefresh_id_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    String report_info_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "reportInfo", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "reportInfo", false, "No desc."));
                    if (report_info_java_lang_string != null) {
                        targetTarget.reportInfo = report_info_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // This is the last entry. After it, the loop moves to the next parser and
                    // starts again with mFormWidget.
                    String source_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "source", 0, "", "com.welvodor.breader.bookview.view.BKBookViewShortActivity", "source", false, "No desc."));
                    if (source_java_lang_string != null) {
                        targetTarget.source = source_java_lang_string;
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
