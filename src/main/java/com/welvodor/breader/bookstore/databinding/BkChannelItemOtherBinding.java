/*
 * Binds bk_channel_item_other to typed fields: an ImageView at img_edit, a TextView at tv and the
 * RelativeLayout root. It uses the same two ids as BkChannelItemMyBinding but inflates a different
 * layout resource. bind resolves img_edit first, then tv. It either builds a binding with all
 * three views non-null or throws a NullPointerException naming the missing resource.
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

public final class BkChannelItemOtherBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ImageView imgEdit;
    public final TextView tv;

    public static BkChannelItemOtherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BkChannelItemOtherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; attachToParent decides whether addView runs,
        // and a true value with a null parent throws.
        View root = inflater.inflate(R.layout.bk_channel_item_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkChannelItemOtherBinding bind(View rootView) {
        int id = R.id.img_edit;
        ImageView imgEdit = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_edit);
        if (imgEdit != null) {
            id = R.id.tv;
            TextView tv = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv);
            if (tv != null) {
                // The root cast throws ClassCastException if the layout's top view is not a
                // RelativeLayout.
                return new BkChannelItemOtherBinding((RelativeLayout) rootView, imgEdit, tv);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BkChannelItemOtherBinding(RelativeLayout rootView, ImageView imgEdit, TextView tv) {
        this.rootView = rootView;
        this.imgEdit = imgEdit;
        this.tv = tv;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
