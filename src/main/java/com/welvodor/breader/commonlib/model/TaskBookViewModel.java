package com.welvodor.breader.commonlib.model;

/**
 * The chapter-reading coin task's state, parsed by Gson: nextResult 100 means the next chapter
 * gives coins.
 */
public class TaskBookViewModel {
    public int result;
    public int nextResult;
    public int coinNum;
}
