/*
 * Wraps the inflated author list header, a LinearLayout root holding a book-count text, a content
 * text and a name text, so callers reach each view through a field instead of repeated id lookups.
 * Both inflate overloads funnel into bind, which resolves every required child once and then
 * either builds the binding or throws naming the first absent id.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once a
 * caller holds one.
 */
public final class AuthorListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumBoldTextView authorBookNum;

  @NonNull
  public final TextView authorContent;

  @NonNull
  public final MediumBoldTextView authorName;

  @NonNull
  public final LinearLayout header;

  private AuthorListHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView authorBookNum, @NonNull TextView authorContent,
      @NonNull MediumBoldTextView authorName, @NonNull LinearLayout header) {
    this.rootView = rootView;
    this.authorBookNum = authorBookNum;
    this.authorContent = authorContent;
    this.authorName = authorName;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the root,
    // while adding it happens below only on request; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.author_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorListHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.author_book_num;
      // A view found under this id but of another type throws ClassCastException at this
      // assignment, not the missing-id error.
      MediumBoldTextView authorBookNum = ViewBindings.findChildViewById(rootView, id);
      if (authorBookNum == null) {
        break missingId;
      }

      id = R.id.author_content;
      TextView authorContent = ViewBindings.findChildViewById(rootView, id);
      if (authorContent == null) {
        break missingId;
      }

      id = R.id.author_name;
      MediumBoldTextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      // header is the root itself rather than a looked-up child, so header and getRoot() are the
      // same object, and a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout header = (LinearLayout) rootView;

      return new AuthorListHeaderLayoutBinding((LinearLayout) rootView, authorBookNum, authorContent,
          authorName, header);
    }
    // Example: if author_content is absent, id still holds R.id.author_content when the block
    // breaks, author_name is never searched, and the message ends in ":id/author_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
