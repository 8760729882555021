package com.welvodor.breader.storecheck.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melrevia.common.utils.Tools;
import com.welvodor.breader.commonlib.advertisement.model.BookDetailModel;
import com.welvodor.breader.commonlib.advertisement.request.BookDetailRequest;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;
import com.welvodor.breader.commonlib.view.indicator.ScrollIndicatorView;
import com.welvodor.breader.storecheck.R;
import com.welvodor.breader.storecheck.view.adapter.SCBookDetailAdapter;

import java.util.Collections;

/**
 * 审核态书籍详情（路由 /storecheck/bookDetails）：详情和目录两个tab，加入书架、开始阅读
 */
public class SCBookDetailActivity extends BKBaseFragmentActivity {
    String mBookId;
    String mRefreshId;
    String mReportInfo;
    String mSource;
    String mUserPath;

    private IndicatorViewPager mIndicatorViewPager;

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_activity_book_detail;
    }

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected void initView() {
        findViewById(R.id.actionbar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.actionbar_title)).setText(R.string.sc_book_detail_title);
        mIndicatorViewPager = new IndicatorViewPager((ScrollIndicatorView) findViewById(R.id.sc_detail_indicator),
                (ViewPager) findViewById(R.id.sc_detail_viewpager));
        findViewById(R.id.sc_detail_add_shelf).setOnClickListener(v ->
                RouterHelper.callAddBookshelfService(this, Collections.singletonList(mBookId), mReportInfo, null));
        findViewById(R.id.sc_detail_read).setOnClickListener(v ->
                RouterHelper.startBookViewActivity(mBookId, 0, TextUtils.isEmpty(mSource) ? "storeCheck" : mSource, userPath()));
        new BookDetailRequest(this, mBookId, mSource, userPath(), mRefreshId, false, mReportInfo, new RequestListener() {
            @Override
            public void success(Object data) {
                if (!isFinishing()) {
                    showDetail((BookDetailModel) data);
                }
            }

            @Override
            public void fail(String msg) {
                Tools.showToast(msg, false);
            }
        });
    }

    private String userPath() {
        return TextUtils.isEmpty(mUserPath) ? getUserPath() : mUserPath;
    }

    private void showDetail(BookDetailModel model) {
        mIndicatorViewPager.setAdapter(new SCBookDetailAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.sc_book_detail_tabs), model, this));
    }
}
