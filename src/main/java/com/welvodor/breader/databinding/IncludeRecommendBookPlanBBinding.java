/*
 * Binds a LinearLayout-rooted layout to six text views and a ViewPager found by id, and exposes
 * the root a second time as llPlanABookInfo. inflate builds the view tree from the layout resource
 * and hands it to bind, which casts the root, then looks up the seven children in a fixed order.
 * The binding exists only when all seven are found, so none of its fields is ever null. Otherwise
 * the first missing id ends binding with a NullPointerException naming it.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.R;

/**
 * All fields are final; rootView and llPlanABookInfo hold the same view.
 */
public final class IncludeRecommendBookPlanBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPlanABookInfo;

  @NonNull
  public final TextView tvSelectBookAddBookshelf;

  @NonNull
  public final TextView tvSelectBookAuthor;

  @NonNull
  public final TextView tvSelectBookDesc;

  @NonNull
  public final TextView tvSelectBookName;

  @NonNull
  public final TextView tvSelectBookToRead;

  @NonNull
  public final TextView tvSelectBookType;

  @NonNull
  public final ViewPager vpBookList;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as llPlanABookInfo.
   */
  private IncludeRecommendBookPlanBBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPlanABookInfo, @NonNull TextView tvSelectBookAddBookshelf,
      @NonNull TextView tvSelectBookAuthor, @NonNull TextView tvSelectBookDesc,
      @NonNull TextView tvSelectBookName, @NonNull TextView tvSelectBookToRead,
      @NonNull TextView tvSelectBookType, @NonNull ViewPager vpBookList) {
    this.rootView = rootView;
    this.llPlanABookInfo = llPlanABookInfo;
    this.tvSelectBookAddBookshelf = tvSelectBookAddBookshelf;
    this.tvSelectBookAuthor = tvSelectBookAuthor;
    this.tvSelectBookDesc = tvSelectBookDesc;
    this.tvSelectBookName = tvSelectBookName;
    this.tvSelectBookToRead = tvSelectBookToRead;
    this.tvSelectBookType = tvSelectBookType;
    this.vpBookList = vpBookList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as llPlanABookInfo, so a change made through either reference shows in the
    // other.
    return rootView;
  }

  @NonNull
  public static IncludeRecommendBookPlanBBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecommendBookPlanBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; the inflater never attaches here, and the flag
    // below decides that.
    View root = inflater.inflate(R.layout.include_recommend_book_plan_b, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static IncludeRecommendBookPlanBBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after the block, to name a failed lookup.
    int id;
    // The root cast comes first and has no null check; a root that is not a LinearLayout throws
    // ClassCastException before any lookup.
    missingId: {
      // The root view itself is the ll_plan_a_book_info layout.
      LinearLayout llPlanABookInfo = (LinearLayout) rootView;

      id = R.id.tv_select_book_add_bookshelf;
      TextView tvSelectBookAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBookAddBookshelf == null) {
        break missingId;
      }

      id = R.id.tv_select_book_author;
      TextView tvSelectBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBookAuthor == null) {
        break missingId;
      }

      id = R.id.tv_select_book_desc;
      TextView tvSelectBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBookDesc == null) {
        break missingId;
      }

      // Example: when tv_select_book_name is absent, the three lookups before it pass, this one
      // returns null, and the three after it, including the ViewPager, never run.
      id = R.id.tv_select_book_name;
      TextView tvSelectBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBookName == null) {
        break missingId;
      }

      id = R.id.tv_select_book_to_read;
      TextView tvSelectBookToRead = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBookToRead == null) {
        break missingId;
      }

      id = R.id.tv_select_book_type;
      TextView tvSelectBookType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBookType == null) {
        break missingId;
      }

      id = R.id.vp_book_list;
      ViewPager vpBookList = ViewBindings.findChildViewById(rootView, id);
      if (vpBookList == null) {
        break missingId;
      }

      // The root is cast again here and is the same object already passed as llPlanABookInfo.
      return new IncludeRecommendBookPlanBBinding((LinearLayout) rootView, llPlanABookInfo,
          tvSelectBookAddBookshelf, tvSelectBookAuthor, tvSelectBookDesc, tvSelectBookName,
          tvSelectBookToRead, tvSelectBookType, vpBookList);
    }
    // The message names the resource, e.g. "Missing required view with ID:
    // com.welvodor.breader:id/vp_book_list".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate methods get this exception in place of a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
