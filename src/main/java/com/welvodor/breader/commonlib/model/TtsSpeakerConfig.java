package com.welvodor.breader.commonlib.model;

/**
 * The default listen-book voice from the message config.
 */
public class TtsSpeakerConfig {
    public int canListenBook;
    public String speakerInfoStr;
    public String speakerUrl;
}
