/*
 * Holds typed references to the root and three child views of one grid item (a cover image, a
 * subtitle text and a bold title text), so callers need not look them up by id. The constructor is
 * private, so bind is the only way to get an instance. Both inflate paths build the view tree and
 * hand it to bind. bind can also wrap a view tree that already exists, as the grid binding does
 * for each of its four cells.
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

/**
 * ViewBinding for {@code list_group_grid_item_layout.xml} 
 */
public final class ListGroupGridItemLayoutBinding implements ViewBinding {
    @NonNull
   private final LinearLayout rootView;

    @NonNull
   public final ImageView ivCover;

    @NonNull
   public final TextView tvSubTitle;

    @NonNull
   public final MediumBoldTextView tvTitle;

    private ListGroupGridItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvSubTitle, @NonNull MediumBoldTextView tvTitle) {
      this.rootView = rootView;
      this.ivCover = ivCover;
      this.tvSubTitle = tvSubTitle;
      this.tvTitle = tvTitle;
    }

    @Override
   @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
   public static ListGroupGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. The
     * inflater still receives parent, so the root gets layout params that match that parent's
     * type.
     */
    @NonNull
   public static ListGroupGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.list_group_grid_item_layout, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a LinearLayout. Throws NullPointerException
     * naming the first absent id, checked in the order cover, subtitle, title.
     */
    @NonNull
   public static ListGroupGridItemLayoutBinding bind(@NonNull View rootView) {
      // Looks up each required child in turn; the id of the first missing one is reported.
      int id;
      missingId: {
        id = R.id.iv_cover;
        ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
        if (ivCover == null) {
          break missingId;
        }

        id = R.id.tv_sub_title;
        TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvSubTitle == null) {
          break missingId;
        }

        id = R.id.tv_title;
        MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        return new ListGroupGridItemLayoutBinding((LinearLayout) rootView, ivCover, tvSubTitle,
            tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
