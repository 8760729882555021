/*
 * Wraps the root of bk_channel_item_other_header, a RelativeLayout with no bound children, so
 * getRoot is the only view the binding exposes. Both inflate overloads end in bind.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.welvodor.breader.bookstore.R;

public final class BkChannelItemOtherHeaderBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public static BkChannelItemOtherHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BkChannelItemOtherHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bk_channel_item_other_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkChannelItemOtherHeaderBinding bind(View rootView) {
        // With no child lookups, this check is the only guard on the root: a null root throws
        // here, and a root that is not a RelativeLayout throws ClassCastException at the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BkChannelItemOtherHeaderBinding((RelativeLayout) rootView);
    }

    private BkChannelItemOtherHeaderBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
