/*
 * Binds the comment reply layout: the RelativeLayout root with its reply input row, text field,
 * send button, icon, mask view, recycler view and refresh layout. bind resolves the seven children
 * by id in a fixed order and throws NullPointerException naming the first one missing, so a built
 * binding holds only non-null views. The root is stored twice, as rootView and as
 * bookCommentReplyRootLayout.
 */
package com.welvodor.breader.bookstore.databinding;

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

import com.welvodor.breader.bookstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookCommentReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself rather than by id lookup.
   */
  @NonNull
  public final RelativeLayout bookCommentReplyRootLayout;

  @NonNull
  public final EditText etReplyComment;

  @NonNull
  public final View maskView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout replyInputLayout;

  @NonNull
  public final TextView tvCommentReplyBtn;

  @NonNull
  public final ImageView tvReplyCommentIcon;

  /**
   * Private: instances come only from bind, which passes the root as both of the first two
   * arguments.
   */
  private ActivityBookCommentReplyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookCommentReplyRootLayout, @NonNull EditText etReplyComment,
      @NonNull View maskView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout replyInputLayout,
      @NonNull TextView tvCommentReplyBtn, @NonNull ImageView tvReplyCommentIcon) {
    this.rootView = rootView;
    this.bookCommentReplyRootLayout = bookCommentReplyRootLayout;
    this.etReplyComment = etReplyComment;
    this.maskView = maskView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.replyInputLayout = replyInputLayout;
    this.tvCommentReplyBtn = tvCommentReplyBtn;
    this.tvReplyCommentIcon = tvReplyCommentIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but never attaches during inflation;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_book_comment_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookCommentReplyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken from the root by cast, not looked up, so it cannot reach the missing-id path; a root
      // that is not a RelativeLayout throws ClassCastException here, before any lookup.
      RelativeLayout bookCommentReplyRootLayout = (RelativeLayout) rootView;

      // From here each lookup sets id first, so a failed one leaves id pointing at its view; for
      // example, if mask_view is missing, the error names mask_view and the later lookups are
      // skipped.
      id = R.id.et_reply_comment;
      EditText etReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (etReplyComment == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reply_input_layout;
      LinearLayout replyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_reply_btn;
      TextView tvCommentReplyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentReplyBtn == null) {
        break missingId;
      }

      id = R.id.tv_reply_comment_icon;
      ImageView tvReplyCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCommentIcon == null) {
        break missingId;
      }

      return new ActivityBookCommentReplyLayoutBinding((RelativeLayout) rootView,
          bookCommentReplyRootLayout, etReplyComment, maskView, recyclerView, refreshLayout,
          replyInputLayout, tvCommentReplyBtn, tvReplyCommentIcon);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
