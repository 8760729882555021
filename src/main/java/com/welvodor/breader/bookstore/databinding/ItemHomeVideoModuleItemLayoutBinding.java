/*
 * Gives typed access to the views of item_home_video_module_item_layout, which has a
 * ConstraintLayout root. inflate builds the view tree and hands it to bind, and callers holding an
 * inflated view may call bind themselves. bind looks up seven child ids one after another and
 * fails fast on the first that is absent. The exception it throws carries that id's resource name,
 * so a layout edit that drops or renames a view shows up at bind time. The finished object only
 * hands out the views it received and never changes them.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ItemHomeVideoModuleItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView. bind casts the root into it, so it is never looked up as
     * a child.
     */
    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView itemViewerNumBg;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final MediumBoldTextView tvItemViewerNum;

    @NonNull
    public final TextView tvRankTop;

    @NonNull
    public final TextView tvTagName;

    @NonNull
    public final MediumBoldTextView tvTitle;

    private ItemHomeVideoModuleItemLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clView,
            @NonNull ImageView img,
            @NonNull ImageView itemViewerNumBg,
            @NonNull TextView tvDesc,
            @NonNull MediumBoldTextView tvItemViewerNum,
            @NonNull TextView tvRankTop,
            @NonNull TextView tvTagName,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clView = clView;
        this.img = img;
        this.itemViewerNumBg = itemViewerNumBg;
        this.tvDesc = tvDesc;
        this.tvItemViewerNum = tvItemViewerNum;
        this.tvRankTop = tvRankTop;
        this.tvTagName = tvTagName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeVideoModuleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root has no parent-derived layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVideoModuleItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that bind always sees the item root itself. Asking the
        // inflater to attach would return the parent instead. When attachToParent is true, parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.item_home_video_module_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVideoModuleItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block jumps to the throw after it, and id keeps the value of
        // the lookup that returned null. For example, if tv_rank_top is absent, the checks for img
        // through tv_item_viewer_num pass, id becomes R.id.tv_rank_top, and the message names it.
        missingId: {
            // The root cast comes first, so a root of another class fails with ClassCastException
            // before any child is checked.
            ConstraintLayout clView = (ConstraintLayout) rootView;
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }
            id = R.id.item_viewer_num_bg;
            ImageView itemViewerNumBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemViewerNumBg == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_item_viewer_num;
            // Both tv_item_viewer_num and tv_title must be MediumBoldTextView in the layout, or
            // their casts throw ClassCastException.
            MediumBoldTextView tvItemViewerNum = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemViewerNum == null) {
                break missingId;
            }
            id = R.id.tv_rank_top;
            TextView tvRankTop = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankTop == null) {
                break missingId;
            }
            id = R.id.tv_tag_name;
            TextView tvTagName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTagName == null) {
                break missingId;
            }
            id = R.id.tv_title;
            MediumBoldTextView tvTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeVideoModuleItemLayoutBinding((ConstraintLayout) rootView, clView,
                    img, itemViewerNumBg, tvDesc, tvItemViewerNum, tvRankTop, tvTagName, tvTitle);
        }
        // Reached only through a break, and converts the failed id to its package:id/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
