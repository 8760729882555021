/*
 * Binds the views of the bk_browser_empty_view_layout layout to typed public fields, so callers
 * need no lookups of their own. Either inflate overload creates the layout and hands its root to
 * bind, or a caller calls bind directly on a root that is already inflated. bind finds five
 * required children in a fixed order and throws a NullPointerException naming the first one
 * missing. Only a complete set reaches the private constructor, so every field of a returned
 * binding is non-null.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BkBrowserEmptyViewLayoutBinding implements ViewBinding {

    /**
     * The layout's root, cast to RelativeLayout in bind and returned by getRoot.
     */
    private final RelativeLayout rootView;
    public final ImageView webviewLoadingIv;
    public final LinearLayout webviewLoadingLayout;
    public final LinearLayout webviewLoadingProgressLayout;
    public final TextView webviewLoadingTv;
    public final TextView webviewReloadBtn;

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters from a
     * container.
     */
    public static BkBrowserEmptyViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BkBrowserEmptyViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root, and
        // false defers attaching to the addView below. A true attachToParent needs a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(R.layout.bk_browser_empty_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkBrowserEmptyViewLayoutBinding bind(View rootView) {
        // id is set before each lookup, so after a failed one it names that view: if the image and
        // webview_loading_layout are found but webview_loading_progress_layout is not, the message
        // names webview_loading_progress_layout.
        int id = R.id.webview_loading_iv;
        ImageView webviewLoadingIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.webview_loading_iv);
        if (webviewLoadingIv != null) {
            id = R.id.webview_loading_layout;
            LinearLayout webviewLoadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.webview_loading_layout);
            if (webviewLoadingLayout != null) {
                id = R.id.webview_loading_progress_layout;
                LinearLayout webviewLoadingProgressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.webview_loading_progress_layout);
                if (webviewLoadingProgressLayout != null) {
                    id = R.id.webview_loading_tv;
                    TextView webviewLoadingTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.webview_loading_tv);
                    if (webviewLoadingTv != null) {
                        id = R.id.webview_reload_btn;
                        TextView webviewReloadBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.webview_reload_btn);
                        if (webviewReloadBtn != null) {
                            // Reached only when all five lookups succeed; a root that is not a
                            // RelativeLayout throws ClassCastException here.
                            return new BkBrowserEmptyViewLayoutBinding((RelativeLayout) rootView, webviewLoadingIv, webviewLoadingLayout, webviewLoadingProgressLayout, webviewLoadingTv, webviewReloadBtn);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BkBrowserEmptyViewLayoutBinding(RelativeLayout rootView, ImageView webviewLoadingIv, LinearLayout webviewLoadingLayout, LinearLayout webviewLoadingProgressLayout, TextView webviewLoadingTv, TextView webviewReloadBtn) {
        this.rootView = rootView;
        this.webviewLoadingIv = webviewLoadingIv;
        this.webviewLoadingLayout = webviewLoadingLayout;
        this.webviewLoadingProgressLayout = webviewLoadingProgressLayout;
        this.webviewLoadingTv = webviewLoadingTv;
        this.webviewReloadBtn = webviewReloadBtn;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
