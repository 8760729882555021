/*
 * Binds the list_item_search_hot_book layout to typed references. inflate produces the tree and
 * bind resolves four children by ID under a LinearLayout root. bind then passes them to the
 * private constructor and throws NullPointerException naming the first ID it cannot find.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListItemSearchHotBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvKeyword;

  /**
   * Arguments are stored unchecked, since bind has already rejected nulls; three of them are
   * TextViews, so their order must match the call in bind.
   */
  private ListItemSearchHotBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBookCover,
      @NonNull TextView tvClassify, @NonNull TextView tvIndex, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.tvClassify = tvClassify;
    this.tvIndex = tvIndex;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchHotBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchHotBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_hot_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchHotBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run iv_book_cover, tv_classify, tv_index, tv_keyword; the first null ends the block
    // with id pointing at that ID.
    missingId: {
      id = R.id.iv_book_cover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      TextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      // The cast to LinearLayout needs the layout's root element to be of that class, or bind
      // fails here after all four lookups passed.
      return new ListItemSearchHotBookBinding((LinearLayout) rootView, ivBookCover, tvClassify,
          tvIndex, tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
