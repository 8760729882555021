/*
 * Gives typed access to the views of item_home_video_history_layout. Both inflate methods end in
 * bind, or a caller can pass an already inflated view to bind directly. bind checks the six
 * required child views in a fixed order and builds the object only when every one is found.
 * Otherwise it throws with the resource name of the first missing id. Fields are final and set
 * once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ItemHomeVideoHistoryLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root itself into it instead of
     * searching for a child. This exposes the root publicly while rootView stays private.
     */
    @NonNull
    public final RelativeLayout bookshelfLastReadLay;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final View line;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvLastRead;

    @NonNull
    public final MediumBoldTextView tvTitle;

    private ItemHomeVideoHistoryLayoutBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bookshelfLastReadLay,
            @NonNull ImageView ivImg,
            @NonNull ImageView ivTag,
            @NonNull View line,
            @NonNull TextView tvDesc,
            @NonNull TextView tvLastRead,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.bookshelfLastReadLay = bookshelfLastReadLay;
        this.ivImg = ivImg;
        this.ivTag = ivTag;
        this.line = line;
        this.tvDesc = tvDesc;
        this.tvLastRead = tvLastRead;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeVideoHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeVideoHistoryLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only so it can build layout params for the root.
        // Attaching is done by hand below, so attachToParent may be true only when parent is
        // non-null.
        View root = inflater.inflate(R.layout.item_home_video_history_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeVideoHistoryLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and lands on the throw, with id still holding the failed
        // lookup. For example, if iv_img and iv_tag exist but line does not, id is R.id.line and
        // the message names that entry.
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout raises
            // ClassCastException rather than the missing-view error.
            RelativeLayout bookshelfLastReadLay = (RelativeLayout) rootView;
            id = R.id.iv_img;
            // The search covers views below rootView, not the root itself. The cast throws
            // ClassCastException if the view carrying this id has a different class.
            ImageView ivImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }
            id = R.id.iv_tag;
            ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.tv_desc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }
            id = R.id.tv_last_read;
            TextView tvLastRead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLastRead == null) {
                break missingId;
            }
            id = R.id.tv_title;
            MediumBoldTextView tvTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemHomeVideoHistoryLayoutBinding((RelativeLayout) rootView,
                    bookshelfLastReadLay, ivImg, ivTag, line, tvDesc, tvLastRead, tvTitle);
        }
        // getResourceName turns the numeric id into a readable package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
