package com.welvodor.breader.commonlib.model.read;

/**
 * One of the store's editors, who recommend books.
 */
public class EditorInfo {
    public String editorId;
    public String editorName;
    public String avatar;
    public String intro;
}
