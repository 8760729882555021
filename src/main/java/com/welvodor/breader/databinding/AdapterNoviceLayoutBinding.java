/*
 * Binds a list-item style layout with a cover image, a bold text label and a type label under a
 * RelativeLayout root. inflate creates the views from the layout resource and bind finds the three
 * children by id in a fixed order. Any child that is missing stops the bind with an error naming
 * that child, so a binding never holds a null view.
 */
package com.welvodor.breader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class AdapterNoviceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoviceBook;

  /**
   * The id must point to a MediumBoldTextView; findChildViewById casts its result to the assigned
   * type, so a plain TextView with this id throws ClassCastException in bind.
   */
  @NonNull
  public final MediumBoldTextView tvNoviceAdd;

  @NonNull
  public final TextView tvNoviceType;

  private AdapterNoviceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoviceBook, @NonNull MediumBoldTextView tvNoviceAdd,
      @NonNull TextView tvNoviceType) {
    this.rootView = rootView;
    this.imgNoviceBook = imgNoviceBook;
    this.tvNoviceAdd = tvNoviceAdd;
    this.tvNoviceType = tvNoviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNoviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNoviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For items placed in a list, pass the list as parent with attachToParent false so the root
    // gets that list's layout params; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_novice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNoviceLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Order of the checks decides which id is reported: image first, then add, then type.
      id = R.id.img_novice_book;
      ImageView imgNoviceBook = ViewBindings.findChildViewById(rootView, id);
      if (imgNoviceBook == null) {
        break missingId;
      }

      id = R.id.tv_novice_add;
      MediumBoldTextView tvNoviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvNoviceAdd == null) {
        break missingId;
      }

      id = R.id.tv_novice_type;
      TextView tvNoviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvNoviceType == null) {
        break missingId;
      }

      // Root must be a RelativeLayout or the cast throws ClassCastException.
      return new AdapterNoviceLayoutBinding((RelativeLayout) rootView, imgNoviceBook, tvNoviceAdd,
          tvNoviceType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
