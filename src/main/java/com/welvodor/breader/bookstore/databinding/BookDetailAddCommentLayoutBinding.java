/*
 * Gives typed access to the two child views of book_detail_add_comment_layout, an EditText and a
 * TextView under a RelativeLayout root. Both inflate overloads delegate to bind, which resolves
 * the children by id and throws if either is missing, so a returned binding has both fields set.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BookDetailAddCommentLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText addCommentEt;

    @NonNull
    public final TextView addCommentPublish;

    private BookDetailAddCommentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditText addCommentEt, @NonNull TextView addCommentPublish) {
        this.rootView = rootView;
        this.addCommentEt = addCommentEt;
        this.addCommentPublish = addCommentPublish;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookDetailAddCommentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookDetailAddCommentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the root's layout params here; attaching happens below and only
        // when attachToParent is true, in which case parent must be non-null.
        View root = layoutInflater.inflate(R.layout.book_detail_add_comment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailAddCommentLayoutBinding bind(@NonNull View view) {
        // The EditText is looked up first; if it is missing, the TextView is never searched and id
        // still names add_comment_et in the exception.
        int id = R.id.add_comment_et;
        EditText addCommentEt = (EditText) ViewBindings.findChildViewById(view, id);
        if (addCommentEt != null) {
            id = R.id.add_comment_publish;
            TextView addCommentPublish = (TextView) ViewBindings.findChildViewById(view, id);
            if (addCommentPublish != null) {
                // The cast requires the view given to bind to be a RelativeLayout.
                return new BookDetailAddCommentLayoutBinding((RelativeLayout) view, addCommentEt, addCommentPublish);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
