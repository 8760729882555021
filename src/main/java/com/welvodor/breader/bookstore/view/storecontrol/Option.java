/*
 * Holds four intercept flags for close, back, refresh and everything, all false when constructed.
 */
package com.welvodor.breader.bookstore.view.storecontrol;

public class Option {
    private Boolean interceptAll;
    private Boolean interceptClose;
    private Boolean interceptBack;
    private Boolean interceptRefresh;

    public Option() {
        interceptAll = false;
        interceptClose = false;
        interceptBack = false;
        interceptRefresh = false;
    }

    public Boolean getInterceptAll() {
        return interceptAll;
    }

    /**
     * Copies the value into the three specific flags. Afterwards they can be changed on their own:
     * setInterceptAll(true) followed by setInterceptBack(false) leaves back off while
     * getInterceptAll still returns true.
     */
    public void setInterceptAll(Boolean interceptAll) {
        this.interceptAll = interceptAll;
        setInterceptBack(interceptAll);
        setInterceptClose(interceptAll);
        setInterceptRefresh(interceptAll);
    }

    public Boolean getInterceptClose() {
        return interceptClose;
    }

    public void setInterceptClose(Boolean interceptClose) {
        this.interceptClose = interceptClose;
    }

    public Boolean getInterceptBack() {
        return interceptBack;
    }

    public void setInterceptBack(Boolean interceptBack) {
        this.interceptBack = interceptBack;
    }

    public Boolean getInterceptRefresh() {
        return interceptRefresh;
    }

    public void setInterceptRefresh(Boolean interceptRefresh) {
        this.interceptRefresh = interceptRefresh;
    }
}
