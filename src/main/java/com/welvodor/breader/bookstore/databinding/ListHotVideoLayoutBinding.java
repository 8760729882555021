/*
 * Binds a list section rooted at a LinearLayout to nine typed child views: a BookStoreVideoPlayer,
 * two LinearLayout panels, two RelativeLayout panels and four text views, one of them a
 * FontTextView. inflate builds the view tree from list_hot_video_layout, optionally attaches it,
 * then defers to bind. bind looks up each child by id in turn and either returns a fully populated
 * binding or throws naming the first id not found. The fields are final, so a binding stays tied
 * to the views present when it was built.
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
import com.welvodor.breader.bookstore.video.BookStoreVideoPlayer;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ListHotVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the concrete BookStoreVideoPlayer type, so callers reach its own methods without
   * casting.
   */
  @NonNull
  public final BookStoreVideoPlayer bookstoreVideoPlayer;

  @NonNull
  public final LinearLayout layBookstoreVideoEnd;

  @NonNull
  public final LinearLayout layBookstoreVideoReplay;

  @NonNull
  public final RelativeLayout ralBookstoreVideoRead;

  @NonNull
  public final RelativeLayout rlBookstoreHotComment;

  @NonNull
  public final TextView tvBookstoreVideoTitle;

  @NonNull
  public final TextView tvHotVideoAllVideo;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final TextView tvTitleAssistant;

  /**
   * Private, so bind is the only path that creates an instance, after checking every argument for
   * null.
   */
  private ListHotVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BookStoreVideoPlayer bookstoreVideoPlayer,
      @NonNull LinearLayout layBookstoreVideoEnd, @NonNull LinearLayout layBookstoreVideoReplay,
      @NonNull RelativeLayout ralBookstoreVideoRead, @NonNull RelativeLayout rlBookstoreHotComment,
      @NonNull TextView tvBookstoreVideoTitle, @NonNull TextView tvHotVideoAllVideo,
      @NonNull FontTextView tvTitle, @NonNull TextView tvTitleAssistant) {
    this.rootView = rootView;
    this.bookstoreVideoPlayer = bookstoreVideoPlayer;
    this.layBookstoreVideoEnd = layBookstoreVideoEnd;
    this.layBookstoreVideoReplay = layBookstoreVideoReplay;
    this.ralBookstoreVideoRead = ralBookstoreVideoRead;
    this.rlBookstoreHotComment = rlBookstoreHotComment;
    this.tvBookstoreVideoTitle = tvBookstoreVideoTitle;
    this.tvHotVideoAllVideo = tvHotVideoAllVideo;
    this.tvTitle = tvTitle;
    this.tvTitleAssistant = tvTitleAssistant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHotVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHotVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; when requested, attaching happens next via addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_hot_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHotVideoLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so a break leaves it holding the id that failed.
    int id;
    // Each null result breaks out of this labeled block to the throw below, so only a complete set
    // of views reaches the return.
    missingId: {
      id = R.id.bookstore_video_player;
      BookStoreVideoPlayer bookstoreVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreVideoPlayer == null) {
        break missingId;
      }

      id = R.id.lay_bookstore_video_end;
      LinearLayout layBookstoreVideoEnd = ViewBindings.findChildViewById(rootView, id);
      if (layBookstoreVideoEnd == null) {
        break missingId;
      }

      id = R.id.lay_bookstore_video_replay;
      LinearLayout layBookstoreVideoReplay = ViewBindings.findChildViewById(rootView, id);
      if (layBookstoreVideoReplay == null) {
        break missingId;
      }

      id = R.id.ral_bookstore_video_read;
      RelativeLayout ralBookstoreVideoRead = ViewBindings.findChildViewById(rootView, id);
      if (ralBookstoreVideoRead == null) {
        break missingId;
      }

      id = R.id.rl_bookstore_hot_comment;
      RelativeLayout rlBookstoreHotComment = ViewBindings.findChildViewById(rootView, id);
      if (rlBookstoreHotComment == null) {
        break missingId;
      }

      id = R.id.tv_bookstore_video_title;
      TextView tvBookstoreVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookstoreVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_hot_video_all_video;
      TextView tvHotVideoAllVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvHotVideoAllVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_assistant;
      TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAssistant == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ListHotVideoLayoutBinding((LinearLayout) rootView, bookstoreVideoPlayer,
          layBookstoreVideoEnd, layBookstoreVideoReplay, ralBookstoreVideoRead,
          rlBookstoreHotComment, tvBookstoreVideoTitle, tvHotVideoAllVideo, tvTitle,
          tvTitleAssistant);
    }
    // Example: if bookstore_video_player and lay_bookstore_video_end are found but
    // lay_bookstore_video_replay is not, id stays at R.id.lay_bookstore_video_replay and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
