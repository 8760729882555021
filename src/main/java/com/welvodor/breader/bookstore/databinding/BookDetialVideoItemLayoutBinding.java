/*
 * Binds the book_detial_video_item_layout resource, whose FrameLayout root holds a
 * BookDetialVideoPlayer child. Both inflate overloads end in bind. bind casts the root first, then
 * looks up the player by id, and throws a NullPointerException naming that id if it is absent, so
 * a returned instance always holds both references.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.video.BookDetialVideoPlayer;

public final class BookDetialVideoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final FrameLayout bookDetialItemVideo;

  @NonNull
  public final BookDetialVideoPlayer bookDetialVideo;

  private BookDetialVideoItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bookDetialItemVideo, @NonNull BookDetialVideoPlayer bookDetialVideo) {
    this.rootView = rootView;
    this.bookDetialItemVideo = bookDetialItemVideo;
    this.bookDetialVideo = bookDetialVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetialVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetialVideoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.book_detial_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetialVideoItemLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException before a missing player can be reported.
    FrameLayout bookDetialItemVideo = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.book_detial_video;
      BookDetialVideoPlayer bookDetialVideo = ViewBindings.findChildViewById(rootView, id);
      if (bookDetialVideo == null) {
        break missingId;
      }

      return new BookDetialVideoItemLayoutBinding((FrameLayout) rootView, bookDetialItemVideo,
          bookDetialVideo);
    }
    // Here id always holds the player's id, because that is the only lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
