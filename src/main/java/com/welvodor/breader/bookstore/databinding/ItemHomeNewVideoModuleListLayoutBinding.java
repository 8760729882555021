/*
 * Binds a video module section with twelve required views under a LinearLayout root. Among them
 * are a header, a top item with an image and text fields, a tag list and a main list. inflate
 * builds the tree and hands its root to bind. bind looks up each of the twelve ids in a fixed
 * order and constructs the binding only after all are found. A missing view raises an exception
 * naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

public final class ItemHomeNewVideoModuleListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View line;

  /**
   * recyclerView and rvTags are both RecyclerView fields but are bound from different ids,
   * recycler_view and rv_tags. A change must keep each field on its own id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTopItem;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * tvChange, tvDetails, tvItemViewerNum and tvTagIcon are all plain TextViews, found by
   * tv_change, tv_details, tv_item_viewer_num and tv_tag_icon respectively.
   */
  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvItemViewerNum;

  @NonNull
  public final TextView tvTagIcon;

  /**
   * tvTitle is a FontTextView while tvVideoName is a MediumBoldTextView. bind's local variables
   * must keep these same types, because findChildViewById returns whatever type the call site
   * expects.
   */
  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final MediumBoldTextView tvVideoName;

  /**
   * The arguments are positional and include two RecyclerViews and four TextViews of identical
   * type. Swapping two of the same type would still compile, but would silently put each view in
   * the other's field.
   */
  private ItemHomeNewVideoModuleListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ImageView img, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTopItem,
      @NonNull RecyclerView rvTags, @NonNull TextView tvChange, @NonNull TextView tvDetails,
      @NonNull TextView tvItemViewerNum, @NonNull TextView tvTagIcon,
      @NonNull FontTextView tvTitle, @NonNull MediumBoldTextView tvVideoName) {
    this.rootView = rootView;
    this.clView = clView;
    this.img = img;
    this.line = line;
    this.recyclerView = recyclerView;
    this.rlTopItem = rlTopItem;
    this.rvTags = rvTags;
    this.tvChange = tvChange;
    this.tvDetails = tvDetails;
    this.tvItemViewerNum = tvItemViewerNum;
    this.tvTagIcon = tvTagIcon;
    this.tvTitle = tvTitle;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNewVideoModuleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNewVideoModuleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent gives the root proper layout params. Adding it to the parent is
    // done only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_home_new_video_module_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNewVideoModuleListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The twelve searches run in the order of the constructor's parameters. If any one returns
    // null, the code breaks out of this labeled block, and id is left holding the last id
    // assigned, which is the one not found.
    missingId: {
      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top_item;
      RelativeLayout rlTopItem = ViewBindings.findChildViewById(rootView, id);
      if (rlTopItem == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      // For example, if the views up to rv_tags exist but tv_change does not, the block ends here.
      // The later five ids are never searched, and the message reports tv_change.
      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_item_viewer_num;
      TextView tvItemViewerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemViewerNum == null) {
        break missingId;
      }

      id = R.id.tv_tag_icon;
      TextView tvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      MediumBoldTextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ItemHomeNewVideoModuleListLayoutBinding((LinearLayout) rootView, clView, img, line,
          recyclerView, rlTopItem, rvTags, tvChange, tvDetails, tvItemViewerNum, tvTagIcon, tvTitle,
          tvVideoName);
    }
    // getResourceName returns package:type/entry, so each failure message ends with the missing
    // entry, such as "id/tv_video_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
