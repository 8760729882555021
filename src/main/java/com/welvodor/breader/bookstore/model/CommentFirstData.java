package com.welvodor.breader.bookstore.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a video's comments, each with its first replies.
 */
public class CommentFirstData {
    public int commentNum;
    public List<CommentList> commentList = new ArrayList<>();

    public static class CommentList implements MultiItemEntity {
        public static final int TYPE = 1;
        public int id;
        public String nickName;
        public String avatar;
        public String content;
        public String createTime;
        public boolean owner;
        public boolean starStatus;
        public int starsNum;
        public int secondCommentNum;
        public List<VideoCommentSecondModel> secondCommentList;
        /** Set by the app: pages of replies loaded, index in the list, row counts. */
        public transient int secondPage;
        public transient int position;
        public transient int positionCount;
        public transient int totalCount;

        @Override
        public int getItemType() {
            return TYPE;
        }

        public static class VideoCommentSecondModel implements MultiItemEntity {
            public static final int TYPE = 2;
            public int id;
            public String nickName;
            public String replyNickName;
            public String content;
            public String createTime;
            public boolean owner;
            public transient int position;
            public transient int childPosition;
            public transient int positionCount;

            @Override
            public int getItemType() {
                return TYPE;
            }
        }
    }
}
