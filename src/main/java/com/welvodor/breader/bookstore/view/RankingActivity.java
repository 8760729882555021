package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityRankListLayoutBinding;
import com.welvodor.breader.bookstore.databinding.FragmentRankListLayoutBinding;
import com.welvodor.breader.bookstore.databinding.RankListBannerItemLayoutBinding;
import com.welvodor.breader.bookstore.databinding.RankListBookinfoItemLayoutBinding;
import com.welvodor.breader.bookstore.log.BookListLogFactory;
import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookstore.model.RankingClassifyModel;
import com.welvodor.breader.bookstore.request.GetBookInfoListRequest;
import com.welvodor.breader.bookstore.request.GetRankingClassifyListRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.utils.GlideUtils;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The rankings (route /bookstore/ranking, "rankingName"): one tab per ranking with its operation
 * banners and its books in rank order, page by page.
 */
public class RankingActivity extends BKBaseFragmentActivity {
    public boolean isFromNewBookList;
    public String mClassifyId;
    public String mRankingName;

    private ActivityRankListLayoutBinding binding;
    private RankingClassifyModel ranking;
    private final List<RankingClassifyModel.RankType> ranks = new ArrayList<>();
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRankListLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new GetRankingClassifyListRequest(this, getUserPath(), new RequestListener() {
            @Override
            public void success(Object data) {
                ranking = (RankingClassifyModel) data;
                ranks.clear();
                if (ranking != null && ranking.rankList != null) {
                    ranks.addAll(ranking.rankList);
                }
                showEmpty(ranks.isEmpty());
                IndicatorViewPager pager = new IndicatorViewPager(binding.tabIndicator, binding.viewPager);
                pager.setAdapter(new RankPages());
                for (int i = 0; i < ranks.size(); i++) {
                    if (TextUtils.equals(ranks.get(i).name, mRankingName)) {
                        pager.setCurrentItem(i, false);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                showEmpty(true);
            }
        });
    }

    private void showEmpty(boolean show) {
        if (show && emptyView == null) {
            emptyView = binding.viewstubEmptyLayout.inflate();
        }
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** One ranking's page. */
    private class RankPage {
        final RankingClassifyModel.RankType rank;
        final FragmentRankListLayoutBinding page;
        final List<BookInfoMore> books = new ArrayList<>();
        final BookListLogFactory logFactory = new BookListLogFactory(getUserPath());
        int pageNum = 1;

        RankPage(RankingClassifyModel.RankType rank, ViewGroup container) {
            this.rank = rank;
            page = FragmentRankListLayoutBinding.inflate(getLayoutInflater(), container, false);
            page.rankTagRecyclerView.setVisibility(View.GONE);
            page.bookListRecyclerView.setLayoutManager(new LinearLayoutManager(RankingActivity.this));
            page.bookListRecyclerView.setAdapter(new BookAdapter());
            List<RankingClassifyModel.Operation> operations = ranking.operationList == null ? new ArrayList<>() : ranking.operationList;
            page.operationRecyclerview.setVisibility(operations.isEmpty() ? View.GONE : View.VISIBLE);
            page.operationRecyclerview.setLayoutManager(new LinearLayoutManager(RankingActivity.this, LinearLayoutManager.HORIZONTAL, false));
            page.operationRecyclerview.setAdapter(new OperationAdapter(operations));
            logFactory.injectOperationList(new ArrayList<>(operations));
            page.refreshLayout.setOnRefreshListener(layout -> load(1));
            page.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
            load(1);
        }

        void load(int pageToLoad) {
            GetBookInfoListRequest.newRankingListRequest(RankingActivity.this, getUserPath(), new RequestListener() {
                @Override
                public void success(Object data) {
                    BookListModel model = (BookListModel) data;
                    page.refreshLayout.finishRefresh();
                    page.refreshLayout.finishLoadMore();
                    if (pageToLoad == 1) {
                        books.clear();
                    }
                    if (model != null && model.bookInfoList != null) {
                        books.addAll(model.bookInfoList);
                    }
                    pageNum = pageToLoad;
                    page.refreshLayout.setEnableLoadMore(model != null && model.nextPage);
                    logFactory.injectData(books);
                    page.bookListRecyclerView.getAdapter().notifyDataSetChanged();
                }

                @Override
                public void fail(String msg) {
                    page.refreshLayout.finishRefresh(false);
                    page.refreshLayout.finishLoadMore(false);
                }
            }, rank.rankingId, pageToLoad);
        }

        private class BookAdapter extends RecyclerView.Adapter<BindingHolder<RankListBookinfoItemLayoutBinding>> {
            @Override
            public int getItemCount() {
                return books.size();
            }

            @NonNull
            @Override
            public BindingHolder<RankListBookinfoItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BindingHolder<>(RankListBookinfoItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BindingHolder<RankListBookinfoItemLayoutBinding> holder, int position) {
                BookInfoMore book = books.get(position);
                RankListBookinfoItemLayoutBinding b = holder.binding;
                Glide.with(RankingActivity.this).load(GlideUtils.coverOssImageUrl(book.bookCoverUrl))
                        .placeholder(R.mipmap.placeholder_book_cover_vertical).into(b.ivCover);
                b.tvTitle.setText((position + 1) + ". " + book.bookName);
                b.tvAuthor.setText(book.author);
                b.tvIntro.setText(book.intro);
                b.tvTag1.setText(book.tag1);
                b.tvTag2.setText(book.popularity);
                b.tvTag3.setText(book.score);
                b.tvRecommendVotes.setText(book.popularity);
                holder.itemView.setOnClickListener(v -> {
                    logFactory.dataClick(book);
                    RouterHelper.startBookDetailActivity(book.bookId, "ranking", getUserPath(), BookListActivity.reportInfoOf(book));
                });
            }
        }

        private class OperationAdapter extends RecyclerView.Adapter<BindingHolder<RankListBannerItemLayoutBinding>> {
            final List<RankingClassifyModel.Operation> operations;

            OperationAdapter(List<RankingClassifyModel.Operation> operations) {
                this.operations = operations;
            }

            @Override
            public int getItemCount() {
                return operations.size();
            }

            @NonNull
            @Override
            public BindingHolder<RankListBannerItemLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BindingHolder<>(RankListBannerItemLayoutBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BindingHolder<RankListBannerItemLayoutBinding> holder, int position) {
                RankingClassifyModel.Operation operation = operations.get(position);
                Glide.with(RankingActivity.this).load(operation.picUrl).placeholder(R.mipmap.placeholder_bg_landscape)
                        .into(holder.binding.ivBanner);
                holder.itemView.setOnClickListener(v -> {
                    logFactory.classifyOperationItemClick(operation);
                    RouterHelper.navigationBreaderScheme(operation.scheme, getUserPath());
                });
            }
        }
    }

    private class RankPages extends IndicatorViewPager.IndicatorViewPagerAdapter {
        @Override
        public int getCount() {
            return ranks.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tab = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
            tab.setText(ranks.get(position).name);
            return tab;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            return new RankPage(ranks.get(position), container).page.getRoot();
        }
    }
}
