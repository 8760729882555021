/*
 * Binds the book_detial_video_jump_item_layout resource: a FrameLayout root holding a
 * BookDetialVideoPlayer and a TextView. Both inflate overloads end in bind. bind looks up the
 * player first and the text view second, and throws a NullPointerException naming the first id
 * that is absent. It calls the private constructor only when both lookups succeed.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.BookDetialVideoPlayer;

public final class BookDetialVideoJumpItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BookDetialVideoPlayer bookDetialVideoJump;

  @NonNull
  public final TextView tvJump;

  /**
   * Stores the two references that bind resolved and performs no checks of its own.
   */
  private BookDetialVideoJumpItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BookDetialVideoPlayer bookDetialVideoJump, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.bookDetialVideoJump = bookDetialVideoJump;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetialVideoJumpItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetialVideoJumpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done below, and a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_detial_video_jump_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetialVideoJumpItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If both views are missing, only the player's id is reported, because its lookup comes first
    // and breaks out at once.
    missingId: {
      id = R.id.book_detial_video_jump;
      BookDetialVideoPlayer bookDetialVideoJump = ViewBindings.findChildViewById(rootView, id);
      if (bookDetialVideoJump == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root that is not a FrameLayout
      // surfaces as ClassCastException only when both views exist.
      return new BookDetialVideoJumpItemLayoutBinding((FrameLayout) rootView, bookDetialVideoJump,
          tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
