/*
 * Binds list_book_cover_list_layout, a LinearLayout root holding a title, a refresh image and
 * layout, and views numbered 1 to 3 for book authors, book names, book list images and book list
 * layouts. The inflate overloads end in bind, which looks up all fifteen required children one at
 * a time in a fixed order through nested null checks. Only when every lookup succeeds does it
 * build the binding. Otherwise control drops out of the nesting to one shared throw that names the
 * first child found missing.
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
import com.welvodor.breader.commonlib.utils.MediumBoldTextView;

public final class ListBookCoverListLayoutBinding implements ViewBinding {
    /**
     * Fields with the same suffix 1, 2 or 3 are looked up independently. Nothing in this class
     * ties an author view to the name or image with the same number beyond that suffix.
     */
    public final TextView bookAuthor1;
    public final TextView bookAuthor2;
    public final TextView bookAuthor3;
    public final MediumBoldTextView bookName1;
    public final MediumBoldTextView bookName2;
    public final MediumBoldTextView bookName3;
    public final ImageView imgBookList1;
    public final ImageView imgBookList2;
    public final ImageView imgBookList3;
    public final ImageView ivRefresh;
    public final LinearLayout layBookList1;
    public final LinearLayout layBookList2;
    public final LinearLayout layBookList3;
    public final LinearLayout refreshLayout;
    /**
     * rootView is private and reached through getRoot, unlike the public child fields, which are
     * final and set once in the constructor.
     */
    private final LinearLayout rootView;
    public final MediumBoldTextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, which passes each argument
     * only after checking that it is non-null.
     */
    private ListBookCoverListLayoutBinding(LinearLayout rootView, TextView bookAuthor1, TextView bookAuthor2, TextView bookAuthor3, MediumBoldTextView bookName1, MediumBoldTextView bookName2, MediumBoldTextView bookName3, ImageView imgBookList1, ImageView imgBookList2, ImageView imgBookList3, ImageView ivRefresh, LinearLayout layBookList1, LinearLayout layBookList2, LinearLayout layBookList3, LinearLayout refreshLayout, MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.bookAuthor1 = bookAuthor1;
        this.bookAuthor2 = bookAuthor2;
        this.bookAuthor3 = bookAuthor3;
        this.bookName1 = bookName1;
        this.bookName2 = bookName2;
        this.bookName3 = bookName3;
        this.imgBookList1 = imgBookList1;
        this.imgBookList2 = imgBookList2;
        this.imgBookList3 = imgBookList3;
        this.ivRefresh = ivRefresh;
        this.layBookList1 = layBookList1;
        this.layBookList2 = layBookList2;
        this.layBookList3 = layBookList3;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListBookCoverListLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListBookCoverListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout parameters. attachToParent decides
        // separately whether the root is added, and a true value with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.list_book_cover_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListBookCoverListLayoutBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress. After a failed null check, the nesting
        // unwinds straight to the throw below, which uses id to name the culprit. For example, if
        // book_name2 is missing, the four earlier lookups succeed, id has just become
        // R.id.book_name2, and the message ends with that resource's name.
        int id = R.id.book_author1;
        TextView bookAuthor1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bookAuthor1 != null) {
            id = R.id.book_author2;
            TextView bookAuthor2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bookAuthor2 != null) {
                id = R.id.book_author3;
                TextView bookAuthor3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (bookAuthor3 != null) {
                    id = R.id.book_name1;
                    MediumBoldTextView bookName1 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (bookName1 != null) {
                        id = R.id.book_name2;
                        MediumBoldTextView bookName2 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (bookName2 != null) {
                            id = R.id.book_name3;
                            MediumBoldTextView bookName3 = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                            if (bookName3 != null) {
                                // Lookups stop at the first missing view, so when several are
                                // absent only the earliest in this order is reported. Reordering
                                // these blocks changes which one the message names.
                                id = R.id.img_book_list1;
                                ImageView imgBookList1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (imgBookList1 != null) {
                                    id = R.id.img_book_list2;
                                    ImageView imgBookList2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imgBookList2 != null) {
                                        id = R.id.img_book_list3;
                                        ImageView imgBookList3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imgBookList3 != null) {
                                            // The casts assume each ID maps to the declared type.
                                            // A view of another type under one of these IDs fails
                                            // with ClassCastException rather than the missing-view
                                            // message.
                                            id = R.id.iv_refresh;
                                            ImageView ivRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivRefresh != null) {
                                                id = R.id.lay_book_list1;
                                                LinearLayout layBookList1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (layBookList1 != null) {
                                                    id = R.id.lay_book_list2;
                                                    LinearLayout layBookList2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (layBookList2 != null) {
                                                        id = R.id.lay_book_list3;
                                                        LinearLayout layBookList3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layBookList3 != null) {
                                                            id = R.id.refresh_layout;
                                                            LinearLayout refreshLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (refreshLayout != null) {
                                                                id = R.id.tv_title;
                                                                MediumBoldTextView tvTitle = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvTitle != null) {
                                                                    // Reached only when all fifteen lookups are
                                                                    // non-null, so every public field of the result is
                                                                    // non-null. The root must also be a LinearLayout for
                                                                    // the cast.
                                                                    return new ListBookCoverListLayoutBinding((LinearLayout) rootView, bookAuthor1, bookAuthor2, bookAuthor3, bookName1, bookName2, bookName3, imgBookList1, imgBookList2, imgBookList3, ivRefresh, layBookList1, layBookList2, layBookList3, refreshLayout, tvTitle);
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
        // Reachable only after some null check failed, since the success path returns above; id
        // then names the failing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
