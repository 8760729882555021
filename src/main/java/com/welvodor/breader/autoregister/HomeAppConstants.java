/*
 * String codes "1" to "4" for recommendation plans A to D and "0" for the default, plus three key
 * strings, each equal to its own constant name.
 */
package com.welvodor.breader.autoregister;

public class HomeAppConstants {

    public final static String RECOMMEND_BOOK_PLAN_A = "1";
    public final static String RECOMMEND_BOOK_PLAN_B = "2";
    public final static String RECOMMEND_BOOK_PLAN_C = "3";
    public final static String RECOMMEND_BOOK_PLAN_D = "4";
    public final static String RECOMMEND_BOOK_PLAN_DEFAULT = "0";

    public static final String BOOK_LIST_KEY = "BOOK_LIST_KEY";
    public static final String PLAN_TYPE_KEY = "PLAN_TYPE_KEY";
    public static final String RECOMMEND_BOOK_EXP_ID = "RECOMMEND_BOOK_EXP_ID";

}
