/*
 * Binds list_booklist_new_five_layout to seven typed child fields plus its LinearLayout root. Both
 * inflate methods lead into bind, which resolves content_1, img_1, ra_1, recyclerView, tag_1, tv_1
 * and tv_title in that order. It stops at the first missing view with a NullPointerException that
 * names it, so an instance exists only when all seven are present.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListBooklistNewFiveLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content1;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final RelativeLayout ra1;

  /**
   * Only located here; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tag1;

  /**
   * tv1 is declared as MediumBoldTextView, so the view with id tv_1 must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final MediumBoldTextView tv1;

  @NonNull
  public final FontTextView tvTitle;

  private ListBooklistNewFiveLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content1, @NonNull ImageView img1, @NonNull RelativeLayout ra1,
      @NonNull RecyclerView recyclerView, @NonNull TextView tag1, @NonNull MediumBoldTextView tv1,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.content1 = content1;
    this.img1 = img1;
    this.ra1 = ra1;
    this.recyclerView = recyclerView;
    this.tag1 = tag1;
    this.tv1 = tv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBooklistNewFiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBooklistNewFiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is added to it below only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.list_booklist_new_five_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBooklistNewFiveLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so a break leaves id on the missing view. For example, a
    // layout lacking tag_1 ends with id equal to R.id.tag_1 after content_1 through recyclerView
    // have resolved.
    missingId: {
      id = R.id.content_1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.ra_1;
      RelativeLayout ra1 = ViewBindings.findChildViewById(rootView, id);
      if (ra1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tag_1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MediumBoldTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ListBooklistNewFiveLayoutBinding((LinearLayout) rootView, content1, img1, ra1,
          recyclerView, tag1, tv1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
