/*
 * Gives typed access to two LinearLayout children and one plain view in a comment dialog layout
 * rooted at a LinearLayout. Both inflate overloads end in bind, which requires all three children
 * and throws naming the first one it cannot find.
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

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogCommentCopy;

  @NonNull
  public final LinearLayout dialogCommentDel;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View dialogCommentLine;

  private DialogCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogCommentCopy, @NonNull LinearLayout dialogCommentDel,
      @NonNull View dialogCommentLine) {
    this.rootView = rootView;
    this.dialogCommentCopy = dialogCommentCopy;
    this.dialogCommentDel = dialogCommentDel;
    this.dialogCommentLine = dialogCommentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; a container that adds it later through
    // addView falls back to its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run dialog_comment_copy, dialog_comment_del, then dialog_comment_line; the first
      // null leaves id set to that entry and skips the rest.
      id = R.id.dialog_comment_copy;
      LinearLayout dialogCommentCopy = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentCopy == null) {
        break missingId;
      }

      id = R.id.dialog_comment_del;
      LinearLayout dialogCommentDel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentDel == null) {
        break missingId;
      }

      id = R.id.dialog_comment_line;
      View dialogCommentLine = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommentLine == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every field of the new binding is
      // non-null.
      return new DialogCommentBinding((LinearLayout) rootView, dialogCommentCopy, dialogCommentDel,
          dialogCommentLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
