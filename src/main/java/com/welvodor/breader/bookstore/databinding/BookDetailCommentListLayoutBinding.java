/*
 * Binds book_detail_comment_list_layout, a LinearLayout holding three comment rows and a TextView
 * for more comments. Each row is found by id and then wrapped with
 * BookDetailCommentItemLayoutBinding.bind, so this binding owns three nested item bindings over
 * the same view tree. A missing row, a missing view inside a row, or a missing tv_more_comment
 * each stops construction with an exception.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BookDetailCommentListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the first row; its root is the view with id layout_comment1.
     */
    @NonNull
    public final BookDetailCommentItemLayoutBinding layoutComment1;

    @NonNull
    public final BookDetailCommentItemLayoutBinding layoutComment2;

    @NonNull
    public final BookDetailCommentItemLayoutBinding layoutComment3;

    @NonNull
    public final TextView tvMoreComment;

    private BookDetailCommentListLayoutBinding(@NonNull LinearLayout rootView, @NonNull BookDetailCommentItemLayoutBinding layoutComment1, @NonNull BookDetailCommentItemLayoutBinding layoutComment2, @NonNull BookDetailCommentItemLayoutBinding layoutComment3, @NonNull TextView tvMoreComment) {
        this.rootView = rootView;
        this.layoutComment1 = layoutComment1;
        this.layoutComment2 = layoutComment2;
        this.layoutComment3 = layoutComment3;
        this.tvMoreComment = tvMoreComment;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookDetailCommentListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookDetailCommentListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.book_detail_comment_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCommentListLayoutBinding bind(@NonNull View view) {
        // id names the row being looked up; a row that exists but lacks one of its own children
        // fails inside the nested bind, so that message names the child id, such as tv_name,
        // rather than layout_comment1.
        int id = R.id.layout_comment1;
        View layoutComment1View = ViewBindings.findChildViewById(view, id);
        if (layoutComment1View != null) {
            // The nested bind casts the row view to RelativeLayout, so each included row's root
            // must be of that type.
            BookDetailCommentItemLayoutBinding layoutComment1 = BookDetailCommentItemLayoutBinding.bind(layoutComment1View);
            id = R.id.layout_comment2;
            View layoutComment2View = ViewBindings.findChildViewById(view, id);
            if (layoutComment2View != null) {
                BookDetailCommentItemLayoutBinding layoutComment2 = BookDetailCommentItemLayoutBinding.bind(layoutComment2View);
                id = R.id.layout_comment3;
                View layoutComment3View = ViewBindings.findChildViewById(view, id);
                if (layoutComment3View != null) {
                    BookDetailCommentItemLayoutBinding layoutComment3 = BookDetailCommentItemLayoutBinding.bind(layoutComment3View);
                    id = R.id.tv_more_comment;
                    TextView tvMoreComment = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvMoreComment != null) {
                        // The cast requires the outer root to be a LinearLayout.
                        return new BookDetailCommentListLayoutBinding((LinearLayout) view, layoutComment1, layoutComment2, layoutComment3, tvMoreComment);
                    }
                }
            }
        }
        // Reached only when a lookup at this level returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
