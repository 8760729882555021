package com.welvodor.breader.commonlib.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs that scrolls sideways; the selected tab is marked selected (its selector colours
 * show it) and scrolled into view. Filled and driven by IndicatorViewPager.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    private final LinearLayout tabLayout;
    private OnItemSelectedListener listener;
    private int selected = -1;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Rebuilds the tabs from the adapter, keeping the selection where it still exists. */
    void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter) {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < tabLayout.getChildCount() ? tabLayout.getChildAt(i) : null;
            View tab = adapter.getViewForTab(i, old, tabLayout);
            if (tab != old) {
                if (old != null) {
                    tabLayout.removeViewAt(i);
                }
                tabLayout.addView(tab, i);
            }
            final int index = i;
            tab.setOnClickListener(v -> setCurrentItem(index, true));
        }
        while (tabLayout.getChildCount() > count) {
            tabLayout.removeViewAt(tabLayout.getChildCount() - 1);
        }
        int keep = selected;
        selected = -1;
        setCurrentItem(Math.max(0, Math.min(keep, count - 1)), false);
    }

    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return selected;
    }

    public int getItemCount() {
        return tabLayout.getChildCount();
    }

    public View getItemView(int position) {
        return position >= 0 && position < tabLayout.getChildCount() ? tabLayout.getChildAt(position) : null;
    }

    /** Selects a tab; notify tells the listener (a tap), otherwise it only follows the pager. */
    public void setCurrentItem(int item, boolean notify) {
        if (item < 0 || item >= tabLayout.getChildCount() || item == selected) {
            return;
        }
        int pre = selected;
        selected = item;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setSelected(i == item);
        }
        final View tab = tabLayout.getChildAt(item);
        post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
        if (notify && listener != null) {
            listener.onItemSelected(tab, item, pre);
        }
    }
}
