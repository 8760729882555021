/*
 * Binds the exit dialog layout: two text views used as buttons, a detail text and an image under a
 * LinearLayout root. inflate builds the views from the layout resource and bind finds the four
 * children by id in a fixed order, wrapping them with the root. Any absent child stops the bind
 * with an error that names its id, so a returned binding never holds a null view.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;

public final class BkDialogExitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel and exit controls are TextViews, not Buttons, so the layout's views with these ids
   * must be TextView or a subclass.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView exitBtn;

  @NonNull
  public final TextView exitDetail;

  @NonNull
  public final ImageView exitPicIv;

  private BkDialogExitLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView exitBtn, @NonNull TextView exitDetail, @NonNull ImageView exitPicIv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.exitBtn = exitBtn;
    this.exitDetail = exitDetail;
    this.exitPicIv = exitPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkDialogExitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkDialogExitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bk_dialog_exit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkDialogExitLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Checks go cancel, exit, detail, image; with cancel_btn and exit_pic_iv both absent, the
      // error names cancel_btn.
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      TextView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.exit_detail;
      TextView exitDetail = ViewBindings.findChildViewById(rootView, id);
      if (exitDetail == null) {
        break missingId;
      }

      id = R.id.exit_pic_iv;
      ImageView exitPicIv = ViewBindings.findChildViewById(rootView, id);
      if (exitPicIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new BkDialogExitLayoutBinding((LinearLayout) rootView, cancelBtn, exitBtn, exitDetail,
          exitPicIv);
    }
    // id still holds the id that came back null; getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
