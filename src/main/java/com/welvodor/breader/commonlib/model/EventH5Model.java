package com.welvodor.breader.commonlib.model;

/**
 * An award a web activity page reports through its bridge (onJsEvent): shown in a dialog.
 */
public class EventH5Model {
    public String eventType;
    public String title;
    public String content;
    public int coin;
    public String btnText;
}
