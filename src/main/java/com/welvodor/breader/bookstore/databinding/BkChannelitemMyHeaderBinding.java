/*
 * Binds bk_channelitem_my_header: an ImageView at channel_close and a plain View at channel_line,
 * under a RelativeLayout root. inflate builds the layout and calls bind, which requires both
 * children. channel_close is checked before channel_line, and the first one missing is named in a
 * NullPointerException.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BkChannelitemMyHeaderBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ImageView channelClose;
    /**
     * Held as a plain View, so bind casts nothing for it and accepts any view type at
     * channel_line.
     */
    public final View channelLine;

    public static BkChannelitemMyHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BkChannelitemMyHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.bk_channelitem_my_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkChannelitemMyHeaderBinding bind(View rootView) {
        int id = R.id.channel_close;
        ImageView channelClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.channel_close);
        if (channelClose != null) {
            id = R.id.channel_line;
            View channelLine = ViewBindings.findChildViewById(rootView, R.id.channel_line);
            if (channelLine != null) {
                return new BkChannelitemMyHeaderBinding((RelativeLayout) rootView, channelClose, channelLine);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message, so a
        // missing channel_line yields a name that ends in channel_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private BkChannelitemMyHeaderBinding(RelativeLayout rootView, ImageView channelClose, View channelLine) {
        this.rootView = rootView;
        this.channelClose = channelClose;
        this.channelLine = channelLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
