package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Keyed by publishTime, so two messages with equal timestamps share one row, and the later insert
 * wins.
 */
@Entity(tableName = "t_local_message")
public class  LocalMessageEntity{
    /*发布时间戳*/
    @PrimaryKey
    @NonNull
    public long publishTime;
    /*发送人昵称*/
    public String sendUserNickName;
    /*头像图片url*/
    public String sendUserAvatar;
    /*右侧图片*/
    public String rightImg;
    /*点击跳转链接*/
    public String deepLinkUrl;
    /*内容*/
    public String content;
    /*消息类型 1公告 ，2私聊*/
    public int type;
    /*通知消息 点击播放视频播放*/
    public int videoId;
    /*通知消息 点击进入评论详情*/
    public int commentId;
    /*通知消息 点击进入某条评论的评论详情*/
    public int secondCommentId;
    public String session;
    /*objectid 私信使用  */
    public String objectId;
    /*objectName 私信使用*/
    public String objectName;
}
