/*
 * Gives typed access to a button, a text field and the RelativeLayout root of a text message input
 * layout. bind looks up only two ids here; the third field is the root view itself, so it can
 * never be the missing one.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class DialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommentSend;

  @NonNull
  public final EditText editCommentSend;

  /**
   * Once bound, this refers to the same object as rootView, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final RelativeLayout ralCommentSend;

  private DialogInputTextMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommentSend, @NonNull EditText editCommentSend,
      @NonNull RelativeLayout ralCommentSend) {
    this.rootView = rootView;
    this.btnCommentSend = btnCommentSend;
    this.editCommentSend = editCommentSend;
    this.ralCommentSend = ralCommentSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attachment under this method's control; the parent, if any, still sets the
    // root's layout params.
    View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      // If the button is missing, id names btn_comment_send and edit_comment_send is never
      // searched.
      id = R.id.btn_comment_send;
      Button btnCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSend == null) {
        break missingId;
      }

      id = R.id.edit_comment_send;
      EditText editCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (editCommentSend == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root, and findChildViewById would not return
      // the root itself.
      RelativeLayout ralCommentSend = (RelativeLayout) rootView;

      return new DialogInputTextMsgBinding((RelativeLayout) rootView, btnCommentSend, editCommentSend,
          ralCommentSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
