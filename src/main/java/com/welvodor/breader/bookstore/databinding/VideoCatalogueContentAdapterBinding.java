/*
 * Binds the video catalogue content adapter layout. `inflate` builds
 * `R.layout.video_catalogue_content_adapter` and `bind` fills three fields: `catalogueLay` is the
 * `LinearLayout` root itself, and the image and the text are found by ID below it. A missing image
 * or text stops binding with a `NullPointerException` naming that ID.
 */
package com.welvodor.breader.bookstore.databinding;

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

import com.welvodor.breader.bookstore.R;

public final class VideoCatalogueContentAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that `getRoot` returns, kept under its own name.
   */
  @NonNull
  public final LinearLayout catalogueLay;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final TextView tvContent;

  private VideoCatalogueContentAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout catalogueLay, @NonNull ImageView imgContent,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.catalogueLay = catalogueLay;
    this.imgContent = imgContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCatalogueContentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCatalogueContentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `parent` only for layout params; the `addView` below attaches and needs a
    // non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.video_catalogue_content_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCatalogueContentAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken before any ID is set, since the cast needs no lookup. A non-`LinearLayout` root
      // fails here with a `ClassCastException`, and only the two lookups below can break out.
      LinearLayout catalogueLay = (LinearLayout) rootView;

      id = R.id.img_content;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      // Each lookup searches only below this root, so the `tv_content` ID here is found within
      // this layout alone.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast a second time, so `getRoot` and `catalogueLay` share one object.
      return new VideoCatalogueContentAdapterBinding((LinearLayout) rootView, catalogueLay,
          imgContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
