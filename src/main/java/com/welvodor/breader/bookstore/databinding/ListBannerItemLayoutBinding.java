/*
 * Binds list_banner_item_layout, a RelativeLayout root with one required ImageView exposed as
 * bannerItemImageView. The inflate overloads end in bind, which throws a NullPointerException
 * naming the resource when the image is absent, so any returned binding holds a non-null image.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListBannerItemLayoutBinding implements ViewBinding {
    public final ImageView bannerItemImageView;
    private final RelativeLayout rootView;

    private ListBannerItemLayoutBinding(RelativeLayout rootView, ImageView bannerItemImageView) {
        this.rootView = rootView;
        this.bannerItemImageView = bannerItemImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ListBannerItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListBannerItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.list_banner_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBannerItemLayoutBinding bind(View rootView) {
        // A view found under this ID but of another type fails here with ClassCastException, not
        // with the NullPointerException below.
        ImageView bannerItemImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.banner_item_image_view);
        if (bannerItemImageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.banner_item_image_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast too, so the layout's top element must be a RelativeLayout.
        return new ListBannerItemLayoutBinding((RelativeLayout) rootView, bannerItemImageView);
    }
}
