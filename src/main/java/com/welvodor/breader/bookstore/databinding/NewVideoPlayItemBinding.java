/*
 * Binds the new_video_play_item layout to a holder that exposes its LinearLayout root and the
 * VideoPlayer inside it. Both inflate overloads end in bind, which finds the player by id and
 * throws a NullPointerException that names the id if the player is missing.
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
import com.welvodor.breader.bookstore.video.play.VideoPlayer;

public final class NewVideoPlayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoPlayer videoPlay;

  private NewVideoPlayItemBinding(@NonNull LinearLayout rootView,
      @NonNull VideoPlayer videoPlay) {
    this.rootView = rootView;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewVideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewVideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout parameters from parent when one is
    // given. The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_video_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewVideoPlayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.video_play;
      // The lookup searches under rootView, and the generic result is assigned to VideoPlayer. A
      // view with this id of another class would fail with ClassCastException here instead of
      // returning null.
      VideoPlayer videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, and any other root type throws
      // ClassCastException.
      return new NewVideoPlayItemBinding((LinearLayout) rootView, videoPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
