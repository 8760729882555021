package com.welvodor.breader.bookstore.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.databinding.ActivityBooklistAssistLayoutBinding;
import com.welvodor.breader.bookstore.databinding.ListCommonBookinfoSmallInfoBinding;
import com.welvodor.breader.bookstore.log.BookListAssistLogHelper;
import com.welvodor.breader.bookstore.model.BookInfoMore;
import com.welvodor.breader.bookstore.model.BookListAssistModel;
import com.welvodor.breader.bookstore.request.GetBookInfoListAssistRequest;
import com.welvodor.breader.bookstore.request.GetBookInfoListRequest;
import com.welvodor.breader.bookstore.view.adapter.BindingHolder;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.http.listener.RequestListener;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A PK book list opened from a module's "more" (route /bookstore/assistBookList): the module's books
 * and, beside them, the books it is matched against; both lists log exposure and clicks through
 * BookListAssistLogHelper.
 */
public class BookListAssistActivity extends BKBaseFragmentActivity {
    public int mPosition;
    public int mSubType;
    public String mAccordingToBookId;
    public String mBookId;
    public String mBookListId;
    public String mChannelId;
    public String mRankingId;
    public String mRefreshId;
    public String mSource;
    public String mSubClassifyId;
    public String mUserPath;

    private ActivityBooklistAssistLayoutBinding binding;
    private final List<BookInfoMore> books = new ArrayList<>();
    private final List<BookInfoMore> assistBooks = new ArrayList<>();
    private int pageNum = 1;
    private BookListAssistLogHelper logHelper;
    private LinearLayoutManager mainManager;
    private LinearLayoutManager assistManager;
    private View retryView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBooklistAssistLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        logHelper = new BookListAssistLogHelper(userPath());
        mainManager = new LinearLayoutManager(this);
        assistManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mainManager);
        binding.recyclerView.setAdapter(new BookAdapter(books, false));
        binding.recyclerViewAssist.setLayoutManager(assistManager);
        binding.recyclerViewAssist.setAdapter(new BookAdapter(assistBooks, true));
        RecyclerView.OnScrollListener exposure = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    exposeVisible();
                }
            }
        };
        binding.recyclerView.addOnScrollListener(exposure);
        binding.recyclerViewAssist.addOnScrollListener(exposure);
        binding.refreshLayout.setOnRefreshListener(layout -> load(1));
        binding.refreshLayout.setOnLoadMoreListener(layout -> load(pageNum + 1));
        load(1);
    }

    private String userPath() {
        return TextUtils.isEmpty(mUserPath) ? getUserPath() : mUserPath;
    }

    private void exposeVisible() {
        for (int i = Math.max(0, mainManager.findFirstVisibleItemPosition()); i <= mainManager.findLastVisibleItemPosition(); i++) {
            logHelper.bookListExposure(i, true, mPosition);
        }
        for (int i = Math.max(0, assistManager.findFirstVisibleItemPosition()); i <= assistManager.findLastVisibleItemPosition(); i++) {
            logHelper.bookListAssistExposure(i, true, mPosition);
        }
    }

    private void load(int page) {
        Map<String, String> params = new HashMap<>();
        params.put(GetBookInfoListRequest.KEY_SUBTYPE, String.valueOf(mSubType));
        params.put(GetBookInfoListRequest.KEY_ACCORDING_TO_BOOK_ID, mAccordingToBookId == null ? "" : mAccordingToBookId);
        params.put(GetBookInfoListRequest.KEY_PAGE_NUM, String.valueOf(page));
        params.put("userPath", userPath());
        if (!TextUtils.isEmpty(mChannelId)) {
            params.put("channelId", mChannelId);
        }
        if (!TextUtils.isEmpty(mBookListId)) {
            params.put(GetBookInfoListRequest.KEY_BOOK_LIST_ID, mBookListId);
        }
        if (!TextUtils.isEmpty(mRankingId)) {
            params.put(GetBookInfoListRequest.KEY_RANKING_ID, mRankingId);
        }
        if (!TextUtils.isEmpty(mSubClassifyId)) {
            params.put(GetBookInfoListRequest.KEY_SUBCLASSIFY_ID, mSubClassifyId);
        }
        if (!TextUtils.isEmpty(mRefreshId)) {
            params.put("refresh_id", mRefreshId);
        }
        new GetBookInfoListAssistRequest(this, new RequestListener() {
            @Override
            public void success(Object data) {
                BookListAssistModel model = (BookListAssistModel) data;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                showRetry(model == null && books.isEmpty());
                if (model == null) {
                    return;
                }
                if (page == 1) {
                    books.clear();
                    assistBooks.clear();
                }
                if (model.bookInfoList != null) {
                    books.addAll(model.bookInfoList);
                }
                if (model.assistBookInfoList != null) {
                    assistBooks.addAll(model.assistBookInfoList);
                }
                pageNum = page;
                binding.refreshLayout.setEnableLoadMore(model.nextPage);
                logHelper.injectBookList(books);
                logHelper.injectBookSubList(assistBooks);
                binding.recyclerView.getAdapter().notifyDataSetChanged();
                binding.recyclerViewAssist.getAdapter().notifyDataSetChanged();
                binding.recyclerView.post(() -> exposeVisible());
            }

            @Override
            public void fail(String msg) {
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadMore(false);
                showRetry(books.isEmpty());
            }
        }, params);
    }

    private void showRetry(boolean show) {
        if (show && retryView == null) {
            retryView = binding.viewstubRetryLayout.inflate();
            retryView.setOnClickListener(v -> load(1));
        }
        if (retryView != null) {
            retryView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logHelper.onPause(mainManager, mPosition);
    }

    @Override
    protected void onDestroy() {
        logHelper.releaseData();
        super.onDestroy();
    }

    private class BookAdapter extends RecyclerView.Adapter<BindingHolder<ListCommonBookinfoSmallInfoBinding>> {
        private final List<BookInfoMore> list;
        private final boolean assist;

        BookAdapter(List<BookInfoMore> list, boolean assist) {
            this.list = list;
            this.assist = assist;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @NonNull
        @Override
        public BindingHolder<ListCommonBookinfoSmallInfoBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BindingHolder<>(ListCommonBookinfoSmallInfoBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BindingHolder<ListCommonBookinfoSmallInfoBinding> holder, int position) {
            BookInfoMore book = list.get(position);
            BookListActivity.bindBook(BookListAssistActivity.this, holder.binding, book);
            holder.itemView.setOnClickListener(v -> {
                logHelper.bookPKClick(book, holder.getBindingAdapterPosition(), assist ? "assist" : "book", mSubType);
                RouterHelper.startBookDetailActivity(book.bookId, TextUtils.isEmpty(mSource) ? "assistBookList" : mSource,
                        userPath(), BookListActivity.reportInfoOf(book));
            });
        }
    }
}
