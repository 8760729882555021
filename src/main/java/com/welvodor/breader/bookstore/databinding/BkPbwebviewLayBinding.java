/*
 * Binds bk_pbwebview_lay, whose RelativeLayout root holds an IFWebView at
 * pbwebview_pull_refresh_webview and a ProgressBar at pbwebview_title_pb. inflate creates the
 * layout and passes it to bind. bind checks the web view before the progress bar and throws a
 * NullPointerException naming whichever is absent first. A returned binding therefore always has
 * both fields set.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.storecontrol.IFWebView;

public final class BkPbwebviewLayBinding implements ViewBinding {

    private final RelativeLayout rootView;
    /**
     * Typed as IFWebView, so the view at this id must be that class or a subclass, or the cast in
     * bind throws ClassCastException.
     */
    public final IFWebView pbwebviewPullRefreshWebview;
    public final ProgressBar pbwebviewTitlePb;

    public static BkPbwebviewLayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BkPbwebviewLayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters for the root, while false
        // defers attaching to the addView below.
        View root = inflater.inflate(R.layout.bk_pbwebview_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkPbwebviewLayBinding bind(View rootView) {
        int id = R.id.pbwebview_pull_refresh_webview;
        IFWebView pbwebviewPullRefreshWebview = (IFWebView) ViewBindings.findChildViewById(rootView, R.id.pbwebview_pull_refresh_webview);
        if (pbwebviewPullRefreshWebview != null) {
            id = R.id.pbwebview_title_pb;
            ProgressBar pbwebviewTitlePb = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbwebview_title_pb);
            if (pbwebviewTitlePb != null) {
                return new BkPbwebviewLayBinding((RelativeLayout) rootView, pbwebviewPullRefreshWebview, pbwebviewTitlePb);
            }
        }
        // Reached only when a lookup returned null; id still holds that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BkPbwebviewLayBinding(RelativeLayout rootView, IFWebView pbwebviewPullRefreshWebview, ProgressBar pbwebviewTitlePb) {
        this.rootView = rootView;
        this.pbwebviewPullRefreshWebview = pbwebviewPullRefreshWebview;
        this.pbwebviewTitlePb = pbwebviewTitlePb;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
