package com.welvodor.breader.commonlib.advertisement.expose;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * 列表曝光：滚动停下和布局变化时找出完整可见的项，新进入可见范围的报 true，离开的报 false
 */
public class RecyclerItemExposeHelper {

    private final Set<Integer> mVisible = new HashSet<>();
    private OnItemExposeListener mListener;

    public void setRecyclerItemExposeListener(final RecyclerView recyclerView, OnItemExposeListener listener) {
        mListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisible(view);
                }
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> checkVisible(recyclerView));
    }

    private void checkVisible(RecyclerView recyclerView) {
        if (mListener == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = manager.findFirstCompletelyVisibleItemPosition();
        int last = manager.findLastCompletelyVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
            for (int i = first; i <= last; i++) {
                now.add(i);
            }
        }
        for (Integer position : now) {
            if (!mVisible.contains(position)) {
                mListener.onItemViewVisible(true, position);
            }
        }
        for (Integer position : mVisible) {
            if (!now.contains(position)) {
                mListener.onItemViewVisible(false, position);
            }
        }
        mVisible.clear();
        mVisible.addAll(now);
    }
}
