/*
 * Supplies the tabs and pages for the history screen's pager. Tab titles come from the array
 * passed in, and that array also fixes the page count. Each page fragment is chosen by position:
 * two book-history lists that differ only in their historyType argument, then a video-history
 * list.
 */
package com.welvodor.breader.bookshelf.view.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.BKVideoHistoryFragment;
import com.welvodor.breader.bookshelf.view.BookHistoryFragment;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

/**
 * 历史一级tab适配器
 */
public class HistoryTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    String[] mHistoryTabArray;
    private Activity context;
    private String mVideoSourcePage;

    public HistoryTabAdapter(FragmentManager fragmentManager, String[] tabArray, Activity context, String pageCode) {
        super(fragmentManager);
        mHistoryTabArray = tabArray;
        this.context = context;
        mVideoSourcePage = pageCode;
    }

    @Override
    public int getCount() {
        // A null title array gives zero tabs.
        return mHistoryTabArray == null ? 0 : mHistoryTabArray.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // A view is inflated only when none is recycled; the cast below needs the layout's
            // root to be a TextView.
            convertView = context.getLayoutInflater().inflate(R.layout.bk_common_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(mHistoryTabArray[position]);
        textView.setGravity(Gravity.CENTER);
        // Every tab gets a quarter of the screen width less 10 dp, whatever the tab count; e.g. a
        // 1080 px screen at density 3 gives (1080 - 30) / 4 = 262 px after integer division.
        int width = (Tools.getScreenWidth() - Tools.dipToPixel(10)) / 4;
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = width;
        textView.setLayoutParams(lp);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        if (position == 0) {
            fragment = new BookHistoryFragment();
            bundle.putString("historyType", "1");
            fragment.setArguments(bundle);
        } else if (position == 1) {
            fragment = new BookHistoryFragment();
            bundle.putString("historyType", "2");
            fragment.setArguments(bundle);
        } else if (position == 2) {
            fragment = new BKVideoHistoryFragment();
        } else {
            // Positions past 2 get no fragment, so a fourth title onward has nothing behind it.
            fragment = null;
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as gone after a data change, so
        // all fragments are rebuilt on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
