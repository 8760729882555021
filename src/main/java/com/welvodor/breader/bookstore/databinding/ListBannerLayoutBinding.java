/*
 * Binds list_banner_layout, a RelativeLayout root holding one required BannerView exposed as
 * listBannerView. Callers either inflate it, optionally attaching it to parent, or bind an
 * existing view. In both cases bind looks the banner up by ID and throws a NullPointerException
 * naming the resource if it is missing.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.banner.BannerView;

public final class ListBannerLayoutBinding implements ViewBinding {
    public final BannerView listBannerView;
    private final RelativeLayout rootView;

    private ListBannerLayoutBinding(RelativeLayout rootView, BannerView listBannerView) {
        this.rootView = rootView;
        this.listBannerView = listBannerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ListBannerLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    public static ListBannerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_banner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBannerLayoutBinding bind(View rootView) {
        // The cast requires the view with this ID to be a BannerView; another type fails with
        // ClassCastException instead.
        BannerView listBannerView = (BannerView) ViewBindings.findChildViewById(rootView, R.id.list_banner_view);
        if (listBannerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.list_banner_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ListBannerLayoutBinding((RelativeLayout) rootView, listBannerView);
    }
}
