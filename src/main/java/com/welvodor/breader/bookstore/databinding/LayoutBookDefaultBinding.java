/*
 * Gives typed access to layout_book_default, a RelativeLayout holding an image and a text view.
 * Besides its own inflate methods, its bind is called by LayoutBookListDefaultBinding on the
 * included layout_default view. In that case the two required children are searched under that
 * included view, not under the outer layout. A missing child throws with its id's resource name.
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

public final class LayoutBookDefaultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView classifyImg;

    @NonNull
    public final TextView tvDefault;

    private LayoutBookDefaultBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView classifyImg,
            @NonNull TextView tvDefault) {
        this.rootView = rootView;
        this.classifyImg = classifyImg;
        this.tvDefault = tvDefault;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBookDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBookDefaultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params, and attaching is done explicitly. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_book_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBookDefaultBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps to the throw with id naming the child that was not found. For example, if
        // tv_default is absent, classify_img passes and the message names tv_default.
        missingId: {
            id = R.id.classify_img;
            ImageView classifyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (classifyImg == null) {
                break missingId;
            }
            id = R.id.tv_default;
            TextView tvDefault = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            // The root is cast last, so missing children are reported before a root of another
            // class raises ClassCastException.
            return new LayoutBookDefaultBinding((RelativeLayout) rootView, classifyImg, tvDefault);
        }
        // Converts the failed id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
