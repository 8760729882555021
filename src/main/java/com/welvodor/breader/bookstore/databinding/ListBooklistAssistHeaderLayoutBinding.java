/*
 * Binds list_booklist_assist_header_layout, a LinearLayout root with six numbered sets of an
 * ivCover image, a tvTitle text and a tvSubTitle text, plus one inner LinearLayout, llHorizontal2.
 * inflate turns the layout into views and hands the root to bind. bind fetches all nineteen
 * required children one by one, in field order, through nested null checks. Success builds the
 * binding in a single constructor call. Any missing child sends control to one shared throw naming
 * the first absent ID, so a caller never receives a binding with a null field.
 */
package com.welvodor.breader.bookstore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvodor.breader.bookstore.R;

public final class ListBooklistAssistHeaderLayoutBinding implements ViewBinding {
    /**
     * The suffixes 1 to 6 link ivCoverN, tvTitleN and tvSubTitleN only by name. bind looks each
     * one up separately and checks nothing between them.
     */
    public final ImageView ivCover1;
    public final ImageView ivCover2;
    public final ImageView ivCover3;
    public final ImageView ivCover4;
    public final ImageView ivCover5;
    public final ImageView ivCover6;
    /**
     * llHorizontal2 is the single container exposed besides the root, and it is required like
     * every other child here.
     */
    public final LinearLayout llHorizontal2;
    /**
     * rootView stays private and is handed out through getRoot, while the nineteen child fields
     * are public and final.
     */
    private final LinearLayout rootView;
    public final TextView tvSubTitle1;
    public final TextView tvSubTitle2;
    public final TextView tvSubTitle3;
    public final TextView tvSubTitle4;
    public final TextView tvSubTitle5;
    public final TextView tvSubTitle6;
    public final TextView tvTitle1;
    public final TextView tvTitle2;
    public final TextView tvTitle3;
    public final TextView tvTitle4;
    public final TextView tvTitle5;
    public final TextView tvTitle6;

    /**
     * Private, so bind is the only way to get an instance. Argument order matches field
     * declaration order, and swapping two arguments of the same type, such as tvTitle1 and
     * tvSubTitle1, would compile yet wire the wrong views.
     */
    private ListBooklistAssistHeaderLayoutBinding(LinearLayout rootView, ImageView ivCover1, ImageView ivCover2, ImageView ivCover3, ImageView ivCover4, ImageView ivCover5, ImageView ivCover6, LinearLayout llHorizontal2, TextView tvSubTitle1, TextView tvSubTitle2, TextView tvSubTitle3, TextView tvSubTitle4, TextView tvSubTitle5, TextView tvSubTitle6, TextView tvTitle1, TextView tvTitle2, TextView tvTitle3, TextView tvTitle4, TextView tvTitle5, TextView tvTitle6) {
        this.rootView = rootView;
        this.ivCover1 = ivCover1;
        this.ivCover2 = ivCover2;
        this.ivCover3 = ivCover3;
        this.ivCover4 = ivCover4;
        this.ivCover5 = ivCover5;
        this.ivCover6 = ivCover6;
        this.llHorizontal2 = llHorizontal2;
        this.tvSubTitle1 = tvSubTitle1;
        this.tvSubTitle2 = tvSubTitle2;
        this.tvSubTitle3 = tvSubTitle3;
        this.tvSubTitle4 = tvSubTitle4;
        this.tvSubTitle5 = tvSubTitle5;
        this.tvSubTitle6 = tvSubTitle6;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvTitle4 = tvTitle4;
        this.tvTitle5 = tvTitle5;
        this.tvTitle6 = tvTitle6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent, so the root is neither attached nor given parent-based layout parameters;
     * the caller adds getRoot() to a container.
     */
    public static ListBooklistAssistHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListBooklistAssistHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false so that attaching is decided only by attachToParent
        // below. A true value needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.list_booklist_assist_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBooklistAssistHeaderLayoutBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when a check fails, it still holds the ID
        // that failed. Example: if tv_sub_title3 is missing, the six covers, llHorizontal2 and the
        // first two subtitles succeed, nine lookups in all. id then equals R.id.tv_sub_title3, the
        // nested blocks unwind, and the thrown message ends with that resource's name.
        int id = R.id.iv_cover1;
        ImageView ivCover1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivCover1 != null) {
            id = R.id.iv_cover2;
            ImageView ivCover2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover2 != null) {
                id = R.id.iv_cover3;
                ImageView ivCover3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivCover3 != null) {
                    id = R.id.iv_cover4;
                    ImageView ivCover4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivCover4 != null) {
                        id = R.id.iv_cover5;
                        ImageView ivCover5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivCover5 != null) {
                            id = R.id.iv_cover6;
                            ImageView ivCover6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivCover6 != null) {
                                // Lookup order decides which ID is reported when more than one is
                                // missing. Only the first failure in this sequence is named, and
                                // the later lookups never run.
                                id = R.id.ll_horizontal2;
                                LinearLayout llHorizontal2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llHorizontal2 != null) {
                                    id = R.id.tv_sub_title1;
                                    TextView tvSubTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvSubTitle1 != null) {
                                        id = R.id.tv_sub_title2;
                                        TextView tvSubTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvSubTitle2 != null) {
                                            id = R.id.tv_sub_title3;
                                            TextView tvSubTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvSubTitle3 != null) {
                                                id = R.id.tv_sub_title4;
                                                TextView tvSubTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvSubTitle4 != null) {
                                                    id = R.id.tv_sub_title5;
                                                    TextView tvSubTitle5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvSubTitle5 != null) {
                                                        id = R.id.tv_sub_title6;
                                                        TextView tvSubTitle6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvSubTitle6 != null) {
                                                            // Each cast assumes the view under that ID has the
                                                            // declared type. A mismatch surfaces as
                                                            // ClassCastException at the cast, not as the
                                                            // missing-view message.
                                                            id = R.id.tv_title1;
                                                            TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            // The six titles are fetched last, after all
                                                            // subtitles, so a missing title is reported only if
                                                            // every cover, subtitle and llHorizontal2 is
                                                            // present.
                                                            if (tvTitle1 != null) {
                                                                id = R.id.tv_title2;
                                                                TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTitle2 != null) {
                                                                    id = R.id.tv_title3;
                                                                    TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitle3 != null) {
                                                                        id = R.id.tv_title4;
                                                                        TextView tvTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTitle4 != null) {
                                                                            id = R.id.tv_title5;
                                                                            TextView tvTitle5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvTitle5 != null) {
                                                                                id = R.id.tv_title6;
                                                                                TextView tvTitle6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTitle6 != null) {
                                                                                    // Reached only after all nineteen checks pass. The
                                                                                    // root is cast to LinearLayout, so the layout's top
                                                                                    // element must be one.
                                                                                    return new ListBooklistAssistHeaderLayoutBinding((LinearLayout) rootView, ivCover1, ivCover2, ivCover3, ivCover4, ivCover5, ivCover6, llHorizontal2, tvSubTitle1, tvSubTitle2, tvSubTitle3, tvSubTitle4, tvSubTitle5, tvSubTitle6, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        // Control arrives here only from a failed check, since success returns above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
