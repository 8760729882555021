/*
 * Copies routing parameters into a BKBookViewActivity instance. It asks each of TheRouter's
 * registered autowired parsers for ten named values and writes every non-null result into the
 * matching field. Each value is described by an AutowiredItem that pairs a route key, such as
 * bookId or isFromPush, with the field it fills, such as mBookId or mIsOpenFromPush. Each field is
 * handled in its own try block, so one parser failing on one value does not stop the rest. Because
 * the parser loop is outermost, a parser later in the list overrides values set by an earlier one.
 */
package com.welvodor.breader.bookview.view;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

import java.util.List;

/**
 * desc auto register for {@link com.welvodor.breader.bookview.view.BKBookViewActivity}<br/>
 * warning 这个类是由 TheRouter 的 apt 工具在编译期自动生成的，请不要手动修改它以确保API的一致性 <br/>
 */
public class BKBookViewActivity__TheRouter__Autowired {
    public static final String THEROUTER_APT_VERSION = "1.2.2";
    public static final String TAG = "Created by kymjs, and APT Version is 1.2.2.";

    /**
     * Accepts any object, so a caller can pass a target without knowing its type. Only a
     * BKBookViewActivity is filled. Any other object, including null, falls through with no
     * effect, since instanceof is false for null.
     */
    public static void autowiredInject(Object target) {
        if (target instanceof  com.welvodor.breader.bookview.view.BKBookViewActivity) {
            com.welvodor.breader.bookview.view.BKBookViewActivity targetTarget = (com.welvodor.breader.bookview.view.BKBookViewActivity) target;
            // The same parser list drives every field below. If it is empty, the loop body never
            // runs and all fields keep the values they already had.
            List<AutowiredParser> parserList = TheRouter.getParserList();

            // For each parser, all ten fields are tried in turn. With two parsers that both return
            // a bookId, the second parser's value is the one left in mBookId.
            for (AutowiredParser parser : parserList) {
                try{
                    // The route key isFromPush differs from the field name mIsOpenFromPush. The
                    // first argument names the expected type. A result of another type makes the
                    // Boolean cast throw, and the catch below absorbs it.
                    Boolean mis_open_from_push_java_lang_boolean = (Boolean) parser.parse("boolean", targetTarget, new AutowiredItem("boolean", "isFromPush", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mIsOpenFromPush", false, "No desc."));
                    // A null result means this parser supplied nothing for the key, so the field
                    // keeps its current value.
                    if (mis_open_from_push_java_lang_boolean != null) {
                        targetTarget.mIsOpenFromPush = mis_open_from_push_java_lang_boolean;
                    }
                } catch (Exception ex){
                    // Failures are swallowed. The stack trace is printed only when TheRouter
                    // reports debug mode, so otherwise a bad value is silently skipped.
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    Boolean mform_widget_java_lang_boolean = (Boolean) parser.parse("boolean", targetTarget, new AutowiredItem("boolean", "mFormWidget", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mFormWidget", false, "No desc."));
                    if (mform_widget_java_lang_boolean != null) {
                        targetTarget.mFormWidget = mform_widget_java_lang_boolean;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // Int values come back boxed as Integer, so a missing value is null and is
                    // filtered out by the check below.
                    Integer mchapter_num_int = (Integer) parser.parse("int", targetTarget, new AutowiredItem("int", "chapterNum", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mChapterNum", false, "No desc."));
                    if (mchapter_num_int != null) {
                        targetTarget.mChapterNum = mchapter_num_int;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    Integer moffset_int = (Integer) parser.parse("int", targetTarget, new AutowiredItem("int", "offset", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mOffset", false, "No desc."));
                    if (moffset_int != null) {
                        targetTarget.mOffset = moffset_int;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    String mbook_id_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "bookId", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mBookId", false, "No desc."));
                    if (mbook_id_java_lang_string != null) {
                        targetTarget.mBookId = mbook_id_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    String mcode_signal_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "codeSignal", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mCodeSignal", false, "No desc."));
                    if (mcode_signal_java_lang_string != null) {
                        targetTarget.mCodeSignal = mcode_signal_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // The key here uses an underscore, refresh_id, while the field is mRefreshId.
                    // A caller must supply the value under that exact spelling.
                    String mrefresh_id_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "refresh_id", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mRefreshId", false, "No desc."));
                    if (mrefresh_id_java_lang_string != null) {
                        targetTarget.mRefreshId = mrefresh_id_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    // For reportInfo and source, the key and the field share the same name.
                    String report_info_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "reportInfo", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "reportInfo", false, "No desc."));
                    if (report_info_java_lang_string != null) {
                        targetTarget.reportInfo = report_info_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    String msex_select_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "sexSelect", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "mSexSelect", false, "No desc."));
                    if (msex_select_java_lang_string != null) {
                        targetTarget.mSexSelect = msex_select_java_lang_string;
                    }
                } catch (Exception ex){
                    if(TheRouter.isDebug()){
                        ex.printStackTrace();
                    }
                }
                try{
                    String source_java_lang_string = (String) parser.parse("java.lang.String", targetTarget, new AutowiredItem("java.lang.String", "source", 0, "", "com.welvodor.breader.bookview.view.BKBookViewActivity", "source", false, "No desc."));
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
