/*
 * Binds the list_item_end_book_layout layout to typed references. inflate creates the tree and
 * passes its root to bind, which finds four children by ID and reuses the root itself as
 * rankingItemLayout. If a lookup fails, bind throws with the missing ID's resource name.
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

public final class ListItemEndBookLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout rankingItemLayout;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final TextView tag;

  @NonNull
  public final MediumBoldTextView title;

  /**
   * rootView and rankingItemLayout receive the same object from bind, so changes made through
   * either one affect the same view.
   */
  private ListItemEndBookLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout rankingItemLayout, @NonNull TextView recommend, @NonNull TextView tag,
      @NonNull MediumBoldTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.rankingItemLayout = rankingItemLayout;
    this.recommend = recommend;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEndBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEndBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_end_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEndBookLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only four IDs are searched here; the root is taken directly, so a layout lacking
    // ranking_item_layout on its root is never reported as missing.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // No lookup and no null check: the root view is simply cast, because the root element itself
      // carries this ID.
      RelativeLayout rankingItemLayout = (RelativeLayout) rootView;

      id = R.id.recommend;
      TextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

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

      // rootView is cast a second time here, and both casts need the root to be a RelativeLayout.
      return new ListItemEndBookLayoutBinding((RelativeLayout) rootView, img, rankingItemLayout,
          recommend, tag, title);
    }
    // id holds the last ID assigned before the break, e.g. R.id.tag when img and recommend exist
    // but tag does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
