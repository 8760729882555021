package com.welvodor.breader.commonlib.model;

/**
 * A drama class (tag) of the theatre.
 */
public class HomeTagItemBean {
    public Integer id;
    public String name;
}
