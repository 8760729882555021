/*
 * Binds the book_list_header_layout resource: a LinearLayout root with four TagGroup children.
 * Both inflate overloads end in bind. bind looks up the four groups by id, reuses the root itself
 * as the header field, and throws a NullPointerException naming the first absent id. The
 * constructor runs only after every lookup and the cast succeed.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.widget.TagGroup;

public final class BookListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TagGroup bookNumberTaggroup;

  @NonNull
  public final TagGroup bookTagTaggroup;

  @NonNull
  public final TagGroup bookTypeTaggroup;

  /**
   * Refers to the root itself, so header and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TagGroup sortTypeTaggroup;

  /**
   * Three TagGroup parameters come before header and one comes after it, in bind's lookup order.
   * TagGroup arguments swapped by mistake would still compile but would bind the wrong groups.
   */
  private BookListHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TagGroup bookNumberTaggroup, @NonNull TagGroup bookTagTaggroup,
      @NonNull TagGroup bookTypeTaggroup, @NonNull LinearLayout header,
      @NonNull TagGroup sortTypeTaggroup) {
    this.rootView = rootView;
    this.bookNumberTaggroup = bookNumberTaggroup;
    this.bookTagTaggroup = bookTagTaggroup;
    this.bookTypeTaggroup = bookTypeTaggroup;
    this.header = header;
    this.sortTypeTaggroup = sortTypeTaggroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.book_number_taggroup;
      TagGroup bookNumberTaggroup = ViewBindings.findChildViewById(rootView, id);
      if (bookNumberTaggroup == null) {
        break missingId;
      }

      id = R.id.book_tag_taggroup;
      TagGroup bookTagTaggroup = ViewBindings.findChildViewById(rootView, id);
      if (bookTagTaggroup == null) {
        break missingId;
      }

      id = R.id.book_type_taggroup;
      TagGroup bookTypeTaggroup = ViewBindings.findChildViewById(rootView, id);
      if (bookTypeTaggroup == null) {
        break missingId;
      }

      // This cast sits between the third and fourth lookups. A root that is not a LinearLayout
      // throws ClassCastException here before sort_type_taggroup is checked, so that view's
      // absence would go unreported.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.sort_type_taggroup;
      TagGroup sortTypeTaggroup = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeTaggroup == null) {
        break missingId;
      }

      return new BookListHeaderLayoutBinding((LinearLayout) rootView, bookNumberTaggroup,
          bookTagTaggroup, bookTypeTaggroup, header, sortTypeTaggroup);
    }
    // id holds whichever of the four TagGroup ids failed, because the header cast never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
