package com.welvodor.breader.commonlib.log.bookstorelog;

/**
 * Base of a page's behaviour-log factory: the page hands it its path, its data, and its resume,
 * pause, exposure and click moments; each factory logs what its page needs.
 */
public abstract class BaseLogFactory {
    public void setUserPath(String userPath) {
    }

    public void injectData(Object data) {
    }

    public void dataExposure(Object data) {
    }

    public void dataClick(Object data) {
    }

    public void exposureDataAction(boolean isVisible, int position) {
    }

    public void pageResume(Object layoutManager) {
    }

    public void pagePause(Object layoutManager) {
    }
}
