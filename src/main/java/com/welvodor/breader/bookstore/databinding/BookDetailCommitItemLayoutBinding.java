/*
 * Binds book_detail_commit_item_layout, a LinearLayout comment row with avatar, nickname, content,
 * time, a VIP image and two containers, each paired with an icon and a count. Both inflate
 * overloads end in bind, which checks twelve child ids in turn and passes them, along with the
 * root, to the private constructor. The root appears both through getRoot and as the public
 * bookDetailCommentItem field, and both refer to the same object. Any missing child makes bind
 * throw, so a returned binding has every child field set.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BookDetailCommitItemLayoutBinding implements ViewBinding {
    /**
     * Same object as rootView; bind supplies the root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout bookDetailCommentItem;

    @NonNull
    public final ImageView commentCommentAction;

    @NonNull
    public final LinearLayout commentCommentContainer;

    @NonNull
    public final TextView commentCommentCount;

    @NonNull
    public final TextView commentContent;

    @NonNull
    public final ImageView commentItemAvatar;

    @NonNull
    public final TextView commentItemNickname;

    @NonNull
    public final LinearLayout commentLikeContainer;

    @NonNull
    public final TextView commentLikeCount;

    @NonNull
    public final ImageView commentLikeStatus;

    @NonNull
    public final ImageView commentVipLeft;

    @NonNull
    public final LinearLayout llRightContent;

    /**
     * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView time;

    /**
     * Private, so only bind can build an instance, and only once all twelve lookups succeed.
     */
    private BookDetailCommitItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bookDetailCommentItem, @NonNull ImageView commentCommentAction, @NonNull LinearLayout commentCommentContainer, @NonNull TextView commentCommentCount, @NonNull TextView commentContent, @NonNull ImageView commentItemAvatar, @NonNull TextView commentItemNickname, @NonNull LinearLayout commentLikeContainer, @NonNull TextView commentLikeCount, @NonNull ImageView commentLikeStatus, @NonNull ImageView commentVipLeft, @NonNull LinearLayout llRightContent, @NonNull TextView time) {
        this.rootView = rootView;
        this.bookDetailCommentItem = bookDetailCommentItem;
        this.commentCommentAction = commentCommentAction;
        this.commentCommentContainer = commentCommentContainer;
        this.commentCommentCount = commentCommentCount;
        this.commentContent = commentContent;
        this.commentItemAvatar = commentItemAvatar;
        this.commentItemNickname = commentItemNickname;
        this.commentLikeContainer = commentLikeContainer;
        this.commentLikeCount = commentLikeCount;
        this.commentLikeStatus = commentLikeStatus;
        this.commentVipLeft = commentVipLeft;
        this.llRightContent = llRightContent;
        this.time = time;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root has no container layout params until the caller adds
     * it.
     */
    @NonNull
    public static BookDetailCommitItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookDetailCommitItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so the inflater builds layout params from it;
        // the attach itself happens below.
        View root = layoutInflater.inflate(R.layout.book_detail_commit_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCommitItemLayoutBinding bind(@NonNull View view) {
        // The cast precedes the lookups, so a root that is not a LinearLayout throws
        // ClassCastException before any child is searched.
        LinearLayout bookDetailCommentItem = (LinearLayout) view;
        // Lookups follow a fixed order and id is reassigned before each; if everything up to
        // comment_like_count is found but comment_like_status is not, the exception names
        // comment_like_status and the remaining ids are never searched.
        int id = R.id.comment_comment_action;
        ImageView commentCommentAction = (ImageView) ViewBindings.findChildViewById(view, id);
        if (commentCommentAction != null) {
            id = R.id.comment_comment_container;
            LinearLayout commentCommentContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (commentCommentContainer != null) {
                id = R.id.comment_comment_count;
                TextView commentCommentCount = (TextView) ViewBindings.findChildViewById(view, id);
                if (commentCommentCount != null) {
                    id = R.id.comment_content;
                    TextView commentContent = (TextView) ViewBindings.findChildViewById(view, id);
                    if (commentContent != null) {
                        id = R.id.comment_item_avatar;
                        ImageView commentItemAvatar = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (commentItemAvatar != null) {
                            id = R.id.comment_item_nickname;
                            TextView commentItemNickname = (TextView) ViewBindings.findChildViewById(view, id);
                            if (commentItemNickname != null) {
                                id = R.id.comment_like_container;
                                LinearLayout commentLikeContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (commentLikeContainer != null) {
                                    id = R.id.comment_like_count;
                                    TextView commentLikeCount = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (commentLikeCount != null) {
                                        id = R.id.comment_like_status;
                                        ImageView commentLikeStatus = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (commentLikeStatus != null) {
                                            id = R.id.comment_vip_left;
                                            ImageView commentVipLeft = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (commentVipLeft != null) {
                                                id = R.id.ll_right_content;
                                                LinearLayout llRightContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (llRightContent != null) {
                                                    id = R.id.time;
                                                    TextView time = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (time != null) {
                                                        // The root is passed twice, filling both rootView
                                                        // and bookDetailCommentItem.
                                                        return new BookDetailCommitItemLayoutBinding(bookDetailCommentItem, bookDetailCommentItem, commentCommentAction, commentCommentContainer, commentCommentCount, commentContent, commentItemAvatar, commentItemNickname, commentLikeContainer, commentLikeCount, commentLikeStatus, commentVipLeft, llRightContent, time);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the failing numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
