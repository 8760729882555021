package com.welvodor.breader.commonlib.model;

import java.io.Serializable;

/**
 * A sub tab of the store's video channel: its text and kind (1 clips, 2 hot, 3 funny, 4 Kuaishou),
 * or of the "my videos" page (1 collection, 2 history).
 */
public class VideoSubTab implements Serializable {
    public String subTabText;
    public int subTabType;

    public VideoSubTab() {
    }

    public VideoSubTab(String subTabText, int subTabType) {
        this.subTabText = subTabText;
        this.subTabType = subTabType;
    }
}
