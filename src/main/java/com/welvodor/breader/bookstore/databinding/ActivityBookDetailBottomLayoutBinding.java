/*
 * Turns the book-detail bottom bar layout into a holder of typed view references. The inflate
 * overloads build the view tree and pass its root to bind. bind finds each required child by ID
 * and either returns a binding or throws, naming the first ID it could not find. The root itself
 * doubles as rlBottomLayout.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ActivityBookDetailBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * This is always the same object as the root, because bind reuses the cast root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlBottomLayout;

  @NonNull
  public final TextView tvAddBookshelf;

  @NonNull
  public final TextView tvReadNow;

  private ActivityBookDetailBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout rlBottomLayout,
      @NonNull TextView tvAddBookshelf, @NonNull TextView tvReadNow) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.rlBottomLayout = rlBottomLayout;
    this.tvAddBookshelf = tvAddBookshelf;
    this.tvReadNow = tvReadNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookDetailBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching lets the parent supply the root's layout params.
    // Attaching happens below only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_detail_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookDetailBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root is taken directly. A root
      // that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlBottomLayout = (RelativeLayout) rootView;

      id = R.id.tv_add_bookshelf;
      TextView tvAddBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookshelf == null) {
        break missingId;
      }

      id = R.id.tv_read_now;
      TextView tvReadNow = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNow == null) {
        break missingId;
      }

      return new ActivityBookDetailBottomLayoutBinding((RelativeLayout) rootView, bottomLayout,
          rlBottomLayout, tvAddBookshelf, tvReadNow);
    }
    // This is reached only by break, so id holds the ID that failed; for example, a missing
    // tv_read_now is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
