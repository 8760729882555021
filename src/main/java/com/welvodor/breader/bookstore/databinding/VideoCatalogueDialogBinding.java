/*
 * Binds the video catalogue dialog layout. `inflate` builds `R.layout.video_catalogue_dialog` and
 * `bind` finds two `RecyclerView`s, a `MediumBoldTextView` title and a number text under the
 * `LinearLayout` root. Lookups run in that order, and the first absent view stops binding with a
 * `NullPointerException` naming its resource. Callers then reach both lists and the header texts
 * through the public fields.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class VideoCatalogueDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCatalogue;

  /**
   * A second list distinct from `recyclerViewCatalogue`; the two are bound from separate IDs.
   */
  @NonNull
  public final RecyclerView recyclerViewCatalogueContent;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final TextView tvNum;

  private VideoCatalogueDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCatalogue,
      @NonNull RecyclerView recyclerViewCatalogueContent, @NonNull MediumBoldTextView title,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.recyclerViewCatalogue = recyclerViewCatalogue;
    this.recyclerViewCatalogueContent = recyclerViewCatalogueContent;
    this.title = title;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCatalogueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCatalogueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against `parent` for layout params; attaching is done by `addView` below, which
    // needs a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.video_catalogue_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCatalogueDialogBinding bind(@NonNull View rootView) {
    int id;
    // For example, if both lists exist but `title` does not, `id` is `R.id.title` when the block
    // breaks, and `tv_num` is never searched.
    missingId: {
      id = R.id.recyclerView_catalogue;
      RecyclerView recyclerViewCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCatalogue == null) {
        break missingId;
      }

      id = R.id.recyclerView_catalogue_content;
      RecyclerView recyclerViewCatalogueContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCatalogueContent == null) {
        break missingId;
      }

      id = R.id.title;
      // The generic lookup is cast to `MediumBoldTextView` on assignment; a view with this ID of
      // another type fails here with a `ClassCastException`.
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new VideoCatalogueDialogBinding((LinearLayout) rootView, recyclerViewCatalogue,
          recyclerViewCatalogueContent, title, tvNum);
    }
    // `id` holds the ID of the lookup that failed, so its resource name identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
