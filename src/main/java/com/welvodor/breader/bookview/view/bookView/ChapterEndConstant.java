/*
 * Holds a mutable static day count, shared through the class, initially -1.
 */
package com.welvodor.breader.bookview.view.bookView;

public class ChapterEndConstant {
    // 用户阅读任务注册了多少天
    public static int READ_TASK_REGISTER_DAY = -1;
}
