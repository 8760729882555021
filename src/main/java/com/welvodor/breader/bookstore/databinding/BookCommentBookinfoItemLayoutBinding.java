/*
 * Holds typed references to the views of the book_comment_bookinfo_item_layout layout, whose root
 * is a RelativeLayout. Callers either inflate the layout through one of the two inflate overloads
 * or wrap an already inflated view with bind. Both inflate paths end in bind, which looks up each
 * required child by id and hands the results to the private constructor. All fields are final and
 * set once, so a binding keeps pointing at the view tree it was built from. If any of the eleven
 * child views is absent, bind throws rather than returning a partly filled binding.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BookCommentBookinfoItemLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value returned by getRoot; it is the view passed to
     * bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView ivAdCommentList;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RelativeLayout rlAdCommentContainer;

    @NonNull
    public final TextView tvAddBookshelf;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvBookName;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvCommentEmpty;

    @NonNull
    public final TextView tvPopularity;

    @NonNull
    public final TextView tvRetention;

    /**
     * Private, so instances come only from bind, and only after each argument was found in the
     * view tree.
     */
    private BookCommentBookinfoItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider, @NonNull ImageView ivAdCommentList, @NonNull ImageView ivCover, @NonNull RelativeLayout rlAdCommentContainer, @NonNull TextView tvAddBookshelf, @NonNull TextView tvAuthor, @NonNull TextView tvBookName, @NonNull TextView tvCommentCount, @NonNull TextView tvCommentEmpty, @NonNull TextView tvPopularity, @NonNull TextView tvRetention) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.ivAdCommentList = ivAdCommentList;
        this.ivCover = ivCover;
        this.rlAdCommentContainer = rlAdCommentContainer;
        this.tvAddBookshelf = tvAddBookshelf;
        this.tvAuthor = tvAuthor;
        this.tvBookName = tvBookName;
        this.tvCommentCount = tvCommentCount;
        this.tvCommentEmpty = tvCommentEmpty;
        this.tvPopularity = tvPopularity;
        this.tvRetention = tvRetention;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container until the caller
     * adds it to a hierarchy.
     */
    @NonNull
    public static BookCommentBookinfoItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookCommentBookinfoItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it yet; attaching happens below.
        View root = layoutInflater.inflate(R.layout.book_comment_bookinfo_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookCommentBookinfoItemLayoutBinding bind(@NonNull View view) {
        // id always holds the id of the lookup being tried, so the exception at the end names the
        // first missing view; for example, if bottom_divider is found but iv_ad_comment_list is
        // not, the message names iv_ad_comment_list and later ids are never searched.
        int id = R.id.bottom_divider;
        View bottomDivider = ViewBindings.findChildViewById(view, id);
        if (bottomDivider != null) {
            id = R.id.iv_ad_comment_list;
            ImageView ivAdCommentList = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivAdCommentList != null) {
                id = R.id.iv_cover;
                ImageView ivCover = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivCover != null) {
                    id = R.id.rl_ad_comment_container;
                    RelativeLayout rlAdCommentContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (rlAdCommentContainer != null) {
                        id = R.id.tv_add_bookshelf;
                        TextView tvAddBookshelf = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvAddBookshelf != null) {
                            id = R.id.tv_author;
                            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvAuthor != null) {
                                id = R.id.tv_book_name;
                                TextView tvBookName = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvBookName != null) {
                                    id = R.id.tv_comment_count;
                                    TextView tvCommentCount = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvCommentCount != null) {
                                        id = R.id.tv_comment_empty;
                                        TextView tvCommentEmpty = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvCommentEmpty != null) {
                                            id = R.id.tv_popularity;
                                            TextView tvPopularity = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvPopularity != null) {
                                                id = R.id.tv_retention;
                                                TextView tvRetention = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvRetention != null) {
                                                    // This cast needs the view passed to bind to be a
                                                    // RelativeLayout; any other root type throws
                                                    // ClassCastException here, after every child was
                                                    // found.
                                                    return new BookCommentBookinfoItemLayoutBinding((RelativeLayout) view, bottomDivider, ivAdCommentList, ivCover, rlAdCommentContainer, tvAddBookshelf, tvAuthor, tvBookName, tvCommentCount, tvCommentEmpty, tvPopularity, tvRetention);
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
        // Reached only when one lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
