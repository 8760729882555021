/*
 * Binds the video failarmy dialog layout. `inflate` builds `R.layout.video_failarmy_dialog_layout`
 * and `bind` fills seven fields. Six are found by ID under the root: the collect button text, the
 * list, the refresh layout, the title text, the close image and the title background. The seventh,
 * `videoFeedBackBg`, is the `LinearLayout` root itself. Lookups run in field order, and the first
 * absent view stops binding with a `NullPointerException` naming its resource.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class VideoFailarmyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Though named as a button, it is found and stored as a `TextView`.
   */
  @NonNull
  public final TextView btnCollectFailarmy;

  @NonNull
  public final RecyclerView rvFailarmyVideo;

  /**
   * The refresh layout from the scwang library, looked up by ID in the same way as the platform
   * widgets.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final ImageView videoFailarmyDialogClose;

  /**
   * The same object that `getRoot` returns; `bind` casts `rootView` for it rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout videoFeedBackBg;

  @NonNull
  public final RelativeLayout videoFeedbackTitleBg;

  private VideoFailarmyDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCollectFailarmy, @NonNull RecyclerView rvFailarmyVideo,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvDialogTitle,
      @NonNull ImageView videoFailarmyDialogClose, @NonNull LinearLayout videoFeedBackBg,
      @NonNull RelativeLayout videoFeedbackTitleBg) {
    this.rootView = rootView;
    this.btnCollectFailarmy = btnCollectFailarmy;
    this.rvFailarmyVideo = rvFailarmyVideo;
    this.srlRefresh = srlRefresh;
    this.tvDialogTitle = tvDialogTitle;
    this.videoFailarmyDialogClose = videoFailarmyDialogClose;
    this.videoFeedBackBg = videoFeedBackBg;
    this.videoFeedbackTitleBg = videoFeedbackTitleBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFailarmyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFailarmyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `parent` only for its layout params; the manual `addView` attaches, and needs
    // a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.video_failarmy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFailarmyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if `rv_failarmy_video` exists but `srl_refresh` does not, `id` is
    // `R.id.srl_refresh` when the block breaks, and `tv_dialog_title` and the later views are
    // never searched.
    missingId: {
      id = R.id.btn_collect_failarmy;
      TextView btnCollectFailarmy = ViewBindings.findChildViewById(rootView, id);
      if (btnCollectFailarmy == null) {
        break missingId;
      }

      id = R.id.rv_failarmy_video;
      RecyclerView rvFailarmyVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvFailarmyVideo == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.video_failarmy_dialog_close;
      ImageView videoFailarmyDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (videoFailarmyDialogClose == null) {
        break missingId;
      }

      // Taken in field order between the close-image and title-background lookups. Being the root,
      // it cannot be missing, though a non-`LinearLayout` root throws a `ClassCastException` here.
      LinearLayout videoFeedBackBg = (LinearLayout) rootView;

      id = R.id.video_feedback_title_bg;
      // The generic lookup is cast to `RelativeLayout` on assignment, so a view with this ID of
      // another type fails with a `ClassCastException`.
      RelativeLayout videoFeedbackTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (videoFeedbackTitleBg == null) {
        break missingId;
      }

      // The root is cast again, so `getRoot` and `videoFeedBackBg` share one object.
      return new VideoFailarmyDialogLayoutBinding((LinearLayout) rootView, btnCollectFailarmy,
          rvFailarmyVideo, srlRefresh, tvDialogTitle, videoFailarmyDialogClose, videoFeedBackBg,
          videoFeedbackTitleBg);
    }
    // Reached only through a break, with `id` set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
