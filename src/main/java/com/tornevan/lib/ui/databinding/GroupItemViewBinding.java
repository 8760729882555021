/*
 * Binds the views of a group list item whose layout is inflated straight into a caller-supplied
 * parent. inflate requires that parent, lets the inflater add the layout's views to it, then calls
 * bind on the parent. The parent therefore becomes the binding's root, and the ten named views are
 * found among its descendants. bind throws a NullPointerException naming the first required ID it
 * cannot find. It can also be called on any view that already contains these IDs.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class GroupItemViewBinding implements ViewBinding {
  /**
   * Not a view from this layout: it is whatever view bind received, which after inflate is the
   * parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout groupListItemAccessoryView;

  @NonNull
  public final TextView groupListItemDetailTextView;

  @NonNull
  public final AppCompatImageView groupListItemImageView;

  @NonNull
  public final Space groupListItemSpace;

  @NonNull
  public final TextView groupListItemSubTextView;

  @NonNull
  public final LinearLayout groupListItemTextContainer;

  @NonNull
  public final TextView groupListItemTextView;

  @NonNull
  public final ImageView groupListItemTipsDot;

  /**
   * The stub itself, not its inflated content; ViewStub.inflate removes the stub from its parent,
   * so after that this field refers to a view no longer in the hierarchy.
   */
  @NonNull
  public final ViewStub groupListItemTipsNew;

  @NonNull
  public final FrameLayout viewContainer;

  private GroupItemViewBinding(@NonNull View rootView,
      @NonNull FrameLayout groupListItemAccessoryView, @NonNull TextView groupListItemDetailTextView,
      @NonNull AppCompatImageView groupListItemImageView, @NonNull Space groupListItemSpace,
      @NonNull TextView groupListItemSubTextView,
      @NonNull LinearLayout groupListItemTextContainer, @NonNull TextView groupListItemTextView,
      @NonNull ImageView groupListItemTipsDot, @NonNull ViewStub groupListItemTipsNew,
      @NonNull FrameLayout viewContainer) {
    this.rootView = rootView;
    this.groupListItemAccessoryView = groupListItemAccessoryView;
    this.groupListItemDetailTextView = groupListItemDetailTextView;
    this.groupListItemImageView = groupListItemImageView;
    this.groupListItemSpace = groupListItemSpace;
    this.groupListItemSubTextView = groupListItemSubTextView;
    this.groupListItemTextContainer = groupListItemTextContainer;
    this.groupListItemTextView = groupListItemTextView;
    this.groupListItemTipsDot = groupListItemTipsDot;
    this.groupListItemTipsNew = groupListItemTipsNew;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists: the layout's views are only usable inside a parent, so one is
   * required.
   */
  @NonNull
  public static GroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before any inflation with the message parent when null is passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent,
    // so the parent now holds them as children.
    inflater.inflate(R.layout.group_item_view, parent);
    // Binding the parent rather than a new view is what makes getRoot return the parent. Inflating
    // twice into the same parent adds a second set; findChildViewById walks the parent's children
    // in index order and returns the first match, so the binding would point at the first set.
    return bind(parent);
  }

  @NonNull
  public static GroupItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it holding the first missing ID. The
    // checks run accessoryView, detailTextView, imageView, space, subTextView, textContainer,
    // textView, tips_dot, tips_new, view_container, so a parent lacking the last two reports
    // tips_new.
    missingId: {
      id = R.id.group_list_item_accessoryView;
      FrameLayout groupListItemAccessoryView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemAccessoryView == null) {
        break missingId;
      }

      id = R.id.group_list_item_detailTextView;
      TextView groupListItemDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemDetailTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_imageView;
      AppCompatImageView groupListItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemImageView == null) {
        break missingId;
      }

      id = R.id.group_list_item_space;
      Space groupListItemSpace = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemSpace == null) {
        break missingId;
      }

      id = R.id.group_list_item_subTextView;
      TextView groupListItemSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemSubTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_textContainer;
      LinearLayout groupListItemTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTextContainer == null) {
        break missingId;
      }

      id = R.id.group_list_item_textView;
      TextView groupListItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTextView == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_dot;
      ImageView groupListItemTipsDot = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTipsDot == null) {
        break missingId;
      }

      id = R.id.group_list_item_tips_new;
      ViewStub groupListItemTipsNew = ViewBindings.findChildViewById(rootView, id);
      if (groupListItemTipsNew == null) {
        break missingId;
      }

      id = R.id.view_container;
      // findChildViewById searches only below rootView, so view_container must be a descendant of
      // the given view, not the view itself.
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root.
      return new GroupItemViewBinding(rootView, groupListItemAccessoryView,
          groupListItemDetailTextView, groupListItemImageView, groupListItemSpace,
          groupListItemSubTextView, groupListItemTextContainer, groupListItemTextView,
          groupListItemTipsDot, groupListItemTipsNew, viewContainer);
    }
    // Converts the ID to its package:id/entry name, for example ending in
    // id/group_list_item_tips_dot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
