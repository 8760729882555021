/*
 * Binds book_detail_copyright_layout, a LinearLayout root with a single TextView tv_copyright,
 * either by inflating the layout or by wrapping an existing view through bind.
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

public final class BookDetailCopyrightLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCopyright;

    private BookDetailCopyrightLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopyright) {
        this.rootView = rootView;
        this.tvCopyright = tvCopyright;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BookDetailCopyrightLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookDetailCopyrightLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; it is attached below when attachToParent is
        // true, which needs parent to be non-null.
        View root = layoutInflater.inflate(R.layout.book_detail_copyright_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCopyrightLayoutBinding bind(@NonNull View view) {
        // If tv_copyright is not found, the exception at the end names this id.
        int id = R.id.tv_copyright;
        TextView tvCopyright = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvCopyright != null) {
            // The cast requires the view given to bind to be a LinearLayout.
            return new BookDetailCopyrightLayoutBinding((LinearLayout) view, tvCopyright);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
