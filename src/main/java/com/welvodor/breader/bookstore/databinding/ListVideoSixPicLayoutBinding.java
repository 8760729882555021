/*
 * Binds the list_video_six_pic_layout resource to typed fields: a RelativeLayout root holding a
 * RecyclerView and an ImageView. Callers either inflate the layout, which hands the new view to
 * bind, or pass an already inflated view straight to bind. On both paths bind looks up each child
 * by id and builds the holder only when every lookup succeeds.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListVideoSixPicLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvVideoList;

  @NonNull
  public final ImageView tvTitle;

  private ListVideoSixPicLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvVideoList, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.rvVideoList = rvVideoList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideoSixPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideoSixPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attachToRoot false
    // makes the call return the inflated root rather than parent. Attaching by hand afterwards
    // gives both, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_video_six_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideoSixPicLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.rv_video_list;
      // Ids are checked in field order, so when several views are missing the error names the
      // first one, here rv_video_list.
      RecyclerView rvVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListVideoSixPicLayoutBinding((RelativeLayout) rootView, rvVideoList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
