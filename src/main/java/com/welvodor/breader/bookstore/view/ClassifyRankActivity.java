package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.databinding.ActivityClassifyrankLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ClassifyListTagItemUnselectLayoutBinding;
import com.welvodor.breader.bookstore.databinding.FragmentClassifyListLayoutBinding;
import com.welvodor.breader.bookstore.log.BookListLogFactory;
import com.welvodor.breader.bookstore.model.BookListModel;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.welvodor.breader.bookstore.request.GetBookInfoListRequest;
import com.welvodor.breader.bookstore.request.GetClassifyListNewRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;
import com.welvodor.breader.commonlib.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The library (route /bookstore/library, "classifyId", "rankType"): its classes as tabs; in each,
 * the rank tags down the side, the class's themes and the books of the chosen tag, page by page.
 */
public class ClassifyRankActivity extends BKBaseFragmentActivity {
    public String mClassifyId;
    public String rankType;

    private ActivityClassifyrankLayoutBinding binding;
    private final List<ClassifyNewModel.Classify> classes = new ArrayList<>();
    private final BookListLogFactory logFactory = new BookListLogFactory("library");
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClassifyrankLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        logFactory.setUserPath(getUserPath());
        binding.actionbarBack.setOnClickListener(v -> finish());
        binding.ivSearch.setOnClickListener(v -> RouterHelper.startSearchActivity(getUserPath()));
        binding.bkLoadingView.setVisibility(View.VISIBLE);
        new GetClassifyListNewRequest(this, getUserPath(), new RequestListener() {
            @Override
            public void success(Object data) {
                ClassifyNewModel model = (ClassifyNewModel) data;
                binding.bkLoadingView.setVisibility(View.GONE);
                classes.clear();
                if (model != null && model.classifyList != null) {
                    classes.addAll(model.classifyList);
                }
                showEmpty(classes.isEmpty());
                IndicatorViewPager pager = new IndicatorViewPager(binding.classifyTopIndicator, binding.classifyPager);
                pager.setAdapter(new ClassPages());
                for (int i = 0; i < classes.size(); i++) {
                    if (TextUtils.equals(classes.get(i).classifyId, mClassifyId)) {
                        pager.setCurrentItem(i, false);
                    }
                }
            }

            @Override
            public void fail(String msg) {
                binding.bkLoadingView.setVisibility(View.GONE);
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

    /** One class's page: rank tags, themes and books. */
    private class ClassPage {
        final ClassifyNewModel.Classify classify;
        final int index;
        final FragmentClassifyListLayoutBinding page;
        final ClassifyRankAdapter books;
        int selectedTag;
        int pageNum = 1;

        ClassPage(ClassifyNewModel.Classify classify, int index, ViewGroup container) {
            this.classify = classify;
            this.index = index;
            page = FragmentClassifyListLayoutBinding.inflate(getLayoutInflater(), container, false);
            books = new ClassifyRankAdapter(ClassifyRankActivity.this, getUserPath(), classify.name,
                    theme -> RouterHelper.navigationBreaderScheme(theme.scheme, getUserPath()));
            books.setThemes(classify.themeList);
            page.bookListRecyclerView.setLayoutManager(new LinearLayoutManager(ClassifyRankActivity.this));
            page.bookListRecyclerView.setAdapter(books);
            page.rankTagRecyclerView.setLayoutManager(new LinearLayoutManager(ClassifyRankActivity.this));
            page.rankTagRecyclerView.setAdapter(new TagAdapter());
            page.refreshLayout.setOnRefreshListener(layout -> load(1));
            page.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
            if (classify.rankList != null) {
                for (int i = 0; i < classify.rankList.size(); i++) {
                    if (TextUtils.equals(classify.rankList.get(i).rankingId, rankType) && TextUtils.equals(classify.classifyId, mClassifyId)) {
                        selectedTag = i;
                    }
                }
            }
            load(1);
        }

        String rankingId() {
            return classify.rankList == null || classify.rankList.isEmpty() ? null : classify.rankList.get(selectedTag).rankingId;
        }

        void load(int pageToLoad) {
            GetBookInfoListRequest.newClassifyListRequest(ClassifyRankActivity.this, index, getUserPath(), new RequestListener() {
                @Override
                public void success(Object data) {
                    BookListModel model = (BookListModel) data;
                    page.refreshLayout.finishRefresh();
                    page.refreshLayout.finishLoadMore();
                    pageNum = pageToLoad;
                    books.setBooks(model == null ? null : model.bookInfoList, pageToLoad > 1);
                    page.refreshLayout.setEnableLoadMore(model != null && model.nextPage);
                    page.bookDefault.getRoot().setVisibility(books.getBooks().isEmpty() ? View.VISIBLE : View.GONE);
                    logFactory.injectData(books.getBooks());
                }

                @Override
                public void fail(String msg) {
                    page.refreshLayout.finishRefresh(false);
                    page.refreshLayout.finishLoadMore(false);
                }
            }, rankingId(), classify.classifyId, pageToLoad);
        }

        private class TagAdapter extends RecyclerView.Adapter<BindingHolder<ClassifyListTagItemUnselectLayoutBinding>> {
            @Override
            public int getItemCount() {
                return classify.rankList == null ? 0 : classify.rankList.size();
            }

            @NonNull
            @Override
            public BindingHolder<ClassifyListTagItemUnselectLayoutBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BindingHolder<>(ClassifyListTagItemUnselectLayoutBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BindingHolder<ClassifyListTagItemUnselectLayoutBinding> holder, int position) {
                holder.binding.tvRankTag.setText(classify.rankList.get(position).name);
                holder.itemView.setSelected(position == selectedTag);
                holder.itemView.setOnClickListener(v -> {
                    selectedTag = holder.getBindingAdapterPosition();
                    notifyDataSetChanged();
                    load(1);
                });
            }
        }
    }

    private class ClassPages extends IndicatorViewPager.IndicatorViewPagerAdapter {
        @Override
        public int getCount() {
            return classes.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            TextView tab = convertView instanceof TextView ? (TextView) convertView
                    : (TextView) getLayoutInflater().inflate(R.layout.bk_tab_top, container, false);
            tab.setText(classes.get(position).name);
            return tab;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            return new ClassPage(classes.get(position), position, container).page.getRoot();
        }
    }
}
