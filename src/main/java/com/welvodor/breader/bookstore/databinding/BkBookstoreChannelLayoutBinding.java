/*
 * Binds the bookstore channel layout: a FrameLayout root holding a RecyclerView, an error layout,
 * a loading layout with an image and a text, and a reload text view. bind resolves the six
 * children in order and either returns a binding holding them all or throws naming the first
 * absent id; the two inflate overloads create the tree and then call bind. This class only exposes
 * the views; nothing here changes which of them is visible.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BkBookstoreChannelLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RecyclerView recyChannel;

  @NonNull
  public final ImageView webviewLoadingIv;

  @NonNull
  public final LinearLayout webviewLoadingLayout;

  @NonNull
  public final TextView webviewLoadingTv;

  @NonNull
  public final TextView webviewReloadBtn;

  private BkBookstoreChannelLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout errorLayout, @NonNull RecyclerView recyChannel,
      @NonNull ImageView webviewLoadingIv, @NonNull LinearLayout webviewLoadingLayout,
      @NonNull TextView webviewLoadingTv, @NonNull TextView webviewReloadBtn) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.recyChannel = recyChannel;
    this.webviewLoadingIv = webviewLoadingIv;
    this.webviewLoadingLayout = webviewLoadingLayout;
    this.webviewLoadingTv = webviewLoadingTv;
    this.webviewReloadBtn = webviewReloadBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkBookstoreChannelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkBookstoreChannelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; adding happens below, after the root exists,
    // and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bk_bookstore_channel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkBookstoreChannelLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.recy_channel;
      RecyclerView recyChannel = ViewBindings.findChildViewById(rootView, id);
      if (recyChannel == null) {
        break missingId;
      }

      id = R.id.webview_loading_iv;
      // findChildViewById infers the view type from the variable, so a mismatch between the layout
      // and these declared types shows up as ClassCastException at the assignment, not as a
      // missing-id error.
      ImageView webviewLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoadingIv == null) {
        break missingId;
      }

      id = R.id.webview_loading_layout;
      LinearLayout webviewLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoadingLayout == null) {
        break missingId;
      }

      id = R.id.webview_loading_tv;
      TextView webviewLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (webviewLoadingTv == null) {
        break missingId;
      }

      id = R.id.webview_reload_btn;
      TextView webviewReloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (webviewReloadBtn == null) {
        break missingId;
      }

      // Casts the root without a check; a layout whose top element is not a FrameLayout fails here
      // even though every child was found.
      return new BkBookstoreChannelLayoutBinding((FrameLayout) rootView, errorLayout, recyChannel,
          webviewLoadingIv, webviewLoadingLayout, webviewLoadingTv, webviewReloadBtn);
    }
    // Example: a layout lacking only webview_reload_btn passes five lookups, breaks with id at
    // R.id.webview_reload_btn, and the message ends in ":id/webview_reload_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
