/*
 * Binds the newbook_left_item_layout row to a holder with a time TextView and a title TextView.
 * The row's RelativeLayout root is exposed twice, through getRoot and through
 * newbookLeftItemLayout. inflate builds the tree and passes it to bind, which looks up tv_time and
 * then tv_title. If either is missing, bind throws a NullPointerException naming the first missing
 * one.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class NewbookLeftItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds the same object as rootView, because bind fills it with the root instead of
   * searching by id.
   */
  @NonNull
  public final RelativeLayout newbookLeftItemLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NewbookLeftItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newbookLeftItemLayout, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.newbookLeftItemLayout = newbookLeftItemLayout;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewbookLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewbookLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation. Attaching is done separately, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.newbook_left_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewbookLeftItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup and before id is assigned, so a root of the wrong type
      // fails with ClassCastException, not the missing-view error.
      RelativeLayout newbookLeftItemLayout = (RelativeLayout) rootView;

      // The id is set before each search so that, if tv_time is missing, the error below reports
      // tv_time and tv_title is never looked up.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewbookLeftItemLayoutBinding((RelativeLayout) rootView, newbookLeftItemLayout,
          tvTime, tvTitle);
    }
    // This is reached only through a break, so id has always been assigned by then and names the
    // first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
