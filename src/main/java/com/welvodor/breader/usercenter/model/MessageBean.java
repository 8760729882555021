package com.welvodor.breader.usercenter.model;

import java.util.List;

/**
 * 消息中心列表
 */
public class MessageBean {
    public List<MessageList> noticeList;

    public static class MessageList {
        public long publishTime;
        public String sendUserNickName;
        public String sendUserAvatar;
        public String rightImg;
        public String deepLinkUrl;
        public String content;
        public String objectId;
        public String objectName;
        public int type;
        public int videoId;
        public int commentId;
        public int secondCommentId;
    }
}
