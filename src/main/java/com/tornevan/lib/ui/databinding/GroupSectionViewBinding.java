/*
 * Binds the section header of a group list, whose layout is inflated directly into a required
 * parent. inflate adds the layout's views to that parent and binds the parent itself, so getRoot
 * returns the caller's view. bind finds the header TextView by ID or throws a NullPointerException
 * naming it.
 */
package com.tornevan.lib.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornevan.lib.ui.R;

public final class GroupSectionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView groupListSectionHeaderTextView;

  private GroupSectionViewBinding(@NonNull View rootView,
      @NonNull TextView groupListSectionHeaderTextView) {
    this.rootView = rootView;
    this.groupListSectionHeaderTextView = groupListSectionHeaderTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to the non-null parent; a second call
    // adds another header, and bind keeps the first match in child order.
    inflater.inflate(R.layout.group_section_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupSectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_list_section_header_textView;
      // Searches only the parent's descendants, never the parent itself.
      TextView groupListSectionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupListSectionHeaderTextView == null) {
        break missingId;
      }

      // The root is not cast, so any View containing the header is accepted.
      return new GroupSectionViewBinding(rootView, groupListSectionHeaderTextView);
    }
    // Converts the ID to its resource name, ending in id/group_list_section_header_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
