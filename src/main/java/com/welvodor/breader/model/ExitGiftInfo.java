package com.welvodor.breader.model;

/**
 * 新人礼包信息：礼包图片和领取的书卷数
 */
public class ExitGiftInfo {
    private String newPicUrl;
    private int newScrolls;

    public String getNewPicUrl() {
        return newPicUrl;
    }

    public void setNewPicUrl(String newPicUrl) {
        this.newPicUrl = newPicUrl;
    }

    public int getNewScrolls() {
        return newScrolls;
    }

    public void setNewScrolls(int newScrolls) {
        this.newScrolls = newScrolls;
    }
}
