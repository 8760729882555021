/*
 * Binds layout_default, whose RelativeLayout root must contain a child with ID layout_default.
 * That child is wrapped in its own LayoutBookDefaultBinding and exposed as layoutDefault. inflate
 * creates the view tree unattached, optionally adds it to parent, then passes it to bind, which
 * either returns a complete binding or throws.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class LayoutDefaultBinding implements ViewBinding {
    public final LayoutBookDefaultBinding layoutDefault;
    private final RelativeLayout rootView;

    private LayoutDefaultBinding(RelativeLayout rootView, LayoutBookDefaultBinding layoutDefault) {
        this.rootView = rootView;
        this.layoutDefault = layoutDefault;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static LayoutDefaultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutDefaultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDefaultBinding bind(View rootView) {
        // If the ID is absent, the thrown message carries the resource name from getResourceName,
        // so the failure names the missing view rather than a bare number.
        View layoutDefault = ViewBindings.findChildViewById(rootView, R.id.layout_default);
        if (layoutDefault == null) {
            String missingId = rootView.getResources().getResourceName(R.id.layout_default);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The found child becomes the root of the nested binding.
        LayoutBookDefaultBinding binding = LayoutBookDefaultBinding.bind(layoutDefault);
        return new LayoutDefaultBinding((RelativeLayout) rootView, binding);
    }
}
