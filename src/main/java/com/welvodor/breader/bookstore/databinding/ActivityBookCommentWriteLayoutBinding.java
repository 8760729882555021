/*
 * Binds the comment write layout: an edit field, a RatingBar, a word-count label, a send label and
 * a title, all children of a RelativeLayout root. bind looks each one up by id in that order and
 * throws NullPointerException naming the first missing id, so the public fields are never null
 * once a binding exists.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ActivityBookCommentWriteLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCommentWrite;

  @NonNull
  public final RatingBar rb;

  @NonNull
  public final TextView tvCommentWordsCount;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only path that builds an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityBookCommentWriteLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etCommentWrite, @NonNull RatingBar rb,
      @NonNull TextView tvCommentWordsCount, @NonNull TextView tvSendComment,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCommentWrite = etCommentWrite;
    this.rb = rb;
    this.tvCommentWordsCount = tvCommentWordsCount;
    this.tvSendComment = tvSendComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCommentWriteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCommentWriteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; attaching happens below when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_book_comment_write_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCommentWriteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup breaks out of this block with id holding that view's id; for example, if
    // tv_send_comment is missing, the lookups before it succeed, tv_title is never checked, and
    // the error names tv_send_comment.
    missingId: {
      id = R.id.et_comment_write;
      EditText etCommentWrite = ViewBindings.findChildViewById(rootView, id);
      if (etCommentWrite == null) {
        break missingId;
      }

      id = R.id.rb;
      RatingBar rb = ViewBindings.findChildViewById(rootView, id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.tv_comment_words_count;
      TextView tvCommentWordsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentWordsCount == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityBookCommentWriteLayoutBinding((RelativeLayout) rootView, etCommentWrite,
          rb, tvCommentWordsCount, tvSendComment, tvTitle);
    }
    // getResourceName turns the id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
