/*
 * Binds bk_pbwebview_nav_lay, a LinearLayout root with thirteen required children, to public
 * fields. The ids fall under two prefixes, pbwebview_ and pop_browser_, and one binding exposes
 * both groups at once. inflate builds the layout and calls bind, which looks up the children one
 * by one, in field order, inside nested null checks. The first missing view ends the chain, and
 * its resource name goes into a NullPointerException. Only a complete set reaches the private
 * constructor, so no field of a returned binding is null.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class BkPbwebviewNavLayBinding implements ViewBinding {

    /**
     * The root is a LinearLayout, so bind casts to that type and getRoot returns it.
     */
    private final LinearLayout rootView;
    /**
     * Bound as an ImageView, as is pbwebviewMainTitleCloseTv, despite the Tv in both names;
     * neither has a text API.
     */
    public final ImageView pbwebviewMainTitleBackTv;
    public final ImageView pbwebviewMainTitleCloseTv;
    public final RelativeLayout pbwebviewMainTitleLayout;
    public final TextView pbwebviewMainTitleTv;
    public final TextView pbwebviewPageAction;
    /**
     * Both dividers are plain View fields, so bind applies no cast and accepts any view class at
     * their ids.
     */
    public final View pbwebviewPageDivider;
    public final View pbwebviewPageDivider2;
    /**
     * The only FrameLayout in the binding; the cast in bind fails if pbwebview_pop_title_layout is
     * some other ViewGroup type.
     */
    public final FrameLayout pbwebviewPopTitleLayout;
    public final ImageView pbwebviewRefresh;
    /**
     * popBrowserGoback and popBrowserLayoutBtnClose are RelativeLayout containers rather than
     * image or text views, so their ids must be RelativeLayouts in the layout.
     */
    public final RelativeLayout popBrowserGoback;
    public final RelativeLayout popBrowserLayoutBtnClose;
    /**
     * The only ProgressBar in this binding, under the pop_browser prefix.
     */
    public final ProgressBar popBrowserLayoutPb;
    public final TextView popBrowserLayoutTitle;

    public static BkPbwebviewNavLayBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent to derive layout parameters from.
        return inflate(inflater, null, false);
    }

    public static BkPbwebviewNavLayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is attached only through the explicit addView and only when asked; a true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.bk_pbwebview_nav_lay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BkPbwebviewNavLayBinding bind(View rootView) {
        // id is reassigned before each of the thirteen lookups, so it always names the view whose
        // lookup just ran. If, say, the first nine are found and pop_browser_goback is not, the
        // chain stops there and the last three ids are never searched.
        int id = R.id.pbwebview_main_title_back_tv;
        ImageView pbwebviewMainTitleBackTv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pbwebview_main_title_back_tv);
        if (pbwebviewMainTitleBackTv != null) {
            id = R.id.pbwebview_main_title_close_tv;
            ImageView pbwebviewMainTitleCloseTv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pbwebview_main_title_close_tv);
            if (pbwebviewMainTitleCloseTv != null) {
                id = R.id.pbwebview_main_title_layout;
                RelativeLayout pbwebviewMainTitleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.pbwebview_main_title_layout);
                if (pbwebviewMainTitleLayout != null) {
                    id = R.id.pbwebview_main_title_tv;
                    TextView pbwebviewMainTitleTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.pbwebview_main_title_tv);
                    if (pbwebviewMainTitleTv != null) {
                        id = R.id.pbwebview_page_action;
                        TextView pbwebviewPageAction = (TextView) ViewBindings.findChildViewById(rootView, R.id.pbwebview_page_action);
                        if (pbwebviewPageAction != null) {
                            id = R.id.pbwebview_page_divider;
                            // Divider lookups have no cast, so only a missing view, not a wrong
                            // type, can fail them.
                            View pbwebviewPageDivider = ViewBindings.findChildViewById(rootView, R.id.pbwebview_page_divider);
                            if (pbwebviewPageDivider != null) {
                                id = R.id.pbwebview_page_divider2;
                                View pbwebviewPageDivider2 = ViewBindings.findChildViewById(rootView, R.id.pbwebview_page_divider2);
                                if (pbwebviewPageDivider2 != null) {
                                    id = R.id.pbwebview_pop_title_layout;
                                    FrameLayout pbwebviewPopTitleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.pbwebview_pop_title_layout);
                                    if (pbwebviewPopTitleLayout != null) {
                                        id = R.id.pbwebview_refresh;
                                        ImageView pbwebviewRefresh = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pbwebview_refresh);
                                        if (pbwebviewRefresh != null) {
                                            id = R.id.pop_browser_goback;
                                            RelativeLayout popBrowserGoback = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.pop_browser_goback);
                                            if (popBrowserGoback != null) {
                                                id = R.id.pop_browser_layout_btn_close;
                                                RelativeLayout popBrowserLayoutBtnClose = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.pop_browser_layout_btn_close);
                                                if (popBrowserLayoutBtnClose != null) {
                                                    id = R.id.pop_browser_layout_pb;
                                                    ProgressBar popBrowserLayoutPb = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pop_browser_layout_pb);
                                                    if (popBrowserLayoutPb != null) {
                                                        id = R.id.pop_browser_layout_title;
                                                        TextView popBrowserLayoutTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.pop_browser_layout_title);
                                                        if (popBrowserLayoutTitle != null) {
                                                            // All thirteen views were found; the root cast
                                                            // throws ClassCastException if the top of the layout
                                                            // is not a LinearLayout.
                                                            return new BkPbwebviewNavLayBinding((LinearLayout) rootView, pbwebviewMainTitleBackTv, pbwebviewMainTitleCloseTv, pbwebviewMainTitleLayout, pbwebviewMainTitleTv, pbwebviewPageAction, pbwebviewPageDivider, pbwebviewPageDivider2, pbwebviewPopTitleLayout, pbwebviewRefresh, popBrowserGoback, popBrowserLayoutBtnClose, popBrowserLayoutPb, popBrowserLayoutTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the remembered id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores the views as bind found them; being private, it is reached only through bind, which
     * has already checked every argument for null.
     */
    private BkPbwebviewNavLayBinding(LinearLayout rootView, ImageView pbwebviewMainTitleBackTv, ImageView pbwebviewMainTitleCloseTv, RelativeLayout pbwebviewMainTitleLayout, TextView pbwebviewMainTitleTv, TextView pbwebviewPageAction, View pbwebviewPageDivider, View pbwebviewPageDivider2, FrameLayout pbwebviewPopTitleLayout, ImageView pbwebviewRefresh, RelativeLayout popBrowserGoback, RelativeLayout popBrowserLayoutBtnClose, ProgressBar popBrowserLayoutPb, TextView popBrowserLayoutTitle) {
        this.rootView = rootView;
        this.pbwebviewMainTitleBackTv = pbwebviewMainTitleBackTv;
        this.pbwebviewMainTitleCloseTv = pbwebviewMainTitleCloseTv;
        this.pbwebviewMainTitleLayout = pbwebviewMainTitleLayout;
        this.pbwebviewMainTitleTv = pbwebviewMainTitleTv;
        this.pbwebviewPageAction = pbwebviewPageAction;
        this.pbwebviewPageDivider = pbwebviewPageDivider;
        this.pbwebviewPageDivider2 = pbwebviewPageDivider2;
        this.pbwebviewPopTitleLayout = pbwebviewPopTitleLayout;
        this.pbwebviewRefresh = pbwebviewRefresh;
        this.popBrowserGoback = popBrowserGoback;
        this.popBrowserLayoutBtnClose = popBrowserLayoutBtnClose;
        this.popBrowserLayoutPb = popBrowserLayoutPb;
        this.popBrowserLayoutTitle = popBrowserLayoutTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
