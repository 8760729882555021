/*
 * Gives typed access to the views of item_rank_list_layout, whose RelativeLayout root wraps a
 * ConstraintLayout and ten more views. inflate creates the tree and passes it to bind, and code
 * holding an inflated row can call bind directly. bind resolves eleven child ids in a fixed order
 * and stops at the first missing one, throwing with its resource name. It casts the root to
 * RelativeLayout only after all lookups succeed. The public final fields let callers fill in the
 * row without searching the tree again.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemRankListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Unlike similarly named fields in sibling bindings, this is a real child found by id, not the
     * root itself.
     */
    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView img;

    /**
     * Typed as plain View, so the layout may use any view class for this id without breaking bind.
     */
    @NonNull
    public final View itemViewerNumBg;

    @NonNull
    public final ImageView ivCollectIcon;

    /**
     * Exposed as a RecyclerView so the caller can set an adapter and layout manager for the tag
     * list inside the row.
     */
    @NonNull
    public final RecyclerView rvTags;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final MediumBoldTextView tvItemViewerNum;

    @NonNull
    public final MediumBoldTextView tvRankHot;

    @NonNull
    public final TextView tvRankNum;

    @NonNull
    public final TextView tvTagIcon;

    @NonNull
    public final MediumBoldTextView tvTitle;

    private ItemRankListLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clView,
            @NonNull ImageView img,
            @NonNull View itemViewerNumBg,
            @NonNull ImageView ivCollectIcon,
            @NonNull RecyclerView rvTags,
            @NonNull TextView tvDetails,
            @NonNull MediumBoldTextView tvItemViewerNum,
            @NonNull MediumBoldTextView tvRankHot,
            @NonNull TextView tvRankNum,
            @NonNull TextView tvTagIcon,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.clView = clView;
        this.img = img;
        this.itemViewerNumBg = itemViewerNumBg;
        this.ivCollectIcon = ivCollectIcon;
        this.rvTags = rvTags;
        this.tvDetails = tvDetails;
        this.tvItemViewerNum = tvItemViewerNum;
        this.tvRankHot = tvRankHot;
        this.tvRankNum = tvRankNum;
        this.tvTagIcon = tvTagIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRankListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRankListLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout params, and adding to it is done
        // explicitly. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_rank_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRankListLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Any break lands on the throw below with id holding the last lookup tried. For example,
        // if rv_tags is absent, cl_view through iv_collect_icon are found, id equals R.id.rv_tags,
        // and that name appears in the message.
        missingId: {
            id = R.id.cl_view;
            // The search looks under the root, so a root view that itself carried cl_view would
            // not satisfy this lookup.
            ConstraintLayout clView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clView == null) {
                break missingId;
            }
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }
            id = R.id.item_viewer_num_bg;
            // No cast here, so only absence can fail this step. The other lookups can also throw
            // ClassCastException on a class mismatch.
            View itemViewerNumBg = ViewBindings.findChildViewById(rootView, id);
            if (itemViewerNumBg == null) {
                break missingId;
            }
            id = R.id.iv_collect_icon;
            ImageView ivCollectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCollectIcon == null) {
                break missingId;
            }
            id = R.id.rv_tags;
            RecyclerView rvTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }
            id = R.id.tv_details;
            TextView tvDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }
            id = R.id.tv_item_viewer_num;
            MediumBoldTextView tvItemViewerNum = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvItemViewerNum == null) {
                break missingId;
            }
            id = R.id.tv_rank_hot;
            MediumBoldTextView tvRankHot = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankHot == null) {
                break missingId;
            }
            id = R.id.tv_rank_num;
            TextView tvRankNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }
            id = R.id.tv_tag_icon;
            TextView tvTagIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTagIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            MediumBoldTextView tvTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast is the last step, so missing children are reported before a
            // non-RelativeLayout root raises ClassCastException.
            return new ItemRankListLayoutBinding((RelativeLayout) rootView, clView, img,
                    itemViewerNumBg, ivCollectIcon, rvTags, tvDetails, tvItemViewerNum, tvRankHot,
                    tvRankNum, tvTagIcon, tvTitle);
        }
        // Converts the failed numeric id into its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
