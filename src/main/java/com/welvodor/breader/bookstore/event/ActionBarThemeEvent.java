/*
 * Mutable holder for one ActionBarBean, written by setBarBean and read by getBarBean; it starts
 * null.
 */
package com.welvodor.breader.bookstore.event;

import com.welvodor.breader.bookstore.model.ActionBarBean;

public class ActionBarThemeEvent {

    private ActionBarBean barBean;

    public ActionBarBean getBarBean() {
        return barBean;
    }

    public void setBarBean(ActionBarBean barBean) {
        this.barBean = barBean;
    }
}
