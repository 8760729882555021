/*
 * Binds the views of book_detail_comment_item_layout, a RelativeLayout holding an avatar
 * ImageView, a RatingBar, three TextViews and a MediumBoldTextView. bind can be called directly on
 * an existing view, and BookDetailCommentListLayoutBinding calls it once for each of its three
 * included rows. The root is exposed twice, through getRoot and through the public
 * commentItemLayout field, and both refer to the same object.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class BookDetailCommentItemLayoutBinding implements ViewBinding {
    /**
     * Same object as rootView; bind passes the root for both constructor arguments.
     */
    @NonNull
    public final RelativeLayout commentItemLayout;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvater;

    @NonNull
    public final RatingBar rb;

    @NonNull
    public final TextView tvCommentContent;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentDate;

    @NonNull
    public final MediumBoldTextView tvName;

    private BookDetailCommentItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout commentItemLayout, @NonNull ImageView ivAvater, @NonNull RatingBar rb, @NonNull TextView tvCommentContent, @NonNull TextView tvCommentCount, @NonNull TextView tvCommentDate, @NonNull MediumBoldTextView tvName) {
        this.rootView = rootView;
        this.commentItemLayout = commentItemLayout;
        this.ivAvater = ivAvater;
        this.rb = rb;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentDate = tvCommentDate;
        this.tvName = tvName;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookDetailCommentItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookDetailCommentItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.book_detail_comment_item_layout, parent, false);
        // When true, parent must be non-null, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCommentItemLayoutBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException even when every child exists.
        RelativeLayout commentItemLayout = (RelativeLayout) view;
        // Lookups run in a fixed order and id tracks the current one; if iv_avater and rb exist
        // but tv_comment_content does not, the exception names tv_comment_content.
        int id = R.id.iv_avater;
        ImageView ivAvater = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivAvater != null) {
            id = R.id.rb;
            RatingBar rb = (RatingBar) ViewBindings.findChildViewById(view, id);
            if (rb != null) {
                id = R.id.tv_comment_content;
                TextView tvCommentContent = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvCommentContent != null) {
                    id = R.id.tv_comment_count;
                    TextView tvCommentCount = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvCommentCount != null) {
                        id = R.id.tv_comment_date;
                        TextView tvCommentDate = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvCommentDate != null) {
                            id = R.id.tv_name;
                            // The view with id tv_name must be a MediumBoldTextView in the layout,
                            // or this cast throws.
                            MediumBoldTextView tvName = (MediumBoldTextView) ViewBindings.findChildViewById(view, id);
                            if (tvName != null) {
                                return new BookDetailCommentItemLayoutBinding(commentItemLayout, commentItemLayout, ivAvater, rb, tvCommentContent, tvCommentCount, tvCommentDate, tvName);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
