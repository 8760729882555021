/*
 * Binds the activity_base_search layout, rooted at a RelativeLayout, to seven typed child
 * references: a text field, an image, a list, a container, two labels and a layout named
 * nullLayout. inflate creates the tree and defers to bind. bind looks children up by id in
 * declaration order and stops at the first absent one, throwing with its resource name. Because
 * the constructor is private and called only after every lookup succeeds, each public field is
 * guaranteed non-null once an instance exists.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class ActivityBaseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as EditText, so callers read and change its text directly.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView img;

  /**
   * Stored like any other child; the binding does not set its visibility.
   */
  @NonNull
  public final LinearLayout nullLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchRal;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvSearch;

  /**
   * Receives views already checked by bind, in the same order the fields are declared.
   */
  private ActivityBaseSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit,
      @NonNull ImageView img, @NonNull LinearLayout nullLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchRal, @NonNull TextView tv,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.edit = edit;
    this.img = img;
    this.nullLayout = nullLayout;
    this.recyclerView = recyclerView;
    this.searchRal = searchRal;
    this.tv = tv;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, if requested, happens after
    // inflation.
    View root = inflater.inflate(R.layout.activity_base_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set.
    int id;
    // The id assigned just before each lookup is what the error message reports after a break.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.null_layout;
      LinearLayout nullLayout = ViewBindings.findChildViewById(rootView, id);
      if (nullLayout == null) {
        break missingId;
      }

      // The same id name recyclerView appears in other layouts; the lookup searches only beneath
      // this root.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_ral;
      RelativeLayout searchRal = ViewBindings.findChildViewById(rootView, id);
      if (searchRal == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout; otherwise
      // ClassCastException.
      return new ActivityBaseSearchBinding((RelativeLayout) rootView, edit, img, nullLayout,
          recyclerView, searchRal, tv, tvSearch);
    }
    // Converts the recorded id to its resource name so the exception identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
