/*
 * Binds video_task_reward_tip_dialog_layout: a FrameLayout root with a contact TextView, a
 * LinearLayout, a RelativeLayout and a close ImageView. Three of its ids are the same ones the
 * feedback dialog binding looks up. It uses video_task_dialog_close for its close button and has
 * none of the numbered feedback text views. inflate builds the views and passes the root to bind,
 * which returns a full binding or throws naming the first missing view.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

/**
 * Holds four child references plus the root, all fixed at construction by bind.
 */
public final class VideoTaskRewardTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContactCustomerService;

  @NonNull
  public final LinearLayout videoFeedBackBg;

  @NonNull
  public final RelativeLayout videoFeedbackTitleBg;

  @NonNull
  public final ImageView videoTaskDialogClose;

  private VideoTaskRewardTipDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvContactCustomerService, @NonNull LinearLayout videoFeedBackBg,
      @NonNull RelativeLayout videoFeedbackTitleBg, @NonNull ImageView videoTaskDialogClose) {
    this.rootView = rootView;
    this.tvContactCustomerService = tvContactCustomerService;
    this.videoFeedBackBg = videoFeedBackBg;
    this.videoFeedbackTitleBg = videoFeedbackTitleBg;
    this.videoTaskDialogClose = videoTaskDialogClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTaskRewardTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTaskRewardTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to resolve layout params; attaching is done by hand below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_task_reward_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTaskRewardTipDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break out of the labeled block leaves the failing id for
      // the exception message.
      id = R.id.tv_contact_customer_service;
      TextView tvContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCustomerService == null) {
        break missingId;
      }

      id = R.id.video_feed_back_bg;
      LinearLayout videoFeedBackBg = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedBackBg == null) {
        break missingId;
      }

      id = R.id.video_feedback_title_bg;
      RelativeLayout videoFeedbackTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackTitleBg == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the three earlier views were all found.
      id = R.id.video_task_dialog_close;
      ImageView videoTaskDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (videoTaskDialogClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new VideoTaskRewardTipDialogLayoutBinding((FrameLayout) rootView,
          tvContactCustomerService, videoFeedBackBg, videoFeedbackTitleBg, videoTaskDialogClose);
    }
    // Reached only by a break, so id names a view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result, so callers never receive a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
