/*
 * Supplies the two tabs of a book detail pager: a TextView label for each tab, taken from the
 * given titles, and a new fragment for each page, built from one shared BookDetailModel. Page 0 is
 * an SCBookDetailFragment given the book's info and recommendations; page 1 is an
 * SCBookCataFragment given only the book id.
 */
package com.welvodor.breader.storecheck.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.view.fragment.SCBookCataFragment;
import com.welvodor.breader.storecheck.view.fragment.SCBookDetailFragment;

/*
 * 书籍详情页面Adapter
 */
public class SCBookDetailAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String[] mTabs;
    private Activity mContext;
    private BookDetailModel mBookDetailModel;

    public SCBookDetailAdapter(FragmentManager fm, String[] tabs, BookDetailModel bookDetailModel, Activity context){
        super(fm);
        mTabs = tabs;
        mContext = context;
        mBookDetailModel = bookDetailModel;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled view is reused as it is and only relabelled; the layout is inflated only when
        // no view is offered.
        if(convertView == null) {
            convertView = mContext.getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
        }
        // The cast relies on the root of bk_tab_top being a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(mTabs[position]);

        // Twelve density-independent pixels of side padding, converted to device pixels; top and
        // bottom padding are zero.
        int padding = Tools.dipToPixel(12);
        textView.setPadding(padding, 0, padding, 0);

        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        if (position == 0){
            fragment = new SCBookDetailFragment();
            // With no model, the fragment still gets an empty Bundle rather than null arguments.
            if (mBookDetailModel != null){
                bundle.putParcelable("bookInfo", mBookDetailModel.bookInfo);
                bundle.putParcelable("recommend",mBookDetailModel.recommend);
            }
        } else if (position == 1){
            fragment = new SCBookCataFragment();
            if (mBookDetailModel != null && mBookDetailModel.bookInfo != null)
            bundle.putString("bookId",mBookDetailModel.bookInfo.bookId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two branches above; mTabs needs at least two entries.
        return 2;
    }
}
