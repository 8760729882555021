package com.welvodor.breader.usercenter.model;

/**
 * 版本更新信息
 */
public class UpdateInfo {
    private boolean force;
    private String url;
    private String content;
    private String title;
    private String version;
    private UpdateInnerInfoBean softwareUpdateVO;
    private UpdateAfterInfoBean softwareUpdateRewardVO;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public UpdateInnerInfoBean getSoftwareUpdateVO() {
        return softwareUpdateVO;
    }

    public void setSoftwareUpdateVO(UpdateInnerInfoBean softwareUpdateVO) {
        this.softwareUpdateVO = softwareUpdateVO;
    }

    public UpdateAfterInfoBean getSoftwareUpdateRewardVO() {
        return softwareUpdateRewardVO;
    }

    public void setSoftwareUpdateRewardVO(UpdateAfterInfoBean softwareUpdateRewardVO) {
        this.softwareUpdateRewardVO = softwareUpdateRewardVO;
    }
}
