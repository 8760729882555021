/*
 * Binds new_five_list_item_layout, a RelativeLayout root containing an ImageView, a TextView and a
 * MediumBoldTextView, to final public fields. inflate creates the views from the resource and
 * passes the root to bind. bind looks up the three children by id and, if any is absent, throws
 * naming the first missing id. rankingItemLayout is not looked up because it is the root view
 * itself.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class NewFiveListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout rankingItemLayout;

  @NonNull
  public final TextView tag;

  @NonNull
  public final MediumBoldTextView title;

  private NewFiveListItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout rankingItemLayout, @NonNull TextView tag,
      @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.rankingItemLayout = rankingItemLayout;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFiveListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFiveListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yields layout params for it while returning the inflated root. Attachment
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_five_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFiveListItemLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view for the error message.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root itself serves as rankingItemLayout, so no lookup or missing-id check is needed
      // here; id still holds R.id.img at this point.
      RelativeLayout rankingItemLayout = (RelativeLayout) rootView;

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewFiveListItemLayoutBinding((RelativeLayout) rootView, img, rankingItemLayout,
          tag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
