/*
 * Gives typed access to an avatar image and two text views of an editor info layout with a
 * RelativeLayout root. The avatar uses a view type from the common library, and the cast in bind's
 * assignment requires the view with that id to be of that type.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.view.SafeImageView;

public final class EditorInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the common-library image type rather than ImageView, so bind fails with
   * ClassCastException if the layout has a plain ImageView under iv_editor_avatar.
   */
  @NonNull
  public final SafeImageView ivEditorAvatar;

  @NonNull
  public final TextView tvEditorIntro;

  @NonNull
  public final TextView tvEditorName;

  private EditorInfoItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SafeImageView ivEditorAvatar, @NonNull TextView tvEditorIntro,
      @NonNull TextView tvEditorName) {
    this.rootView = rootView;
    this.ivEditorAvatar = ivEditorAvatar;
    this.tvEditorIntro = tvEditorIntro;
    this.tvEditorName = tvEditorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and binding happen in one step; when attachToParent is true the view is added to
    // the parent before bind runs, so a failed lookup throws with the view already attached.
    View root = inflater.inflate(R.layout.editor_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorInfoItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_editor_avatar;
      SafeImageView ivEditorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_editor_intro;
      TextView tvEditorIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorIntro == null) {
        break missingId;
      }

      id = R.id.tv_editor_name;
      TextView tvEditorName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditorName == null) {
        break missingId;
      }

      return new EditorInfoItemLayoutBinding((RelativeLayout) rootView, ivEditorAvatar,
          tvEditorIntro, tvEditorName);
    }
    // With the avatar and intro found but tv_editor_name missing, id is R.id.tv_editor_name and
    // the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
