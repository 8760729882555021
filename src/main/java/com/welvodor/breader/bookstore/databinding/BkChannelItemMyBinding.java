/*
 * Binds the two required children of bk_channel_item_my, an ImageView and a TextView, to public
 * fields over a RelativeLayout root. inflate creates the layout and hands it to bind, which looks
 * up img_edit, then tv. bind throws a NullPointerException naming the first one it cannot find, so
 * a returned binding never holds a null field.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BkChannelItemMyBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ImageView imgEdit;
    public final TextView tv;

    public static BkChannelItemMyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BkChannelItemMyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the view joins the parent only through addView and only
        // when attachToParent is true; the parent must then be non-null.
        View root = inflater.inflate(R.layout.bk_channel_item_my, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkChannelItemMyBinding bind(View rootView) {
        // id is updated before each lookup, so the exception message names the view that was
        // missing.
        int id = R.id.img_edit;
        ImageView imgEdit = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_edit);
        if (imgEdit != null) {
            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv);
            if (tv != null) {
                return new BkChannelItemMyBinding((RelativeLayout) rootView, imgEdit, tv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BkChannelItemMyBinding(RelativeLayout rootView, ImageView imgEdit, TextView tv) {
        this.rootView = rootView;
        this.imgEdit = imgEdit;
        this.tv = tv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
