package com.welvodor.breader.bookshelf.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.view.adapter.HistoryTabAdapter;
import com.welvodor.breader.bookshelf.view.notice.HistoryFragmentEvent;
import com.welvodor.breader.bookshelf.view.notice.HistoryPageEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最近阅读（路由 /bookshelf/history）：阅读、听书、短剧三个历史tab，编辑删除
 */
public class BKHistoryActivity extends BKBaseFragmentActivity {
    String mUserPath;

    private TextView mEdit;
    private View mDeleteBar;
    private boolean mEditMode;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk_activity_history;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_history_back).setOnClickListener(v -> finish());
        mEdit = findViewById(R.id.tv_history_edit);
        mDeleteBar = findViewById(R.id.tv_history_delete);
        ViewPager viewPager = findViewById(R.id.history_viewpager);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager((ScrollIndicatorView) findViewById(R.id.history_indicator), viewPager);
        indicatorViewPager.setAdapter(new HistoryTabAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.bk_history_tabs), this, mUserPath));
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> setEditMode(false));
        mEdit.setOnClickListener(v -> setEditMode(!mEditMode));
        mDeleteBar.setOnClickListener(v -> post(2));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setEditMode(boolean editMode) {
        mEditMode = editMode;
        mEdit.setText(editMode ? R.string.bk_history_done : R.string.bk_history_edit);
        mDeleteBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        post(editMode ? 1 : 0);
    }

    private void post(int action) {
        HistoryFragmentEvent event = new HistoryFragmentEvent();
        event.action = action;
        EventBus.getDefault().post(event);
    }

    /**
     * 当前页的条数：没有记录时不能编辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryPageEvent(HistoryPageEvent event) {
        mEdit.setVisibility(event.action > 0 ? View.VISIBLE : View.INVISIBLE);
        if (event.action == 0 && mEditMode) {
            setEditMode(false);
        }
    }
}
