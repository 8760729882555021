/*
 * Binds a header with a title, assistant text and a refresh control, three book info blocks
 * separated by two dividers, and a bottom view. The three bookinfoLayout fields and the dividers
 * are typed as plain View and get no nested bindings, so callers must look up anything inside a
 * block themselves. bind checks all ten children before the private constructor runs, and both
 * inflate paths go through bind.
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
import com.welvodor.breader.commonlib.view.widget.FontTextView;

/**
 * ViewBinding for {@code list_group_vertical_layout.xml} 
 */
public final class ListGroupVerticalLayoutBinding implements ViewBinding {
    @NonNull
   private final LinearLayout rootView;

    @NonNull
   public final View bookinfoDivider1;

    @NonNull
   public final View bookinfoDivider2;

    /**
     * Unlike the grid cells, these blocks expose no typed children. To reach their contents, call
     * findViewById on the block, which searches only the block and its descendants.
     */
    @NonNull
   public final View bookinfoLayout1;

    @NonNull
   public final View bookinfoLayout2;

    @NonNull
   public final View bookinfoLayout3;

    @NonNull
   public final ImageView ivRefresh;

    @NonNull
   public final LinearLayout refreshLayout;

    @NonNull
   public final FontTextView tvTitle;

    @NonNull
   public final TextView tvTitleAssistant;

    @NonNull
   public final View viewBtm;

    private ListGroupVerticalLayoutBinding(@NonNull LinearLayout rootView,
        @NonNull View bookinfoDivider1, @NonNull View bookinfoDivider2,
        @NonNull View bookinfoLayout1, @NonNull View bookinfoLayout2, @NonNull View bookinfoLayout3,
        @NonNull ImageView ivRefresh, @NonNull LinearLayout refreshLayout,
        @NonNull FontTextView tvTitle, @NonNull TextView tvTitleAssistant, @NonNull View viewBtm) {
      this.rootView = rootView;
      this.bookinfoDivider1 = bookinfoDivider1;
      this.bookinfoDivider2 = bookinfoDivider2;
      this.bookinfoLayout1 = bookinfoLayout1;
      this.bookinfoLayout2 = bookinfoLayout2;
      this.bookinfoLayout3 = bookinfoLayout3;
      this.ivRefresh = ivRefresh;
      this.refreshLayout = refreshLayout;
      this.tvTitle = tvTitle;
      this.tvTitleAssistant = tvTitleAssistant;
      this.viewBtm = viewBtm;
    }

    @Override
   @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attach.
     */
    @NonNull
   public static ListGroupVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
   public static ListGroupVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.list_group_vertical_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Lookups run in the order divider1, divider2, layout1 to layout3, iv_refresh, refresh_layout,
     * tv_title, tv_title_assistant, view_btm. If only view_btm is missing, all nine earlier
     * lookups pass and the error names view_btm.
     */
    @NonNull
   public static ListGroupVerticalLayoutBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the id of the first missing one is reported.
      int id;
      missingId: {
        id = R.id.bookinfo_divider1;
        View bookinfoDivider1 = ViewBindings.findChildViewById(rootView, id);
        if (bookinfoDivider1 == null) {
          break missingId;
        }

        id = R.id.bookinfo_divider2;
        View bookinfoDivider2 = ViewBindings.findChildViewById(rootView, id);
        if (bookinfoDivider2 == null) {
          break missingId;
        }

        id = R.id.bookinfo_layout1;
        View bookinfoLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (bookinfoLayout1 == null) {
          break missingId;
        }

        id = R.id.bookinfo_layout2;
        View bookinfoLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (bookinfoLayout2 == null) {
          break missingId;
        }

        id = R.id.bookinfo_layout3;
        View bookinfoLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (bookinfoLayout3 == null) {
          break missingId;
        }

        id = R.id.iv_refresh;
        ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
        if (ivRefresh == null) {
          break missingId;
        }

        id = R.id.refresh_layout;
        LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
          break missingId;
        }

        id = R.id.tv_title;
        // A tv_title view of another class fails here with ClassCastException instead of the
        // missing-view error.
        FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.tv_title_assistant;
        TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleAssistant == null) {
          break missingId;
        }

        id = R.id.view_btm;
        View viewBtm = ViewBindings.findChildViewById(rootView, id);
        if (viewBtm == null) {
          break missingId;
        }

        // The root cast requires the layout's top element to be a LinearLayout. The ten children
        // are passed in constructor order, and five of them are View-typed, so a swap among those
        // would not cause a compile error.
        return new ListGroupVerticalLayoutBinding((LinearLayout) rootView, bookinfoDivider1,
            bookinfoDivider2, bookinfoLayout1, bookinfoLayout2, bookinfoLayout3, ivRefresh,
            refreshLayout, tvTitle, tvTitleAssistant, viewBtm);
      }
      // Reachable only through break, so id names the child whose lookup returned null;
      // getResourceName turns it into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
