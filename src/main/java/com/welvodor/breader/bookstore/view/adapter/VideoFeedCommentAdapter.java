package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.CommentFirstData;
import com.welvodor.breader.bookstore.model.VideoCommentMoreModel;
import com.welvodor.breader.commonlib.utils.GlideUtils;

import java.util.List;

/**
 * The flat list of a video's comments: a comment, its replies under it, and a "more replies" row.
 * Each clickable view carries its row kind as tag (1 comment, 2 reply, 3 more), which the sheet's
 * child-click listeners read.
 */
public class VideoFeedCommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final Context context;

    /** page: true for the full comment page's rows, false for the bottom sheet's. */
    public VideoFeedCommentAdapter(List<MultiItemEntity> data, Context context, boolean page) {
        super(data);
        this.context = context;
        addItemType(CommentFirstData.CommentList.TYPE, page ? R.layout.list_item_video_comment_parent : R.layout.list_item_video_comment_parent_dialog);
        addItemType(CommentFirstData.CommentList.VideoCommentSecondModel.TYPE, page ? R.layout.list_item_video_comment_child : R.layout.list_item_video_comment_child_dialog);
        addItemType(VideoCommentMoreModel.TYPE, page ? R.layout.list_item_video_comment_more : R.layout.list_item_video_comment_more_dialog);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CommentFirstData.CommentList) {
            CommentFirstData.CommentList comment = (CommentFirstData.CommentList) item;
            if (context instanceof android.app.Activity) {
                GlideUtils.displayCircleAvater((android.app.Activity) context, comment.avatar, helper.getView(R.id.img_comment_parent_head));
            }
            helper.setText(R.id.tv_comment_parent_name, comment.nickName);
            ((ExpandableTextView) helper.getView(R.id.tv_comment_parent_content)).setContent(comment.content);
            helper.setText(R.id.tv_comment_parent_time, comment.createTime == null ? "" : comment.createTime);
            helper.setText(R.id.tv_comment_parent_dz, String.valueOf(comment.starsNum));
            helper.setImageResource(R.id.img_comment_parent_dz, comment.starStatus ? R.mipmap.ic_comment_dz_on_dialog : R.mipmap.ic_comment_dz_off);
            helper.getView(R.id.ral_comment_parent).setTag(1);
            helper.getView(R.id.lay_comment_parent_like).setTag(1);
            helper.addOnClickListener(R.id.ral_comment_parent);
            helper.addOnClickListener(R.id.lay_comment_parent_like);
            helper.addOnLongClickListener(R.id.ral_comment_parent);
        } else if (item instanceof CommentFirstData.CommentList.VideoCommentSecondModel) {
            CommentFirstData.CommentList.VideoCommentSecondModel reply = (CommentFirstData.CommentList.VideoCommentSecondModel) item;
            String name = TextUtils.isEmpty(reply.replyNickName) ? reply.nickName : reply.nickName + " 回复 " + reply.replyNickName;
            helper.setText(R.id.tv_comment_child_name, name);
            ((ExpandableTextView) helper.getView(R.id.tv_comment_child_content)).setContent(reply.content);
            helper.getView(R.id.ral_comment_child).setTag(2);
            helper.addOnClickListener(R.id.ral_comment_child);
            helper.addOnLongClickListener(R.id.ral_comment_child);
        } else if (item instanceof VideoCommentMoreModel) {
            VideoCommentMoreModel more = (VideoCommentMoreModel) item;
            helper.setText(R.id.tv_comment_more_content, more.commentNum > 0 ? "展开" + more.commentNum + "条回复" : "展开更多回复");
            helper.getView(R.id.ral_comment_more).setTag(3);
            helper.addOnClickListener(R.id.ral_comment_more);
        }
    }
}
