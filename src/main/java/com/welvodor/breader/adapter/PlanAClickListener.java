/*
 * Callbacks a plan A recommendation row fires for a cover tap, and for an add-book tap together
 * with its label.
 */
package com.welvodor.breader.adapter;

import android.widget.TextView;

import com.welvodor.breader.commonlib.model.RecommendBookResult;

public interface PlanAClickListener {
    public void onClickBookCover(RecommendBookResult.RecommendBook recommendBook);
    public void onClickAddBook(RecommendBookResult.RecommendBook recommendBook, TextView tvAddBook);
}
