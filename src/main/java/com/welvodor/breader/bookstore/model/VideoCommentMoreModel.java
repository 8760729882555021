package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The "show more replies" row under a video comment.
 */
public class VideoCommentMoreModel implements MultiItemEntity {
    public static final int TYPE = 3;
    /** Replies not shown yet; -1 once pages of replies are loaded and more pages remain. */
    public int commentNum;
    /** Index of the parent comment in the comment list. */
    public int position;
    public int positionCount;
    public int totalCount;

    @Override
    public int getItemType() {
        return TYPE;
    }
}
