/*
 * Binds a header row and three numbered book slots to final fields, so callers can fill slot n
 * through ivCovern, tvTitlen and tvSubTitlen. Each slot is made of a cover ImageView, a
 * MediumBoldTextView title and a TextView subtitle. The header side holds the FontTextView
 * tvTitle, the tvTitleAssistant text, and refreshLayout with its ivRefresh icon. bind resolves all
 * thirteen children by id before building the object, and both inflate overloads end in bind, so
 * no instance is returned with an unresolved field.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;
import com.welvodor.breader.commonlib.view.widget.FontTextView;

/**
 * ViewBinding for {@code list_group_horizontal_layout.xml} 
 */
public final class ListGroupHorizontalLayoutBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot(); the cast in bind means it is always
     * a LinearLayout.
     */
    @NonNull
   private final LinearLayout rootView;

    @NonNull
   public final ImageView ivCover1;

    @NonNull
   public final ImageView ivCover2;

    @NonNull
   public final ImageView ivCover3;

    @NonNull
   public final ImageView ivRefresh;

    @NonNull
   public final LinearLayout refreshLayout;

    @NonNull
   public final TextView tvSubTitle1;

    @NonNull
   public final TextView tvSubTitle2;

    @NonNull
   public final TextView tvSubTitle3;

    /**
     * tvTitle is a FontTextView while tvTitle1 to tvTitle3 are MediumBoldTextView. The header
     * title and the slot titles are therefore different widget types and cannot be swapped in code
     * that expects one of them.
     */
    @NonNull
   public final FontTextView tvTitle;

    @NonNull
   public final MediumBoldTextView tvTitle1;

    @NonNull
   public final MediumBoldTextView tvTitle2;

    @NonNull
   public final MediumBoldTextView tvTitle3;

    @NonNull
   public final TextView tvTitleAssistant;

    private ListGroupHorizontalLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover1, @NonNull ImageView ivCover2, @NonNull ImageView ivCover3, @NonNull ImageView ivRefresh, @NonNull LinearLayout refreshLayout, @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3, @NonNull FontTextView tvTitle, @NonNull MediumBoldTextView tvTitle1, @NonNull MediumBoldTextView tvTitle2, @NonNull MediumBoldTextView tvTitle3, @NonNull TextView tvTitleAssistant) {
      this.rootView = rootView;
      this.ivCover1 = ivCover1;
      this.ivCover2 = ivCover2;
      this.ivCover3 = ivCover3;
      this.ivRefresh = ivRefresh;
      this.refreshLayout = refreshLayout;
      this.tvSubTitle1 = tvSubTitle1;
      this.tvSubTitle2 = tvSubTitle2;
      this.tvSubTitle3 = tvSubTitle3;
      this.tvTitle = tvTitle;
      this.tvTitle1 = tvTitle1;
      this.tvTitle2 = tvTitle2;
      this.tvTitle3 = tvTitle3;
      this.tvTitleAssistant = tvTitleAssistant;
    }

    @Override
   @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params.
     */
    @NonNull
   public static ListGroupHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. Passing false to the inflater and
     * calling addView afterwards attaches the root exactly once.
     */
    @NonNull
   public static ListGroupHorizontalLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.list_group_horizontal_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * The thirteen lookups run in a fixed order: covers 1 to 3, refresh icon, refresh layout,
     * subtitles 1 to 3, tvTitle, titles 1 to 3, then assistant. With both tv_sub_title2 and
     * tv_title3 absent, the error names tv_sub_title2, because it is checked earlier.
     */
    @NonNull
   public static ListGroupHorizontalLayoutBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the id of the first missing one is reported.
      int id;
      missingId: {
        id = R.id.iv_cover1;
        ImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
        if (ivCover1 == null) {
          break missingId;
        }

        id = R.id.iv_cover2;
        ImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
        if (ivCover2 == null) {
          break missingId;
        }

        id = R.id.iv_cover3;
        ImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
        if (ivCover3 == null) {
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

        id = R.id.tv_sub_title1;
        TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle1 == null) {
          break missingId;
        }

        id = R.id.tv_sub_title2;
        TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle2 == null) {
          break missingId;
        }

        id = R.id.tv_sub_title3;
        TextView tvSubTitle3 = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle3 == null) {
          break missingId;
        }

        id = R.id.tv_title;
        // A view with id tv_title that is not a FontTextView fails at this assignment with
        // ClassCastException, not with the missing-view error.
        FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        id = R.id.tv_title1;
        MediumBoldTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle1 == null) {
          break missingId;
        }

        id = R.id.tv_title2;
        MediumBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle2 == null) {
          break missingId;
        }

        id = R.id.tv_title3;
        MediumBoldTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle3 == null) {
          break missingId;
        }

        id = R.id.tv_title_assistant;
        TextView tvTitleAssistant = ViewBindings.findChildViewById(rootView, id);
        if (tvTitleAssistant == null) {
          break missingId;
        }

        // Argument order must match the private constructor: covers, refresh views, subtitles,
        // titles, then assistant. Many of these share a type, so a swapped pair would still
        // compile but bind fields to the wrong views.
        return new ListGroupHorizontalLayoutBinding((LinearLayout) rootView, ivCover1, ivCover2,
            ivCover3, ivRefresh, refreshLayout, tvSubTitle1, tvSubTitle2, tvSubTitle3, tvTitle,
            tvTitle1, tvTitle2, tvTitle3, tvTitleAssistant);
      }
      // id still holds the last value assigned before the break, which is the lookup that returned
      // null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
