package com.welvodor.breader.usercenter.model;

/**
 * 更新后奖励内容
 */
public class UpdateAfterInfoBean {
    private String contentDesc;
    private String btnObj;
    private String title;

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getBtnObj() {
        return btnObj;
    }

    public void setBtnObj(String btnObj) {
        this.btnObj = btnObj;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
