/*
 * Wraps the video_play_task_progress_viewstub layout, whose LinearLayout root contains an
 * ImageView, a RoundRectProgressBar and a MediumBoldTextView. inflate builds the hierarchy and
 * passes it to bind. bind resolves the three children by id and throws if any is absent. The root
 * itself is exposed twice, through getRoot and through layReadTaskProgress.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookview.view.coinDialog.RoundRectProgressBar;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class VideoPlayTaskProgressViewstubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReadTaskProgress;

  /**
   * The same object as rootView; bind assigns it directly instead of searching for it.
   */
  @NonNull
  public final LinearLayout layReadTaskProgress;

  @NonNull
  public final RoundRectProgressBar rectReadTaskProgress;

  @NonNull
  public final MediumBoldTextView tvReadTaskProgress;

  private VideoPlayTaskProgressViewstubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReadTaskProgress, @NonNull LinearLayout layReadTaskProgress,
      @NonNull RoundRectProgressBar rectReadTaskProgress,
      @NonNull MediumBoldTextView tvReadTaskProgress) {
    this.rootView = rootView;
    this.imgReadTaskProgress = imgReadTaskProgress;
    this.layReadTaskProgress = layReadTaskProgress;
    this.rectReadTaskProgress = rectReadTaskProgress;
    this.tvReadTaskProgress = tvReadTaskProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayTaskProgressViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayTaskProgressViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, and the addView below attaches the view by hand, so
    // parent can still supply layout params during inflation.
    View root = inflater.inflate(R.layout.video_play_task_progress_viewstub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayTaskProgressViewstubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_read_task_progress;
      ImageView imgReadTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgReadTaskProgress == null) {
        break missingId;
      }

      // The root is assigned without a lookup or null check, because findChildViewById searches
      // only below rootView and so could never match the root's own id. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layReadTaskProgress = (LinearLayout) rootView;

      id = R.id.rect_read_task_progress;
      RoundRectProgressBar rectReadTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (rectReadTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_read_task_progress;
      MediumBoldTextView tvReadTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTaskProgress == null) {
        break missingId;
      }

      return new VideoPlayTaskProgressViewstubBinding((LinearLayout) rootView, imgReadTaskProgress,
          layReadTaskProgress, rectReadTaskProgress, tvReadTaskProgress);
    }
    // id holds whichever looked-up id failed. For example, it is rect_read_task_progress if the
    // image was found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
