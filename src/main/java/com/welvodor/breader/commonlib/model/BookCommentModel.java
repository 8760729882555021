package com.welvodor.breader.commonlib.model;

import java.io.Serializable;

/**
 * One comment on a book; handed between screens as a route object.
 */
public class BookCommentModel implements Serializable {
    public String commentId;
    public String bookId;
    public String userId;
    public String nickName;
    public String avatar;
    public boolean vip;
    public String content;
    /** Stars given with the comment, 1 to 5. */
    public int grade;
    public String createTime;
    public int replyNum;
    public int starNum;
    public boolean starStatus;
}
