package com.welvodor.breader.commonlib.model;

import java.util.List;

/**
 * The theatre's "all dramas" module.
 */
public class HomeVideoListBean {
    public List<HomePage> list;
}
